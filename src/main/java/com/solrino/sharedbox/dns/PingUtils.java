/*
 * Runs the system ping command against an IP and treats the IP as reachable only if every
 * requested echo produced a reply line.
 */
package com.solrino.sharedbox.dns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingUtils {
    /**
     * 统计 ping 命令输出中成功响应的行数。
     *
     * @param line ping 命令输出的一行
     * @return 1 表示该行包含成功的 ping 回复，0 表示不包含
     */
    private static int countPingReplies(String line) {
        // A reply line must carry icmp_seq=N followed by a space and ttl=N; any line lacking this
        // pair counts 0.
        Pattern pingPattern = Pattern.compile("(icmp_seq=\\d+) (ttl=\\d+)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pingPattern.matcher(line);
        if (matcher.find()) {
            return 1;
        }
        return 0;
    }

    public static boolean ping(String ip, int ttl, int wtime) {
        Runtime runtime = Runtime.getRuntime();
        String command = "ping -c " + ttl + " -w " + wtime + " " + ip;
        BufferedReader reader = null;
        Process process = null;
        try {
            process = runtime.exec(command);
            if (process == null) {
                return false;
            }
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            int successCount = 0;
            while ((line = reader.readLine()) != null) {
                successCount += countPingReplies(line);
            }
            // Exactly ttl replies are required: 3 requested and 2 answered gives false. The
            // finally block still destroys the process and closes the reader.
            return successCount == ttl;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
