/*
 * One page of play history: the page's timeline items, the tab list and a purchase count, plus a
 * cursor and a hasNextPage flag that together describe the paging state. All fields are read-only
 * here.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

public class DataPlayHistoryList implements BaseData {
    /**
     * buyCount is an int while cursor is a long, so the two are not interchangeable.
     */
    private int buyCount;
    private long cursor;
    private List<TimelineItemResp> pageData;
    private List<DataTabResp> tabList;
    private boolean hasNextPage;

    public int getBuyCount() {
        return buyCount;
    }

    public long getCursor() {
        return cursor;
    }

    public List<TimelineItemResp> getPageData() {
        return pageData;
    }

    public List<DataTabResp> getTabList() {
        return tabList;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
