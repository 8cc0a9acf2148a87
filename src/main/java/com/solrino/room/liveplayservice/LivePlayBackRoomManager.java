/*
 * Drives playback of a recorded live room through a bound play service, as one shared instance.
 * Callers set the room and enable playback, bind with bindPlaybackService, then loadSource or
 * playLiveUrl opens the room's URL in the service, with its hosts replaced by IPs. The service
 * reports back through the callback stub. Most of its methods repost onto weakHandler and pass the
 * event to the registered listeners. onPrepared also pushes room data to the service and restores
 * saved progress. Calls into the service check playService for null and swallow RemoteException,
 * returning 0 or false instead, and destroy stops playback and clears roomInfo, which ends
 * isActive.
 */
package com.solrino.room.liveplayservice;

import static com.solrino.room.liveplayservice.LivePlayConstants.COMMAND_LOCK_SCREEN;
import static com.solrino.room.liveplayservice.LivePlayConstants.KEY_HOST_HEADER_URL;
import static com.solrino.room.liveplayservice.LivePlayConstants.KEY_HOST_NAME;
import static com.solrino.room.liveplayservice.LivePlayConstants.KEY_ROOM_BG;
import static com.solrino.room.liveplayservice.LivePlayConstants.KEY_ROOM_ID;
import static com.solrino.room.liveplayservice.LivePlayConstants.KEY_ROOM_INFO;
import static com.solrino.room.liveplayservice.LivePlayConstants.KEY_ROOM_NAME;
import static com.solrino.room.liveplayservice.LivePlayConstants.KEY_ROOM_STATUS;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.ApiFailureReporter;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.ILivePlayCallback;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.liveplayservice.base.LivePlayServiceClient;
import com.solrino.room.liveplayservice.mediaplayer.PlayerProtocolType;
import com.solrino.room.lock.LiveLockScreenActivity;
import com.solrino.room.miniplayer.MiniPlayerHelper;
import com.solrino.room.utils.LiveUtils;
import com.solrino.room.utils.PlaybackProgressCache;
import com.solrino.sharedbox.audiofocus.AudioFocusDialogHelper;
import com.solrino.sharedbox.audiofocus.AudioFocusSpHelper;
import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsScene;

import account.ServiceHub;
import app.appinit.AppResources;
import app.event2.CheckedFlag;
import app.event2.ErrorResult;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.player.PlayerCallback;
import app.player.PlayerServiceStub;

public class LivePlayBackRoomManager extends LivePlayServiceClient {

    private static final String TAG = "LivePlayBackRoomManager";

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance,
     * and the callback stub reaches it again through getInstance.
     */
    private static final LivePlayBackRoomManager INSTANCE = new LivePlayBackRoomManager();

    protected boolean playbackEnabled;
    private boolean backgroundPlaying;

    /**
     * Receives events from the play service. Methods that touch listeners post their work to
     * weakHandler instead of running it on the thread that delivered the call.
     */
    private final ILivePlayCallback callback = new PlayerServiceStub() {
        @Override
        public void onPlayerEvent(String event, String message) throws RemoteException {
            // Posted as a sticky bus event, so a subscriber that registers later still receives
            // the last player event.
            EventBusHelper.postSticky(new ErrorResult(event, message));
        }

        @Override
        public void onPrepared() throws RemoteException {
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onPrepared();
                    }
                    // Listeners hear first; the remaining steps need a room, since they send room
                    // data to the service and look up that room's saved progress.
                    if (roomInfo == null) {
                        return;
                    }
                    sendRoomDetails();
                    sendRoomInfo();
                    MiniPlayerHelper.showRoomInMiniPlayer(roomInfo);
                    int playbackPosition = PlaybackProgressCache.getPlaybackPosition(roomInfo.getRoomId());
                    // A saved position of 0 means there is nothing to restore, so no seek is made.
                    if (playbackPosition == 0) {
                        return;
                    }
                    int duration = getInstance().getDuration();
                    // Clamps the saved position against the duration. With a duration of 60000, a
                    // saved 59500 is within 1000 of the end, so it becomes 58500 and is sought. A
                    // saved 60000 or more resets to 0 and no seek happens. A duration of 0 (no
                    // service, or a failed call) resets any position to 0.
                    if (playbackPosition >= duration) {
                        playbackPosition = 0;
                    }
                    if (duration > 0 && playbackPosition + 1000 > duration) {
                        playbackPosition = playbackPosition - 1000;
                    }
                    if (playbackPosition > 0) {
                        LivePlayBackRoomManager.getInstance().seekTo(playbackPosition);
                        for (PlayerCallback listener : listeners) {
                            listener.onPause();
                            listener.onStop();
                        }
                    }
                }
            });

        }

        @Override
        public void onError(final int what, final String extra) throws RemoteException {
            // Logged at once on the calling thread; only the listener loop waits for the handler.
            AppLogger.videoInfo("play error what:"+what +", msg: "+extra);

            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onError(what, extra);
                    }
                }
            });
        }

        @Override
        public void onEnded() throws RemoteException {

        }

        @Override
        public void onProgressUpdate(int i, int i1) throws RemoteException {

        }

        @Override
        public void onBufferProgress(final int width, final int height) throws RemoteException {
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onSizeChanged(width, height);
                    }
                }
            });

        }

        @Override
        public void onRectChanged(final int x, final int y, final int width, final int height) throws RemoteException {
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onBufferProgress(x, y, width, height);
                    }
                }
            });

        }

        @Override
        public void onProgress(final int value) throws RemoteException {
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        // This is the only relay that skips null entries in listeners.
                        if (null != listener) {
                            listener.onProgress(value);
                        }
                    }
                }
            });

        }

        @Override
        public void onRetry() throws RemoteException {

        }

        @Override
        public void onSwitchUrl(String s) throws RemoteException {
            // The payload arrives as a JSON string and is handed to the failure reporter to
            // upload.
            ApiFailureReporter.getInstance().uploadFromJson(s);
        }

        @Override
        public void onFullscreenChanged(final boolean fullscreen) throws RemoteException {
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onFullscreenChanged(fullscreen);
                    }
                }
            });

        }

        @Override
        public void onLandscapeChanged(final boolean landscape) throws RemoteException {
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    EventBusHelper.postSticky(new CheckedFlag(landscape));
                }
            });
        }

        @Override
        public void onStart() throws RemoteException {
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onComplete();
                    }
                }
            });
            // The stop runs on the calling thread at once, so it can happen before the posted
            // onComplete loop runs.
            if (playService == null){
                return;
            }
            playService.stop();

        }

        @Override
        public void onPause() throws RemoteException {
            openGuidePage();
        }

        @Override
        public void onResume() throws RemoteException {
            DnsResolver.getInstance().reportIpError("live.media-host.example", DnsScene.PLAYER);
        }

        @Override
        public void onTipShown(String s) throws RemoteException {
            AppLogger.videoInfo(TAG,"media player service log："+s);
        }

        @Override
        public void onMuteChanged(boolean isPlaying) throws RemoteException {

            // The flag travels as a boxed Boolean in message 1, and weakHandler handles it.
            // Nothing is sent when the handler is null.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = isPlaying;
            if (null != weakHandler) {
                weakHandler.sendSafeMessage(msg);
            }
        }

        @Override
        public void onExtraInfo(int wh, Bundle bundle) throws RemoteException {
            AppLogger.liveInfo("LivePlayBackRoomManager", "onCommandDealed: " + wh);
            // The lock screen opens only for the lock-screen command with a room whose status is
            // not 1, whose gold price is 0 or less, and which is not in rest mode; any other
            // command is only logged.
            if ((wh == COMMAND_LOCK_SCREEN) && (roomInfo != null) && (roomInfo.getStatus() != 1)&&roomInfo.getGoldPrice()<=0 &&roomInfo.isInRestModeInLive()==false) {
                AppLogger.liveInfo("LivePlayBackRoomManager", "onCommandDealed: PlayBackLockScreenActivity");
                LiveLockScreenActivity.launch(AppResources.getInstance().getContext(), "2");
            }
        }

        @Override
        public void onMessageReceived(String s) throws RemoteException {

        }

        @Override
        public void onRestLoopPlay(DataRestLoopPlay data) throws RemoteException {
        }

        @Override
        public void onPlayUrlChanged(String requestData) throws RemoteException {
            // The service asks for a refreshed play URL. The current account token and the
            // service's request data go back through setOption, and nothing is sent without a
            // token or a connected service.
            String token = ServiceHub.getInstance().getAccountService().getToken();
            AppLogger.liveInfo("LivePlayBackRoomManager", "getNewToken requestData: "+requestData);
            if (TextUtils.isEmpty(token)){
                return;
            }
            if (playService != null){
                playService.setOption(token,requestData);
            }
        }

        @Override
        public void onUserEnter(String tslUid) throws RemoteException {

        }

        @Override
        public void onUserExit(String tslUid) throws RemoteException {

        }

        @Override
        public long getUidOrVisitorId() throws RemoteException {
            // Queried by the service and answered from the account service on the calling thread.
            return ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
        }
    };

    private LivePlayBackRoomManager() {

    }

    /**
     * Posts a sticky CheckedFlag of true; postStopEvent posts false, and onLandscapeChanged posts
     * the same event type carrying the landscape flag.
     */
    private void postStartEvent() {
        weakHandler.postSafely(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.postSticky(new CheckedFlag(true));
            }
        });
    }

    private void sendRoomInfo() {
        // As sendRoomDetails: nothing goes out without a room or a connected service (the posted
        // onPrepared may run after a disconnect).
        if (null == roomInfo || null == playService) {
            return;
        }
        // Event 1 carries the whole room, serialized under KEY_ROOM_INFO, while sendRoomDetails
        // sends selected fields as event 0.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ROOM_INFO, roomInfo);
        try {
            playService.notifyEvent(1, bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void postStopEvent() {
        weakHandler.postSafely(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.postSticky(new CheckedFlag(false));
            }
        });
    }

    public static LivePlayBackRoomManager getInstance() {
        return INSTANCE;
    }

    /**
     * The common service's source string, passed as the key when loadSource replaces hosts with
     * IPs.
     */
    private String getUserKey() {
        return ServiceHub.getInstance().getCommonService().getSource();
    }

    /**
     * Releases the service's player and then stops it; a RemoteException from release skips the
     * stop.
     */
    public void stopPlayback() {

        if (null != playService) {
            try {
                playService.release();
                playService.stop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void playLiveUrl() {
        // The URL is built from the current room, and nothing is loaded without one.
        if (roomInfo != null) {
            loadSource(LiveUtils.getVideoPlayUrl(roomInfo));
        }
    }

    public void bindPlaybackService(Context context) {
        if (context == null) {
            return;
        }
        // Starting the service before binding keeps it running after unbind, as with any Android
        // started service.
        startService(context, LivePlayBackRoomService.class);
        bindService2(context, LivePlayBackRoomService.class);
    }

    public void pauseOnAudioFocusLoss() {
        // The toast shows only when one is pending, the dialog may not be shown, and the player
        // reports playing. Clearing the flag makes it appear once per pending request. Playback
        // itself is not changed here.
        if (isFocusLossToastPending() && !AudioFocusSpHelper.canShowFocusLossDialog() && isPlayerPlaying()) {
            setFocusLossToastPending(false);
            AudioFocusDialogHelper.getInstance().showFocusLossToast();
        }
    }

    public void sendRoomDetails() {
        if (roomInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ROOM_ID, roomInfo.getRoomId());
        bundle.putString(KEY_ROOM_NAME, roomInfo.getTitle());
        // The header URL starts as the back picture and is overwritten by the host's head portrait
        // when user data exists, so the background image stands in otherwise.
        bundle.putString(KEY_HOST_HEADER_URL, roomInfo.getBackPic());
        if (roomInfo.getUserResp() != null) {
            bundle.putString(KEY_HOST_HEADER_URL, roomInfo.getUserResp().getHeadPortraitUrl());
        }
        bundle.putString(KEY_HOST_NAME, roomInfo.getNickName());
        bundle.putString(KEY_ROOM_BG, roomInfo.getBackPic());
        bundle.putInt(KEY_ROOM_STATUS, roomInfo.getStatus());
        // The bundle is built even without a service and is then dropped.
        if (null != playService) {
            try {
                playService.notifyEvent(0, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected ILivePlayCallback createCallback() {
        return callback;
    }

    /**
     * Returns 0 both when there is no service and when the remote call fails, so callers cannot
     * tell those cases from a real position of 0.
     */
    public int getPosition() {
        if (null != playService) {
            try {
                return playService.getCurrentPosition();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getDuration() {
        if (null != playService) {
            try {
                return playService.getDuration();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public boolean isActive() {
        // Needs both the enabled flag and a room; destroy clears both.
        return playbackEnabled && roomInfo != null;
    }

    @Override
    public void loadSource(String dataSource){
        AppLogger.videoInfo("LivePlayBackRoomManager", "video url:" + dataSource);
        // An empty URL or a missing room returns early and leaves the previous dataSource field in
        // place.
        if (TextUtils.isEmpty(dataSource)) {
            return;
        }

        AppLogger.videoInfo("LivePlayBackRoomManager", "mDataLiveRoomInfo = null :" + (roomInfo == null));
        if (roomInfo == null) {
            return;
        }


        // The field gets the IP-rewritten URL; the unqualified dataSource logged next is still the
        // original argument.
        this.dataSource = LiveUtils.replaceHostsWithIp(dataSource,getUserKey());
        AppLogger.videoInfo("LivePlayBackRoomManager", "video url:" + dataSource + "  video functype:" + roomInfo.getFuncType());
        if (null != playService) {
            try {
                // Audio rooms use rotation 5 and others use 7. The same value goes to setRotation
                // and to openVideo so the two agree.
                if (roomInfo.isUxPCAudioRoomType()){

                    setRotation(5);
                    playService.openVideo(this.dataSource, PlayerProtocolType.NULL_PROTOCOL.getCode(), true, 5);
                } else {

                    setRotation(7);
                    playService.openVideo(this.dataSource, PlayerProtocolType.NULL_PROTOCOL.getCode(), true, 7);
                }

            } catch (RemoteException mE) {
                mE.printStackTrace();
            }
        }

    }

    public synchronized boolean isPlayerPlaying() {
        if (playService != null) {
            try {
                return playService.isSeekable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isServiceConnected() {
        return playService != null;
    }

    @Override
    public void destroy() {
        // Runs first because stopPlaybackIfActive needs roomInfo, which is cleared only at the
        // end.
        stopPlaybackIfActive();
        super.destroy();
        playbackEnabled = false;
        // Also clears the upload model's static flag and tells the mini player that live playback
        // is no longer active.
        LiveRoomVideoUploadModel.sEnabled = false;
        MiniPlayerManager.getInstance().setLivePlaybackActive(playbackEnabled);
        roomInfo = null;
    }

    public void stopPlaybackIfActive() {
        if (roomInfo != null && null != playService) {
            try {
                // Stop is skipped when the service is already stopped.
                if (!isStopped()){
                    playService.stop();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Seeks to a position in current audio.
     *
     * @param msec The offset in milliseconds from the start to seek to
     */
    public void seekTo(int msec) {
        if (playService == null) return;
        try {
            playService.setSpeed(msec);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPlaybackEnabled(boolean playbackEnabled) {
        this.playbackEnabled = playbackEnabled;
    }

    /**
     * Paused: the service holds a source that is neither playing nor completed (the lock screen
     * then resumes it instead of starting over).
     */
    public boolean isPaused() {
        return isServiceConnected() && !isPlaying() && !isStopped();
    }

    /**
     * Continues a paused source: the play service's start picks up where pause left it.
     */
    public void resume() {
        start();
    }

    /**
     * Set while the playback page has gone to the background and its player keeps playing.
     */
    public void setBackgroundPlaying(boolean backgroundPlaying) {
        this.backgroundPlaying = backgroundPlaying;
    }

    /**
     * Stores the current playback position of the room, so the next open resumes there.
     */
    public void savePlayProgress() {
        // Without a service, getPosition would return 0. Saving that would erase the stored
        // progress, because onPrepared treats 0 as nothing to restore.
        if (roomInfo == null || playService == null) {
            return;
        }
        PlaybackProgressCache.savePlaybackPosition(roomInfo.getRoomId(), getPosition());
    }

    public boolean isBackgroundPlaying() {
        return backgroundPlaying;
    }

    public void setLooping(boolean looping) {
        if (null != playService) {
            try {
                playService.setLooping(looping);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
