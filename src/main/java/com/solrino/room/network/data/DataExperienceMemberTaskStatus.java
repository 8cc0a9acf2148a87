package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The experience-member task's state (0 while it is open, when its tip is shown as the title).
 */
public class DataExperienceMemberTaskStatus implements BaseData {

    private int status;
    private String tip;

    public int getStatus() {
        return status;
    }

    public String getTip() {
        return tip;
    }
}
