/*
 * Role entry with a cover picture url, a name and an edit name, an oss url, a role id and a
 * separate temp id. It also holds delete flags and two leader fields. Most fields have setters, so
 * a role can be edited in place.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataStoryRoleBean implements BaseData {
    private String coverPicUrl;
    private String editName;
    /**
     * Two leader fields exist: isLeader is read by getIsLeader, and leader is read by isLeader()
     * and set by setLeader. Because setLeader never touches isLeader, the two getters can return
     * different values.
     */
    private int isLeader;
    private String name;
    private String ossUrl;
    private long roleId;
    /**
     * tempID has its own getter and setter and is never derived from roleId.
     */
    private long tempID;
    /**
     * canDelete and delete are independent booleans, and nothing here stops delete being set while
     * canDelete is false.
     */
    private boolean canDelete;
    private boolean delete;
    private int leader;

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getEditName() {
        return editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public long getTempID() {
        return tempID;
    }

    public void setTempID(long tempID) {
        this.tempID = tempID;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public int isLeader() {
        return leader;
    }

    public void setLeader(int leader) {
        this.leader = leader;
    }
}
