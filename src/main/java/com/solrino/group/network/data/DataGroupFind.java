package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.group.DataGroup;
import java.util.List;

/**
 * One block of the group find page: the group (tag) and its timeline items.
 */
public class DataGroupFind implements BaseData {

    private DataGroup tagResp;
    private List<GroupFindTimeline> timelineItemRespList;

    public DataGroup getTagResp() {
        return tagResp;
    }

    public List<GroupFindTimeline> getTimelineItemRespList() {
        return timelineItemRespList;
    }
}
