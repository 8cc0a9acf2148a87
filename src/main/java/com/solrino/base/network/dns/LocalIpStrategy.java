/*
 * Hands the configured host-to-IP map itself to the callback on the calling thread, so isRunning
 * is true only while runStrategy executes.
 */
package com.solrino.base.network.dns;

import app.log.AppLogger;

public class LocalIpStrategy implements DnsStrategy {

    private boolean running;

    @Override
    public void runStrategy(StrategyCallback callback) {
        AppLogger.common("dns runStrategy two , local ip");
        running = true;
        if (null != callback) {
            callback.onStrategyResult(DnsStrategyManager.getInstance().getHostToIp());
        }
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
