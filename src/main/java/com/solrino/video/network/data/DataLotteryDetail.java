package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A lottery as its detail page shows it: the publisher, the draw time (ms), conditions and
 * awards, its state (0 counting down, 1 waiting for the draw, 2 drawn), whether it is online, and
 * for the viewer whether they won and the result (-1: no result for the viewer); for the owner, how
 * many users met the conditions (null when not sent).
 */
public class DataLotteryDetail implements BaseData {
    private DataLogin publisherInfo;
    private long time;
    private List<DataLotteryCondition> conditions;
    private List<DataLotteryAwards> awards;
    private int state;
    private boolean online;
    private boolean win;
    private int result;
    private Long achievedUserCount;

    public DataLogin getPublisherInfo() {
        return publisherInfo;
    }

    public long getTime() {
        return time;
    }

    public List<DataLotteryCondition> getConditions() {
        return conditions;
    }

    public List<DataLotteryAwards> getAwards() {
        return awards;
    }

    public int getState() {
        return state;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isWin() {
        return win;
    }

    public int getResult() {
        return result;
    }

    public Long getAchievedUserCount() {
        return achievedUserCount;
    }
}
