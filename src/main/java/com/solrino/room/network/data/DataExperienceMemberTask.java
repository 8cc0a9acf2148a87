/*
 * Holds the experience-member task page as the server sends it: exchange figures, whether the
 * exchange entrance is offered, the list of task groups, the content shown after joining, a URL
 * and a duration in days. There are no setters, so every value comes from Gson deserialization,
 * and fields the response omits keep their Java defaults.
 */
package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The experience member task data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataExperienceMemberTask implements BaseData {

    private int exchangeRate;
    private int totalExchangeDays;
    private boolean exchangeEntrance;
    /**
     * Has no initializer, so it is null rather than empty when the response lacks it; check before
     * iterating.
     */
    private List<DataExperienceMemberTaskList> taskList;
    /**
     * Nested object with the content, member days, star count and icons; null when the server
     * sends none.
     */
    private DataExperienceMemberTaskJoinSuccessResp joinSuccessResp;
    private String h5Url;
    private int durationDays;

    public int getExchangeRate() {
        return exchangeRate;
    }

    public int getTotalExchangeDays() {
        return totalExchangeDays;
    }

    public boolean isExchangeEntrance() {
        return exchangeEntrance;
    }

    public List<DataExperienceMemberTaskList> getTaskList() {
        return taskList;
    }

    public DataExperienceMemberTaskJoinSuccessResp getJoinSuccessResp() {
        return joinSuccessResp;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getDurationDays() {
        return durationDays;
    }
}
