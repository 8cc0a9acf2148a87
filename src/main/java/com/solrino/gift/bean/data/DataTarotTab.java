/*
 * The tarot tab header: an explanation text, a market URL and a catalog list of DataTarotInfo
 * entries, which is null when absent.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataTarotTab implements BaseData {
    private String explain;
    private String marketUrl;
    private List<DataTarotInfo> catalogList;

    public String getExplain() {
        return explain;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public List<DataTarotInfo> getCatalogList() {
        return catalogList;
    }
}
