/*
 * Runs the system ping binary against a host with five echo requests and returns its standard
 * output followed by the exit code. The async variant runs it on the shared thread pool and logs
 * the text under a caller-given tag.
 */
package com.solrino.base.utils;

import android.text.TextUtils;

import com.solrino.base.threadpool.ThreadPoolManager;
import app.log.AppLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PingUtil {
    public static void pingHostAsync(final String tag,final String host) {
        // Empty or null hosts are dropped before any task is posted.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                String s = ping(host);
                // Nothing is logged when ping failed to start or threw, since ping then returns
                // "".
                if(!TextUtils.isEmpty(s)) {
                    AppLogger.common(tag,s);
                }
            }
        });
    }

    public static String ping(String host) {
        Process process = null;
        BufferedReader buf = null;
        String str = "";
        try {
            // host 作为单独参数传入，避免被拆分成额外参数
            process = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-c", "5", host});
            if (process != null) {
                // Blocks until ping exits, so output is read only after the process has finished;
                // the exit code is appended last as a line such as "value:0".
                int value = process.waitFor();

                InputStream stdin = process.getInputStream();
                buf = new BufferedReader(new InputStreamReader(stdin));
                StringBuilder out = new StringBuilder();

                // Only standard output is read; ping's error stream is not included.
                for (String line = buf.readLine(); line != null; line = buf.readLine()) {
                    out.append(line).append("\n");
                }
                out.append("value:").append(value);
                str = out.toString();
            }

        } catch (Throwable throwable) {
            // Any failure leaves str as "", since it is assigned only after the full output has
            // been read.
            throwable.printStackTrace();
        } finally {
            if (process != null) {
                // destroy runs whether or not ping completed.
                process.destroy();
            }
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }
}
