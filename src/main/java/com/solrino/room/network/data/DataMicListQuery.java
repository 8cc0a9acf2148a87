package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The room's mic list as queried: the host's mic, the users on mic and the server time.
 */
public class DataMicListQuery implements BaseData {

    private long time;
    private DataMicBean userCommunicateResp;
    private List<DataMicBean> userCommunicateRespList;

    public long getTime() {
        return time;
    }

    public DataMicBean getUserCommunicateResp() {
        return userCommunicateResp;
    }

    public List<DataMicBean> getUserCommunicateRespList() {
        return userCommunicateRespList;
    }
}
