/*
 * One play option: a description, an RTMP play url, an int type and a default flag, all read-only.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataMultiRate implements BaseData {
    private String desc;
    private String rtmpPlayUrl;
    private int type;
    private boolean defaultValue;

    public String getDesc() {
        return desc;
    }

    public String getRtmpPlayUrl() {
        return rtmpPlayUrl;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads defaultValue; default is a Java keyword, so the field cannot carry the getter's name.
     */
    public boolean isDefault() {
        return defaultValue;
    }
}
