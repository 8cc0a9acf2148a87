package com.solrino.room.mic.data;

import com.solrino.base.network.BaseData;

/**
 * The server's answer to a viewer's mic request: the id of the connection to pay for.
 */
public class DataRequestMicResultBean implements BaseData {

    private long communicateId;

    public long getCommunicateId() {
        return communicateId;
    }
}
