package com.solrino.collect.search.other;

/**
 * Posted (sticky) when the user subscribes to, or unsubscribes from, an IP in search results.
 */
public class IpSubscribeEvent {

    private final boolean subscribe;
    private final Long ipId;

    public IpSubscribeEvent(boolean subscribe, Long ipId) {
        this.subscribe = subscribe;
        this.ipId = ipId;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public Long getIpId() {
        return ipId;
    }
}
