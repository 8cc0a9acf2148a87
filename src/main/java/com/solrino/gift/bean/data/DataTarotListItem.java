/*
 * One row of a tarot list. Unlike the other tarot beans it has a setter for every field, so its
 * values can be set after creation: a viewType, a detail or task payload, and a task index and
 * count.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

public class DataTarotListItem implements BaseData {
    private int viewType;
    private DataTarotDetail giftData;
    private DataTarotTask taskData;
    /**
     * taskCount and taskIndex are plain ints, and no check keeps taskIndex below taskCount or
     * either of them non-negative.
     */
    private int taskCount;
    private int taskIndex;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public DataTarotDetail getGiftData() {
        return giftData;
    }

    public void setGiftData(DataTarotDetail giftData) {
        this.giftData = giftData;
    }

    public DataTarotTask getTaskData() {
        return taskData;
    }

    public void setTaskData(DataTarotTask taskData) {
        this.taskData = taskData;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getTaskIndex() {
        return taskIndex;
    }

    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }
}
