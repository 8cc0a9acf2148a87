/*
 * Routes live-room engine and mic calls to whichever presenter fits the current role and room
 * type. One engine presenter drives capture, preview and room entry, while a host, a viewer and a
 * manager mic presenter handle mic connections. Each presenter is created lazily: Agora rooms get
 * objects from a factory found through the router, other rooms get Ugo objects, chosen by the room
 * type in LiveSdkDelegate. Most calls pick a presenter through isHost and hasManagerMicPermission,
 * which read the room presenter from the constructor, and they log or do nothing when that
 * presenter is missing. destroyEngine or release drops the presenters, so the ensure and init
 * methods build fresh ones on the next call.
 */
package com.solrino.room.core.engine;

import android.content.Context;
import android.view.View;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.agora.AgoraLivePresenter;
import com.solrino.room.core.engine.base.EngineEventCallback;
import com.solrino.room.core.engine.base.EnginePresenter;
import com.solrino.room.core.engine.base.EngineTimerCallback;
import com.solrino.room.core.engine.base.MicManagerEngine;
import com.solrino.room.core.engine.base.TalkEventCallback;
import com.solrino.room.core.engine.base.bean.DataStartTalk;
import com.solrino.room.core.engine.base.bean.JoinRoomParam;
import com.solrino.room.core.engine.manager.MicViewerAgoraManager;
import com.solrino.room.core.engine.manager.MicViewerUgoManager;
import com.solrino.room.core.engine.ugo.UgoPresenter;
import com.solrino.room.core.video.LiveHostWidget;
import com.solrino.room.network.data.DataMicBean;

import java.util.List;
import java.util.Map;

import com.solrino.room.core.engine.agora.AgoraEventCallback;
import app.log.AppLogger;
import router.UxRouter;

import org.jetbrains.annotations.NotNull;
import org.webrtc.voiceengine.AudioBluetooth;

/**
 * 类名:LiveEngineDelegate
 * <p>
 * 描述:EngineManager的委托类，负责Engine（包括Agora和Ugo）的实例化和切换
 */
public class LiveEngineDelegate {

    private static final String TAG = "LiveEngineDelegate";

    /**
     * Engine presenter for capture, preview and joining the room. It is set by initEnginePresenter
     * or initEngineForFuncType and cleared by destroyEngine, and nearly every engine call below
     * returns or logs while it is null.
     */
    private EnginePresenter enginePresenter;

    /**
     * Host-side mic presenter built by ensureHostMicPresenter. In a non-Agora room it is the same
     * object as enginePresenter, whenever that presenter implements EngineEventCallback.
     */
    private EngineEventCallback hostMicPresenter;

    /**
     * Mic presenter for a viewer with manager mic permission. Only initManagerMicPresenter creates
     * it, reached from updateManagerMicVc and from the manager branch of onAgreeConnectMic.
     */
    private MicManagerEngine managerMicPresenter;

    /**
     * Viewer-side mic presenter, created on demand by ensureViewerMicPresenter from
     * viewerStartTalk, viewerSyncMicEngineState and viewerVoiceConnectRestoreEngine.
     */
    private TalkEventCallback viewerMicPresenter;

    /**
     * Room presenter and view handed to each presenter built here. isHost, isMySelfOnMic and
     * hasManagerMicPermission read the room presenter, so while it is null every call takes the
     * non-host path without manager permission.
     */
    private LiveRoomPresenter liveRoomPresenter;
    private LiveRoomView liveRoomInfo;

    /**
     * Leaves both room references null, so isHost stays false and presenters built with room
     * arguments receive nulls.
     */
    public LiveEngineDelegate() {

    }

    public LiveEngineDelegate(LiveRoomPresenter liveRoomPresenter, LiveRoomView liveRoomInfo) {
        this.liveRoomPresenter = liveRoomPresenter;
        this.liveRoomInfo = liveRoomInfo;
        AppLogger.engine(TAG, "init：" + this);
    }

    /**
     * False before an engine exists or after destroyEngine; otherwise the engine presenter's
     * isMicEnabled decides.
     */
    public boolean isEngineActive() {
        if (enginePresenter != null) {
            return this.enginePresenter.isMicEnabled();
        }
        return false;
    }

    /**
     * 查看当前是否处于PK语音连接中
     */
    public boolean isInPKVoiceConnected() {
        // A host is judged by the host mic presenter's running state, anyone else by the viewer
        // presenter's mic state. If the presenter for the role is missing the result is false, and
        // neither presenter is created here.
        if (isHost()) {
            if (hostMicPresenter != null) {
                return hostMicPresenter.isRunning();
            }
        } else {
            if (viewerMicPresenter != null) {
                return viewerMicPresenter.isMicOn();
            }
        }
        AppLogger.engine(TAG, "isEngineInPKVoiceConnected: presenter is null result = " + false);
        return false;
    }

    /**
     * 查看当前是否处于连麦中
     */
    public boolean isInVoiceConnected() {
        // Unlike isInPKVoiceConnected, a host whose host mic presenter is null falls through to
        // the viewer presenter check below, so the viewer presenter's mic state can decide for a
        // host.
        if (isHost()) {
            if (hostMicPresenter != null) {
                return hostMicPresenter.isMicOn();
            }
        }
        if (viewerMicPresenter != null) {
            return viewerMicPresenter.isMicOn();
        }
        AppLogger.engine(TAG, "isEngineInVoiceConnected: presenter is null result = " + false);
        return false;
    }

    public boolean isFrontCamera() {
        // Without an engine the front camera is assumed and true is returned; otherwise the engine
        // presenter's isPublishing gives the answer.
        if (enginePresenter == null) {
            AppLogger.engine(TAG, "isFrontCamera: mEnginePresenter is null");
            return true;
        }
        return enginePresenter.isPublishing();
    }

    public boolean isInMicConnected() {
        // For a host, true only while a host mic presenter exists and reports connected. For
        // anyone else, manager permission, an existing manager presenter and an open mic are all
        // required, so a plain viewer always gets false.
        if (isHost()) {
            return hostMicPresenter != null && hostMicPresenter.isConnected();
        } else {
            return hasManagerMicPermission() && managerMicPresenter != null
                    && managerMicPresenter.isMicOpen();
        }
    }

    // manager

    /**
     * 管理员以下麦状态退出连麦
     */
    public void managerExitMic(int state) {
        // Without a manager presenter the exit is only logged; nothing is created for it.
        if (managerMicPresenter != null) {
            managerMicPresenter.exitMic(state);
        } else {
            AppLogger.engine(TAG, "hostExitMic: reference null code: " + state);
        }
    }

    /**
     * A mic manager changed a user's mic status: the manager presenter asks an online host to
     * apply it, or takes the mic lock and writes the mic message itself.
     */
    public void tryManageWriteMicStatusMsg(int status) {
        if (managerMicPresenter != null) {
            managerMicPresenter.turnOnOrOffMic(status);
        } else {
            AppLogger.engine(TAG, "tryManageWriteMicStatusMsg: reference null code: " + status);
        }
    }

    /**
     * Passes the flag to unlockMicIfNeed; silently ignored when no manager presenter exists.
     */
    public void setManagerMicMuted(boolean enable) {
        if (managerMicPresenter != null) {
            managerMicPresenter.unlockMicIfNeed(enable);
        }
    }

    public void updateManagerMicVc(final String id) {
        // The manager presenter is created and synced only inside onAllowed, so nothing is built
        // unless the MicEngine capability check allows it. Creation here does not check
        // hasManagerMicPermission.
        CapabilityGuard.INSTANCE.check(CapabilityRequest.MicEngine.INSTANCE, new CapabilityCallback() {
            @Override
            public void onAllowed() {
                initManagerMicPresenter();
                if (managerMicPresenter != null) {
                    managerMicPresenter.syncManagerMicState(id);
                } else {
                    AppLogger.engine(TAG, "mManagerMicVCPresenter is null");
                }
            }
        });
    }

    public void muteEngineVoice(boolean mute) {
        // A host mutes through the engine presenter; viewers and managers mute through the viewer
        // mic presenter, and the manager presenter is never touched.
        if (isHost()) {
            if (enginePresenter != null) {
                enginePresenter.setMuted(mute);
            } else {
                AppLogger.engine(TAG, "muteEngineVoice: mEnginePresenter is null");
            }
        } else {
            // viewer and manager
            if (viewerMicPresenter != null) {
                viewerMicPresenter.setMuted(mute);
            } else {
                AppLogger.engine(TAG, "muteEngineVoice: mMicPresenterForViewer is null");
            }
        }
    }

    public void onAgreeConnectMic(@NotNull DataMicBean micBean) {
        // A host gets a host mic presenter created if needed, then told of the agreed bean. A
        // non-host must hold manager permission before a manager presenter is built to connect the
        // queued user; without permission the request is only logged.
        if (isHost()) {
            ensureHostMicPresenter();
            if (hostMicPresenter != null) {
                hostMicPresenter.onHostAgreeConnect(micBean);
            } else {
                AppLogger.engine(TAG, "onHostAgreeConnect: reference is null");
            }
        } else {
            if (hasManagerMicPermission()) {
                initManagerMicPresenter();
                if (managerMicPresenter != null) {
                    managerMicPresenter.handleQueueConnect(micBean);
                } else {
                    AppLogger.engine(TAG, "onManagerAgreeConnect: reference is null");
                }
            } else {
                AppLogger.engine(TAG, "onAgree mic Connect: manager has no permission");
            }
        }
    }

    /**
     * Unlike onAgreeConnectMic, no presenter is created here. A host without a host mic presenter
     * drops the request silently, and a manager without a manager presenter only logs it.
     */
    public void controlViewerMute(long userID, boolean mute) {
        if (isHost()) {
            if (hostMicPresenter != null) {
                hostMicPresenter.onUserMuteChanged(userID, mute);
            }
        } else {
            if (hasManagerMicPermission()) {
                if (managerMicPresenter != null) {
                    managerMicPresenter.controlViewerMic(userID, mute);
                } else {
                    AppLogger.engine(TAG, "manager control viewer mute p is null");
                }
            } else {
                AppLogger.engine(TAG, "onControlViewerMute: manager has no permission");
            }
        }
    }

    /**
     * This and the following manager callbacks have no role check: each reaches the manager
     * presenter whenever it exists and does nothing otherwise.
     */
    public void onManagerViewerLeave(long hostID) {
        if (managerMicPresenter != null) {
            managerMicPresenter.resetMicFailUi(hostID);
        }
    }

    /**
     * A missing presenter is logged through the calling log rather than the engine log.
     */
    public void onWaitingMicListChange(List<DataMicBean> micWaitingList) {
        if (managerMicPresenter != null) {
            managerMicPresenter.handleTop3Change(micWaitingList);
        } else {
            AppLogger.calling("onManageHandleWaitingMicListChange: p is null");
        }
    }

    /**
     * Releases the manager presenter with the given state but keeps the reference, unlike
     * destroyManagerMicPresenter, which also nulls it.
     */
    public void releaseManagerMicPresenter(int state) {
        if (managerMicPresenter != null) {
            managerMicPresenter.releaseManager(state);
        } else {
            AppLogger.calling("onManageWriteMicMuteStatusMsg: p is null");
        }
    }

    public void onMicListUpdated(List<DataMicBean> micSpeakingList, boolean isChange) {
        if (managerMicPresenter != null) {
            managerMicPresenter.executeHangupProcess(micSpeakingList, isChange);
        }
    }

    public void onManagerViewerDisconnected(long userID) {
        if (managerMicPresenter != null) {
            managerMicPresenter.clearWaitingMic(userID);
        }
    }

    public void onViewerConnectMicSuccess(DataMicBean bean) {
        // A host needs the host mic presenter; otherwise an existing manager presenter is told,
        // and a plain viewer without one is ignored.
        if (isHost()) {
            if (hostMicPresenter != null) {
                hostMicPresenter.onMicUserAdded(bean);
            } else {
                AppLogger.engine(TAG, "onViewerConnectMicSuccess: reference is null" + bean);
            }
        } else if (managerMicPresenter != null) {
            managerMicPresenter.onViewerMicConnected(bean);
        }
    }

    public void pauseRecording() {
        if (enginePresenter != null) {
            enginePresenter.onRoomReady();
        } else {
            AppLogger.engine(TAG, "pauseRecording: mEnginePresenter is null");
        }
    }

    public void setLiveTitle(String title) {
        // Only an Ugo engine takes the title as its room state; an Agora engine or no engine
        // ignores it.
        if (enginePresenter instanceof UgoPresenter) {
            enginePresenter.setRoomState(title);
        }
    }

    /**
     * Tears down every presenter with the two states, then drops the room references. Afterwards
     * isHost is false, and presenters created later receive null room arguments.
     */
    public void release(int formState, int toState) {
        destroyEngine(formState, toState);
        liveRoomInfo = null;
        liveRoomPresenter = null;
    }

    /**
     * Before a new countdown: the engine and mic presenters of the last live are let go, as
     * destroyEngine(0, 0) does; unlike release the room references stay, so the next live can
     * create its presenters again.
     */
    public void resetEngine() {
        destroyEngine(0, 0);
    }

    public void resumeRecording() {
        if (enginePresenter != null) {
            enginePresenter.switchCamera();
        } else {
            AppLogger.engine(TAG, "resumeRecording: mEnginePresenter is null");
        }
    }

    /**
     * Records one step of entering the av room in the engine log.
     */
    public void reportStep(String step) {
        AppLogger.engine(TAG, "reportStep: " + step);
    }

    public void setPreviewEnabled(boolean enable) {
        if (enginePresenter != null) {
            enginePresenter.enableSpeaker(enable);
        }
    }

    /**
     * Only an engine that already exists receives the listener. A call made before createPreview,
     * createEnginePreview or hostEnterRoom builds the engine only logs.
     */
    public void setOnNetworkDelayListener(EngineTimerCallback uploadListnenr) {
        if (enginePresenter != null) {
            enginePresenter.setEngineListener(uploadListnenr);
        } else {
            AppLogger.engine(TAG, "setOnNetworkDelayListener: mEnginePresenter is null");
        }
    }

    public void setLocalAudioMuted(boolean mute) {
        // Same role split as muteEngineVoice, but on the mic presenters: the host mic presenter
        // for a host, the viewer mic presenter for everyone else. Nothing happens when the chosen
        // one is null.
        if (isHost()) {
            if (hostMicPresenter != null) {
                hostMicPresenter.setMicMuted(mute);
            }
        } else {
            // viewer and manager
            if (viewerMicPresenter != null) {
                viewerMicPresenter.setMicMuted(mute);
            }
        }
    }

    public void setVideoQuality(int videoQuality) {
        if (enginePresenter != null) {
            enginePresenter.onRoomStateChanged(videoQuality);
        }
    }

    /**
     * Returns the chosen presenter's result; -1 means no presenter exists for the current role.
     */
    public int setAudioRoute(boolean useSpeaker) {
        if (isHost()) {
            if (hostMicPresenter != null) {
                return hostMicPresenter.setAudioRoute(useSpeaker);
            }
        } else {
            // viewer and manager
            if (viewerMicPresenter != null ) {
                return viewerMicPresenter.setAudioRoute(useSpeaker);
            }
        }
        return -1;
    }

    public void startAgoraCapture() {
        // Only an Agora live engine reacts; for an Ugo engine or no engine, both startAgoraCapture
        // and stopAgoraCapture do nothing.
        if (enginePresenter instanceof AgoraLivePresenter) {
            enginePresenter.startEngine();
        }
    }

    public void startVoiceConnect(DataVCOppositeInfo vcInfo) {
        // A host gets a host mic presenter created if needed. A viewer is served only while
        // isMySelfOnMic is true, and only by an existing viewer presenter, which is not created
        // here.
        if (isHost()) {
            ensureHostMicPresenter();
            if (hostMicPresenter != null) {
                hostMicPresenter.onVcUserLeft(vcInfo);
            } else {
                AppLogger.engine(TAG, "startVoiceConnect: mHostMicVCPresenter is null");
            }
        } else {
            if (isMySelfOnMic()) {
                if (viewerMicPresenter != null) {
                    viewerMicPresenter.onVcUserLeft(vcInfo);
                } else {
                    AppLogger.engine(TAG, "startVoiceConnect: mViewerMicVCPresenter is null");
                }
            }
        }
    }

    public void stopAgoraCapture() {
        if (enginePresenter instanceof AgoraLivePresenter) {
            enginePresenter.destroy();
        }
    }

    /**
     * 判断是否是主持人
     */
    private boolean isHost() {
        // A null room presenter counts as not host, which sends role-split calls to the viewer or
        // manager branch.
        if (liveRoomPresenter != null) {
            return liveRoomPresenter.isHost();
        }
        AppLogger.engine(TAG, "isHost: mLiveRoomPresenter == null");
        return false;
    }

    public void startPreview(Context context) {
        if (enginePresenter == null) {
            AppLogger.engine(TAG, "startPreview: mEnginePresenter is null");
            return;
        }
        enginePresenter.previewVideo(context);
    }

    public void startUgoLiveStream() {
        if (enginePresenter == null) {
            AppLogger.engine(TAG, "startPubUgoVideoLiveStream: mEnginePresenter is null");
            return;
        }
        enginePresenter.onStop();
    }

    public void startRemotePreview(boolean close) {
        if (viewerMicPresenter != null) {
            viewerMicPresenter.setTalkMuted(close);
        } else {
            AppLogger.engine(TAG, "startRemotePreview: mViewerMicVCPresenter is null");
        }
    }

    public View createPreview(BaseActivity context, int width, boolean isCreateSurfaceDefault) {
        // The width argument is passed as the func type that picks the engine. An Agora mobile
        // video type gets a factory-built engine, a Ux mobile video type gets an Ugo engine, and
        // any other value keeps the current one. The result is null if no engine results, for
        // example when the factory is not registered.
        initEngineForFuncType(width);
        if (enginePresenter == null) {
            AppLogger.engine(TAG, "createPreView : funcType = " + width);
            return null;
        }
        return enginePresenter.createLocalView(context, isCreateSurfaceDefault);
    }

    public View createPreview(BaseActivity context, int width) {
        // Defaults isCreateSurfaceDefault to true.
        return this.createPreview(context, width, true);
    }

    /**
     * Host-only counterpart of startVoiceConnect: it creates the host mic presenter if needed and
     * passes the opposite info. A non-host call is only logged.
     */
    public void startHostVoiceConnect(DataVCOppositeInfo vcInfo) {
        if (isHost()) {
            ensureHostMicPresenter();

            if (hostMicPresenter != null) {
                hostMicPresenter.onVcOppositeInfo(vcInfo);
            } else {
                AppLogger.engine(TAG, "startVoiceConnect: mHostMicVCPresenter is null");
            }
        } else {
            AppLogger.engine(TAG, "startVoiceConnect: host is false");
        }
    }

    public View createEnginePreview(BaseActivity context, boolean isCreateSurfaceDefault) {
        // Unlike createPreview, the engine kind comes from the room type in LiveSdkDelegate, and
        // initEnginePresenter also sets the paused flag from isHost.
        initEnginePresenter();
        if (enginePresenter == null) {
            AppLogger.engine(TAG, "createPreView : mEnginePresenter is null");
            return null;
        }
        return enginePresenter.createLocalView(context, isCreateSurfaceDefault);
    }

    public void stopPKVoiceConnect() {
        // Releases the mic session but keeps the presenter reference; the viewer branch runs only
        // while isMySelfOnMic is true.
        if (isHost()) {
            if (hostMicPresenter != null) {
                hostMicPresenter.onRelease();
            } else {
                AppLogger.engine(TAG, "stopPKVoiceConnect: mHostMicVCPresenter is null");
            }
        } else if (isMySelfOnMic()) {
            if (viewerMicPresenter != null) {
                viewerMicPresenter.onRelease();
            } else {
                AppLogger.engine(TAG, "stopPKVoiceConnect: mViewerMicVCPresenter is null");
            }
        }
    }

    public void stopPreview() {
        if (enginePresenter == null) {
            AppLogger.engine(TAG, "stopPreview: mEnginePresenter is null");
            return;
        }
        enginePresenter.stopPreview();
    }

    /**
     * 释放连麦相关
     */
    public void destroyEngine(int formState, int toState) {
        // toState is only logged; formState is what each presenter receives. Teardown runs in
        // order: engine presenter, host mic, viewer mic, then manager mic.
        AppLogger.engine(TAG, "destroyEngine: code = " + formState + " / sourceCode = " + toState);
        if (enginePresenter != null) {
            enginePresenter.onMicStatus(formState);
            enginePresenter = null;
        }

        // When this field holds the engine presenter itself (non-Agora rooms), that object
        // receives onMicStatus a second time here.
        if (hostMicPresenter != null) {
            hostMicPresenter.onMicStatus(formState);
            hostMicPresenter = null;
        }

        // viewer
        destroyViewerMicPresenter(formState);

        // manager
        destroyManagerMicPresenter(formState);
    }

    public void stopUgoLiveStream() {
        if (enginePresenter == null) {
            AppLogger.engine(TAG, "stopPubUgoVideoLiveStream: mEnginePresenter is null");
            return;
        }
        enginePresenter.onResume();
    }

    public void destroyManagerMicPresenter(int state) {
        if (managerMicPresenter != null) {
            // The manager presenter is released with releaseManager rather than onMicStatus, then
            // dropped so initManagerMicPresenter builds a new one.
            managerMicPresenter.releaseManager(state);
            managerMicPresenter = null;
        }
    }

    public void stopRemotePreview() {
        if (viewerMicPresenter != null) {
            viewerMicPresenter.onTalkStop();
        } else {
            AppLogger.engine(TAG, "stopRemotePreview: mViewerMicVCPresenter is null");
        }
    }

    public void destroyViewerMicPresenter(int state) {
        if (viewerMicPresenter != null) {
            viewerMicPresenter.onMicStatus(state);
            viewerMicPresenter = null;
        }
    }

    public void stopVoiceConnect() {
        // The host mic presenter is used whenever it exists, regardless of role; the viewer
        // presenter is used only when there is no host presenter.
        if (hostMicPresenter != null) {
            hostMicPresenter.onDisconnect();
        } else if (viewerMicPresenter != null) {
            viewerMicPresenter.onDisconnect();
        } else {
            AppLogger.engine(TAG, "stopVoiceConnect: exit across room reference null");
        }
    }

    public LiveHostWidget getCaptureWidget() {
        // Null when no engine exists, so callers must handle a missing widget.
        if (enginePresenter == null) {
            AppLogger.engine(TAG, "getCaptureWidget: mEnginePresenter is null");
            return null;
        }
        return enginePresenter.getVideoView();
    }

    public void switchCamera() {
        if (enginePresenter == null) {
            AppLogger.engine(TAG, "switchCamera: mEnginePresenter is null");
            return;
        }
        enginePresenter.switchCamera();
    }

    @Deprecated
    public int getVolume() {
        // Gives the mic count from the host presenter if present, otherwise from the viewer
        // presenter, otherwise 0.
        if (hostMicPresenter != null) {
            return hostMicPresenter.getMicCount();
        } else if (viewerMicPresenter != null) {
            return viewerMicPresenter.getMicCount();
        }
        return 0;
    }


    /**
     * Unlike most calls here there is no role check: both mic presenters get the map when both
     * exist.
     */
    public void setUserVolumes(Map<Long, Integer> volumeInfoMap) {
        if (hostMicPresenter != null) {
            hostMicPresenter.onVolumeIndication(volumeInfoMap);
        }

        if (viewerMicPresenter != null) {
            viewerMicPresenter.onVolumeIndication(volumeInfoMap);
        }
    }

    /**
     * 主持人加入房间
     */
    public void hostEnterRoom(JoinRoomParam joinRoomParam) {
        // Builds or keeps the engine for the room type before joining; if the Agora factory is
        // absent, the join is skipped and logged.
        initEnginePresenter();
        if (enginePresenter != null) {
            enginePresenter.joinRoom(joinRoomParam);
        } else {
            AppLogger.engine(TAG, "hostEnterRoom: reference is null");
        }
    }

    /**
     * Ends the viewer talk but keeps the presenter; destroyViewerMicPresenter is what drops it.
     */
    public void releaseViewerMic() {
        // viewer
        if (viewerMicPresenter != null) {
            viewerMicPresenter.onTalkEnd();
        }
    }

    public void hostRetryEnterRoomAfterError() {
        if (enginePresenter != null) {
            enginePresenter.leaveRoom();
        } else {
            AppLogger.engine(TAG, "hostEnterRoomRetryAfterErrorCallback: mEnginePresenter = null");
        }
    }

    public void viewerStartTalk(DataStartTalk startTalk) {
        // Creates the viewer presenter if needed, so this call can start the viewer mic path from
        // nothing.
        ensureViewerMicPresenter();
        if (viewerMicPresenter != null) {
            viewerMicPresenter.onStartTalk(startTalk);
        } else {
            AppLogger.engine(TAG, "viewerStartTalk: reference is null");
        }
    }

    public void hostRetryEnterRoomAfterReconnection() {
        if (enginePresenter != null) {
            enginePresenter.onPause();
        } else {
            AppLogger.engine(TAG, "hostEnterRoomRetryAfterReconnection: mEnginePresenter = null");
        }
    }

    public void viewerStopTalk(int reasonCode) {

        if (viewerMicPresenter != null) {
            viewerMicPresenter.onTalkState(reasonCode);
        } else {
            AppLogger.engine(TAG, "viewerStopTalk: mViewerMicVCPresenter is null, reasonCode = " + reasonCode);
        }
        // Bluetooth SCO is turned off even when no viewer presenter exists.
        AudioBluetooth.getInstance().disableBluetoothSCO();
    }

    public void hostExitMic(int code) {
        if (hostMicPresenter != null) {
            hostMicPresenter.onNetworkQuality(code);
        } else {
            AppLogger.engine(TAG, "hostExitMic: reference null code: " + code);
        }
    }

    public void viewerSyncMicEngineState() {
        // As in updateManagerMicVc, the presenter is created and used only once the MicEngine
        // capability check calls onAllowed.
        CapabilityGuard.INSTANCE.check(CapabilityRequest.MicEngine.INSTANCE,  new CapabilityCallback() {
            @Override
            public void onAllowed() {
                ensureViewerMicPresenter();
                if (viewerMicPresenter == null) {
                    AppLogger.engine(TAG, "viewerSyncMicEngineState: reference is null");
                    return;
                }
                viewerMicPresenter.onTalkError();
            }
        });
    }

    /**
     * 判断是否有公麦模式下的操作权限
     */
    private boolean hasManagerMicPermission() {
        // Needs both the manage-mic permission and room support for connecting mics; a null room
        // presenter means no permission.
        return liveRoomPresenter != null && liveRoomPresenter.isHasManageMicPermission()
                && liveRoomPresenter.isSupportedConnectMic();
    }

    public void hostHangUpMic(String vcUserId) {
        // A host hangs up through the host mic presenter, silently skipped if null. A manager with
        // permission locks and hangs up through the manager presenter, which is not created here.
        if (isHost()) {
            if (hostMicPresenter != null) {
                hostMicPresenter.onMessage(vcUserId);
            }
        } else if (hasManagerMicPermission()) {
            if (managerMicPresenter != null) {
                managerMicPresenter.lockHangupMic(vcUserId);
            } else {
                AppLogger.engine(TAG, "manager hang up mic, p is null");
            }
        } else {
            AppLogger.engine(TAG, "hostHangUpMic: manager has no permission");
        }
    }

    /**
     * 判断自己是否在麦上
     */
    private boolean isMySelfOnMic() {
        if (liveRoomPresenter != null) {
            return liveRoomPresenter.isMySelfOnMic();
        }
        AppLogger.engine(TAG, "isMySelfOnMic: mLiveRoomPresenter == null");
        return false;
    }

    public void viewerVoiceConnectRestoreEngine(DataVCOppositeInfo info, boolean hasOppositeInfo,
                                                boolean isMySelfInVC) {
        ensureViewerMicPresenter();
        if (viewerMicPresenter != null) {
            // hasOppositeInfo wins over isMySelfInVC. For example, (info, true, true) goes to
            // onVcOpposite and (info, false, true) to onVcUserLeft. With both false, the viewer
            // presenter is created but given nothing.
            if (hasOppositeInfo) {
                viewerMicPresenter.onVcOpposite(info);
            } else if (isMySelfInVC) {
                AppLogger.engine(TAG, "viewerVoiceConnectRestoreEngine pk: viewer restore vc " +
                        info);
                viewerMicPresenter.onVcUserLeft(info);
            }
        } else {
            AppLogger.engine(TAG, "viewerVoiceConnectRestoreEngine: viewe in vc restore " +
                    "reference null");
        }
    }

    public void hostStartPkConnect(long userId, long oppositeUserId, boolean isInitiative,
                                   long groupId, String sessionId) {

        // Creates the host mic presenter without checking isHost, then starts the PK link. If none
        // can be built, the call is dropped without a log.
        ensureHostMicPresenter();


        if (hostMicPresenter != null) {
            hostMicPresenter.onRtcJoined(userId, oppositeUserId, isInitiative, groupId, sessionId);
        }
    }

    public void hostSyncMicEngineState() {
        // No isHost check here either; if the presenter still cannot be built, only a log is
        // written.
        ensureHostMicPresenter();
        if (hostMicPresenter == null) {
            AppLogger.engine(TAG, "hostSyncMicEngineState: reference is null");
            return;
        }
        hostMicPresenter.onLeaveChannel();
    }

    public void hostVoiceConnectRestoreEngine(DataVCOppositeInfo micInfo, boolean hasOppositeInfo,
                                              boolean isLinking) {
        // Same precedence as the viewer restore: opposite info first, then the linking flag. With
        // both false, the host presenter is created but left idle.
        ensureHostMicPresenter();

        if (hostMicPresenter != null) {
            if (hasOppositeInfo) {
                hostMicPresenter.onVcOppositeInfo(micInfo);
            } else if (isLinking) {
                hostMicPresenter.onVcUserLeft(micInfo);
            }
        } else {
            AppLogger.engine(TAG, "hostVoiceConnectRestoreEngine: host in vc restore reference null");
        }
    }

    private void ensureViewerMicPresenter() {
        // An existing presenter is kept. In an Agora room the factory registered under the router
        // path builds it, and it stays null if no factory is found. Otherwise an UgoPresenter is
        // built with the room references and 2, where initEnginePresenter passes 1.
        if (viewerMicPresenter != null) {
            return;
        }
        if (LiveSdkDelegate.getInstance().isAgoraRoomType()) {
            IAgoraEngineInstanceFactory engineFactory = (IAgoraEngineInstanceFactory) UxRouter.getInstance()
                    .findProviderByPath("/live/agora_engine_factory");
            if (engineFactory != null) {
                viewerMicPresenter = engineFactory.createViewerMicPresenter(liveRoomInfo, liveRoomPresenter);
            }
        } else {
            viewerMicPresenter = new UgoPresenter(liveRoomInfo, liveRoomPresenter, 2);
        }
    }

    private void ensureHostMicPresenter() {
        if (hostMicPresenter != null) {
            return;
        }
        // In an Agora room the factory builds a separate host presenter, with the room presenter
        // as its RoomEngineHost. Otherwise the engine presenter is reused if it implements
        // EngineEventCallback, so the engine must exist first or the host presenter stays null.
        if (LiveSdkDelegate.getInstance().isAgoraRoomType()) {
            IAgoraEngineInstanceFactory engineFactory = (IAgoraEngineInstanceFactory) UxRouter.getInstance()
                    .findProviderByPath("/live/agora_engine_factory");
            if (engineFactory != null) {
                hostMicPresenter = engineFactory.createHostMicPresenter(liveRoomInfo, liveRoomPresenter);
            }
        } else {
            if (enginePresenter instanceof EngineEventCallback) {
                hostMicPresenter = (EngineEventCallback) enginePresenter;
            }
        }
    }

    private void initManagerMicPresenter() {
        if (managerMicPresenter != null) {
            return;
        }

        // Unlike the other builders, this never leaves the field null: it picks the Agora or Ugo
        // manager straight from the room type.
        if (LiveSdkDelegate.getInstance().isAgoraRoomType()) {
            managerMicPresenter = new MicViewerAgoraManager(liveRoomInfo, liveRoomPresenter);
        } else {
            managerMicPresenter = new MicViewerUgoManager(liveRoomInfo, liveRoomPresenter);
        }
    }

    private void initEngineForFuncType(int funcType) {
        if (LiveSdkDelegate.isMobileAgoraVideoRoomType(funcType)) {
            // An engine that already implements AgoraEventCallback is kept. Otherwise a new one from
            // the factory replaces it, unless the factory lookup yields null.
            if (!(enginePresenter instanceof AgoraEventCallback)) {
                IAgoraEngineInstanceFactory engineFactory = (IAgoraEngineInstanceFactory) UxRouter.getInstance()
                        .findProviderByPath("/live/agora_engine_factory");
                if (engineFactory != null) {
                    enginePresenter = engineFactory.createEnginePresenter(liveRoomInfo, liveRoomPresenter);
                }
            }
        } else if (LiveSdkDelegate.isUxMobileVideoRoomType(funcType)) {
            // The Ugo engine here is built without room references. Func types matching neither
            // check leave the engine unchanged, and unlike initEnginePresenter no paused flag is
            // set.
            if (!(enginePresenter instanceof UgoPresenter)) {
                enginePresenter = new UgoPresenter();
            }
        }
    }

    private void initEnginePresenter() {
        // An engine already of the right kind is kept; otherwise a new one replaces it, or the
        // field keeps its old value when the Agora factory is not found.
        if (LiveSdkDelegate.getInstance().isAgoraRoomType()) {
            if (!(enginePresenter instanceof AgoraEventCallback)) {
                IAgoraEngineInstanceFactory engineFactory = (IAgoraEngineInstanceFactory) UxRouter.getInstance()
                        .findProviderByPath("/live/agora_engine_factory");
                if (engineFactory != null) {
                    enginePresenter = engineFactory.createEnginePresenter(liveRoomInfo, liveRoomPresenter);
                }
            }
        } else {
            if (!(enginePresenter instanceof UgoPresenter)) {
                enginePresenter = new UgoPresenter(liveRoomInfo, liveRoomPresenter, 1);
            }
        }

        // The paused flag is applied on every call, even when the existing engine is kept, so it
        // follows the current host state.
        if (enginePresenter != null) {
            enginePresenter.setPaused(isHost());
        }
    }
}
