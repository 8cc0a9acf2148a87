/*
 * Declares the callbacks an engine uses to report room events such as opposite info, users
 * leaving, network quality, join results, volume and mute changes, and to query or change the
 * local mic and audio route. Implementations both receive these notices and answer queries such as
 * getMicCount, isRunning and isConnected.
 */
package com.solrino.room.core.engine.base;

import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.network.data.DataMicBean;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 引擎上事件的回调
 */
public interface EngineEventCallback {
    void onVcOppositeInfo(DataVCOppositeInfo info);

    void onVcUserLeft(DataVCOppositeInfo info);

    void onNetworkQuality(int quality);

    void onRtcJoined(long roomId, long anchorId, boolean responser, long elapsed, String link);

    void onMessage(String msg);

    /**
     * 返回占麦数量
     */
    int getMicCount();

    /**
     * 开麦(兼听筒/扬声器切换)
     */
    int setAudioRoute(boolean on);

    boolean isMicOn();

    void setMicMuted(boolean isMuted);


    void onVolumeIndication(Map<Long, Integer> uids);

    void onMicUserAdded(DataMicBean dataMicBean);

    /**
     * The mic bean is annotated NotNull, so implementations may use it without a null check.
     */
    void onHostAgreeConnect(@NotNull DataMicBean dataMicBean);

    void onMicStatus(int status);

    void onVcUserLeft();

    void onRelease();

    void onDisconnect();

    boolean isRunning();

    boolean isConnected();

    /**
     * 麦上用户静音或者解除静音的回调。
     */
    void onUserMuteChanged(long uid, boolean isMuted);

    void onLeaveChannel();
}
