/*
 * Level progress: the current level, exp and nextExp as longs, and thisExp and extraExp as
 * strings. It also carries the level's privilege list and the new-player missions. The string and
 * number forms are stored separately and never computed from one another here, and each list may
 * be null.
 */
package com.solrino.data.user.level;

import com.solrino.base.network.BaseData;
import com.solrino.data.user.DataNewUserTask;
import com.solrino.data.user.DataPrivilegeInfo;
import java.util.List;

public class DataLevelInfo implements BaseData {
    private long exp;
    private String extraExp;
    private int level;
    private List<DataPrivilegeInfo> levelPrivilegeList;
    private List<DataNewUserTask> newPlayerMissionRespList;
    private long nextExp;
    private String thisExp;

    public long getExp() {
        return exp;
    }

    public String getExtraExp() {
        return extraExp;
    }

    public int getLevel() {
        return level;
    }

    public List<DataPrivilegeInfo> getLevelPrivilegeList() {
        return levelPrivilegeList;
    }

    public List<DataNewUserTask> getNewPlayerMissionRespList() {
        return newPlayerMissionRespList;
    }

    public long getNextExp() {
        return nextExp;
    }

    public String getThisExp() {
        return thisExp;
    }
}
