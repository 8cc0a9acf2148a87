package com.solrino.imsdk.core.models;

/**
 * Answer of the dispatch lookup: the raw JSON, the IM server addresses and how long (seconds) they
 * stay valid.
 */
public class DispatchModel {

    private String raw_data;
    private String[] server_address;
    private int expired_time;

    public void setRaw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public void setServer_address(String[] server_address) {
        this.server_address = server_address;
    }

    public void setExpired_time(int expired_time) {
        this.expired_time = expired_time;
    }
}
