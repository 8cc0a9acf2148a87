/*
 * Describes a global race tier: its exchange count, rule, name, map UI config and origin race
 * tier.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataGlobalRaceTierInfo implements BaseData {
    // 可兑换的原始道具数量
    private long exchangeNum;
    // 赛段说明
    private String raceTierRule;
    // 全局赛段名称
    private String name;
    // 地图UI配置（JSON 字符串）
    private String uiConfig;
    // 原始赛段
    private DataAlbumRaceTierInfo originRacePlace;

    public long getExchangeNum() {
        return exchangeNum;
    }

    public String getRaceTierRule() {
        return raceTierRule;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw JSON string; parsing it and handling a parse failure are left to the caller.
     */
    public String getUiConfig() {
        return uiConfig;
    }

    public DataAlbumRaceTierInfo getOriginRacePlace() {
        return originRacePlace;
    }
}
