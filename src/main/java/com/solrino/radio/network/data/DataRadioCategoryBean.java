/*
 * Holds one category tab. It has four condition lists (labels, pay types, sorts and update
 * states), all built from DataRadioCategoryConditionBean, and one default id for each kind. The
 * lists and the tab's identity can only be read. The four default ids have setters, so a caller
 * can change the chosen defaults on the same instance that holds the lists. Both this class and
 * its condition items are Serializable, so a whole tab with its lists can go through Java
 * serialization.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * A drama category tab: its filter conditions and the conditions selected by default.
 */
public class DataRadioCategoryBean implements BaseData, Serializable {

    private int categoryId;
    private String name;
    private int style;
    /**
     * The four default ids are the only fields that can change after the object is built.
     */
    private int defaultLabelId;
    private int defaultPayTypeId;
    private int defaultSortId;
    private int defaultUpdateId;
    /**
     * This returns the stored list itself, not a copy, and gives null when the list was never set.
     */
    private List<DataRadioCategoryConditionBean> categoryLabelList;
    private List<DataRadioCategoryConditionBean> payTypeList;
    private List<DataRadioCategoryConditionBean> sortTypeList;
    private List<DataRadioCategoryConditionBean> updateTypeList;

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public int getDefaultLabelId() {
        return defaultLabelId;
    }

    /**
     * Changes only the stored default; the label list is not checked, so any int is accepted.
     */
    public void setDefaultLabelId(int defaultLabelId) {
        this.defaultLabelId = defaultLabelId;
    }

    public int getDefaultPayTypeId() {
        return defaultPayTypeId;
    }

    public void setDefaultPayTypeId(int defaultPayTypeId) {
        this.defaultPayTypeId = defaultPayTypeId;
    }

    public int getDefaultSortId() {
        return defaultSortId;
    }

    public void setDefaultSortId(int defaultSortId) {
        this.defaultSortId = defaultSortId;
    }

    public int getDefaultUpdateId() {
        return defaultUpdateId;
    }

    public void setDefaultUpdateId(int defaultUpdateId) {
        this.defaultUpdateId = defaultUpdateId;
    }

    public List<DataRadioCategoryConditionBean> getCategoryLabelList() {
        return categoryLabelList;
    }

    public List<DataRadioCategoryConditionBean> getPayTypeList() {
        return payTypeList;
    }

    public List<DataRadioCategoryConditionBean> getSortTypeList() {
        return sortTypeList;
    }

    public List<DataRadioCategoryConditionBean> getUpdateTypeList() {
        return updateTypeList;
    }
}
