/*
 * Carries a room's mic-connection settings: room-wide limits and amounts, the current mode, and a
 * list of per-mode settings. The per-mode setters find the entry whose communicateType equals the
 * mode and change it in place. They return false when no entry matches, so anyone holding that
 * list sees the change.
 */
package com.solrino.room.mic.data;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataQueryMicConfig implements BaseData {

    private int communicateMaxNum;
    private int communicateTimeOut;
    private int maxDuration;
    private long minAmount;
    private long maxAmount;
    private long communicateId;
    private int status;
    /**
     * The room's mic mode; 2 is the queue (auto) mode, as BaseMicQueueManager.isSpecialModeCode
     * and MicModeView.MODE_AUTO read it.
     */
    private int mode;
    private boolean lineModeSwitcher;
    /**
     * One entry per mode, keyed by its communicateType.
     */
    private List<DataCommunicateConfig> communicateConfigs;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isMicQueueModel() {
        return mode == 2;
    }

    /**
     * Whether the host may switch between the mic modes.
     */
    public boolean getLineModeSwitcher() {
        return lineModeSwitcher;
    }

    public List<DataCommunicateConfig> getCommunicateConfigs() {
        return communicateConfigs;
    }

    /**
     * The settings of the given mode, or null when the config holds none for it.
     */
    public DataCommunicateConfig getCurrentCommunicateConfig(int mode) {
        // A list that was never set behaves as an empty one. The scan skips null entries and
        // returns the first match, so when two entries share a type the later one is never
        // reached.
        if (communicateConfigs == null) {
            return null;
        }
        for (DataCommunicateConfig config : communicateConfigs) {
            if (config != null && config.getCommunicateType() == mode) {
                return config;
            }
        }
        return null;
    }

    /**
     * Sets who may join in the given mode; false when the config holds no entry for that mode.
     */
    public boolean setMicUserLimitType(int mode, int limitType) {
        DataCommunicateConfig config = getCurrentCommunicateConfig(mode);
        if (config == null) {
            return false;
        }
        config.setCommunicateCondition(limitType);
        return true;
    }

    /**
     * Writes the price into the per-mode entry's minimum amount; the room-wide minAmount field
     * stays as it was.
     */
    public boolean setMicPrice(int mode, long price) {
        DataCommunicateConfig config = getCurrentCommunicateConfig(mode);
        if (config == null) {
            return false;
        }
        config.setMinAmount(price);
        return true;
    }

    /**
     * Sets the per-mode entry's max duration. The room-wide maxDuration read by getDuration is a
     * separate int and is left untouched.
     */
    public boolean setMicDuration(int mode, long duration) {
        DataCommunicateConfig config = getCurrentCommunicateConfig(mode);
        if (config == null) {
            return false;
        }
        config.setMaxDuration(duration);
        return true;
    }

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
     * Reads the maxDuration field, the same one setDuration writes.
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
