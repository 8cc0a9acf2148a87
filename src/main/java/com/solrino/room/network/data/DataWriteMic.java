package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataWriteMic implements BaseData {
    private int communicateMaxNum;
    private List<DataWriteMicInfo> micList;

    public int getCommunicateMaxNum() {
        return communicateMaxNum;
    }

    public void setCommunicateMaxNum(int communicateMaxNum) {
        this.communicateMaxNum = communicateMaxNum;
    }

    public List<DataWriteMicInfo> getMicList() {
        return micList;
    }

    public void setMicList(List<DataWriteMicInfo> micList) {
        this.micList = micList;
    }

    @Override
    public String toString() {
        // Lists only micList; communicateMaxNum is left out.
        return "DataWriteMic{" +
                "micList=" + micList +
                '}';
    }

    /**
     * Decodes every entry in place. micList must be non-null, and calling this twice decodes each
     * entry twice.
     */
    public void decode() {
        for (DataWriteMicInfo info : micList) {
            info.decode();
        }
    }

    /**
     * Encodes every entry in place, with the same non-null precondition as decode.
     */
    public void encode() {
        for (DataWriteMicInfo info : micList) {
            info.encode();
        }
    }
}
