package com.solrino.data.home;

import com.solrino.base.network.BaseData;
import com.solrino.data.group.DataGroup;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/** One page of a tag's timeline, with the tag and how many users are live under it. */
public class DataTagsFeed implements BaseData {
    private List<TimelineItemResp> data;
    private DataGroup tagResp;
    private int refCount;

    public List<TimelineItemResp> getData() {
        return data;
    }

    public DataGroup getTagResp() {
        return tagResp;
    }

    public int getRefCount() {
        return refCount;
    }
}
