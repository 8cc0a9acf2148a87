package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * Whether the user is an experience member: 0 not a member, 1 show the privilege dialog, 2 show
 * the task dialog.
 */
public class DataExperienceMemberCheck implements BaseData {

    private int result;

    public int getResult() {
        return result;
    }
}
