package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

/**
 * Read-only page of collected items: a collect count, a long cursor, TimelineItemResp page data,
 * DataTabResp tabs and a next-page flag.
 */
public class DataCollection implements BaseData {
    private int collectCount;
    /**
     * cursor and hasNextPage are stored apart from pageData, so neither is derived from the list's
     * size.
     */
    private long cursor;
    private List<TimelineItemResp> pageData;
    private List<DataTabResp> tabList;
    private boolean hasNextPage;

    public int getCollectCount() {
        return collectCount;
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
