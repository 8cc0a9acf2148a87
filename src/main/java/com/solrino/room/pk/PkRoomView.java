/*
 * UI contract for PK in a voice-connect room, covering settings, countdown, start, result, status,
 * the chosen user and invitations. Several methods take the current settings as a nullable value.
 */
package com.solrino.room.pk;

import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataPkUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.solrino.room.voiceconnect.VoiceConnectHost;

public interface PkRoomView extends VoiceConnectHost {

    void showPkSettings(@Nullable DataPkSettings pkSettings);

    /**
     * 显示倒计时信息
     *
     * @param currentPkSettings pk设置信息
     * @param countDown         倒计时时间
     */
    void showPkCountdown(@Nullable DataPkSettings currentPkSettings, int currentPkInfo, int countDown);

    /**
     * 隐藏pk panel
     */
    void hidePkPanel();


    /**
     * 更新pk开始后的显示效果
     */
    void onPkStart();

    /**
     * pk设置更新的时候 更新界面的ui信息
     *
     * @param currentPkInfo pk设置信息
     */
    void updatePkSettings(@Nullable DataPkSettings currentPkInfo);

    /**
     * 更新pk结果的显示效果
     */
    void showPkResult(@Nullable DataPkSettings currentPkInfo, @Nullable Integer pkRes);

    /**
     * Asks whether a PK user may be picked, given a non-null line type and a settings mode that
     * may be null.
     */
    boolean canSelectPkUser(@NotNull InteractLineType lineType, @Nullable Integer settingsMode);

    void showPkStatus(int status);

    void showPkUser(@Nullable DataPkSettings currentPkInfo, @Nullable DataPkUser data, long sessionId);

    void showPkInvite(@Nullable DataPkSettings currentPkInfo);
}
