/*
 * Groups the guide data for four cases: live, backpack, entering a normal room and entering a
 * little YueHua room. It also carries a key and a version string. The getters return each field as
 * stored with no default, so any guide may be null when it was not supplied.
 */
package com.solrino.gift.guide.bean;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.guide.DataYueHuaLiveGuide;

/**
 * 新手指引资源
 */
public class DataNewbieGuideResource implements BaseData {
    /**
     * The guide entries are independent of each other; any subset can be present.
     */
    private DataYueHuaLiveGuide liveGuide;
    private DataBackpackGuide backpackGuide;
    private DataEnterNormalRoomGuide enterNormalRoomGuide;
    private DataEnterLittleYueHuaRoomGuide enterLittleYueHuaRoomGuide;
    private String key;
    /**
     * Kept as plain text; no parsing or comparison happens in this class.
     */
    private String version;

    public DataBackpackGuide getBackpackGuide() {
        return backpackGuide;
    }

    public DataEnterLittleYueHuaRoomGuide getEnterLittleYueHuaRoomGuide() {
        return enterLittleYueHuaRoomGuide;
    }

    public DataEnterNormalRoomGuide getEnterNormalRoomGuide() {
        return enterNormalRoomGuide;
    }

    public String getKey() {
        return key;
    }

    public DataYueHuaLiveGuide getLiveGuide() {
        return liveGuide;
    }

    public String getVersion() {
        return version;
    }

    public void setBackpackGuide(DataBackpackGuide backpackGuide) {
        this.backpackGuide = backpackGuide;
    }

    public void setEnterLittleYueHuaRoomGuide(DataEnterLittleYueHuaRoomGuide enterLittleYueHuaRoomGuide) {
        this.enterLittleYueHuaRoomGuide = enterLittleYueHuaRoomGuide;
    }

    public void setEnterNormalRoomGuide(DataEnterNormalRoomGuide enterNormalRoomGuide) {
        this.enterNormalRoomGuide = enterNormalRoomGuide;
    }

    public void setKey(String key) {
    }

    public void setLiveGuide(DataYueHuaLiveGuide liveGuide) {
        this.liveGuide = liveGuide;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
