/*
 * Declares the callbacks for a talk session's lifecycle, from onStartTalk through onTalkState,
 * opposite info and user-left notices to onTalkStop, onTalkEnd, onTalkError and onRelease. It also
 * carries the mute, audio route and mic queries a talk engine can call on its host.
 */
package com.solrino.room.core.engine.base;

import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.base.bean.DataStartTalk;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 引擎上事件的回调
 */

public interface TalkEventCallback {
    /**
     * 开始通话（通话尚未建立）
     */
    void onStartTalk(@NotNull DataStartTalk dataStartTalk);

    /**
     * 正在通话中（连接已建立,可以获取通话信息）
     *
     * @param state 0:等待接通 1:通话中
     */
    void onTalkState(int state);


    /**
     * 断开连接
     */
    void onDisconnect();


    /**
     * 主播通话的联动信息，如静画，连麦信息
     */
    void onVcOpposite(DataVCOppositeInfo dataVCOppositeInfo);

    /**
     * 通话结束
     */
    void onTalkStop();

    /**
     * 连麦用户离开
     */
    void onVcUserLeft(DataVCOppositeInfo dataVCOppositeInfo);

    /**
     * 单通道静音
     */
    void setTalkMuted(boolean isMuted);

    /**
     * 双通道静音(兼单通道)
     */
    void setMuted(boolean isMuted);

    /**
     * 扬声器切换/兼听筒
     */
    int setAudioRoute(boolean on);

    /**
     * Pairs with setMicMuted; the interface ties neither to setMuted or setTalkMuted.
     */
    boolean isMicOn();

    void setMicMuted(boolean isMuted);


    /**
     * 获取占麦数量
     */
    int getMicCount();


    /**
     * 释放通道
     */
    void onRelease();

    /**
     * 房间已解散
     */
    void onTalkEnd();

    /**
     * 通话出错
     */
    void onTalkError();


    /**
     * 说话音量大小
     */
    void onVolumeIndication(Map<Long, Integer> uids);


    void onMicStatus(int micStatus);

}
