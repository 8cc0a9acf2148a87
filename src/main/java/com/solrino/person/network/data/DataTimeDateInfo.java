package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The server's time (ms) and the date format the app shows times in.
 */
public class DataTimeDateInfo implements BaseData {

    private Long time;
    private String format;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
