package com.solrino.unitydata;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The group-material sort answer: the classifications a group can be filed under
 * (group/material sort list, read by GroupDataPresenter).
 */
public class DataMaterialSort implements BaseData {

    private List<UGCClassificationResp> classificationRespList;

    public List<UGCClassificationResp> getClassificationRespList() {
        return classificationRespList;
    }

    public void setClassificationRespList(List<UGCClassificationResp> classificationRespList) {
        this.classificationRespList = classificationRespList;
    }
}
