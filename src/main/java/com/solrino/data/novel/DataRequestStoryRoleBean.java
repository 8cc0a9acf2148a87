/*
 * Write-only role entry with a cover picture, name, role id, leader state and delete flag; it has
 * setters only.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataRequestStoryRoleBean implements BaseData {
    private String coverPic;
    private boolean delete;
    /**
     * Leader state is an int while delete is a boolean, so the caller must pass the leader state
     * as a number.
     */
    private int isLeader;
    private String name;
    private long roleId;

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }
}
