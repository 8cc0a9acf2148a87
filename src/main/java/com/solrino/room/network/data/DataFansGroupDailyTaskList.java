package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataFansGroupDailyTask;

import java.util.List;

/**
 * A fans group's tasks: the daily ones and the weekly ones.
 */
public class DataFansGroupDailyTaskList implements BaseData {

    private List<DataFansGroupDailyTask> taskRespList;
    private List<DataFansGroupDailyTask> weekTaskRespList;

    public List<DataFansGroupDailyTask> getTaskRespList() {
        return taskRespList;
    }

    public List<DataFansGroupDailyTask> getWeekTaskRespList() {
        return weekTaskRespList;
    }
}
