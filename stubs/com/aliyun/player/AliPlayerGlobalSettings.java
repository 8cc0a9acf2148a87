// Stand-in for the Aliyun player SDK (com.aliyun.player), not served by any registry: global DNS settings, kept.
package com.aliyun.player;

import java.util.HashMap;
import java.util.Map;

public class AliPlayerGlobalSettings {
    private static boolean httpDnsEnabled;
    private static final Map<String, String> DNS = new HashMap<>();

    public static void enableHttpDns(boolean enabled) {
        httpDnsEnabled = enabled;
    }

    public static void setDNSResolve(String host, String ip) {
        DNS.put(host, ip);
    }
}
