/*
 * Holds an ArrayList of DataStoryRoleBean roles. Getter and setter pass the same list reference,
 * so edits through either are shared.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

public class DataStoryRoleListBean implements BaseData {
    private ArrayList<DataStoryRoleBean> roles;

    public ArrayList<DataStoryRoleBean> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<DataStoryRoleBean> roles) {
        this.roles = roles;
    }
}
