/*
 * Detail of one tarot entry: its redeem tasks, rewards and gifts, two counts, an expiry and three
 * receive flags. The flags are separate booleans, so nothing here stops more than one of them
 * being true, or all of them being false.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataTarotDetail implements BaseData {
    private List<DataTarotTask> redeemList;
    private long id;
    private boolean canReceive;
    private boolean alreadyReceive;
    private boolean notReceive;
    /**
     * rewardTotalCount and activeCount are independent ints, and no bound or ratio between them is
     * kept here.
     */
    private int rewardTotalCount;
    private int activeCount;
    /**
     * expireTime is a raw long; this class neither converts it nor compares it with the clock.
     */
    private long expireTime;
    private List<DataTarotReward> rewardList;
    private List<DataTarotGift> giftList;

    public List<DataTarotTask> getRedeemList() {
        return redeemList;
    }

    public long getId() {
        return id;
    }

    public boolean isCanReceive() {
        return canReceive;
    }

    public boolean isAlreadyReceive() {
        return alreadyReceive;
    }

    public boolean isNotReceive() {
        return notReceive;
    }

    public int getRewardTotalCount() {
        return rewardTotalCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public List<DataTarotReward> getRewardList() {
        return rewardList;
    }

    public List<DataTarotGift> getGiftList() {
        return giftList;
    }
}
