/*
 * Mutable visitor identity: a numeric visitorId and the visitor's own IM token. Both are readable
 * and writable, and neither value is checked.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataVisitorInfo implements BaseData {
    private String selfImToken;
    private long visitorId;

    public String getSelfImToken() {
        return selfImToken;
    }

    public void setSelfImToken(String selfImToken) {
        this.selfImToken = selfImToken;
    }

    public long getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(long visitorId) {
        this.visitorId = visitorId;
    }
}
