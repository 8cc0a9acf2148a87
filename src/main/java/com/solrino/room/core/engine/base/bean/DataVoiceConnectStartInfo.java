package com.solrino.room.core.engine.base.bean;

import com.solrino.base.network.BaseData;
import com.solrino.data.pk.DataInvitedPkHostBean;

/**
 * The voice connect start info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataVoiceConnectStartInfo implements BaseData {

    private String msg;
    private DataInvitedPkHostBean startPKHost;
    private DataInvitedPkHostBean invitedPKHost;
    private String pkId;

    public String getMsg() {
        return msg;
    }

    public DataInvitedPkHostBean getStartPKHost() {
        return startPKHost;
    }

    public DataInvitedPkHostBean getInvitedPKHost() {
        return invitedPKHost;
    }

    public String getPkId() {
        return pkId;
    }
}
