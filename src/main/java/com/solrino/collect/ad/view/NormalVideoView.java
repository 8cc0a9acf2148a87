/*
 * Plays a local MP4 through the UXVideoView player as a VideoPlayer. startPlayer first checks that
 * the file exists, then asks LocalMediaEncrypt to prepare it. It stops if the file is corrupted;
 * otherwise it records the dirty-data length, which createPlayer applies to each new player, and
 * sets the path. The prepared, completion and error listeners resize the view to cover the screen,
 * start or loop playback, and report to playerListener. Muting works on the device's music stream
 * volume, and releasePlayer restores that volume and clears per-file state.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import advert2.PlayerEventListener;

import app.log.AppLogger;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.edge.EdgeHelper;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.collect.player.DirtyDataUtil;
import com.solrino.collect.player.UXVideoView;
import com.solrino.encryp.EncryptHeader;
import com.solrino.encryp.LocalMediaEncrypt;
import com.solrino.encryp.MediaFileInfo;

import java.io.File;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

public class NormalVideoView extends UXVideoView implements VideoPlayer {
    public static final String TAG = "NormalVideoView";
    /**
     * Shared by setPlayerListener and setVideoCallback; releasePlayer nulls it, so later events
     * are not reported.
     */
    private PlayerEventListener playerListener;

    /**
     * Music stream volume captured on the first setMuteSwitch call and restored when unmuting or
     * releasing.
     */
    private int originalVolume = 0; //原始音量
    /**
     * Only a record of the last request: the stream volume is not lowered until
     * setMuteSwitch(true) is actually called.
     */
    private boolean muted = true;  //初始静音

    private boolean loopPlayer;
    /**
     * Errors with this what code are logged but not reported to the listener.
     */
    public static final int ignoredErrorCode = 12008;

    private AudioManager audioManager;

    /**
     * Dirty-data length from the prepared media info, applied by createPlayer; it is reset to 0 on
     * invalid or corrupted files and on release.
     */
    private int fileDuration = 0;
    //状态栏高度
    private int statusBarHeight = 0;

    public NormalVideoView(Context context) {
        this(context, null);
    }

    public NormalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer(context);
    }


    private void initPlayer(Context context) {
        setupListeners();
    }

    /**
     * Leaves statusBarHeight unchanged unless the context is a BaseActivity whose edge helper
     * reports an inset.
     */
    private void getStatusBarHeight() {
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            EdgeHelper edgeHelper = activity.edgeHelper;
            if (edgeHelper != null) {
                if (edgeHelper.getStatusBarInset() != null) {
                    statusBarHeight = edgeHelper.getStatusBarInset();
                }
            }
        }
    }
    /**
     * 根据视频高宽比调整布局尺寸，使视频铺满屏幕
     */
    private void setVideoProportion(float heiWidthRatio) {
        //获取状态栏高度
        getStatusBarHeight();
        //获取设备的屏幕宽度，一般默认是此应用所在的屏幕的宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        //获取设备的屏幕高度
        int screenHeight = getResources().getDisplayMetrics().heightPixels + statusBarHeight;

        // Guards the screen ratio division against a zero width.
        if (screenWidth > 0 && screenHeight > 0) {
            //设备高宽比
            float screenRatio = (float) screenHeight / (float) screenWidth;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (heiWidthRatio < screenRatio) {
                //视频比屏幕宽：高度占满，宽度按比例放大
                layoutParams.height = screenHeight;
                layoutParams.width = (int) (screenHeight / heiWidthRatio);
            } else {
                //视频比屏幕窄长：宽度占满，高度按比例放大
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (screenWidth * heiWidthRatio);
            }
            //更新
            setLayoutParams(layoutParams);
        }
    }


    @Override
    public boolean isVideoPlaying() {
        return isPlaying();
    }

    @Override
    public void startPlayer(File mp4) {
        // The reason is passed to the listener through onUrlChanged, so the caller hears about a
        // missing file the same way as a playback error.
        if (mp4 == null || !mp4.exists()) {
            fileDuration = 0;
            AppLogger.encrypt(TAG, "startPlayer invalid file: " + (mp4 == null ? "null" : "not found: " + mp4.getAbsolutePath()));
            if (playerListener != null) {
                playerListener.onUrlChanged("splash mp4 file " + (mp4 == null ? "is null" : "not found: " + mp4.getAbsolutePath()));
            }
            return;
        }

        // Checks the file and reads its dirty-data length before it is handed to the player.
        MediaFileInfo mediaFileInfo = LocalMediaEncrypt.prepareForLocalPlay(mp4, EncryptHeader.EncryptType.MP4);
        if (mediaFileInfo.isCorrupted()) {
            // 本地文件已损坏，停止播放
            fileDuration = 0;
            if (playerListener != null) {
                playerListener.onUrlChanged("local splash mp4 file corrupted");
            }
            AppLogger.videoInfo(TAG, "startPlayer local splash mp4 corrupted file=" + mp4.getAbsolutePath());
            return;
        }
        // Stored before setVideoPath because createPlayer reads this field when building the
        // player.
        fileDuration = mediaFileInfo.getDirtyDataLength();
        setVideoPath(mp4.getPath());
    }

    @Override
    public IMediaPlayer createPlayer(int decode) {
        IMediaPlayer mediaPlayer = super.createPlayer(decode);
        // Every player created for this view gets the length of the current file; it is 0 after an
        // invalid file or a release.
        DirtyDataUtil.applyDirtyDataLength(mediaPlayer, fileDuration);
        return mediaPlayer;
    }

    @Override
    public boolean getMuteStatus() {
        return muted;
    }

    @Override
    public void setIsLoopPlayer(boolean b) {
        loopPlayer = b;
    }

    @Override
    public void setMuteSwitch(boolean mute) {
        if (audioManager == null) {
            // The application context is used, and the original volume is read only once, so a
            // later mute cannot overwrite it with 0.
            audioManager = (AudioManager) this.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (mute) {
            // Sets the device-wide music stream, not just this player, to 0.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        }
        muted = mute;
    }

    public void setPlayerListener(PlayerEventListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void setVideoCallback(PlayerEventListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void releasePlayer() {
        // release(true) runs on a pool thread. The volume restore and field resets below
        // happen at once on the calling thread.
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                release(true);
            }
        });

        // Runs at once on the calling thread, while release(true) runs later on the pool thread.
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
            audioManager = null;
        }
        fileDuration = 0;
        playerListener = null;
    }

    @Override
    public void stopAndRelease() {
        stopPlayback();
        releasePlayer();
    }

    public void setupListeners() {
        setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mp == null) {
                    return;
                }

                float videoWidth = mp.getVideoWidth();
                float videoHeight = mp.getVideoHeight();

                if (videoHeight > 0 && videoWidth > 0) {
                    setVideoProportion(videoHeight / videoWidth);
                    if (getPlayerListener(NormalVideoView.this) != null) {
                        getPlayerListener(NormalVideoView.this).onPrepared();
                    }
                } else {
                    if (getPlayerListener(NormalVideoView.this) != null) {
                        getPlayerListener(NormalVideoView.this).onUrlChanged("extra = video width or height is zero, return !");
                        AppLogger.videoInfo(TAG, "extra = video width or height is zero, return !");
                    }
                }
                start();
            }
        });

        setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // With looping on, completion restarts playback and the listener never receives
                // onComplete.
                if (isLoopPlayer(NormalVideoView.this)) {
                    start();
                    return;
                }
                // The release only happens when a listener is present, so without one the player
                // stays allocated after a non-looping clip ends.
                if (getPlayerListener(NormalVideoView.this) != null) {
                    getPlayerListener(NormalVideoView.this).onComplete();
                    releasePlayer();
                }
            }
        });

        setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                AppLogger.videoInfo(TAG, "error() what = " + what + " extra = " + extra);

                // 忽略特定错误码的回调
                if (what == ignoredErrorCode) {
                    return false;
                }

                if (getPlayerListener(NormalVideoView.this) != null) {
                    getPlayerListener(NormalVideoView.this).onUrlChanged("what = " + what + " extra = " + extra);
                }
                return false;
            }
        });
    }

    /**
     * Static accessors that give the anonymous listeners reads of the private fields through the
     * outer instance.
     */
    static PlayerEventListener getPlayerListener(NormalVideoView normalVideoView) {
        return normalVideoView.playerListener;
    }

    static boolean isLoopPlayer(NormalVideoView normalVideoView) {
        return normalVideoView.loopPlayer;
    }

    static void applyVideoProportion(NormalVideoView normalVideoView, float videoProportion) {
        normalVideoView.setVideoProportion(videoProportion);
    }
}
