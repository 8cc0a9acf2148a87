/*
 * The outcome of a tarot task: the rewards received and a description string, both read-only here.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataTarotTaskResult implements BaseData {
    private List<DataTarotReward> rewardList;
    private String desc;

    public List<DataTarotReward> getRewardList() {
        return rewardList;
    }

    public String getDesc() {
        return desc;
    }
}
