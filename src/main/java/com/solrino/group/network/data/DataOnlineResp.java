/*
 * Carries the online-member title, the online count and two separate forms of the online user
 * list: a list of DataOnline items and a DataOnlineUserListResp object. Each field is set and read
 * on its own, and the count is stored as given rather than taken from either list's size. Only
 * getFriendTitle computes anything, falling back to a string resource when the stored title is
 * null or empty.
 */
package com.solrino.group.network.data;

import android.text.TextUtils;

import com.solrino.base.bean.data.DataOnline;
import com.solrino.base.network.BaseData;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.group.R;

import java.util.List;

/**
 * 在线人员列表
 */
public class DataOnlineResp implements BaseData {

    /** 在线人员title */
    private String friendTitle;

    /** 在线人数 */
    private int memberOnlineNum;

    /** 在线人员列表 */
    private List<DataOnline> onlineRespList;

    /**
     * Independent of onlineRespList, so setting one does not fill the other.
     */
    private DataOnlineUserListResp onlineUserRespList;

    public String getFriendTitle() {
        // Null and "" both yield the online_member_title resource, which is read again on each
        // call instead of being stored back into the field.
        if (TextUtils.isEmpty(friendTitle)) {
            return ResourceUtils.getString(R.string.online_member_title);
        }
        return friendTitle;
    }

    public int getMemberOnlineNum() {
        return memberOnlineNum;
    }

    public List<DataOnline> getOnlineRespList() {
        return onlineRespList;
    }

    public DataOnlineUserListResp getOnlineUserRespList() {
        return onlineUserRespList;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }

    public void setMemberOnlineNum(int memberOnlineNum) {
        this.memberOnlineNum = memberOnlineNum;
    }

    public void setOnlineRespList(List<DataOnline> onlineRespList) {
        this.onlineRespList = onlineRespList;
    }

    public void setOnlineUserRespList(DataOnlineUserListResp onlineUserRespList) {
        this.onlineUserRespList = onlineUserRespList;
    }
}
