/*
 * Holds one response's online-member count, its online user list and a list of timeline items,
 * each exposed through plain getters and setters. Only getFriendTitle computes anything: it falls
 * back to the online_member_title string resource when no usable title was stored.
 */
package com.solrino.group.network.data;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.group.R;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 在线人员和对话
 */
public class DataOnlineChatResp implements BaseData {

    /**
     * May be null or empty; getFriendTitle then returns the string resource rather than this
     * value.
     */
    private String friendTitle;

    /**
     * 在线人数
     */
    private int onlineNumber;
    /**
     * 在线人员列表
     */
    private DataOnlineUserListResp onlineUserRespList;

    /**
     * 对话
     */
    private List<TimelineItemResp> timelineItemResp;

    public String getFriendTitle() {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the resource; a title
        // of only spaces is not empty and is returned as stored.
        if (TextUtils.isEmpty(friendTitle)){
            return ResourceUtils.getString(R.string.online_member_title);
        }
        return friendTitle;
    }

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public DataOnlineUserListResp getOnlineUserRespList() {
        return onlineUserRespList;
    }

    /**
     * Returns the stored list itself, or null if none was set; no empty list is created here.
     */
    public List<TimelineItemResp> getTimelineItemResp() {
        return timelineItemResp;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }

    public void setOnlineNumber(int onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public void setOnlineUserRespList(DataOnlineUserListResp onlineUserRespList) {
        this.onlineUserRespList = onlineUserRespList;
    }

    public void setTimelineItemResp(List<TimelineItemResp> timelineItemResp) {
        this.timelineItemResp = timelineItemResp;
    }
}
