/*
 * One visibility choice with its display text and an int type, both read-only.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLiveRange implements BaseData {
    private String text;
    private int type;

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
