package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;

/**
 * One entry of a group's online list (chat, live, ...); type picks the page it opens.
 */
public class DataOnline implements BaseData {
    private int type;

    public int getType() {
        return type;
    }
}
