/*
 * A live-room mini player whose BaseMiniView lifecycle callbacks drive all of its work. onRefresh
 * copies the manager's current DataMiniPlayerInfo into the views, onDestroy attaches the view and
 * registers three listeners, and onStart removes them again. The live-stream, playback and
 * room-end listeners feed player events into setState and updatePlayButton, which keep the play
 * button and living animation in step. onPause runs a forbid check and then a room jump, with
 * click tracking. onSkinChanged toggles replay playback, and onStop and the close button can both
 * stop playback and hide the player through MiniPlayerManager.
 */
package com.solrino.room.miniplayer;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.miniplayer.BaseMiniView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.response.ResponseIsForbid;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.sharedbox.utils.UserTypeChecker;

import analytics3.AnalyticsUtil;
import events.PlayerCloseEvent;
import events.PlayerStopEvent;
import app.eventbus.EventBusHelper;
import app.player.PlayerCallbackAdapter;
import account.ServiceHub;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;
import noble.JumpParams;

import java.util.HashMap;

public class LiveMiniPlayerView extends BaseMiniView {

    private static final String LOG_TAG = "LiveMiniPlayerView";
    /**
     * Set from MiniPlayerManager in onRefresh. onPause does nothing while it is null.
     */
    private DataMiniPlayerInfo playerInfo;
    public static final String ANALYTICS_PAGE_NAME = "Android_LiveMiniPlayerView";
    /**
     * Becomes true when the playback player completes and false again when it prepares.
     * onSkinChanged uses it to restart with playLiveUrl instead of resuming with start.
     */
    private boolean playbackCompleted;

    /**
     * Receives events from LivePlayBackRoomManager. It is registered in onDestroy and removed in
     * onStart.
     */
    private final PlayerCallbackAdapter playbackListener = new PlayerCallbackAdapter() {
        @Override
        public void onComplete() {
            playbackCompleted = true;
            AppLogger.videoInfo(LOG_TAG, "playback listener onCompleted");
            // In live-room mode, completion switches the manager back and stops everything.
            // Otherwise onAttach only resets the view to its not-playing look.
            if (MiniPlayerManager.getInstance().isInLiveRoomMode()) {
                MiniPlayerManager.getInstance().switchRadioMiniPlayer(false, 1);
                stopPlaybackAndHide();
            } else {
                onAttach();
            }
        }

        @Override
        public void onFullscreenChanged(boolean fullScreen) {
            // Entering full-screen maps to state 1 with the pause icon and living animation.
            // Leaving it maps to state 0 with the play icon.
            setState(fullScreen ? 1 : 0);
            updatePlayButton(fullScreen);
        }

        @Override
        public void onProgress(int currentPosition) {
            super.onProgress(currentPosition);
            progressView.setProgressValue(currentPosition);
        }

        @Override
        public void onError(int what, String msg) {
            super.onError(what, msg);
        }

        @Override
        public void onPrepared() {
            playbackCompleted = false;
            // The max is filled from the playback duration only while it is still 0, so later
            // prepares keep the first value.
            if (progressView.getMaxProgress() == 0) {
                progressView.setMaxProgress(LivePlayBackRoomManager.getInstance().getDuration());
            }
        }
    };

    /**
     * Listens to LivePlayRoomManager. A prepared stream switches the view into its playing look.
     */
    private final PlayerCallbackAdapter liveStreamListener = new PlayerCallbackAdapter() {
        @Override
        public void onPrepared() {
            updatePlayAnim(true);
        }

        @Override
        public void onDataUpdate(String url, int width, int height) {
            super.onDataUpdate(url, width, height);
            LiveSdkDelegate.getInstance().autoChangePlayUrlLand(false, LOG_TAG);
        }
    };

    /**
     * Registered with LiveSdkDelegate in onDestroy. When the room ends, it takes the same branch
     * as onPlayingChanged but skips the base call.
     */
    private final LiveSdkDelegate.LiveRoomEndListener roomEndListener = new LiveSdkDelegate.LiveRoomEndListener() {
        @Override
        public void onLiveRoomEnd() {
            AppLogger.liveInfo(LOG_TAG, "LiveMiniView liveRoomEnd");
            if (MiniPlayerManager.getInstance().isInLiveRoomMode()) {
                MiniPlayerManager.getInstance().switchRadioMiniPlayer(false, getState());
            } else {
                slideRootOutAndStop();
                onStart();
            }
        }
    };

    @Override
    public void onAttach() {
        // Resets the view to not playing: state 0, the play icon and a hidden living animation.
        AppLogger.videoInfo(LOG_TAG, "pausePlayAnim");
        updatePlayAnim(false);
    }

    @Override
    public void onPause() {
        // Both the activity and playerInfo are required. Without either, nothing happens, not even
        // tracking.
        BaseActivity activity = MiniPlayerManager.getInstance().getBaseActivity();
        if (activity == null) {
            return;
        }
        if (playerInfo == null) {
            return;
        }
        DataMiniPlayerInfo currPlayerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
        // Pushes this view's info back to the manager only when the manager holds info of a
        // different type. A null current info leaves the manager unchanged.
        if (currPlayerInfo != null && currPlayerInfo.getType() != playerInfo.getType()) {
            MiniPlayerManager.getInstance().updatePlayerInfo(playerInfo);
        }
        AppLogger.liveInfo(LOG_TAG, "toPlayerPage" + playerInfo.toString());
        // The room jump happens later, after the forbid check answers. The two tracking calls run
        // right away whatever the outcome.
        enterRoomIfAllowed(activity, playerInfo);
        trackClickEvent("Um_Event_click_mini_player_live", playerInfo);
        trackMiniPlayerClick(playerInfo);
    }

    @Override
    public void onStart() {
        // Undoes what onDestroy set up. It restarts the fox animation, clears the living animation
        // and removes both player listeners, and it passes null where roomEndListener was
        // registered.
        restartFoxAnim();
        setLivingAnimation(false);
        LivePlayRoomManager.getInstance().removeListener(liveStreamListener);
        LivePlayBackRoomManager.getInstance().removeListener(playbackListener);
        LiveSdkDelegate.getInstance().addLiveRoomEndListener(null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStop() {
        // Asks the server whether this room is forbidden for the signed-in account. If it is, and
        // the live player is active, it runs onPlayingChanged and then stops and hides. Failures
        // are only logged.
        ApiLiveModel.getDefault()
                .checkIsForbid(playerInfo.getPlayerId(), ServiceHub.getInstance().getAccountService().getAccountId(),
                        ANALYTICS_PAGE_NAME, new ApiResponseCallback<ResponseIsForbid>() {
                            @Override
                            public void onFailure2(Throwable e) {
                                AppLogger.liveError(LOG_TAG, "checkIsForbid failure", e);
                            }

                            @Override
                            public void onSuccess(ResponseIsForbid response) {
                                if (response != null && response.isSuccess() && response.getData() != null) {
                                    if (response.getData().isForbid()
                                            && MiniPlayerManager.getInstance().isLivePlayerActive()) {
                                        onPlayingChanged();
                                        stopPlaybackAndHide();
                                    }
                                }
                            }
                        });
    }

    @Override
    public void onDestroy() {
        // Without a host activity, the view is neither attached nor wired to the players.
        if (MiniPlayerManager.getInstance().getBaseActivity() == null) {
            return;
        }

        MiniPlayerManager.getInstance().attachMiniView(rootView);

        // Pairs with onStart, which removes these same three listeners.
        LivePlayRoomManager.getInstance().addListener(liveStreamListener);
        LiveSdkDelegate.getInstance().addLiveRoomEndListener(roomEndListener);
        LivePlayBackRoomManager.getInstance().addListener(playbackListener);

        // If either player is already playing, the view starts in its playing look.
        updatePlayAnim(isAnyPlaying());
        enableMarquee(titleText);

        if (progressView.getMaxProgress() == 0) {
            long duration = LivePlayBackRoomManager.getInstance().getDuration();
            progressView.setMaxProgress(duration);
        }
    }

    @Override
    public void onRefresh() {
        // Always re-read from the manager, so a null result also clears the cached info and stops
        // onPause from acting.
        playerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
        if (playerInfo == null) {
            return;
        }

        AppLogger.liveInfo(LOG_TAG, "updateCurrentPlay playerInfo = " + playerInfo.toString());

        UxinImageLoader.getInstance().displayWithOptions(miniIcon, playerInfo.getPlayerIcon(),
                iconOptions);
        // Without a skin config, the player icon is loaded. With one, the skin background is
        // applied instead.
        if (!hasSkinConfig()) {
            loadPlayerIcon();
        } else {
            applySkinBackground();
        }
        titleText.setText(playerInfo.getPlayerTitle());
        // Only status 10 shows the progress bar and the play/pause button. Every other status
        // hides both.
        if (playerInfo.getStatus() == 10) {
            progressView.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.GONE);
        }
    }

    public void trackClickEvent(String eventName, DataMiniPlayerInfo playerInfo) {
        if (playerInfo == null) {
            return;
        }
        // Holds one entry: the radio id as a string, under the key Um_Key_roomID.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("Um_Key_roomID", String.valueOf(playerInfo.getPlayerRadioId()));
        AnalyticsUtil.logEventWithParams(MiniPlayerManager.getInstance().getBaseActivity(), eventName, params);
    }

    @Override
    public void onPlayingChanged() {
        super.onPlayingChanged();
        AppLogger.videoInfo(LOG_TAG, "closeMiniPlayer");
        // In live-room mode, the manager switches with the current state. Otherwise the view
        // slides out and onStart removes the listeners.
        if (MiniPlayerManager.getInstance().isInLiveRoomMode()) {
            MiniPlayerManager.getInstance().switchRadioMiniPlayer(false, getState());
        } else {
            slideRootOutAndStop();
            onStart();
        }
    }

    @Override
    public void onSkinChanged() {
        setLivingAnimation(false);
        // Toggles replay. A playing replay is paused and selection 0 is reported. A stopped replay
        // restarts with playLiveUrl if it had completed, or resumes with start if not, and
        // selection 1 is reported. For example, after onComplete has set the flag, this path calls
        // playLiveUrl.
        if (LivePlayBackRoomManager.getInstance().isPlaying()) {
            LivePlayBackRoomManager.getInstance().pause();
            updatePlayButton(false);
            MiniPlayerManager.getInstance().onPlayerSelected(0);
        } else {
            if (playbackCompleted) {
                LivePlayBackRoomManager.getInstance().playLiveUrl();
            } else {
                LivePlayBackRoomManager.getInstance().start();
            }
            updatePlayButton(true);
            MiniPlayerManager.getInstance().onPlayerSelected(1);
        }
    }

    public void updatePlayAnim(boolean isPlaying) {
        AppLogger.videoInfo(LOG_TAG, "updatePlayAnim isPlaying = " + isPlaying);
        // true gives state 1, the pause icon and the living animation. false gives state 0, the
        // play icon and no animation.
        stopFoxAnim();
        setState(isPlaying ? 1 : 0);
        updatePlayButton(isPlaying);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the close button is handled here. The base class handles every other click.
        if (v.getId() == R.id.iv_mini_close) {
            stopPlaybackAndHide();
        }
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
    }

    @Override
    protected void initViews() {
        super.initViews();
        miniIcon.setBackgroundResource(R.drawable.rect_80000000_c100);
        liveAnimView.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        // The close button is made visible only when this user-type check passes. Otherwise its
        // visibility is left unchanged.
        if (UserTypeChecker.getInstance().isCurrentCode12()) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    private void enterRoomIfAllowed(BaseActivity activity, DataMiniPlayerInfo playerInfo) {

        // When offline, it shows a toast and skips the forbid check entirely.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtils.postResource(R.string.disconnect_network);
            return;
        }

        // 接口验证是否被禁播
        ApiLiveModel.getDefault()
                .checkIsForbid(playerInfo.getPlayerId(), ServiceHub.getInstance().getAccountService().getAccountId(),
                        activity.getPageName(), new ApiResponseCallback<ResponseIsForbid>() {
                            @Override
                            public void onFailure2(Throwable e) {
                                AppLogger.liveError(LOG_TAG, "checkIsForbid failure", e);
                            }

                            @Override
                            public void onSuccess(ResponseIsForbid response) {
                                // Uses the manager's activity at response time, not the one passed
                                // in. If there is none, the response is ignored.
                                BaseActivity activity2 = MiniPlayerManager.getInstance().getBaseActivity();
                                if (activity2 != null) {
                                    if (response != null && response.isSuccess() && response.getData() != null) {
                                        // A forbidden room shows a toast, reports selection 0 and
                                        // quits the background room instead of jumping.
                                        if (response.getData().isForbid()) {
                                            ToastUtils.postResource(R.string.audience_enter_forbidden);
                                            MiniPlayerManager.getInstance().onPlayerSelected(0);
                                            LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(true);

                                        } else {
                                            JumpParams params = new JumpParams();
                                            // Status 4 marks the jump's source page as
                                            // mini_player_live. Any other status uses
                                            // mini_player_live_back.
                                            params.sourceId = 19001L;
                                            if (playerInfo.getStatus() == 4) {
                                                params.sourcePage = "mini_player_live";
                                            } else {
                                                params.sourcePage = "mini_player_live_back";
                                            }
                                            LiveRoomUtil.queryAndJumpToRoom(activity2,
                                                    activity2.getPageName(), playerInfo.getPlayerId(),
                                                    params);
                                        }
                                    }
                                }
                            }
                        });
    }

    private void stopPlaybackAndHide() {
        // Posts sticky stop and close events, then switches the manager back to the radio mini
        // player.
        EventBusHelper.postSticky(new PlayerStopEvent());
        EventBusHelper.postSticky(new PlayerCloseEvent());
        MiniPlayerManager.getInstance().switchRadioMiniPlayer();
    }

    private boolean isAnyPlaying() {
        boolean radioPlaying = LivePlayRoomManager.getInstance().isPlaying();
        boolean livePlaying = LivePlayBackRoomManager.getInstance().isPlaying();
        return radioPlaying || livePlaying;
    }

    private void trackMiniPlayerClick(DataMiniPlayerInfo playerInfo) {
        // Status 4 selects the living event and page names. Every other status selects the
        // playback pair.
        String eventName = playerInfo.getStatus() == 4
                ? "minimize_player_living_click" : "minimize_player_playback_click";
        String pageName = playerInfo.getStatus() == 4
                ? "mini_player_live" : "mini_player_live_back";
        AnalyticsManager.getInstance().createEventBuilder("default", eventName)
                .setCurrentPage(pageName)
                .setEventType("1")
                .send();
    }

    /**
     * true shows the view and starts its frames when the background is an AnimationDrawable. false
     * hides the view and drops its background.
     */
    private void setLivingAnimation(boolean livingState) {
        if (livingState) {
            liveAnimView.setVisibility(View.VISIBLE);
            liveAnimView.setBackgroundResource(R.drawable.living_status_anim);
            Drawable animDrawable = liveAnimView.getBackground();
            if (animDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) animDrawable).start();
            }
        } else {
            liveAnimView.setVisibility(View.GONE);
            liveAnimView.setBackground(null);
        }
    }

    private void updatePlayButton(boolean playing) {
        // Keeps the icon and animation in step: playing shows the pause icon with the living
        // animation, and not playing shows the play icon and hides the animation.
        setPlaying(playing,
                playing ? R.drawable.icon_mini_player_pause : R.drawable.icon_mini_player_play);
        setLivingAnimation(playing);
    }
}
