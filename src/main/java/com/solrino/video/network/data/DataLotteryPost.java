package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery a publisher creates with a video: the draw time (ms), the awards and the types of
 * the conditions entrants must meet.
 */
public class DataLotteryPost implements BaseData {
    private long time;
    private List<DataLotteryAwards> awards = new ArrayList<>();
    private List<Integer> conditions = new ArrayList<>();

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<DataLotteryAwards> getAwards() {
        return awards;
    }

    public List<Integer> getConditions() {
        return conditions;
    }
}
