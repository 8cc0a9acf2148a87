/*
 * Implements the shared playback logic for a player view that drives one process-wide player
 * obtained from PlayerManager. A caller first runs setUp or setUpWithHeaders to store the URL,
 * which may be DNS-rewritten, and then startPlayLogic2. That call completes any session this view
 * already owns and prepares the player with this view registered as its listener. Player callbacks
 * (onPrepared, onInfo2, onError, onAutoCompletion, onCompletion) then move currentState through
 * the STATE_ constants, while pause and resume save and restore videoCurrentPosition. Audio focus
 * changes and a network monitor feed into the same state: a network type change flags the next
 * error, so the player is rebuilt instead of entering STATE_ERROR.
 */
package com.solrino.collect.yocamediaplayer.videoview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.collect.yocamediaplayer.utils.NetworkStateMonitor;
import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsSwitchManager;

import app.log.AppLogger;
import app.player.analytics.PlayerEventReporter;
import media.listener.PlayerListener;
import media.listener.TrackListener;
import media.listener.VideoManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

// Base video player: tracks playback state, audio focus and network changes
public abstract class YocaVideoPlayer extends YocaTextureRenderView implements PlayerListener {
    
    /**
     * Values held in currentState, which starts at -1 (below every constant) until setUp moves it
     * to STATE_IDLE. isInPlaybackState counts every value from PREPARING upward as active, except
     * AUTO_COMPLETED and ERROR.
     */
    public static final int STATE_IDLE = 0;
    
    public static final int STATE_PREPARING = 1;
    
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_AUTO_COMPLETED = 4;
    public static final int STATE_BUFFERING_START = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_ERROR = 7;
    public static final int STATE_STOPPED = 8;
    
    /**
     * Window in milliseconds that setUp and releasePlayer compare against the difference between
     * now and lastActionTime.
     */
    public static final int MIN_OPERATION_INTERVAL_MS = 2000;
    /**
     * Read only by requestAudioFocus. resumePlayback decides on its own whether to request focus
     * and does not consult this flag.
     */
    private boolean shouldRequestAudioFocus = true;
    @Nullable protected TrackListener videoPlayerCallBack;
    protected AudioManager audioManager;
    @NonNull protected Context context;
    protected File cacheFile;
    /**
     * The URL exactly as passed to setUp. Error handling copies it back into videoUrl, so a retry
     * drops any DNS rewrite.
     */
    @Nullable protected String playUrl;
    /**
     * The URL actually handed to the player in startPlayback. It may be the DNS-resolved form of
     * playUrl.
     */
    @Nullable protected String videoUrl;
    protected NetworkStateMonitor networkStateMonitor;
    /**
     * -1 means setUp has not run yet. Buffering events require a value above 0, so they are
     * ignored both in this state and in STATE_IDLE.
     */
    protected int currentState = -1;
    /**
     * State captured when buffering starts. -1 means no buffering episode is open, and onInfo2
     * restores the saved state when buffering ends.
     */
    protected int stateBeforeBuffering = -1;
    protected int screenHeight;
    protected int screenWidth;
    /**
     * Set once startAfterPrepared2 runs and cleared by either completion path. Buffering events
     * are ignored while it is false.
     */
    protected boolean started = false;
    protected long lastActionTime = 0;
    protected float speed = 1f;
    protected boolean cacheWithPlay = false;
    protected boolean looping = false;
    /**
     * Set by the network monitor on a real type change and consumed, then reset, by the next
     * onError.
     */
    protected boolean networkChanged = false;
    protected boolean keepPitch = false;
    protected boolean startAfterPrepared = true;
    /**
     * Host of the DNS-resolved URL, filled in by setUp and sent as the Host header by
     * startPlayback.
     */
    public String host;
    /**
     * Chooses between a full release and a pause when audio focus is lost for good. When false,
     * resumePlayback also requests focus again.
     */
    protected boolean releaseWhenLossAudio = true;
    /**
     * Last network type seen. initNetworkMonitor overwrites it with the monitor's current type, so
     * the first callback reporting the same type raises no flag.
     */
    protected String networkType = "NORMAL";
    @NonNull protected Map<String, String> mapHeadData = new HashMap<>();
    /**
     * Position saved by onVideoPause or setVideoCurrentPosition. Resume and start seek back to it
     * and then zero it, and 0 means nothing is saved.
     */
    protected long videoCurrentPosition;
    /**
     * Maps each focus change to an overridable hook. Gain and duck hooks are empty here, so
     * regaining focus never restarts playback on its own.
     */
    @NonNull protected AudioManager.OnAudioFocusChangeListener audioFocusListener =
            focusChange -> {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        onAudioFocusGained();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        onAudioFocusLost();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        onAudioFocusLossTransient();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        onAudioFocusDucked();
                        break;
                    default:
                        break;
                }
            };
    
    public abstract int getLayoutId();
    
    protected abstract void onRenderingStart();
    
    public abstract <T extends BaseData> void setVideoData(T t);
    
    
    public YocaVideoPlayer(@NonNull Context context) {
        this(context, null);
    }
    
    /**
     * initView runs inside the superclass constructor chain, before any subclass field
     * initialisers. getLayoutId therefore must not rely on subclass instance fields.
     */
    public YocaVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    protected void onAudioFocusGained() {
    }
    
    /**
     * Posting defers the release-or-pause decision to the view's message queue instead of acting
     * inside the focus callback.
     */
    protected void onAudioFocusLost() {
        post(this::handleAudioLossDelayed);
    }
    
    /**
     * A transient loss only pauses playback. Any exception is logged and swallowed, so focus
     * handling never throws.
     */
    protected void onAudioFocusLossTransient() {
        try {
            onVideoPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    protected void onAudioFocusDucked() {
    }
    
    /**
     * With releaseWhenLossAudio true, the shared manager is torn down for every view. Otherwise
     * the position is saved through onVideoPause so it can be resumed later.
     */
    private void handleAudioLossDelayed() {
        if (isReleaseWhenLossAudio()) {
            stopManager(TAG + "onLossAudio()");
        } else {
            onVideoPause();
        }
    }
    
    protected void initView(@NonNull Context context) {
        // The activity context is preferred so that the keep-screen-on code, which checks context
        // instanceof Activity, can reach the window.
        if (getActivityContext() != null) {
            this.context = getActivityContext();
        } else {
            this.context = context;
        }
        View.inflate(this.context, getLayoutId(), this);
        surfaceContainer = findViewById(R.id.surface_container);
        // Screen size is measured with the activity context, which may be null if the view is not
        // hosted in an activity.
        screenWidth = DisplayUtils.getScreenWidth(getActivityContext());
        screenHeight = DisplayUtils.getScreenHeight(getActivityContext());
        audioManager = (AudioManager) this.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
    
    protected Context getActivityContext() {
        return DisplayUtils.findActivityContext(getContext());
    }
    
    
    /**
     * The manager is shared, so only the view registered as its listener owns the current
     * playback.
     */
    public boolean isCurrentPlayer() {
        return getYocaVideoManager().getListener() != null && getYocaVideoManager().getListener() == this;
    }
    
    /**
     * Example: -1 gives false, PREPARING (1) gives true, BUFFERING_START (5) gives true, STOPPED
     * (8) gives true, and AUTO_COMPLETED (4) gives false.
     */
    public boolean isInPlaybackState() {
        return (currentState >= 0
                && currentState != STATE_IDLE
                && currentState != STATE_AUTO_COMPLETED
                && currentState != STATE_ERROR);
    }
    
    public boolean isLooping() {
        return looping;
    }
    
    public boolean isReleaseWhenLossAudio() {
        return releaseWhenLossAudio;
    }
    
    public boolean isStartAfterPrepared() {
        return startAfterPrepared;
    }
    
    protected void startNetworkMonitor() {
        if (networkStateMonitor != null) {
            networkStateMonitor.startListening();
        }
    }
    
    /**
     * The position is read before the release, but here it is only logged. The restart 500 ms
     * later goes through startPlayLogic2, which prepares again from videoUrl.
     */
    protected void handleNetworkChange() {
        long position = getCurrentPositionWhenPlaying();
        AppLogger.videoInfo(TAG, "******* Net State Changed. renew player to connect *******" + position);
        getYocaVideoManager().releasePlayer("netWorkErrorLogic（）");
        postDelayed(new Runnable() {
            
            @Override
            public void run() {
                startPlayLogic2(TAG + " netWorkErrorLogic()");
            }
        }, 500);
        
    }
    
    
    /**
     * Only writes the field and logs it. No callback is fired, so callers notify
     * videoPlayerCallBack themselves.
     */
    protected void notifyPlayStateChanged(int currentState, String from) {
        this.currentState = currentState;
        AppLogger.videoInfo(TAG, "notifyPlayStateChanged currentState = " + stateToString(this.currentState) + ", from = " + from);
    }
    
    
    
    /**
     * An empty URL is only logged. Completing this view's own session first clears the listener
     * and focus before startPlayback registers everything again.
     */
    protected void prepareVideo2() {
        if (TextUtils.isEmpty(videoUrl)) {
            AppLogger.videoInfo(TAG, "prepareVideo() error = video url is null");
        }
        completeIfCurrent();
        startPlayback();
    }
    
    /**
     * Resets the throttle timestamp, then stops the shared manager only if this view is currently
     * its listener.
     */
    public void releasePlayer() {
        lastActionTime = 0;
        if (isCurrentPlayer() && System.currentTimeMillis() - lastActionTime > MIN_OPERATION_INTERVAL_MS) {
            stopManager(TAG + " release()");
        }
    }
    
    /**
     * Nulling the field lets initNetworkMonitor build a fresh monitor on the next start.
     */
    protected void releaseNetworkMonitor() {
        if (networkStateMonitor != null) {
            networkStateMonitor.stopListening();
            networkStateMonitor = null;
            stopNetworkMonitor();
        }
    }
    
    
    
    /**
     * Releases through PlayerManager whichever player is active, whether or not this view owns it.
     */
    public void stopManager(String from) {
        PlayerManager.releaseAll(from);
    }
    
    /**
     * Replaces any previous render view with a fresh texture view.
     */
    public void resetView() {
        if (surfaceContainer.getChildCount() > 0) {
            surfaceContainer.removeAllViews();
        }
        addTextureView(context);
    }
    
    /**
     * Positions of 0 or below are ignored, so this cannot seek back to the very start.
     */
    public void seekTo2(long currentPosition) {
        try {
            if (getYocaVideoManager() != null) {
                if (currentPosition > 0) {
                    AppLogger.videoInfo(TAG, " seekTo pos = " + currentPosition);
                    this.getYocaVideoManager().seekTo(currentPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The three fields are stored before the throttle check. A rejected call still updates
     * playUrl, cacheWithPlay and cacheFile, but it leaves videoUrl and currentState unchanged.
     */
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath) {
        AppLogger.videoInfo(TAG, "set playUrl = " + url + ", is open cacheWithPlay = " + cacheWithPlay);
        this.cacheWithPlay = cacheWithPlay;
        this.cacheFile = cachePath;
        playUrl = url;
        // Example: if this view owns the player and lastActionTime is 500 ms ago, 500 < 2000, so
        // the call returns false.
        if (isCurrentPlayer() && System.currentTimeMillis() - lastActionTime < MIN_OPERATION_INTERVAL_MS) {
            return false;
        }
        
        String finalUrl = url;
        // Both the resolver and the player-specific switch must be on. Otherwise videoUrl equals
        // the given URL and host keeps its previous value.
        if (DnsResolver.getInstance().isEnabled()
                && DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_player_switch")) {
            finalUrl = DnsResolver.getInstance().resolveUrl(url);
            try {
                host = new URL(finalUrl).getHost();
            } catch (MalformedURLException mue) {
                // On a malformed URL, host keeps whatever value it had before.
                mue.printStackTrace();
            }
        }
        this.videoUrl = finalUrl;
        
        notifyPlayStateChanged(STATE_IDLE, "setUp");
        return true;
    }
    
    /**
     * Headers are replaced only when setUp accepted the URL. A null map leaves the stored headers
     * empty.
     */
    public boolean setUpWithHeaders(
            String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData) {
        boolean haveSet = setUp(url, cacheWithPlay, cachePath);
        if (haveSet) {
            if (this.mapHeadData != null) {
                this.mapHeadData.clear();
            } else {
                this.mapHeadData = new HashMap<>(16);
            }
            if (mapHeadData != null) {
                this.mapHeadData.putAll(mapHeadData);
            }
            return true;
        }
        return false;
    }
    
    public void startAfterPrepared2() {
        // Playback is prepared again if the state is idle, completed, error or unset. The start
        // call below then runs immediately, whatever the prepare outcome.
        if (!isInPlaybackState()) {
            prepareVideo2();
        }
        
        try {
            if (getYocaVideoManager() != null) {
                getYocaVideoManager().start();
                notifyPlayStateChanged(STATE_PLAYING, "startAfterPrepared()");
                // The check accepts 0, so seekTo(0) is issued even when nothing is saved. The
                // saved position is cleared afterwards so it is applied once.
                if (videoCurrentPosition >= 0) {
                    getYocaVideoManager().seekTo(videoCurrentPosition);
                    videoCurrentPosition = 0;
                }
            }
        } catch (Exception e) {
            AppLogger.crash(TAG + "startAfterPrepared System.err: ", e);
            e.printStackTrace();
        }
        // Creates and starts the network monitor only on the first start after a release.
        initNetworkMonitor();
        started = true;
        addTextureView(context);
    }
    
    
    /**
     * Notifies the track callback before preparing. onPrepared notifies it again once the player
     * is ready.
     */
    public void startPlayLogic2(String from) {
        AppLogger.videoInfo(TAG, "startPlayLogic , from = " + from);
        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onTrackStart(this);
        }
        
        prepareVideo2();
    }
    
    
    @Override
    protected void attachSurface(@Nullable Surface s) {
        // The surface goes to the shared player only while this view owns it, while setDisplay
        // below forwards unconditionally.
        if (isCurrentPlayer()) {
            getYocaVideoManager().attachSurface(s);
        }
    }
    
    @Override
    protected void setDisplay(@Nullable Surface s) {
        getYocaVideoManager().setDisplay(s);
    }
    
    /**
     * Pauses playback only from STATE_PLAYING, and it saves the position
     * first so a resume can seek back. Keep-screen-on is cleared in every state.
     */
    @Override
    public void onVideoPause() {
        try {
            if (getYocaVideoManager() != null) {
                // Pausing from any other state (buffering, preparing) leaves the player running
                // and the saved position untouched.
                if (currentState == STATE_PLAYING) {
                    notifyPlayStateChanged(STATE_PAUSED, "onVideoPause()");
                    videoCurrentPosition = getYocaVideoManager().getCurrentPosition();
                    getYocaVideoManager().pause();
                    if (videoPlayerCallBack != null) {
                        videoPlayerCallBack.onTrackPause(this);
                    }
                }
            }
            // Clearing keep-screen-on runs even when no pause happened.
            if (context instanceof Activity) {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    protected void stopNetworkMonitor() {
        if (networkStateMonitor != null) {
            networkStateMonitor.stopListening();
        }
    }
    
    
    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
    
    }
    
    @Override
    public void onInfo2(int what, int extra) {
        // Example: PLAYING (2) with started true saves 2 and moves to BUFFERING_START. On end, the
        // state passes through BUFFERING_PAUSED back to 2, and the saved value returns to -1.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (started && currentState != STATE_PREPARING && currentState > 0) {
                stateBeforeBuffering = currentState;
                notifyPlayStateChanged(STATE_BUFFERING_START, "onInfo what = MEDIA_INFO_BUFFERING_START");
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            
            // An end without a matching start (saved value -1) is ignored. The saved value is
            // cleared even when the state check fails.
            if (stateBeforeBuffering != -1) {
                if (started
                        && currentState != STATE_PREPARING
                        && currentState > 0) {
                    notifyPlayStateChanged(STATE_BUFFERING_PAUSED, "onInfo what = MEDIA_INFO_BUFFERING_END");
                    notifyPlayStateChanged(stateBeforeBuffering, "onInfo what = MEDIA_INFO_BUFFERING_END");
                }
                stateBeforeBuffering = -1;
            }
        } else if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            // Timeouts are only logged and reported, and currentState is left unchanged.
            AppLogger.videoInfo(TAG, "onInfo what == MEDIA_ERROR_TIMED_OUT");
            PlayerEventReporter.getInstance().reportPlayerError(
                    getContext(),
                    videoUrl,
                    "error_type_timed_out",
                    what,
                    "onInfo 播放超时, extra = " + extra,
                    TAG);
        } else if (what == getYocaVideoManager().getRotateInfoFlag()) {
            // The rotation code is whatever the manager reports, and the degrees arrive in extra.
            videoRotation = extra;
            AppLogger.videoInfo(TAG, "onInfo() Video Rotate Info " + extra);
            if (renderView != null) {
                renderView.setRotation(videoRotation);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // Left to the subclass, for example to hide a cover once frames appear.
            onRenderingStart();
        }
    }
    
    /**
     * Handles player errors; what carries the error code. A pending
     * network change takes priority: the player is rebuilt, the error is reported, and the method
     * returns without entering STATE_ERROR.
     */
    @Override
    public void onError(int what, int extra) {
        
        // The flag is reset before the rebuild, so only one error per network change triggers a
        // restart.
        if (networkChanged) {
            AppLogger.videoInfo(TAG, "onError() net changed");
            networkChanged = false;
            handleNetworkChange();
            if (videoPlayerCallBack != null) {
                videoPlayerCallBack.onTrackError(this);
            }
            PlayerEventReporter.getInstance().reportPlayerError(
                    getContext(),
                    videoUrl,
                    "error_type_network_changed",
                    what,
                    "网络发生了改变, extra = " + extra,
                    TAG);
            return;
        }
        
        // codes 38 and -38 do not switch the player to STATE_ERROR
        if (what != 38
                && what != -38) {
            // handlePlayError switches cache and URL after the state is already ERROR.
            notifyPlayStateChanged(STATE_ERROR, "onError");
            handlePlayError();
        }
        // The callback and the report run for every error, including the two codes that skip
        // STATE_ERROR.
        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onTrackError(this);
        }
        PlayerEventReporter.getInstance().reportPlayerError(
                getContext(),
                videoUrl,
                "error_type_player_error",
                what,
                "MediaPlayer onError() extra = " + extra,
                TAG);
    }
    
    @Override
    public void onAutoCompletion() {
        // Unlike onCompletion, this keeps the view registered as the manager's listener and fires
        // onTrackComplete instead of onTrackStop.
        notifyPlayStateChanged(STATE_AUTO_COMPLETED, "onAutoCompletion()");
        lastActionTime = 0;
        videoCurrentPosition = 0;
        
        if (surfaceContainer.getChildCount() > 0) {
            surfaceContainer.removeAllViews();
        }
        getYocaVideoManager().setCurrentVideoHeight(0);
        getYocaVideoManager().setCurrentVideoWidth(0);
        audioManager.abandonAudioFocus(audioFocusListener);
        if (context instanceof Activity) {
            try {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        releaseNetworkMonitor();
        started = false;
        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onTrackComplete(this);
        }
    }
    
    /**
     * Since isCurrentPlayer means the listener is this view, this runs this view's own
     * onCompletion.
     */
    private void completeIfCurrent() {
        if (isCurrentPlayer()) {
            getYocaVideoManager().getListener().onCompletion();
        }
    }
    
    @Override
    public int getCurrentVideoHeight() {
        if (getYocaVideoManager() != null) {
            return getYocaVideoManager().getVideoHeight();
        }
        return 0;
    }
    
    @Override
    public int getCurrentVideoWidth() {
        if (getYocaVideoManager() != null) {
            return getYocaVideoManager().getVideoWidth();
        }
        return 0;
    }
    
    /**
     * Example: in STATE_PAUSED, if the manager returns 0 and 12000 is saved, the result is 12000.
     * In other states position stays 0, so the saved value or 0 is returned. A failing read
     * returns 0 without falling back.
     */
    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSED) {
            try {
                position = getYocaVideoManager().getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        
        if (position == 0 && videoCurrentPosition > 0) {
            return videoCurrentPosition;
        }
        return position;
    }
    
    public int getCurrentState() {
        return currentState;
    }
    
    /**
     * Returns 0 if the manager throws.
     */
    public long getDuration() {
        try {
            return getYocaVideoManager().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    @NonNull
    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }
    
    public float getSpeed() {
        return speed;
    }
    
    public long getVideoCurrentPositionTag() {
        return videoCurrentPosition;
    }
    
    public TrackListener getVideoPlayerCallBack() {
        return videoPlayerCallBack;
    }
    
    @Override
    public int getVideoSarDen() {
        if (getYocaVideoManager() != null) {
            return getYocaVideoManager().getVideoSarDen();
        }
        return 0;
    }
    
    @Override
    public int getVideoSarNum() {
        if (getYocaVideoManager() != null) {
            return getYocaVideoManager().getVideoSarNum();
        }
        return 0;
    }
    
    /**
     * init is called with the application context on every access, and then the shared singleton
     * is returned.
     */
    public VideoManager getYocaVideoManager() {
        PlayerManager.getInstance().init(getContext().getApplicationContext());
        return PlayerManager.getInstance();
    }
    
    /**
     * Resumes only from STATE_PAUSED. It seeks back only when seekToSaved is true and the saved
     * position differs from the player's. The saved position is cleared afterwards.
     */
    @Override
    public void resumePlayback(boolean seekToSaved) {
        if (currentState == STATE_PAUSED) {
            if (getYocaVideoManager() != null) {
                try {
                    // Example: saved 30000, player at 29000, seekToSaved true, so it seeks to
                    // 30000. If the player already reports 30000, no seek is issued.
                    if (seekToSaved && videoCurrentPosition > 0 && getYocaVideoManager().getCurrentPosition() != videoCurrentPosition) {
                        getYocaVideoManager().seekTo(videoCurrentPosition);
                    }
                    getYocaVideoManager().start();
                    notifyPlayStateChanged(STATE_PLAYING, "onVideoResume()");
                    // Focus is requested again only when focus loss pauses rather than releases.
                    if (audioManager != null && !releaseWhenLossAudio) {
                        audioManager.requestAudioFocus(
                                audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    // Cleared after a successful start, so a later resume does not seek back
                    // again.
                    videoCurrentPosition = 0;
                    
                    if (videoPlayerCallBack != null) {
                        videoPlayerCallBack.onTrackResume(this);
                    }
                } catch (Exception e) {
                    AppLogger.crash(TAG + "onVideoResume System.err: ", e);
                    e.printStackTrace();
                }
            }
        } else {
            AppLogger.videoInfo(TAG, "onVideoResume() currentState error , state not Pause , current state = " + currentState);
        }
    }
    
    @Override
    public void onBufferingUpdate(int percent) {
    
    }
    
    
    /**
     * Resumes through resumePlayback with seekToSaved true, then keeps the screen on.
     */
    @Override
    public void onVideoResume() {
        // Keep-screen-on is set even when resumePlayback refused because the state was not PAUSED.
        resumePlayback(true);
        if (context instanceof Activity) {
            try {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onVideoSizeUpdated() {
        // A layout pass is requested only when both dimensions are known. A 0 in either dimension
        // means the size has not been reported yet.
        int videoWidth = getYocaVideoManager().getCurrentVideoWidth();
        int videoHeight = getYocaVideoManager().getCurrentVideoHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            if (renderView != null) {
                renderView.requestLayout();
            }
        }
    }
    
    @Override
    public void onCompletion() {
        // Ends this view's ownership. The listener is cleared, so isCurrentPlayer becomes false
        // until startPlayback registers it again.
        notifyPlayStateChanged(STATE_IDLE, "onCompletion()");
        lastActionTime = 0;
        
        if (surfaceContainer.getChildCount() > 0) {
            surfaceContainer.removeAllViews();
        }
        getYocaVideoManager().setListener(null);
        getYocaVideoManager().setCurrentVideoHeight(0);
        getYocaVideoManager().setCurrentVideoWidth(0);
        audioManager.abandonAudioFocus(audioFocusListener);
        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onTrackStop(this);
        }
        
        if (context instanceof Activity) {
            try {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        releaseNetworkMonitor();
        started = false;
    }
    
    /**
     * Prepared callbacks are ignored unless the state is STATE_PREPARING. With startAfterPrepared
     * off, the state becomes STATE_PAUSED so that resumePlayback can later start it.
     */
    @Override
    public void onPrepared() {
        // Guards against prepared callbacks that arrive after the session moved on, such as after
        // a release or completion.
        if (currentState != STATE_PREPARING) {
            return;
        }
        
        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onTrackStart(this);
        }
        if (startAfterPrepared) {
            startAfterPrepared2();
        } else {
            // The state is set to PAUSED first, but onVideoPause only pauses from PLAYING. The
            // player is therefore not paused here, and no position is saved.
            notifyPlayStateChanged(STATE_PAUSED, "onPrepared()");
            onVideoPause();
        }
        // The prepare report and keep-screen-on happen in both branches.
        PlayerEventReporter.getInstance().reportPrepareState(getContext());
        if (context instanceof Activity) {
            try {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onSeekComplete() {
        AppLogger.videoInfo(
                TAG,
                "onSeekComplete seek time = "
                        + getYocaVideoManager().getCurrentPosition()
                        + ", total time = "
                        + getYocaVideoManager().getDuration());
    }
    
    public void setLooping(boolean looping) {
        this.looping = looping;
    }
    
    /**
     * Null is ignored. The caller's map is kept as-is, so the Host header that startPlayback puts
     * in lands in that same map.
     */
    public void setMapHeadData(Map<String, String> mapHeadData) {
        if (mapHeadData != null) {
            this.mapHeadData = mapHeadData;
        }
    }
    
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }
    
    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        this.shouldRequestAudioFocus = shouldRequestAudioFocus;
    }
    
    public void setSpeed(float speed) {
        setSpeed(speed, false);
    }
    
    /**
     * The values are stored and also forwarded, so a later prepare passes the same speed.
     */
    public void setSpeed(float speed, final boolean keepPitch) {
        this.speed = speed;
        this.keepPitch = keepPitch;
        if (getYocaVideoManager() != null) {
            getYocaVideoManager().setSpeed(speed, keepPitch);
        }
    }
    
    public void setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
    }
    
    public void setVideoCurrentPosition(long videoCurrentPosition) {
        this.videoCurrentPosition = videoCurrentPosition;
    }
    
    public void setVideoPlayerCallBack(TrackListener videoPlayerCallBack) {
        this.videoPlayerCallBack = videoPlayerCallBack;
    }
    
    public void switchToCacheOnError() {
        // With cache-while-play on and the manager reporting a cache file, playback falls back to
        // the original URL and that cache entry is cleared.
        if (getYocaVideoManager().isCacheFile() && cacheWithPlay) {
            AppLogger.videoInfo(TAG, "clearCurrentCache() Play Error " + videoUrl);
            videoUrl = playUrl;
            getYocaVideoManager().clearCache(context, cacheFile, playUrl);
        } else {
            // Otherwise the cache is cleared only when videoUrl points at the local host string
            // tested here.
            if (videoUrl != null && videoUrl.contains("127.0.0.1")) {
                getYocaVideoManager().clearCache(getContext(), cacheFile, playUrl);
            }
        }
    }
    
    protected void initNetworkMonitor() {
        if (networkStateMonitor == null) {
            // Built with the application context so the monitor does not hold the activity.
            networkStateMonitor = new NetworkStateMonitor(
                    context.getApplicationContext(),
                    new NetworkStateMonitor.NetworkStateListener() {
                        @Override
                        public void onNetworkChanged(String changeNetworkType) {
                            // Only a real type change sets networkChanged, which the next
                            // onError consumes.
                            if (!networkType.equals(changeNetworkType)) {
                                AppLogger.videoInfo(
                                        TAG,
                                        "******* createNetWorkState() change network state ******* "
                                                + changeNetworkType);
                                networkChanged = true;
                            }
                            networkType = changeNetworkType;
                        }
                    });
            // Seeds networkType from the monitor so that its first report of the same type raises
            // no flag.
            networkType = networkStateMonitor.getNetworkType();
            startNetworkMonitor();
        }
    }
    
    /**
     * After the cache switch, videoUrl always returns to playUrl, so a retry uses the URL as
     * passed to setUp.
     */
    protected void handlePlayError() {
        String log;
        switchToCacheOnError();
        log = "Link Or mCache Error, Please Try Again " + playUrl;
        AppLogger.videoInfo(TAG, log);
        if (cacheWithPlay) {
            AppLogger.videoInfo(TAG, "mCache Link " + videoUrl);
        }
        videoUrl = playUrl;
    }
    
    protected void startPlayback() {
        // The listener must be set before prepare, so the player's callbacks reach this view.
        getYocaVideoManager().setListener(this);
        requestAudioFocus();
        // Drops any buffering state left over from an earlier session.
        stateBeforeBuffering = -1;
        if (DnsResolver.getInstance().isEnabled()
                && DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_player_switch")) {
            // Uses the host captured by setUp, which may be null if that call took the non-DNS
            // path or failed to parse.
            mapHeadData.put("Host", host);
        }
        // Every prepare uses the same fixed cache directory, not cacheFile.
        getYocaVideoManager().prepare(
                videoUrl,
                mapHeadData,
                looping,
                speed,
                true,
                new File(StoragePathsKt.getCacheDir2(), "video-cache/blackvideo_cache"));
        // STATE_PREPARING is set after prepare is issued. onPrepared ignores callbacks arriving in
        // any other state.
        notifyPlayStateChanged(STATE_PREPARING, "prepareVideo()");
    }
    
    private void requestAudioFocus() {
        // The service is fetched again on every call rather than reusing the field set in
        // initView.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (shouldRequestAudioFocus) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
    
    /**
     * Values without a case, such as STATE_STOPPED and -1, are logged as the text null.
     */
    private String stateToString(int state) {
        switch (state) {
            case STATE_IDLE:
                return "STATE_IDLE";
            case STATE_PLAYING:
                return "STATE_PLAYING";
            case STATE_PAUSED:
                return "STATE_PAUSED";
            case STATE_PREPARING:
                return "STATE_PREPARING";
            case STATE_ERROR:
                return "STATE_ERROR";
            case STATE_AUTO_COMPLETED:
                return "STATE_AUTO_COMPLETED";
            case STATE_BUFFERING_PAUSED:
                return "STATE_BUFFERING_PAUSED";
            case STATE_BUFFERING_START:
                return "STATE_BUFFERING_START";
            default:
                break;
        }
        return "null";
    }
    
}
