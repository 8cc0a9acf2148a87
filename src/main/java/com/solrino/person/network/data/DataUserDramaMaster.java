/*
 * Stores the staff list, its text and the pick limit in mutable fields with plain getters and
 * setters and no checks, so nothing here stops the list from holding more entries than limitNum.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.user.DataMasterStaff;

import java.util.List;

/**
 * The drama-master staff of the user, with the limit on how many can be chosen and its text.
 */
public class DataUserDramaMaster implements BaseData {

    private List<DataMasterStaff> dramaMasterStaffRespList;
    private String copyWriting;
    /**
     * Defaults to 0 when never set, and this class treats that no differently from a real limit.
     */
    private int limitNum;

    public List<DataMasterStaff> getDramaMasterStaffRespList() {
        return dramaMasterStaffRespList;
    }

    public void setDramaMasterStaffRespList(List<DataMasterStaff> dramaMasterStaffRespList) {
        this.dramaMasterStaffRespList = dramaMasterStaffRespList;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }
}
