/*
 * One history record: a creation time as a raw long, then the items consumed and the items
 * rewarded, both as DataTarotReward lists.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataTarotTaskRewardHistory implements BaseData {
    private long createTime;
    private List<DataTarotReward> consumeItems;
    private List<DataTarotReward> rewardItems;

    public long getCreateTime() {
        return createTime;
    }

    public List<DataTarotReward> getConsumeItems() {
        return consumeItems;
    }

    public List<DataTarotReward> getRewardItems() {
        return rewardItems;
    }
}
