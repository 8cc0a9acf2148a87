/*
 * Drives a lock screen over live room playback run by the shared LivePlayRoomManager singleton.
 * onUICreate takes the singleton, registers playerListener, requests the host's profile to fill
 * the title, nickname and cover, and sets an initial play state. Player callbacks then keep the
 * play/pause button in step, and each onPrepared reloads the profile. togglePlayback pauses or
 * starts the shared player. releaseLockAndJump detaches the listener and navigates to a room
 * screen chosen by the room's status.
 */
package com.solrino.room.lock;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseUser;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.playback.PlayerActivity;

import app.network.ApiClient;
import app.log.AppLogger;
import app.player.PlayerCallbackAdapter;

public class LiveRoomLockPresenter extends BasePresenter2<LiveRoomLockView> {
    private static final String TAG = "LiveRoomLockScreenPresenter";
    /**
     * Set in onUICreate; every other method dereferences it, so none of them may run before
     * onUICreate.
     */
    protected LivePlayRoomManager livePlayService;

    /**
     * Added in onUICreate and removed in releaseLockAndJump; all callbacks except onPrepared check
     * isActivityExist before acting.
     */
    PlayerCallbackAdapter playerListener = new PlayerCallbackAdapter() {

        @Override
        public void onDataUpdate(String playerStatus, int statusMsg, int retryCount) {
            // Keeps the adapter's default handling, then calls autoChangePlayUrlLand with false
            // only while the screen exists.
            super.onDataUpdate(playerStatus, statusMsg, retryCount);
            if (isActivityExist()) {
                LiveSdkDelegate.getInstance()
                        .autoChangePlayUrlLand(false, TAG);
            }
        }

        @Override
        public void onError(int code, String error) {
            AppLogger.videoInfo(TAG, "onError");
            if (isActivityExist()) {
                getUI().setPlayPauseState(false);
            }
        }

        @Override
        public void onPrepared() {
            AppLogger.videoInfo(TAG, "onPrepared");
            getUI().setPlayPauseState(true);
            // Reloads host info for the room the service now holds, so the view follows whichever
            // room the player just prepared.
            initLockData(livePlayService.getRoomInfo());
        }

        @Override
        public void onFullscreenChanged(boolean isPlaying) {
            AppLogger.videoInfo(TAG, "playStatusChangeCallback isPlaying：" + isPlaying);
            if (isActivityExist()) {
                getUI().setPlayPauseState(isPlaying);
            }
        }

        @Override
        public void onComplete() {
            AppLogger.videoInfo(TAG, "onCompleted");
            if (isActivityExist()) {
                getUI().setPlayPauseState(false);
            }
        }
    };

    /**
     * 移除播放监听，页面跳转
     *
     * @param context 上下文
     * @param from    来源
     */
    protected void releaseLockAndJump(Context context, String from) {
        // The listener is removed before navigating so this screen gets no more callbacks; if the
        // service holds no room, nothing navigates.
        AppLogger.liveInfo(TAG, "releaseAndJumpLiveRoomLock");
        livePlayService.removeListener(playerListener);
        DataLiveRoomInfo liveRoom = livePlayService.getRoomInfo();
        if (liveRoom != null) {
            jumpToPlayBackOrLiveRoom(context, from, liveRoom);
        }
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        livePlayService = LivePlayRoomManager.getInstance();
        registerPlayerListener();
        // Host info is requested here once and again on every onPrepared.
        initLockData(livePlayService.getRoomInfo());
        updateLockView();
    }

    private void pausePlayback() {
        livePlayService.pause();
    }

    private void startPlayback() {
        livePlayService.start();
    }

    private void registerPlayerListener() {
        livePlayService.addListener(playerListener);
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
    }

    public boolean isPlaybackRoom() {
        DataLiveRoomInfo liveRoomInfo = livePlayService.getRoomInfo();
        // True only when a room is set and its status is 4; updateLockView and
        // jumpToPlayBackOrLiveRoom both branch on this.
        return liveRoomInfo != null && liveRoomInfo.getStatus() == 4;
    }

    protected void initLockData(final DataLiveRoomInfo roomInfo) {
        // With no room there is no uid to fetch, so the view keeps whatever it showed.
        if (null == roomInfo) {
            AppLogger.liveInfo(TAG, "initLiveRoomLockData: roomInfo is null");
            return;
        }
        AppLogger.liveInfo(TAG, "initLiveRoomLockData: roomUid：" + roomInfo.getUid());
        ApiClient.getInstance().fetchUserBrief(roomInfo.getUid(), "Android_LiveRoomLockScreenFragment"
                , roomInfo.getLiveInterParamTag(), new ApiResponseCallback<ResponseUser>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        if (isActivityExist()) {
                            // On failure the title is still shown, with a single-space nickname
                            // and an empty cover url.
                            getUI().updateLiveRoomView(roomInfo.getTitle(), " ",
                                    "");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseUser response) {
                        if (isActivityExist() && response != null && response.isSuccess()) {
                            DataLogin dataLogin = response.getData();
                            // The cover prefers the room's back picture and falls back to the
                            // host's head portrait only when that is empty and profile data
                            // arrived.
                            String url = roomInfo.getBackPic();
                            if (TextUtils.isEmpty(url) && dataLogin != null) {
                                url = dataLogin.getHeadPortraitUrl();
                            }
                            String nickname;
                            if (dataLogin == null) {
                                nickname = "";
                            } else {
                                nickname = dataLogin.getNickname();
                            }
                            getUI().updateLiveRoomView(roomInfo.getTitle(), nickname,
                                    url);
                        }
                    }
                });
    }

    /**
     * 更新ui
     */
    public void updateLockView() {
        // The state comes from room status alone, not from whether the player is running: status 4
        // shows playing, anything else paused, until a later player callback overwrites it.
        if (isPlaybackRoom()) {
            getUI().setPlayPauseState(true);
        } else {
            getUI().setPlayPauseState(false);
        }
    }

    protected void togglePlayback() {
        // Reads the live player state, so the button's displayed state does not affect which
        // branch runs.
        if (livePlayService.isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    /**
     * 退出锁屏，回到直播间或回放间
     */
    private void jumpToPlayBackOrLiveRoom(Context context, String from, DataLiveRoomInfo roomInfo) {
        AppLogger.liveInfo(TAG, "jumpToPlayBackOrLiveRoom roomId: " + roomInfo.getRoomId());
        // Rooms whose status is not 4 open PlayerActivity directly; status-4 rooms first start the
        // player if it is stopped and then go through queryAndJumpToRoom. Both paths pass the same
        // source value.
        if (!isPlaybackRoom()) {
            PlayerActivity.launchWithSourceType(context, roomInfo,
                    19001L);
        } else {
            if (livePlayService != null && !livePlayService.isPlaying()) {
                startPlayback();
            }
            LiveRoomUtil.queryAndJumpToRoom(context, from, roomInfo.getRoomId(),
                    19001L);
        }
    }
}
