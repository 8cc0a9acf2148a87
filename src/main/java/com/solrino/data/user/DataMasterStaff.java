/*
 * One selectable staff entry with an id, a name and a checked flag. selectStatus can only be
 * written, because the class offers no getter for it.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataMasterStaff implements BaseData {
    private long id;
    private String name;
    private boolean checked;
    private int selectStatus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
