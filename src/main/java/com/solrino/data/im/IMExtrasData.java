/*
 * Carries the extra payload attached to an IM message in a live room. The payload is a
 * level-upgrade effect flag, the info of a user entering the room, a chat bubble, a host
 * mic-status change and fan-group info. The class only stores these values: any object field may
 * be null, and readers check the fields their message needs.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.data.live.DataEnterRoomInfo;
import com.solrino.data.live.HostChangeMicStatus;
import com.solrino.data.live.bubble.Bubble;

/**
 * IM消息中的扩展数据
 * 直播用到的扩展数据：等级挂卡效果展示，新进房间信息，气泡属性信息
 */
public class IMExtrasData implements BaseData {
    /**
     * 是否需要展示等级变化的挂卡效果
     */
    private int isShowLevelUpgradeEffect;

    /**
     * 新进房间人的信息
     */
    private DataEnterRoomInfo enterRoomInfo;

    /**
     * 气泡
     */
    private Bubble bubble;

    /**
     * 场控信息
     */
    private HostChangeMicStatus hostChangeMicStatus;

    /**
     * 粉丝团信息
     */
    private FansGroupInfo fansGroupInfo;

    /**
     * Leaves every object field null and the effect flag at 0.
     */
    public IMExtrasData() {
    }

    /**
     * Sets only the upgrade-effect flag; enterRoomInfo, bubble, hostChangeMicStatus and
     * fansGroupInfo stay null until their setters are called.
     */
    public IMExtrasData(int isShowLevelUpgradeEffect) {
        this.isShowLevelUpgradeEffect = isShowLevelUpgradeEffect;
    }

    public Bubble getBubble() {
        return bubble;
    }

    public DataEnterRoomInfo getEnterRoomInfo() {
        return enterRoomInfo;
    }

    public FansGroupInfo getFansGroupInfo() {
        return fansGroupInfo;
    }

    public HostChangeMicStatus getHostChangeMicStatus() {
        return hostChangeMicStatus;
    }

    public int getIsShowLevelUpgradeEffect() {
        // Returns the raw int flag; this class doesn't map it to a boolean, so callers decide
        // which values mean "show".
        return isShowLevelUpgradeEffect;
    }

    public void setBubble(Bubble bubble) {
        this.bubble = bubble;
    }

    public void setEnterRoomInfo(DataEnterRoomInfo enterRoomInfo) {
        this.enterRoomInfo = enterRoomInfo;
    }

    public void setFansGroupInfo(FansGroupInfo fansGroupInfo) {
        this.fansGroupInfo = fansGroupInfo;
    }

    public void setHostChangeMicStatus(HostChangeMicStatus hostChangeMicStatus) {
        this.hostChangeMicStatus = hostChangeMicStatus;
    }

    public void setIsShowLevelUpgradeEffect(int isShowLevelUpgradeEffect) {
        this.isShowLevelUpgradeEffect = isShowLevelUpgradeEffect;
    }
}
