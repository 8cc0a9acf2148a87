package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * An experience member's privileges and the seconds left of the membership.
 */
public class DataExperienceMemberPrivilegeList implements BaseData {

    private long remainingTime;
    private List<DataUserPrivilege> userPrivilegeList;

    public long getRemainingTime() {
        return remainingTime;
    }

    public List<DataUserPrivilege> getUserPrivilegeList() {
        return userPrivilegeList;
    }
}
