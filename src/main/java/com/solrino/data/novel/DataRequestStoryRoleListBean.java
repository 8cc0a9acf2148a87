/*
 * Write-only request grouping a novel id, an int novel type, an activity tag id, a group activity
 * id and the roles to send.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

public class DataRequestStoryRoleListBean implements BaseData {
    private long activityTagId;
    /**
     * Typed as Object, so any value, including null, can be stored, and nothing here checks its
     * kind.
     */
    private Object groupActivityId;
    private long novelId;
    private int novelType;
    /**
     * The setter keeps the ArrayList reference it is given, so later changes to that list show
     * through this bean.
     */
    private ArrayList<DataRequestStoryRoleBean> roles;

    public void setActivityTagId(long activityTagId) {
        this.activityTagId = activityTagId;
    }

    public void setGroupActivityId(Object groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public void setNovelType(int novelType) {
        this.novelType = novelType;
    }

    public void setRoles(ArrayList<DataRequestStoryRoleBean> roles) {
        this.roles = roles;
    }
}
