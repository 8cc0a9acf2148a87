/*
 * Carries one page of purchase results in mutable fields; every field except hasNextPage has a
 * setter, so hasNextPage keeps whatever value it was filled with, false by default.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * One page of the user's purchases: the items, the cursor of the next page, the tabs and the
 * count bought.
 */
public class DataPurchase implements BaseData {

    /**
     * cursor and buyCount are longs that default to 0 when never set, so a stored 0 cannot be told
     * apart from an absent value.
     */
    private long cursor;
    private List<TimelineItemResp> buyList;
    private List<DataTabResp> tabList;
    private long buyCount;
    private boolean hasNextPage;

    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public List<TimelineItemResp> getBuyList() {
        return buyList;
    }

    public void setBuyList(List<TimelineItemResp> buyList) {
        this.buyList = buyList;
    }

    public List<DataTabResp> getTabList() {
        return tabList;
    }

    public void setTabList(List<DataTabResp> tabList) {
        this.tabList = tabList;
    }

    public long getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
