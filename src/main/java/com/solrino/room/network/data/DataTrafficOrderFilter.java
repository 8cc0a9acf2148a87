package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * One filter of the traffic order list (the server's advOptionTypeRespList): its id is sent as the
 * list request's filter, its text is the option's label.
 */
public class DataTrafficOrderFilter implements BaseData {

    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
