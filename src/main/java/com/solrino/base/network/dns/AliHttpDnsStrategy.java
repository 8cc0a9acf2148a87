/*
 * Runs an asynchronous HTTP DNS lookup through AliDnsManager, then pings every returned IP and
 * passes the map on only if all of them answer. The running flag stays true from runStrategy until
 * either the lookup fails or the ping finishes, which keeps DnsStrategyManager from switching
 * strategies in between.
 */
package com.solrino.base.network.dns;

import app.callback.AliDnsManager;
import app.callback.ResultListener;

import app.log.AppLogger;

import java.util.concurrent.ConcurrentHashMap;

public class AliHttpDnsStrategy implements DnsStrategy, ResultListener, IpPinger.PingResultListener {

    private boolean running;
    private StrategyCallback callback;

    @Override
    public void onResult(boolean success, ConcurrentHashMap<String, String> map) {
        if (success) {
            // Pinging runs on a pool thread, so the outcome arrives later through onPingResult.
            IpPinger.pingAll(map, this);
        } else {
            running = false;
        }
    }

    @Override
    public void onPingResult(boolean available, ConcurrentHashMap<String, String> map) {
        if (available && null != callback) {
            callback.onStrategyResult(map);
        }
        running = false;
    }

    @Override
    public void runStrategy(StrategyCallback callback) {
        this.callback = callback;
        running = true;
        AppLogger.common("dns runStrategy three , ali sdk http dns");
        AliDnsManager.getInstance().register(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
