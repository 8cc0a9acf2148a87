/*
 * One redeem task: a status code, the gifts it requires as conditions, the rewards it grants and
 * its redeem id. DataTarotDetail lists these in redeemList.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataTarotTask implements BaseData {
    private int status;
    private List<DataTarotGift> conditionList;
    private List<DataTarotReward> rewardList;
    private long redeemId;

    public int getStatus() {
        return status;
    }

    public List<DataTarotGift> getConditionList() {
        return conditionList;
    }

    public List<DataTarotReward> getRewardList() {
        return rewardList;
    }

    public long getRedeemId() {
        return redeemId;
    }
}
