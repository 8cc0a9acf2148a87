package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * What the create-lottery form offers: the conditions to choose from, the rule text and the
 * agreement text.
 */
public class DataLotteryInfo implements BaseData {
    private List<DataLotteryCondition> conditions;
    private String rule;
    private String agreement;

    public List<DataLotteryCondition> getConditions() {
        return conditions;
    }

    public String getRule() {
        return rule;
    }

    public String getAgreement() {
        return agreement;
    }
}
