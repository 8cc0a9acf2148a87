package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * One page of the gifts the user gave: the items, the cursor of the next page and whether there is one.
 */
public class DataGiftList implements BaseData {

    private long cursor;
    private boolean hasNextPage;
    private List<TimelineItemResp> presentList;

    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<TimelineItemResp> getPresentList() {
        return presentList;
    }

    public void setPresentList(List<TimelineItemResp> presentList) {
        this.presentList = presentList;
    }
}
