package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.live.DataLiveRange;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * One page of a user's works timeline: the items, the total count, the tabs of the works page,
 * whether another page follows, and for live works the dynamic text and who may see playbacks.
 */
public class DataWork implements BaseData {

    private List<TimelineItemResp> workList;
    private long workCount;
    private List<DataTabResp> tabList;
    private boolean hasNextPage;
    private String dynamicText;
    private DataLiveRange playbackVisibility;

    public List<TimelineItemResp> getWorkList() {
        return workList;
    }

    public long getWorkCount() {
        return workCount;
    }

    public List<DataTabResp> getTabList() {
        return tabList;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public DataLiveRange getPlaybackVisibility() {
        return playbackVisibility;
    }
}
