/*
 * Data holder for a group's detail page, read only through its getters, which return the stored
 * references unchanged. Objects fill nothing in themselves, so any field missing from the response
 * reads as null, or as false for the flag.
 */
package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.group.DataGroup;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import java.util.List;

/**
 * A group's detail page: the group, its live room, pinned dynamics, parties, content tabs and whether the user enters for the first time.
 */
public class DataGroupDetails implements BaseData {

    private DataGroup tagResp;
    private DataLiveRoomInfo roomResp;
    /**
     * A primitive boolean, so an absent value reads as false: a first visit is reported only when
     * the response says so.
     */
    private boolean firstTimeEnter;
    /**
     * Items use the nested type DynamicTop of DataDynamicFeedFlow, not the page's other timeline
     * types.
     */
    private List<DataDynamicFeedFlow.DynamicTop> dynamicTops;
    private List<DataPartyInfo> groupActivityRespList;
    private List<DataInfoFlow> introduceRespList;

    public DataGroup getTagResp() {
        return tagResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public boolean isFirstTimeEnter() {
        return firstTimeEnter;
    }

    public List<DataDynamicFeedFlow.DynamicTop> getDynamicTops() {
        return dynamicTops;
    }

    public List<DataPartyInfo> getGroupActivityRespList() {
        return groupActivityRespList;
    }

    public List<DataInfoFlow> getIntroduceRespList() {
        return introduceRespList;
    }
}
