package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The connect mic result info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataConnectMicResultInfo implements BaseData {

    private long id;
    private int result;
    private String msg;
    private int type;

    public long getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    /**
     * The host accepted (result 1; a rejection is 2, as buildConnectMicResultMessage writes it).
     */
    public boolean isSuccess() {
        return result == 1;
    }

    /**
     * The result answers a connect request (type 1), not a hang-up (type 2), as DataMicBean's
     * isConnectMic/isHangupMic read the same type.
     */
    public boolean isConnectMicType() {
        return type == 1;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }
}
