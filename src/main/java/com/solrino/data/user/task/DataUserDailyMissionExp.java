/*
 * Holds one daily mission's experience record from a network payload: how often the user has
 * earned experience against a daily limit, plus display text, link and icon. Instances sort
 * ascending by business type through compareTo, and isMissionComplete works out completion from
 * the stored totals.
 */
package com.solrino.data.user.task;

import androidx.annotation.NonNull;

import com.solrino.base.network.BaseData;

/**
 * 用户每日任务列表经验
 */
public class DataUserDailyMissionExp implements BaseData, Comparable<DataUserDailyMissionExp> {

    /**
     * Business type value for the third-party ad traffic bonus, matching value 33 in the bizType
     * documentation.
     */
    public static final int TYPE_THIRD_ADV = 33;

    /**
     * 经验业务类型
     * 33、三方广告流量加成
     */
    private int bizType;
    private String bizName;
    private String bizDesc;

    /**
     * 用户已获得的经验
     */
    private int exp;

    /**
     * 用户已累积获得多少次经验，即当天已完成可进行这一操作多少次
     */
    private int expCount;

    /**
     * 用户可累积获得多少次经验，即当天可进行这一操作多少次
     */
    private int expLimit;

    /**
     * 对应经验类型的单次完成总次数、总时长，1次、1篇、10分钟等
     */
    private int totalCount;

    /**
     * 任务描述文本
     */
    private String schemaText;

    /**
     * 任务跳转地址
     */
    private String schemaUrl;

    /**
     * 图标地址
     */
    private String iconUrl;

    private String slotId;


    @Override
    public int compareTo(@NonNull DataUserDailyMissionExp o) {
        // Sorts ascending by bizType using subtraction: with this at 33 and o at 5 the result is
        // 28, so this sorts after o, and equal types give 0.
        return this.bizType - o.bizType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getBizDesc() {
        return bizDesc;
    }

    public void setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getExpCount() {
        return expCount;
    }

    public void setExpCount(int expCount) {
        this.expCount = expCount;
    }

    public int getExpLimit() {
        return expLimit;
    }

    public void setExpLimit(int expLimit) {
        this.expLimit = expLimit;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getSchemaText() {
        return schemaText;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaText(String schemaText) {
        this.schemaText = schemaText;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * True only when totalCount and exp are both positive and equal: totalCount 10 with exp 10
     * gives true, 10 with 6 gives false, and 0 with 0 gives false because of the positivity
     * checks. expCount and expLimit play no part in the result.
     */
    public boolean isMissionComplete() {
        return totalCount > 0 && exp > 0 && totalCount == exp;
    }
}
