package com.solrino.base.network.dns;

import app.log.AppLogger;

import com.solrino.base.threadpool.ThreadPoolManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IpPinger {
    private static final String TAG = "j";
    public interface PingResultListener {
        /**
         * 结果回调
         *
         * @param available 是否可用
         */
        void onPingResult(boolean available, ConcurrentHashMap<String, String> map);
    }

    /**
     * Pings on a pool thread, and the listener runs on that thread. It stops at the first ip that
     * fails. An empty map reports false, because isOK is never set. A null map returns without
     * ever calling the listener.
     */
    public static void pingAll(final ConcurrentHashMap<String, String> res, final PingResultListener listener) {
        if (null == res) {
            return;
        }
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                boolean isOK = false;
                for (String key : res.keySet()) {
                    String host = res.get(key);
                    // Up to 5 pings per ip, done in order, so a map of n ips can take n full ping
                    // runs.
                    // The deadline is in seconds: 2000 ms for each of the 5 pings.
                    isOK = ping(host, 5, 5 * 2000 / 1000);
                    AppLogger.common(TAG, "run: Ping Ip: " + host + ",Ping result =" + isOK);
                    if (!isOK) {
                        break;
                    }
                }
                if (null != listener) {
                    listener.onPingResult(isOK, res);
                }
            }
        });
    }

    /**
     * Counts at most one per line: 1 when the line contains "icmp_seq=N ttl=N", as a reply line
     * does. Summary lines give 0.
     */
    private static int countPingReplies(String reply) {
        Pattern pattern = Pattern.compile("(icmp_seq=\\d+) (ttl=\\d+)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(reply);
        return matcher.find() ? 1 : 0;
    }

    /**
     * Builds e.g. "ping -c 5 -w 10 <host>", with timeout in seconds. Succeeds only when exactly count reply lines are
     * read, so 4 of 5 replies is a failure. Any exception gives false.
     */
    public static boolean ping(String host, int count, int timeout) {
        BufferedReader reader = null;
        Process proc = null;
        boolean result = false;
        try {
            Runtime runtime = Runtime.getRuntime();
            String command = "ping -c " + count + " -w " + timeout + " " + host;
            proc = runtime.exec(command);
            if (null == proc) {
                return false;
            }
            reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            int replies = 0;
            String reply;
            while ((reply = reader.readLine()) != null) {
                replies += countPingReplies(reply);
            }
            result = replies == count;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (proc != null) {
                proc.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
