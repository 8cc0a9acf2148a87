package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNobleClassification;

import java.util.List;

/**
 * The user's noble privileges by classification, how many of them are lit out of the total, and
 * the link that explains noble gold.
 */
public class DataNoblePrivilege implements BaseData {

    private List<DataNobleClassification> userNoblePrivilegeList;
    private int classificationLightNum;
    private int classificationTotal;
    private String nobleGoldDirection;

    public List<DataNobleClassification> getUserNoblePrivilegeList() {
        return userNoblePrivilegeList;
    }

    public int getClassificationLightNum() {
        return classificationLightNum;
    }

    public int getClassificationTotal() {
        return classificationTotal;
    }

    public String getNobleGoldDirection() {
        return nobleGoldDirection;
    }
}
