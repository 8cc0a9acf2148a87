package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataGiftWakeCondition implements BaseData {
    private List<DataGiftAwakePrivilegeResp> giftAwakePrivilegeResp;
    private Object giftCardResp;
    private DataGiftLevelConditionResp giftLevelConditionResp;
    private DataGiftRaceConditionResp giftRaceConditionResp;

    public List<DataGiftAwakePrivilegeResp> getGiftAwakePrivilegeResp() {
        return giftAwakePrivilegeResp;
    }

    public Object getGiftCardResp() {
        return giftCardResp;
    }

    public DataGiftLevelConditionResp getGiftLevelConditionResp() {
        return giftLevelConditionResp;
    }

    public DataGiftRaceConditionResp getGiftRaceConditionResp() {
        return giftRaceConditionResp;
    }
}
