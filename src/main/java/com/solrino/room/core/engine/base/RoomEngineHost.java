/*
 * Lists what the room logic exposes to engine code: the page context, room and host ids, the saved
 * engine state, and the lists of on-mic and waiting mic users. It also lets the engine send custom
 * C2C and IM messages, register or remove IM handlers per message type, and push mic, mute,
 * speaking and hang-up changes back into the room UI.
 */
package com.solrino.room.core.engine.base;

import android.content.Context;
import android.view.SurfaceView;

import androidx.annotation.StringRes;

import app.liveroom.listener.ActionCallback;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.core.engine.agora.EngineStateSync;
import com.solrino.room.network.data.DataMicBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 业务逻辑宿主.
 */
public interface RoomEngineHost {
    EngineStateSync getEngineRestore();

    Context getPageContext();

    long getRoomId();

    long getHostId();

    /**
     * Waiting mic beans are stored under a string key here but removed by a long user id in
     * removeHostWaitingMicBeans.
     */
    void putHostWaitingMicBeans(String UUID, DataMicBean micBean);

    ArrayList<Long> getCurrentOnMicsUid();

    /**
     * Takes uids as strings, while getCurrentOnMicsUid returns them as longs.
     */
    void updateOnMicUserSpeakingStatus(List<String> pirMicUids, final int isSpeaking);

    void onHostSpeakerStateChange(List<String> micUids);

    boolean onHostGetMicListFromServer(@NotNull List<DataMicBean> micBeans);

    void removeHostWaitingMicBeans(long micUserId);

    void updateLatestMsg(MicManagerEngine.MicOperateCallback callback);

    boolean isNoMicConnecting();

    void sendCustomMessageC2C(String type, String content);

    /**
     * The overloads add an ActionCallback and, in the int-typed form, a target user id.
     */
    void sendCustomMessageC2C(String type, String content, ActionCallback actionCallback);

    void sendCustomMessageC2C(int type, long userId, String content, ActionCallback actionCallback);

    void hostResetMicFailUIStatus(long micUid, @StringRes int tipId);

    void viewerSyncMuteStatus(long micUid, int muteStatus);

    void viewerSendIMSyncMicStatus(int status);

    void hostOrManagerAgreeMicConnFail(long micUid);

    void rollPolling();

    void managerReceiveHostMicConnectSuccess(long currentId, boolean isAgreeOperation);

    void managerAgreeMicViewConnectFail(long micUid, String tip);

    void onViewerStartTalkSuccess();

    void onViewerStopTalkSuccess();

    void sendImMessageByService(int messageType, String content);

    /**
     * The overloads add a target uid and a showOnlyTarget flag; the shorter forms leave them out.
     */
    void sendImMessageByService(int messageType, String content, boolean showOnlyTarget);

    void sendImMessageByService(long targetUid, int messageType, String content);

    void sendImMessageByService(long targetUid, int messageType, String content, boolean showOnlyTarget);

    void noOneConnectingHostReleaseMic();

    DataMicBean getDataMicById(String uid);

    void updateVoiceSwitchUIStatus(long micState, boolean statusSourceClick, long socketMicStatus);

    void removeIMMsgHandler(int messageType);

    /**
     * Handlers are keyed by IM message type and pair with removeIMMsgHandler for the same type.
     */
    void putIMMsgHandler(int messageType, MessageHandler handler);

    boolean onManagerGetMicListFromServer(List<DataMicBean> onMicList);

    boolean isMicSameLocalRemoteList(@NotNull List<DataMicBean> onMicList, @NotNull List<DataMicBean> tempRemoteList);

    void addRemoteSurfaceView(SurfaceView remoteView);

    void onManageHandleMicSelfHangup(List<DataMicBean> userIdsLeft, boolean isSelfHangUp);

    int getHangUpDuration();

}
