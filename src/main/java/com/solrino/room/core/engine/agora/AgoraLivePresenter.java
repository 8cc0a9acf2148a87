/*
 * Drives a host's entry into an Agora live channel, plus camera, preview and audio controls,
 * through the shared AgoraEngineManager, which reports back to this object. joinRoom loads room
 * config, then a channel token, arms a 20-second timeout and joins; onJoinChannelSuccess clears
 * the timeout and requests a server converter, whose success starts the live room. Failures go to
 * reportEnterRoomFail with a step code: 4 timeout, 9 join errors, 5 converter, 10 token.
 * onMicStatus clears engineParams, pushingStream and converterPending and releases the engine,
 * after which methods needing the engine skip their work.
 */
package com.solrino.room.core.engine.agora;

import android.content.Context;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.log.AppLogger;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.R;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.engine.base.BaseEnginePresenter;
import com.solrino.room.core.engine.base.bean.JoinRoomParam;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.createlive.expenses.ExpenseError;
import com.solrino.room.createlive.expenses.LiveStartInfo;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataAgoraRoomToken;
import com.solrino.room.network.data.DataRoomConfiguration;

public class AgoraLivePresenter extends BaseEnginePresenter implements AgoraEventCallback, AudioMixingCallback {

    private static final String TAG = "AgoraLivePresenter";
    /**
     * Message code for the join timeout; handleEngineMessage matches it, and join success and
     * reportEnterRoomFail remove it.
     */
    private static final int enterRoomTimeoutWhat = 1004;
    /**
     * 20000 ms, so a join that gets no callback within 20 seconds after the token arrives is
     * reported with code 4.
     */
    private static final int joinTimeoutMs = 20000;

    /**
     * Params of the current join: set by joinRoom or loaded from getLiveEngineParams, filled with
     * token and channel uid before the engine joins, and cleared by onMicStatus.
     */
    private JoinRoomParam engineParams;
    /**
     * Shared engine singleton; only onMicStatus sets it to null, so its uses check for null first.
     */
    private AgoraEngineManager engine;
    /**
     * True from the moment a converter request goes out until that request fails or onMicStatus
     * resets it.
     */
    private boolean pushingStream;
    /**
     * True only while a converter request is waiting for its response.
     */
    private boolean converterPending;
    /**
     * Container handed out as the local view; previewVideo puts a fresh SurfaceView in it, and
     * onMicStatus detaches it from its parent and drops it.
     */
    private FrameLayout preContainer;

    /**
     * Starts the shared engine muted and registers this presenter for its mixing and channel
     * callbacks.
     */
    public AgoraLivePresenter(LiveRoomView roomPage, LiveRoomPresenter reference) {
        super(roomPage, reference);
        this.engine = AgoraEngineManager.getInstance();
        engine.setMuted(true);
        engine.setMixingCallback(this);
        engine.setChannelCallback(this);
    }

    /**
     * Reuses one container across calls and only sets the camera facing from isPublisher; the
     * SurfaceView is added later by previewVideo. Returns null when the context is null.
     */
    @Override
    public View createLocalView(BaseActivity context, boolean isPublisher) {
        if (context == null) {
            AppLogger.engine(TAG, "createPreView: context is null");
            return null;
        }
        if (preContainer  == null) {
            preContainer = new FrameLayout(context);
        }
        if (engine != null) {
            engine.setCameraFront(isPublisher);
        } else {
            AppLogger.engine(TAG, "createPreView: mEngine is null");
        }
        return preContainer;
    }

    /**
     * Toggles the camera through the engine; nothing else is stopped here.
     */
    @Override
    public void stopEngine() {
        if (engine == null) {
            AppLogger.engine(TAG, "switchCamera: mEngine == null");
            return;
        }
        engine.switchCamera();
    }

    /**
     * Reports the engine's front-camera state, and true once the engine is gone.
     */
    @Override
    public boolean isPublishing() {
        if (engine == null) {
            AppLogger.engine(TAG, "isFrontCamera: mEngine == null");
            return true;
        }
        return engine.isCameraFront();
    }

    /**
     * Turns the engine's in-ear monitoring on or off.
     */
    @Override
    public void enableSpeaker(boolean enable) {
        if (engine != null) {
            engine.enableInEarMonitoring(enable);
        } else {
            AppLogger.engine(TAG, "setEnableVoiceBackwards: mEngine is null");
        }
    }

    /**
     * Returns the engine's in-ear monitoring state, or false without an engine.
     */
    @Override
    public boolean isMicEnabled() {
        if (engine != null) {
           return engine.isInEarMonitoring();
        } else {
            AppLogger.engine(TAG, "isEnableVoiceBackwards: mEngine is null");
        }
        return false;
    }

    /**
     * Re-runs host entry: params come from getLiveEngineParams if none are held; when the engine
     * reports isAudioMixingJoined the channel step is skipped and only the converter is requested,
     * otherwise the full joinRoom path runs.
     */
    @Override
    public void leaveRoom() {
        AppLogger.engine(TAG, "hostEnterRoomRetryAfterErrorCallback");
        if (engine == null) {
            AppLogger.engine(TAG, "hostEnterRoomRetryAfterErrorCallback: mEngine is null");
            return;
        }
        if (engineParams == null) {
            engineParams = getLiveEngineParams();
        }
        if (engineParams == null) {
            AppLogger.engine(TAG, "hostEnterRoomRetryAfterErrorCallback: mEngineParams is null");
            return;
        }
        if (engine.isAudioMixingJoined()) {
            createAgoraConverter(engineParams.roomId, AgoraEngineHelper.getInstance().getRoomFuncType());
        } else {
            joinRoom(engineParams);
        }
    }

    @Override
    public void setMuted(boolean mute) {
        if (engine != null) {
            engine.setAudioMute(mute);
        }
    }

    /**
     * Resumes engine recording; onRoomReady is the matching pause.
     */
    @Override
    public void switchCamera() {
        if (engine != null) {
            engine.resumeRecording();
        } else {
            AppLogger.engine(TAG, "resumeRecording: mEngine is null");
        }
    }

    /**
     * Needs createLocalView to have made the container first; each call replaces the old
     * SurfaceView with a new one and starts the engine preview on it.
     */
    @Override
    public void previewVideo(Context context) {
        if (context == null) {
            AppLogger.engine(TAG, "startPreview: context is null");
            return;
        }
        if (preContainer == null) {
            AppLogger.engine(TAG, "startPreview: mPreContainer is null");
            return;
        }
        preContainer.removeAllViews();
        SurfaceView surfaceView = new SurfaceView(context);
        preContainer.addView(surfaceView);
        if (engine != null) {
            engine.startPreview(surfaceView);
        } else {
            AppLogger.engine(TAG, "startPreview: mEngine is null");
        }
    }

    /**
     * Clears the container's views before stopping the engine preview; with no container it
     * returns without touching the engine.
     */
    @Override
    public void stopPreview() {
        if (preContainer == null) {
            return;
        }
        preContainer.removeAllViews();
        if (engine != null) {
            engine.stopPreview();
        } else {
            AppLogger.engine(TAG, "stopPreview: mEngine is null");
        }
    }

    /**
     * Applies the engine's camera configuration.
     */
    @Override
    public void startEngine() {
        if (engine == null) {
            AppLogger.engine(TAG, "changeCameraConfig: mEngine == null");
            return;
        }
        engine.setCameraConfig();
    }

    /**
     * Resets the video encoder config, then tells the server about the room's definition
     * converters with a null callback, so the result is not watched.
     */
    @Override
    public void destroy() {
        if (engine == null) {
            AppLogger.engine(TAG, "changeVideoEncoderConfig: mEngine == null");
            return;
        }
        engine.resetVideoEncoderConfig();
        ApiLiveModel.getDefault().updateAgoraDefinitionConverters(TAG, getRoomId(), AgoraEngineHelper.getInstance().getRoomFuncType(),null);
    }

    /**
     * Only the join timeout is handled here; it reports code 4 with no throwable.
     */
    @Override
    protected void handleEngineMessage(Message msg) {
        if (msg.what == enterRoomTimeoutWhat) {
            // 进房超时
            AppLogger.engine(TAG, "host enter rtc room fail time out");
            reportEnterRoomFail("4", null);
        }
    }

    /**
     * Clears the pending timeout first, so even with no params the 20-second report cannot fire;
     * then requests the converter for the stored room.
     */
    @Override
    public void onJoinChannelSuccess(String account, int tinyUid, int elapsed) {
        if (messageHandler != null) {
            messageHandler.removeMessages(enterRoomTimeoutWhat);
        }
        if (engineParams == null) {
            AppLogger.engine(TAG, "onJoinChannelSuccess: mEngineParams is null");
            return;
        }
        createAgoraConverter(engineParams.roomId, AgoraEngineHelper.getInstance().getRoomFuncType());
    }


    /**
     * This and the three join errors below all report code 9, wrapping the engine's error int in
     * an ExpenseError.
     */
    @Override
    public void onJoinChannelFail2(int error) {
        AppLogger.engine(TAG, "onJoinChannelFail");
        reportEnterRoomFail("9", new ExpenseError(error));
    }

    @Override
    public void onJoinChannelInvalidToken(int error) {
        AppLogger.engine(TAG, "joinChannelInvalidToken");
        reportEnterRoomFail("9", new ExpenseError(error));
    }

    @Override
    public void onJoinChannelInvalidChannelName(int error) {
        AppLogger.engine(TAG, "joinChannelInvalidChannelName");
        reportEnterRoomFail("9", new ExpenseError(error));
    }

    @Override
    public void onJoinChannelTokenExpired(int error) {
        AppLogger.engine(TAG, "joinChannelTokenExpired");
        reportEnterRoomFail("9", new ExpenseError(error));
    }

    /**
     * Pauses engine recording; switchCamera resumes it.
     */
    @Override
    public void onRoomReady() {
        if (engine != null) {
            engine.pauseRecording();
        } else {
            AppLogger.engine(TAG, "pauseRecording: mEngine is null");
        }
    }

    /**
     * Room state changes are ignored.
     */
    @Override
    public void setRoomState(String contentType) {
    }

    /**
     * Full teardown: resets both converter flags and the params, leaves the channel, stops preview
     * and destroys the engine before nulling it, detaches the container from its parent, and
     * finally passes micStatus to the base class.
     */
    @Override
    public void onMicStatus(int micStatus) {
        pushingStream = false;
        converterPending = false;
        engineParams = null;
        if (engine != null) {
            engine.leaveChannel();
            engine.stopPreview();
            engine.destroy();
            engine = null;
        }
        if (preContainer != null) {
            preContainer.removeAllViews();
            // getParent returns a ViewParent, so the instanceof check guards the cast needed for
            // removeView.
            if (preContainer.getParent() != null && preContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) preContainer.getParent()).removeView(preContainer);
            }
            preContainer = null;
        }
        super.onMicStatus(micStatus);
    }

    /**
     * When no params are held, this call only loads them and renews no token.
     */
    @Override
    public void onRoomTokenWillExpire() {
        if (engineParams == null) {
            engineParams = getLiveEngineParams();
            return;
        }
        // 到达过期时间重新加载token
        AgoraEngineHelper.getInstance().queryAgoraRoomToken2(getPageName2(), engineParams.roomId, 3, new AgoraEngineHelper.AgoraTokenCallback() {
            // Stores the new token in the params and hands it to the engine through renewToken;
            // either may be gone by the time the response arrives.
            @Override
            public void onSuccess(DataAgoraRoomToken data) {
                if (engineParams != null) {
                    engineParams.token = data.getToken();
                }
                if (engine != null) {
                    engine.renewToken(data.getToken());
                } else {
                    AppLogger.engine(TAG, "onRoomTokenWillExpire: renewToken mEngine is null");
                }
            }

            // A failed renewal is only logged; no enter-room failure is reported.
            @Override
            public void onError(Throwable throwable) {
                AppLogger.engine(TAG, "onRoomTokenWillExpire: renewToken failure");
            }
        });
    }

    /**
     * Passes the engine event code to the listener's onRetry, if a listener is set.
     */
    @Override
    public void onEngineEvent(int eventCode) {
        if (engineListener != null) {
            engineListener.onRetry(eventCode);
        }
    }

    /**
     * Idle notices are ignored.
     */
    @Override
    public void onEngineIdle() {
    }

    /**
     * Mixing callback: moves on to the next track through LiveSdkDelegate.
     */
    @Override
    public void playNextMusic() {
        LiveSdkDelegate.getInstance().autoPlayNextMusic();
    }

    /**
     * A call while the request is in flight is dropped, and the request's own result is reported.
     * pushingStream stops a second converter request once one has succeeded. It is cleared on
     * failure so a later retry can send the request again. A room that is already live skips the
     * request and goes straight to the success path.
     */
    private void createAgoraConverter(long roomId, int funcType) {
        if (converterPending) {
            AppLogger.engine(TAG, "createAgoraConverter: request in flight");
            return;
        }
        if (pushingStream) {
            AppLogger.engine(TAG, "createAgoraConverter: isPushStream is true");
            onHostPublishSucceed();
            return;
        }
        // A room already marked living skips the request without setting either flag.
        if (getDataLiveRoomInfo() != null && getDataLiveRoomInfo().isLiving()) {
            AppLogger.engine(TAG, "createAgoraConverter: living return");
            onHostPublishSucceed();
            return;
        }
        // Both flags are set before the request goes out, so they already hold while the response
        // is awaited.
        pushingStream = true;
        converterPending = true;
        ApiLiveModel.getDefault().createAgoraConverter(getPageName2(), roomId, funcType, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                converterPending = false;
                // A null response or one that is not isSuccess counts as failure: pushingStream is
                // cleared and code 5 is reported with a throwable built from the response.
                if (data == null || !data.isSuccess()) {
                    pushingStream = false;
                    AppLogger.engine(TAG, "createAgoraConverter failure : " + data);
                    reportEnterRoomFail("5", LiveStatsReporter.getInstance().buildThrowable(data));
                } else {
                    onHostPublishSucceed();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                converterPending = false;
                pushingStream = false;
                AppLogger.engine(TAG, "createAgoraConverter failure : " + throwable);
                reportEnterRoomFail("5", throwable);
            }
        });
    }

    /**
     * Without a message handler nothing is reported, neither to the page nor to stats. Otherwise
     * the timeout is cleared, the page error is posted to run later on the handler, and the stats
     * report goes out right away with result 2 plus the given step code and throwable.
     */
    private void reportEnterRoomFail(String result, Throwable throwable) {
        if (messageHandler == null) {
            AppLogger.engine(TAG, "entryRtcRoomFail: mHandler is null");
            return;
        }
        messageHandler.removeMessages(enterRoomTimeoutWhat);
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                // These conditions are read when the posted task runs, so a presenter or context
                // cleared in between suppresses the page error.
                if (presenter != null && paused && pageContext != null) {
                    presenter.onEnterAvRoomError(pageContext.getString(R.string.live_entry_room_engine_fail));
                }
            }
        });
        if (presenter != null){
            LiveStatsReporter.getInstance().reportLiveStart(pageContext, new LiveStartInfo.LiveStartInfoBuilder()
                    .fillFromRoomInfo(presenter.getDataLiveRoomInfo())
                    .setResult("2")
                    .setException(result, throwable)
                    .build());
        }
    }

    /**
     * Goes on only with a room presenter and the inherited paused flag set; then starts the room
     * and asks the presenter's EngineStateSync, if any, to check that the host published for this
     * room id.
     */
    private void onHostPublishSucceed() {
        if (presenter == null) {
            AppLogger.engine(TAG, "onHostPublishSucceed: reference is null");
            return;
        }
        if (!paused) {
            AppLogger.engine(TAG, "onHostPublishSucceed: isHost false");
            return;
        }
        startLiveRoom();
        EngineStateSync sync = presenter.getEngineRestore();
        if (sync != null) {
            sync.checkHostPublished(getRoomId());
        }
    }

    /**
     * Skips startLiveNow when LiveSdkDelegate already reports being in the AV room, so a repeated
     * publish success does not start the room again.
     */
    private void startLiveRoom() {
        if (LiveSdkDelegate.getInstance().isInAvRoom()) {
            AppLogger.engine(TAG, "startLiveRoom: isInAvRoom is true");
            return;
        }
        presenter.startLiveNow();
    }

    /**
     * Stores the params for later callbacks and fetches the channel token whatever the room-config
     * request returns; a null argument leaves the old params in place.
     */
    @Override
    public void joinRoom(JoinRoomParam liveParams) {
        if (liveParams == null) {
            AppLogger.engine(TAG, "hostEnterRoom: liveParams == null");
            return;
        }
        this.engineParams = liveParams;
        AgoraEngineHelper.getInstance().loadRoomConfig(getPageName2(), new AgoraEngineHelper.RoomConfigCallback() {
            @Override
            public void onSuccess(DataRoomConfiguration data) {
                fetchAgoraChannelToken();
            }

            @Override
            public void onFailure() {
                // 获取请求失败，则直接走后续流程
                fetchAgoraChannelToken();
            }
        });
    }

    /**
     * Requests a token for the stored room; on success it arms the timeout and joins, on error it
     * reports code 10.
     */
    private void fetchAgoraChannelToken() {
        if (engineParams == null) {
            AppLogger.engine(TAG, "getAgoraChannelToken: mEngineParams is null");
            return;
        }
        AgoraEngineHelper.getInstance().queryAgoraRoomToken2(getPageName2(), engineParams.roomId, 1, new AgoraEngineHelper.AgoraTokenCallback() {
            @Override
            public void onSuccess(DataAgoraRoomToken data) {
                if (isRoomPageDetached()) {
                    /*
                     * 如果异步请求结束，页面已经销毁的话，这里忽略此次请求
                     */
                    return;
                }
                AppLogger.engine(TAG, "getAgoraChannelToken: hostEnterRoom data = " + data);
                if (engine == null) {
                    AppLogger.engine(TAG, "getAgoraChannelToken: hostEnterRoom mEngine is null");
                    return;
                }
                // Removing before sending keeps one pending timeout across repeated joins; for
                // example a token at t=0 with no join callback by t=20000 ms ends in code 4.
                if (messageHandler != null) {
                    messageHandler.removeMessages(enterRoomTimeoutWhat);
                    messageHandler.sendEmptyMessageDelayed(enterRoomTimeoutWhat, joinTimeoutMs);
                } else {
                    AppLogger.engine(TAG, "getAgoraChannelToken: hostEnterRoom mHandler is null");
                }
                // The token and integer uid from the response are written into the params before
                // joinChannel receives them.
                if (engineParams != null) {
                    engineParams.token = data.getToken();
                    int intUid = data.getIntUid();
                    engineParams.channelUid = intUid;
                    engine.joinChannel(engineParams);
                } else {
                    AppLogger.engine(TAG, "getAgoraChannelToken: hostEnterRoom mEngineParams is null");
                }
            }

            // A token failure reports code 10 and no join is attempted.
            @Override
            public void onError(Throwable throwable) {
                AppLogger.engine(TAG, "getAgoraChannelToken: hostEnterRoom failure");
                reportEnterRoomFail("10", throwable);
            }
        });
    }

}
