/*
 * Pairs a rule's description text with a URL; both are read-only strings, null unless filled.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;

public class DataHotSearchRule implements BaseData {
    private String desc;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
