package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The experience member task list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataExperienceMemberTaskList implements BaseData {

    private List<DataExperienceMemberDailyTaskInfos> dailyTaskInfos;
    private boolean highlight;
    private String title;
    private int daysBelongTo;

    public List<DataExperienceMemberDailyTaskInfos> getDailyTaskInfos() {
        return dailyTaskInfos;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public String getTitle() {
        return title;
    }

    public int getDaysBelongTo() {
        return daysBelongTo;
    }
}
