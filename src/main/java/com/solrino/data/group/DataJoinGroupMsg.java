/*
 * Holds an int groupType and two texts, toastMessage and ruleToastMessage, each read only through
 * a getter; unset texts read null.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;

public class DataJoinGroupMsg implements BaseData {
    private int groupType;
    private String ruleToastMessage;
    private String toastMessage;

    public int getGroupType() {
        return groupType;
    }

    public String getRuleToastMessage() {
        return ruleToastMessage;
    }

    public String getToastMessage() {
        return toastMessage;
    }
}
