package com.solrino.data.common;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * The users now online in a group (the avatar row of the group's online pages), and whether the
 * server has more of them than the list holds.
 */
public class DataOnlineUserListResp implements BaseData {

    private List<DataLogin> userRespList;
    private boolean isMore;

    public List<DataLogin> getUserRespList() {
        return userRespList;
    }

    public boolean isMore() {
        return isMore;
    }
}
