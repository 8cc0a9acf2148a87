package com.solrino.room.mic.data;

import com.solrino.base.network.BaseData;

/**
 * One mic mode's settings: the lowest price to join, the longest time on mic, the mode and who may
 * join. The mic settings screen hands it back with its result.
 */
public class DataCommunicateConfig implements BaseData {

    private long minAmount;
    private long maxDuration;
    private int communicateType;
    private int communicateCondition;

    public DataCommunicateConfig(long minAmount, long maxDuration, int communicateType, int communicateCondition) {
        this.minAmount = minAmount;
        this.maxDuration = maxDuration;
        this.communicateType = communicateType;
        this.communicateCondition = communicateCondition;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public int getCommunicateType() {
        return communicateType;
    }

    public int getCommunicateCondition() {
        return communicateCondition;
    }

    public void setMinAmount(long minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setCommunicateCondition(int communicateCondition) {
        this.communicateCondition = communicateCondition;
    }
}
