/*
 * Reports each configured host mapped to its own name rather than to an IP, running synchronously
 * so isRunning is true only during the call. Nothing is reported when the callback or the
 * configured map is null.
 */
package com.solrino.base.network.dns;

import app.log.AppLogger;

import java.util.concurrent.ConcurrentHashMap;

public class LocalHostStrategy implements DnsStrategy {

    private boolean running;

    @Override
    public void runStrategy(StrategyCallback callback) {
        AppLogger.common("dns runStrategy one , local host");
        running = true;
        if (null != callback) {
            ConcurrentHashMap<String, String> hostToIp = DnsStrategyManager.getInstance().getHostToIp();
            if (null != hostToIp) {
                ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
                for (String key : hostToIp.keySet()) {
                    map.put(key, key);
                }
                callback.onStrategyResult(map);
            }
        }
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
