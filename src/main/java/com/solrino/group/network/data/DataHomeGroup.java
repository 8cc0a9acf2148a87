/*
 * Data holder for the group home page; the three lists are returned as stored, null when the
 * response omits them.
 */
package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;
import java.util.List;

/**
 * The group home page: banners, the search hints and the classifications.
 */
public class DataHomeGroup implements BaseData {

    private List<DataAdv> advInfoList;
    private List<String> searchText;
    /**
     * Each entry is one classification with its own groups.
     */
    private List<DataHomeGroupList> classificationList;

    public List<DataAdv> getAdvInfoList() {
        return advInfoList;
    }

    public List<String> getSearchText() {
        return searchText;
    }

    public List<DataHomeGroupList> getClassificationList() {
        return classificationList;
    }
}
