/*
 * Collects the inputs of a gift's wake condition: a privilege list, the card summary, a level
 * condition and a race condition. Each getter returns what was filled, so any part can be null and
 * the list can be empty or null.
 */
package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftCardResp;
import java.util.List;

public class DataGiftWakeCondition implements BaseData {
    private List<DataGiftAwakePrivilegeResp> giftAwakePrivilegeResp;
    private DataGiftCardResp giftCardResp;
    private DataGiftLevelConditionResp giftLevelConditionResp;
    private DataGiftRaceConditionResp giftRaceConditionResp;

    public List<DataGiftAwakePrivilegeResp> getGiftAwakePrivilegeResp() {
        return giftAwakePrivilegeResp;
    }

    public DataGiftCardResp getGiftCardResp() {
        return giftCardResp;
    }

    public DataGiftLevelConditionResp getGiftLevelConditionResp() {
        return giftLevelConditionResp;
    }

    public DataGiftRaceConditionResp getGiftRaceConditionResp() {
        return giftRaceConditionResp;
    }
}
