package com.solrino.sharedbox.location.api;

import java.io.Serializable;

/**
 * The lo value that configuration/ulo answers, and how many seconds it stays valid.
 */
public class DataUloConfig implements Serializable {
    private String lo;
    private Integer ttl;

    public String getLo() {
        return lo;
    }

    public void setLo(String lo) {
        this.lo = lo;
    }

    public Integer getTtl() {
        return ttl;
    }

    public void setTtl(Integer ttl) {
        this.ttl = ttl;
    }
}
