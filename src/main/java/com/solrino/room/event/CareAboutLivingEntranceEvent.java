/*
 * Event object with one public boolean, set by its constructor, for the care-room mode switch.
 */
package com.solrino.room.event;

/**
 * 关注房间模式的切换更新我关注页面入口头像和是否直播状态。
 */
public class CareAboutLivingEntranceEvent {
    public CareAboutLivingEntranceEvent(boolean myCareRoomModelSwitch){
        this.myCareRoomModelSwitch = myCareRoomModelSwitch;
    }

    public boolean myCareRoomModelSwitch;
}
