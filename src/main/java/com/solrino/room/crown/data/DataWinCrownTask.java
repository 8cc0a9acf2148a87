/*
 * Carries one crown task's state: flags, ids, times, and three nested objects for the current
 * holder, the crown gift and the task progress. Only type, jobId, status, the two times, holder
 * and goodsInfo have setters, so callers can patch those in place. The other fields change only
 * through deserialization. Fields the reply omits keep Java defaults, so each nested object can be
 * null.
 */
package com.solrino.room.crown.data;

import com.solrino.base.network.BaseData;

/**
 * The win crown task data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataWinCrownTask implements BaseData {

    private boolean idea;
    private String barrageText;
    private int type;
    private boolean running;
    private boolean inResult;
    private boolean ownerChangeType;
    private boolean close;
    private long jobId;
    private int status;
    private long remainingTime;
    private long scrambleTime;
    /**
     * Null when the reply has no holder; check before reading the nickname or avatar.
     */
    private DataWinCrownLeader holder;
    private DataWinCrownGoodsInfo goodsInfo;
    /**
     * Read-only here, and null if the reply lacks it.
     */
    private DataWinCrownTaskProgress scrambleCrownTask;

    public boolean isIdea() {
        return idea;
    }

    public String getBarrageText() {
        return barrageText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isInResult() {
        return inResult;
    }

    public boolean isOwnerChangeType() {
        return ownerChangeType;
    }

    public boolean isClose() {
        return close;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public long getScrambleTime() {
        return scrambleTime;
    }

    public void setScrambleTime(long scrambleTime) {
        this.scrambleTime = scrambleTime;
    }

    public DataWinCrownLeader getHolder() {
        return holder;
    }

    public void setHolder(DataWinCrownLeader holder) {
        this.holder = holder;
    }

    public DataWinCrownGoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(DataWinCrownGoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public DataWinCrownTaskProgress getScrambleCrownTask() {
        return scrambleCrownTask;
    }
}
