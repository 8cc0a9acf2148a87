package com.solrino.collect.network.data;

import com.solrino.base.network.BaseData;

/**
 * Who put a user on the mute or black list, and when (ms).
 */
public class DataForbidUserResp implements BaseData {
    private String operateUserName;
    private long operateTime;

    public String getOperateUserName() {
        return operateUserName;
    }

    public long getOperateTime() {
        return operateTime;
    }
}
