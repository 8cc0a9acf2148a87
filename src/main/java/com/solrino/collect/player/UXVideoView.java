/*
 * Each path goes through openVideo, which releases the old player, builds one with createPlayer,
 * wires the internal listeners, binds the current render surface and prepares asynchronously. Two
 * states drive playback: currentState follows what the player has reported, targetState what the
 * caller asked for, so a start or seek made before prepare is replayed by the prepared listener.
 * The render view and the player meet through renderCallback, which stores and binds a surface
 * when it appears, detaches it when it is destroyed, and starts playback once the surface matches
 * the video size. Video size, sample ratio and rotation are kept here so a replaced render view
 * gets them at once.
 */
package com.solrino.collect.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.log.AppLogger;

import java.nio.charset.StandardCharsets;

import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

/**
 * A video view on the app's player (tv.danmaku.uxijk): it builds a player for each path through
 * {@link #createPlayer(int)} (PlayerFactory's decode types), shows it on a render view
 * ({@link TextureRenderView}) and hands the player's events to the listeners set on it.
 */
public class UXVideoView extends FrameLayout {

    private static final String TAG = "UXVideoView";

    public static final int RENDER_NONE = 0;
    public static final int RENDER_TEXTURE_VIEW = 2;

    /** The player's info code for a rotated video (extra is the degree). */
    private static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    /**
     * Values for currentState and targetState; PREPARED and later count as playback states.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Read by openVideo, which does nothing while it is null.
     */
    private String path;
    private int decode;
    private IMediaPlayer mediaPlayer;
    /**
     * Used by the next createPlayer only, then cleared.
     */
    private IjkMediaPlayer outIjkMediaPlayer;
    /**
     * A release(false) resets currentState but keeps targetState, which is how a playing view
     * carries the wish to a new path.
     */
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Milliseconds; zero means no pending seek.
     */
    private int seekWhenPrepared;
    /**
     * elapsedRealtime taken just before prepareAsync, for the open duration.
     */
    private long openTime;

    /**
     * Starts as the texture render, so the constructor adds a TextureRenderView.
     */
    private int currentRender = RENDER_TEXTURE_VIEW;
    private IRenderView renderView;
    /**
     * The current render view's surface, set in onSurfaceChanged and cleared on destroy or when
     * the render view changes; openVideo binds it to each new player.
     */
    private IRenderView.RenderHolder surfaceHolder;
    /**
     * Last values the player reported; kept across players and handed to each new render view.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int videoRotationDegree;

    private boolean log;
    private String logPath;
    /**
     * Blocks binding a surface that arrives; openVideo clears it for each new player.
     */
    private boolean releasing;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnMessageListener onMessageListener;
    private IMediaPlayer.OnUrlOpenedMessageListener onUrlOpenedMessageListener;
    private OnNetworkUnstableListener onNetworkUnstableListener;
    private VideoOpenDurationListener videoOpenDurationListener;
    private VideoSizeCallback videoSizeCallback;

    public UXVideoView(Context context) {
        this(context, null);
    }

    public UXVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UXVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Adds the first render view at once so its surface can be ready before any path is set.
        setRender(currentRender);
    }

    /**
     * @param render RENDER_NONE for no picture (sound only); any other value shows the video on a
     *               TextureRenderView, the render view this code has
     */
    public void setRender(int render) {
        currentRender = render;
        setRenderView(render == RENDER_NONE ? null : new TextureRenderView(getContext()));
    }

    /**
     * A new render view of the current kind, for a view that is used again.
     */
    public void resetRender() {
        setRender(currentRender);
    }

    public IRenderView getRenderView() {
        return renderView;
    }

    /**
     * The player's surface is cleared before the old view is removed so the player stops drawing
     * on it; the callback is removed too, and surfaceHolder stays null until the new view reports
     * its surface.
     */
    private void setRenderView(IRenderView view) {
        if (renderView != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            View oldView = renderView.getView();
            renderView.removeRenderCallback(renderCallback);
            renderView = null;
            surfaceHolder = null;
            removeView(oldView);
        }
        // No render view: the player runs without a surface.
        if (view == null) {
            return;
        }
        renderView = view;
        // Known video values go to the new view before it is added so it measures right at once;
        // zero sizes are skipped.
        if (videoWidth > 0 && videoHeight > 0) {
            view.setVideoSize(videoWidth, videoHeight);
        }
        if (videoSarNum > 0 && videoSarDen > 0) {
            view.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
        }
        view.setVideoRotation(videoRotationDegree);
        View renderUIView = view.getView();
        addView(renderUIView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added last; the new view's surface reaches the player through onSurfaceChanged.
        view.addRenderCallback(renderCallback);
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    /**
     * While releasing, a surface that comes back is not bound to a player again.
     */
    public void setReleasing(boolean releasing) {
        this.releasing = releasing;
    }

    public void setVideoPath(String path) {
        setVideoPath(path, 0);
    }

    /**
     * @param decode the player kind, as PlayerFactory.createPlayer takes it
     */
    public void setVideoPath(String path, int decode) {
        this.path = path;
        this.decode = decode;
        // A seek asked for the old path is dropped, but targetState is kept, so a view that was
        // playing starts the new path once prepared.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * A player the caller has set up itself (options, headers), used for the next path instead of
     * one from PlayerFactory.
     */
    public void setOutIjkMediaPlayer(IjkMediaPlayer player) {
        outIjkMediaPlayer = player;
    }

    /**
     * The player for one path; subclasses adjust it (NormalVideoView sets the file's dirty data).
     */
    public IMediaPlayer createPlayer(int decode) {
        IMediaPlayer player;
        // The caller's own player serves one path, then the field is cleared so the next path gets
        // a factory player.
        if (outIjkMediaPlayer != null) {
            player = outIjkMediaPlayer;
            outIjkMediaPlayer = null;
        } else {
            player = PlayerFactory.createPlayer(decode);
        }
        // The log path is set only when logging is on and a path was given.
        if (log && logPath != null) {
            player.setLogPath(logPath);
        }
        return player;
    }

    private void openVideo() {
        if (path == null) {
            return;
        }
        // release(false) keeps targetState; releasing is cleared so a surface arriving later binds
        // to the new player.
        release(false);
        releasing = false;
        try {
            mediaPlayer = createPlayer(decode);
            // Listeners go on before the source and prepareAsync so no event of this player is
            // missed; the two message listeners are the caller's own, the others are this view's
            // wrappers.
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnNetworkListener(networkListener);
            mediaPlayer.setOnMessageListener(onMessageListener);
            mediaPlayer.setOnUrlOpenedMessageListener(onUrlOpenedMessageListener);
            mediaPlayer.setDataSource(path);
            // Binds the current surface, or none if the render view has not reported one yet;
            // onSurfaceChanged binds it later.
            bindSurfaceHolder(mediaPlayer, surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            openTime = SystemClock.elapsedRealtime();
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            // A failure while building or opening goes through the same error path as a player
            // error, with what 1 and extra 0; mediaPlayer is null when createPlayer itself threw.
            AppLogger.videoInfo(TAG, "openVideo failed path=" + path + " error=" + e.getMessage());
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListener.onError(mediaPlayer, 1, 0);
        }
    }

    /**
     * A null holder clears the player's surface; otherwise the holder attaches its own surface to
     * the player.
     */
    private void bindSurfaceHolder(IMediaPlayer mp, IRenderView.RenderHolder holder) {
        if (mp == null) {
            return;
        }
        if (holder == null) {
            mp.setSurface(null);
            return;
        }
        holder.bindToPlayer(mp);
    }

    /**
     * True from prepared on: prepared, playing, paused or completed.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    /**
     * Before prepare only targetState changes; the prepared listener then calls start again.
     */
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    /**
     * Sets targetState even when nothing plays, so a pending prepare or surface change will not
     * start.
     */
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    /**
     * A pending seek waits for the prepared listener or a matching surface size; a later call
     * replaces an earlier one.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * -1 and 0 stand for unknown outside the playback states.
     */
    public int getDuration() {
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Stops and releases without a reset and forgets the playback wish; nothing happens without a
     * player.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    /**
     * Releases the player.
     *
     * @param clearTargetState true to forget that playback was asked for as well
     */
    public void release(boolean clearTargetState) {
        // Reset before release; targetState is cleared only when a player existed and the flag is
        // true.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * This and the next three are read at event time by the internal wrappers, so they reach the
     * current player without a push.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    /**
     * Given to the player itself, so it is pushed to the current one as well.
     */
    public void setOnMessageListener(IMediaPlayer.OnMessageListener listener) {
        onMessageListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnMessageListener(listener);
        }
    }

    public void setOnUrlOpenedMessageListener(IMediaPlayer.OnUrlOpenedMessageListener listener) {
        onUrlOpenedMessageListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnUrlOpenedMessageListener(listener);
        }
    }

    public void setOnNetworkUnstableListener(OnNetworkUnstableListener listener) {
        onNetworkUnstableListener = listener;
    }

    public void setVideoOpenDurationListener(VideoOpenDurationListener listener) {
        videoOpenDurationListener = listener;
    }

    public void setVideoSizeCallback(VideoSizeCallback callback) {
        videoSizeCallback = callback;
    }

    /**
     * The state turns PREPARED first, so a start, seek or duration read from the caller's listener
     * works; the size then goes to the render view, and the pending seek and start come last.
     */
    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            currentState = STATE_PREPARED;
            if (videoOpenDurationListener != null) {
                // Sent as UTF-8 text, e.g. open_duration_ms=850 when prepare took 850 ms.
                String info = "open_duration_ms=" + (SystemClock.elapsedRealtime() - openTime);
                videoOpenDurationListener.onVideoOpenDuration(info.getBytes(StandardCharsets.UTF_8));
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (renderView != null && videoWidth > 0 && videoHeight > 0) {
                renderView.setVideoSize(videoWidth, videoHeight);
            }
            // seekTo now reaches the player and clears the pending value.
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    /**
     * Size is read back from the player, while the callback gets the arguments as passed; layout
     * is asked for only when both sides are above zero.
     */
    private final IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            videoSarNum = sarNum;
            videoSarDen = sarDen;
            if (videoWidth > 0 && videoHeight > 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                }
                requestLayout();
            }
            if (videoSizeCallback != null) {
                videoSizeCallback.onVideoSizeChanged(width, height);
            }
        }
    };

    /**
     * Both states become completed, so targetState is no longer PLAYING and a later surface size
     * change does not restart playback.
     */
    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    /**
     * Both states become ERROR, so start only records the wish until a new path; returns true only
     * when the caller's listener handles the error.
     */
    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            AppLogger.videoInfo(TAG, "onError what=" + what + " extra=" + extra);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // The rotation is stored for later render views and passed to the current one; every
            // info code, this one included, still goes to the caller's listener.
            if (what == MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                videoRotationDegree = extra;
                if (renderView != null) {
                    renderView.setVideoRotation(extra);
                }
            }
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        }
    };

    /**
     * Every network event, whatever its what and extra, is reported as unstable and marked
     * handled.
     */
    private final IMediaPlayer.OnNetworkListener networkListener = new IMediaPlayer.OnNetworkListener() {
        @Override
        public boolean onNetwork(IMediaPlayer mp, int what, int extra) {
            if (onNetworkUnstableListener != null) {
                onNetworkUnstableListener.onNetworkUnstable();
            }
            return true;
        }
    };

    /**
     * Each method ignores holders that belong to a render view other than the current one, such as
     * a view just replaced by setRender.
     */
    private final IRenderView.RenderCallback renderCallback = new IRenderView.RenderCallback() {
        @Override
        public void onSurfaceChanged(@NonNull IRenderView.RenderHolder holder, int width, int height) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            // Stored even while releasing, so the next openVideo can bind it.
            surfaceHolder = holder;
            if (mediaPlayer != null && !releasing) {
                bindSurfaceHolder(mediaPlayer, holder);
            }
        }

        @Override
        public void onSurfaceSizeChanged(@NonNull IRenderView.RenderHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            // Starts only when play was asked for and the surface matches the video, e.g. a
            // 1280x720 surface for a 1280x720 video; a pending seek goes first.
            boolean hasValidSize = videoWidth == w && videoHeight == h;
            if (mediaPlayer != null && hasValidSize && targetState == STATE_PLAYING) {
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                start();
            }
        }

        @Override
        public void onSurfaceDestroyed(@NonNull IRenderView.RenderHolder holder) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            // The player is detached so it does not draw on a surface that is gone; a new one is
            // bound through onSurfaceChanged.
            surfaceHolder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
        }
    };

    /**
     * The size of the video being played, when the player reports it.
     */
    public interface VideoSizeCallback {
        /**
         * Gets the width and height the player passed with the event, not the ones read back.
         */
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * The player reports trouble with the network while it streams.
     */
    public interface OnNetworkUnstableListener {
        /**
         * Called with no detail, whatever the network event was.
         */
        void onNetworkUnstable();
    }

    /**
     * How long the player took to open the video (from the path being set to prepared), as text.
     */
    public interface VideoOpenDurationListener {
        void onVideoOpenDuration(byte[] playerInfo);
    }
}
