/*
 * Keeps one lazily created engine for the whole app and forwards its callbacks to whichever view
 * is the current listener. A view registers itself with setListener and then calls prepare, which
 * releases any previous engine, builds a new one for the url and registers this object for the
 * engine's callbacks. Start, pause, seekTo and the getters then act on that engine, and do nothing
 * or return 0 while it is null. The static pause, resume and releaseAll go to the listener rather
 * than the engine, so the view updates its own state and drives the engine back through this
 * object. Mute is kept here so it carries over to each new engine, while the video size and sample
 * ratio are stored from the size callback for the views to lay out with.
 */
package com.solrino.collect.yocamediaplayer.manager;

import com.solrino.sharedbox.dns.DnsUpdateListener;
import android.content.Context;
import android.os.Message;
import android.view.Surface;

import com.solrino.collect.player.IjkPlayerManager;
import com.solrino.collect.player.OriginPlaceMainView;
import com.solrino.collect.yocamediaplayer.model.VideoModel;
import com.solrino.collect.yocamediaplayer.videoview.YocaVideoPlayer;

import app.log.AppLogger;
import media.listener.PlayerListener;
import media.listener.VideoManager;

import java.io.File;
import java.util.Map;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

/**
 * The one video player of the feeds: a single engine shared by every video view. The view that
 * last called prepare is the listener and gets the engine's callbacks; the static calls pause,
 * resume or release whatever view is playing.
 */
public class PlayerManager implements VideoManager, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "PlayerManager";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile PlayerManager instance;

    /**
     * Application context taken by init; prepare hands this field to the engine as it stands, null
     * if init has not run.
     */
    private Context context;
    /**
     * The engine for the current url: null before the first prepare and after releasePlayer,
     * replaced on each prepare.
     */
    private OriginPlaceMainView playerManager;
    /**
     * The view that receives engine callbacks; every forward checks it for null, so callbacks that
     * arrive with no view are dropped.
     */
    private PlayerListener listener;
    private String playUrl;
    /**
     * Last value given to setMute, applied to each engine that prepare creates.
     */
    private boolean needMute;
    /**
     * Filled from onVideoSizeChanged or the setters, and reset to 0 by prepare and releasePlayer,
     * so a new video has no size until the engine reports one.
     */
    private int currentVideoWidth;
    private int currentVideoHeight;
    /**
     * Sample aspect ratio from the last size callback; prepare and releasePlayer leave these
     * values as they are.
     */
    private int videoSarNum;
    private int videoSarDen;
    private DnsUpdateListener dnsUpdateListener;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Completes the playing view, which releases the engine and resets the view.
     */
    public static void releaseAll(String from) {
        AppLogger.videoInfo(TAG, "releaseAll from = " + from);
        // getInstance creates the manager here if needed; with no listener the call does nothing.
        PlayerListener current = getInstance().getListener();
        if (current != null) {
            current.onCompletion();
        }
    }

    /**
     * Pauses the playing view, which keeps its position for resume.
     */
    public static void pause(String from) {
        AppLogger.videoInfo(TAG, "pause from = " + from);
        PlayerListener current = getInstance().getListener();
        if (current != null) {
            current.onVideoPause();
        }
    }

    /**
     * Resumes the paused view from its saved position.
     */
    public static void resume(String from) {
        AppLogger.videoInfo(TAG, "resume from = " + from);
        PlayerListener current = getInstance().getListener();
        if (current != null) {
            current.onVideoResume();
        }
    }

    public void init(Context context) {
        // Only the first non-null context is kept and later calls change nothing; the application
        // context is stored so the singleton holds no activity.
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * The engine's player, or null before the first prepare and after a release.
     */
    public IMediaPlayer getCurrentPlayer() {
        return playerManager == null ? null : playerManager.getMediaPlayer();
    }

    /**
     * The playing view's state (YocaVideoPlayer.STATE_...), or -1 when no view is playing.
     */
    public int getCurrentState() {
        // Only YocaVideoPlayer exposes a state, so a listener of any other type also yields -1.
        if (listener instanceof YocaVideoPlayer) {
            return ((YocaVideoPlayer) listener).getCurrentState();
        }
        return -1;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public PlayerListener getListener() {
        return listener;
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Told each time a new url is opened, before its host is looked up, so the page can hand the
     * resolver what it needs.
     */
    public void setDnsUpdateListener(DnsUpdateListener dnsUpdateListener) {
        this.dnsUpdateListener = dnsUpdateListener;
    }

    @Override
    public void prepare(String url, Map<String, String> headers, boolean looping, float speed,
                        boolean cache, File cacheFile) {
        // The previous engine is released first, so at most one engine exists at a time and the
        // old view gets no more callbacks from it.
        releaseEngine();
        playUrl = url;
        // Notified before the engine for the new url is built.
        if (dnsUpdateListener != null) {
            dnsUpdateListener.onDnsUpdated();
        }
        // Reset so the size of the previous video is not used for the new one before
        // onVideoSizeChanged arrives.
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        playerManager = new IjkPlayerManager();
        // No cache proxy is set up, so the url always plays directly.
        playerManager.initVideoPlayer(context, new VideoModel(url, headers, looping, speed, cache, cacheFile), null);
        IMediaPlayer mediaPlayer = playerManager.getMediaPlayer();
        // If the engine could not create a player, prepare stops here with playerManager still
        // set, no callbacks registered and nothing prepared.
        if (mediaPlayer == null) {
            return;
        }
        // Mute is applied before preparing, so a mute chosen earlier also covers the new video.
        playerManager.setMuted(needMute);
        // This object is registered for all six callbacks and forwards each one to listener.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // prepareAsync returns at once and onPrepared reports when the engine is ready. An
        // IllegalStateException from a player in the wrong state is only logged, and the view then
        // gets no onPrepared.
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            AppLogger.crash(TAG + " prepare", e);
        }
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    /**
     * Stops the current playback; the engine stays, so its position can still be read. With
     * completeView the playing view is completed as well (as releaseAll does).
     */
    public void stopPlayback(boolean completeView) {
        if (playerManager != null) {
            playerManager.stop();
        }
        if (completeView && listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public void seekTo(long position) {
        if (playerManager != null) {
            playerManager.seekTo(position);
        }
    }

    @Override
    public void releasePlayer(String from) {
        AppLogger.videoInfo(TAG, "releasePlayer from = " + from);
        // Unlike prepare, this leaves playUrl and the listener in place.
        releaseEngine();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    private void releaseEngine() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 while no engine exists, so callers can poll before prepare or after a release.
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public void setSpeed(float speed, boolean keepPitch) {
        if (playerManager != null) {
            playerManager.setSpeed(speed, keepPitch);
        }
    }

    @Override
    public void setMute(boolean mute) {
        needMute = mute;
        if (playerManager != null) {
            playerManager.setMuted(mute);
        }
    }

    @Override
    public void setDisplay(Surface surface) {
        if (playerManager != null) {
            // The engine takes its surface inside a Message, so the surface travels in obj;
            // Message.obtain reuses a pooled message.
            Message message = Message.obtain();
            message.obj = surface;
            playerManager.setSurfaceFromMessage(message);
        }
    }

    /**
     * Called with a surface that went away: the engine releases it if it is the one it holds.
     */
    @Override
    public void attachSurface(Surface surface) {
        if (playerManager != null) {
            playerManager.releaseSurface(surface);
        }
    }

    @Override
    public int getVideoWidth() {
        // Read from the engine directly, unlike getCurrentVideoWidth, which returns the value
        // stored from the last size callback.
        return playerManager == null ? 0 : playerManager.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return playerManager == null ? 0 : playerManager.getVideoHeight();
    }

    @Override
    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    @Override
    public void setCurrentVideoWidth(int width) {
        currentVideoWidth = width;
    }

    @Override
    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    @Override
    public void setCurrentVideoHeight(int height) {
        currentVideoHeight = height;
    }

    @Override
    public int getVideoSarNum() {
        return videoSarNum;
    }

    @Override
    public int getVideoSarDen() {
        return videoSarDen;
    }

    @Override
    public int getRotateInfoFlag() {
        return IMediaPlayer.MEDIA_INFO_UNKNOWN;
    }

    @Override
    public boolean isCacheFile() {
        return false;
    }

    @Override
    public void clearCache(Context context, File cacheFile, String url) {
    }

    @Override
    public boolean isPlaying() {
        IMediaPlayer player = getCurrentPlayer();
        // False while no engine exists.
        return player != null && player.isPlaying();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Maps straight onto start or pause, and both do nothing without an engine.
        if (playWhenReady) {
            start();
        } else {
            pause();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // The end of the media is reported as onAutoCompletion, kept apart from the onCompletion
        // that releaseAll and stopPlayback trigger.
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onError(what, extra);
        }
        // Returning true marks the error as handled, which under the MediaPlayer listener
        // convention keeps a completion callback from following it.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (listener != null) {
            // Info events go on to onInfo2; returning false leaves them marked as not handled.
            listener.onInfo2(what, extra);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // Stored before the listener is told, so onVideoSizeUpdated can read them through
        // getCurrentVideoWidth, getCurrentVideoHeight and the sample ratio getters.
        currentVideoWidth = width;
        currentVideoHeight = height;
        videoSarNum = sarNum;
        videoSarDen = sarDen;
        if (listener != null) {
            listener.onVideoSizeUpdated();
        }
    }
}
