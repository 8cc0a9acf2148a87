package com.solrino.data.home.tag;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * One group of the music menu labels: its name and the labels it holds.
 */
public class DataMenuLabel implements BaseData {
    private String name;
    private List<DataCategoryLabel> categoryLabelRespList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataCategoryLabel> getCategoryLabelRespList() {
        return categoryLabelRespList;
    }

    public void setCategoryLabelRespList(List<DataCategoryLabel> categoryLabelRespList) {
        this.categoryLabelRespList = categoryLabelRespList;
    }
}
