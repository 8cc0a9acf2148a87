package com.solrino.room.mic.data;

import com.solrino.base.network.BaseData;

/**
 * Holds the mic settings with their amounts as long, and every field defaults to 0 when absent.
 */
public class DataQueryMicConfig implements BaseData {

    private int communicateMaxNum;
    private int communicateTimeOut;
    private int maxDuration;
    private long minAmount;
    private long maxAmount;
    private long communicateId;
    private int status;

    public long getCommunicateId() {
        return communicateId;
    }

    public int getCommunicateMaxNum() {
        return communicateMaxNum;
    }

    public int getCommunicateTimeOut() {
        return communicateTimeOut;
    }

    /**
     * The accessor name differs from the field name. getDuration and setDuration read and write
     * maxDuration.
     */
    public int getDuration() {
        return maxDuration;
    }

    public long getMaxAmount() {
        return maxAmount;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setCommunicateId(long communicateId) {
        this.communicateId = communicateId;
    }

    public void setCommunicateMaxNum(int communicateMaxNum) {
        this.communicateMaxNum = communicateMaxNum;
    }

    public void setCommunicateTimeOut(int communicateTimeOut) {
        this.communicateTimeOut = communicateTimeOut;
    }

    public void setDuration(int duration) {
        this.maxDuration = duration;
    }

    public void setMaxAmount(long maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(long minAmount) {
        this.minAmount = minAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
