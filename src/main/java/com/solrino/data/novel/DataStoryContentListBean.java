/*
 * Wraps an ArrayList of DataStoryContentItemBean dialogs. The getter returns the list itself, so
 * edits to it change this bean.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

public class DataStoryContentListBean implements BaseData {
    private ArrayList<DataStoryContentItemBean> dialogs;

    public ArrayList<DataStoryContentItemBean> getDialogs() {
        return dialogs;
    }
}
