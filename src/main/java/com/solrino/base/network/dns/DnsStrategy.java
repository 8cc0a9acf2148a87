package com.solrino.base.network.dns;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One way of resolving the configured hosts; DnsStrategyManager runs them in turn.
 */
public interface DnsStrategy {

    void runStrategy(StrategyCallback callback);

    boolean isRunning();

    /**
     * Receives a strategy's host-to-ip results.
     */
    interface StrategyCallback {
        void onStrategyResult(ConcurrentHashMap<String, String> map);
    }
}
