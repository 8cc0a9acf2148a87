/*
 * Carries the mic queue state: a maximum count, the entries on the mic, a waiting list and a mode
 * number. decode and encode walk only micList and call each entry's own URL decoding or encoding.
 * Entries in waitingMicList keep their text unchanged.
 */
package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataWriteMic implements BaseData {
    private int communicateMaxNum;
    private List<DataWriteMicInfo> micList;
    private List<DataWriteMicInfo> waitingMicList;
    private int model;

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

    public List<DataWriteMicInfo> getWaitingMicList() {
        return waitingMicList;
    }

    public void setWaitingMicList(List<DataWriteMicInfo> waitingMicList) {
        this.waitingMicList = waitingMicList;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * Prints only micList and leaves the count, the waiting list and the mode out of the text.
     */
    @Override
    public String toString() {
        return "DataWriteMic{" +
                "micList=" + micList +
                '}';
    }

    public void decode() {
        for (DataWriteMicInfo info : micList) {
            info.decode();
        }
    }

    public void encode() {
        for (DataWriteMicInfo info : micList) {
            info.encode();
        }
    }
}
