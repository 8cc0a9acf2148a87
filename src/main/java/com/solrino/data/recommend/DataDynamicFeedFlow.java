/*
 * One page of a dynamic feed. It holds timeline lists for ordinary and essence items, a list of
 * living entries, a living-room block, a playback visibility range, a text, an optional style and
 * a next-page flag. Two static nested types sit alongside it. LivingEntity pairs a live room with
 * its user and is the element type of the living list. DynamicTop is a standalone record of a biz
 * type, a description, a dynamic id and a schema string.
 */
package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRange;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingRoomResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

public class DataDynamicFeedFlow implements BaseData {
    /**
     * hasNextPage defaults to false, so a missing value reads as no next page; its getter is named
     * hasNextPage() rather than with an is prefix.
     */
    private boolean hasNextPage;
    /**
     * dataStyle is a boxed Integer and can be null; unboxing it into an int without a check throws
     * a NullPointerException.
     */
    private Integer dataStyle;
    private List<TimelineItemResp> dynamic;
    private String dynamicText;
    private List<TimelineItemResp> essenceDynamicList;
    private List<LivingEntity> living;
    private DataLivingRoomResp livingRoomDataResp;
    private DataLiveRange playbackVisibility;

    public Integer getDataStyle() {
        return dataStyle;
    }

    public List<TimelineItemResp> getDynamic() {
        return dynamic;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public List<TimelineItemResp> getEssenceDynamicList() {
        return essenceDynamicList;
    }

    public List<LivingEntity> getLiving() {
        return living;
    }

    public DataLivingRoomResp getLivingRoomDataResp() {
        return livingRoomDataResp;
    }

    public DataLiveRange getPlaybackVisibility() {
        return playbackVisibility;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    /**
     * Because it is static, a DynamicTop can exist without any enclosing DataDynamicFeedFlow
     * instance.
     */
    public static class DynamicTop implements BaseData {
        private int bizType;
        private String desc;
        private long dynamicId;
        private String schema;

        public int getBizType() {
            return bizType;
        }

        public String getDesc() {
            return desc;
        }

        public long getDynamicId() {
            return dynamicId;
        }

        public String getSchema() {
            return schema;
        }
    }

    /**
     * The room and the user of an entry are separate fields, and either may be null independently
     * of the other.
     */
    public static class LivingEntity implements BaseData {
        private DataLiveRoomInfo roomResp;
        private DataLogin userResp;

        public DataLiveRoomInfo getRoomResp() {
            return roomResp;
        }

        public DataLogin getUserResp() {
            return userResp;
        }
    }
}
