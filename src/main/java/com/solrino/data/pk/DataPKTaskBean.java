package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class DataPKTaskBean implements BaseData {
    private String bigLevelName;
    private int floorScore;
    private String nextBigLevelName;
    private int nextFloorScore;
    private int nextSmallLevel;
    private String nextSmallLevelName;
    private int smallLevel;
    private String smallLevelName;
    private boolean maxLevel;

    public String getBigLevelName() {
        return bigLevelName;
    }

    public int getFloorScore() {
        return floorScore;
    }

    public String getNextBigLevelName() {
        return nextBigLevelName;
    }

    public int getNextFloorScore() {
        return nextFloorScore;
    }

    public int getNextSmallLevel() {
        return nextSmallLevel;
    }

    public String getNextSmallLevelName() {
        return nextSmallLevelName;
    }

    public int getSmallLevel() {
        return smallLevel;
    }

    public String getSmallLevelName() {
        return smallLevelName;
    }

    public boolean isMaxLevel() {
        return maxLevel;
    }

    private int anchorVitality;
    private String anchorVitalityDesc;
    private String nickname;
    private Object pkPanelTaskResp;

    public int getAnchorVitality() {
        return anchorVitality;
    }

    public String getAnchorVitalityDesc() {
        return anchorVitalityDesc;
    }

    public String getNickname() {
        return nickname;
    }

    public Object getPkPanelTaskResp() {
        return pkPanelTaskResp;
    }
}
