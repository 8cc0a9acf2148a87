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
}
