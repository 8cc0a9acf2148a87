package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataRequestStoryRoleBean implements BaseData {
    private Object coverPic;
    private Object delete;
    private Object isLeader;
    private Object name;
    private Object roleId;

    public void setCoverPic(Object coverPic) {
        this.coverPic = coverPic;
    }

    public void setDelete(Object delete) {
        this.delete = delete;
    }

    public void setIsLeader(Object isLeader) {
        this.isLeader = isLeader;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setRoleId(Object roleId) {
        this.roleId = roleId;
    }
}
