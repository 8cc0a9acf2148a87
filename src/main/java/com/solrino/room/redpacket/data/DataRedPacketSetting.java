/*
 * Settings arrive only through deserialization, since every field is private with a getter and no
 * setter or constructor. Any key the response lacks leaves its Java default of 0, false or null.
 * Each getter hands back the stored value as it is.
 */
package com.solrino.room.redpacket.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The send-red-packet screen's settings: the balance, the count and per-packet limits, the fee
 * (in percent, unless free), the delayed-broadcast option, who may grab and the texts to show.
 */
public class DataRedPacketSetting implements BaseData {

    private long accountBalance;
    private String bottomText;
    /**
     * Stays null when the response has no such list; the getter returns this same list object, not
     * a copy.
     */
    private List<DataCollectCondition> collectConditionList;
    private long delayBroadcastAmount;
    private int delayTime;
    private String instructionText;
    private String openJumpUrl;
    private int redPacketFeeRatio;
    private long redPacketMaxCount;
    private long redPacketMinCount;
    /**
     * Forms the per-packet bounds with the Min field below; both are stored exactly as the server
     * sent them.
     */
    private long singleRedPacketMaxHongDou;
    private long singleRedPacketMinHongDou;
    /**
     * Left false when the key is absent from the response.
     */
    private boolean delayRedPacketSwitcher;
    private boolean feeFree;

    public long getAccountBalance() {
        return accountBalance;
    }

    public String getBottomText() {
        return bottomText;
    }

    public List<DataCollectCondition> getCollectConditionList() {
        return collectConditionList;
    }

    public long getDelayBroadcastAmount() {
        return delayBroadcastAmount;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getInstructionText() {
        return instructionText;
    }

    public String getOpenJumpUrl() {
        return openJumpUrl;
    }

    public int getRedPacketFeeRatio() {
        return redPacketFeeRatio;
    }

    public long getRedPacketMaxCount() {
        return redPacketMaxCount;
    }

    public long getRedPacketMinCount() {
        return redPacketMinCount;
    }

    public long getSingleRedPacketMaxHongDou() {
        return singleRedPacketMaxHongDou;
    }

    public long getSingleRedPacketMinHongDou() {
        return singleRedPacketMinHongDou;
    }

    public boolean isDelayRedPacketSwitcher() {
        return delayRedPacketSwitcher;
    }

    public boolean isFeeFree() {
        return feeFree;
    }
}
