/*
 * Couples one DataStoryNovelItemBean with an ArrayList of DataStoryRoleBean; both getters return
 * the held objects themselves.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataStoryRoleBean;
import java.util.ArrayList;

public class DataStoryNovelInfoAndRolesBean implements BaseData {
    private DataStoryNovelItemBean novelInfo;
    private ArrayList<DataStoryRoleBean> roles;

    public DataStoryNovelItemBean getNovelInfo() {
        return novelInfo;
    }

    public ArrayList<DataStoryRoleBean> getRoles() {
        return roles;
    }
}
