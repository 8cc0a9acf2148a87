/*
 * Drives one IjkMediaPlayer behind the OriginPlaceMainView interface. initVideoPlayer builds the
 * player from a VideoModel, setting its data source (through the cache proxy when caching is asked
 * for), looping and speed before applying options from PlayerConfig2. Nearly every other method
 * forwards to that player and returns a fixed default when there is none. The surface handed in by
 * setSurfaceFromMessage is kept in a field so releaseSurface can act only on that same surface.
 */
package com.solrino.collect.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import app.log.AppLogger;

import account.ServiceHub;

import com.solrino.collect.yocamediaplayer.cache.CacheProxy;
import com.solrino.collect.yocamediaplayer.model.VideoModel;

import java.io.IOException;

import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;
import tv.danmaku.uxijk.media.player.misc.IjkTrackInfo;

public class IjkPlayerManager implements OriginPlaceMainView {

    public static String TAG = "IjkPlayerManager";
    private IjkMediaPlayer mediaPlayer;
    /**
     * Created from the context on the first applyIjkOptions call and reused for later players.
     */
    private PlayerConfig2 playerConfig;
    /**
     * Last surface taken from a message; releaseSurface compares against it by identity.
     */
    private Surface surface;

    /**
     * Options are set one by one inside a single try, so an exception is logged and every option
     * after the failing one is skipped.
     */
    private void applyIjkOptions(Context context, IjkMediaPlayer mediaPlayer) {
        if (playerConfig == null) {
            playerConfig = new PlayerConfig2(context);
        }
        try {
            if (playerConfig.isUsingMediaCodec()) {
                // 开启硬解码
                mediaPlayer.setOption(4, "mediacodec", 1);
                // 硬解码时是否自动旋转
                if (playerConfig.isUsingMediaCodecAutoRotate()) {
                    // Auto-rotate is only set when hardware decoding is on.
                    mediaPlayer.setOption(4, "mediacodec-auto-rotate", 1);
                } else {
                    mediaPlayer.setOption(4, "mediacodec-auto-rotate", 0);
                }
            } else {
                mediaPlayer.setOption(4, "mediacodec", 0);
            }
            // 是否开启OpenSL ES Audio
            if (playerConfig.isUsingOpenSLES()) {
                mediaPlayer.setOption(4, "opensles", 1);
            } else {
                mediaPlayer.setOption(4, "opensles", 0);
            }
            // 设置视频像素格式
            String pixel = playerConfig.getPixelFormat();
            // A null or empty pixel format leaves the player's own default in place.
            if (!TextUtils.isEmpty(pixel)) {
                mediaPlayer.setOption(4, "overlay-format", pixel);
            }
            // 关闭播放自动开始
            mediaPlayer.setOption(4, "start-on-prepared", 0);
            // 不检测媒体是否支持range
            mediaPlayer.setOption(1, "http-detect-range-support", 0);
            // 不是直播流
            mediaPlayer.setOption(4, "liveBroadcast", 0);
            // 开启精确seek
            mediaPlayer.setOption(4, "enable-accurate-seek", 1);
        } catch (Exception e) {
            AppLogger.crash(TAG + "initIJKOption() Exception = ", e);
        }
    }

    @Override
    public void setSpeed(float speed, boolean isNormalSpeed) {
        try {
            // A speed of zero or below is ignored, and an exception from the player is printed
            // rather than rethrown.
            if (speed > 0) {
                if (null != mediaPlayer) {
                    // 只有大于0才设置生效
                    mediaPlayer.setSpeed(speed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deselectTrack(int streamType) {
        if (null != mediaPlayer) {
            mediaPlayer.deselectTrack(streamType);
        }
    }

    public int getSelectedTrack(int streamType) {
        if (null != mediaPlayer) {
            return mediaPlayer.getSelectedTrack(streamType);
        }
        // -1 stands for no selected track when there is no player.
        return -1;
    }

    public IjkTrackInfo[] getTrackInfo() {
        if (mediaPlayer != null) {
            return mediaPlayer.getTrackInfo();
        }
        return null;
    }

    @Override
    public int getVideoRotation() {
        // Always -1; the rotation is not read from the player.
        return -1;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public void releaseSurface(Surface surface) {
        // Only the surface this manager holds is released; any other surface, such as one replaced
        // by a later message, is left to its owner.
        if (surface != this.surface) {
            return;
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        if (mediaPlayer != null) {
            // The player is detached even when the held surface was already null.
            mediaPlayer.setSurface(null);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (null != mediaPlayer) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (null != mediaPlayer) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (null != mediaPlayer) {
            return mediaPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        if (null != mediaPlayer) {
            return mediaPlayer.getVideoSarDen();
        }
        // With no player the sample aspect ratio reads as 1/1, i.e. square pixels.
        return 1;
    }

    @Override
    public int getVideoSarNum() {
        if (null != mediaPlayer) {
            return mediaPlayer.getVideoSarNum();
        }
        return 1;
    }

    @Override
    public int getVideoWidth() {
        if (null != mediaPlayer) {
            return mediaPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public void setMuted(boolean isMuted) {
        if (null != mediaPlayer) {
            if (isMuted) {
                // Muting sets both channels to 0 and unmuting restores both to 1, so any earlier
                // setVolume level is lost.
                mediaPlayer.setVolume(0, 0);
            } else {
                mediaPlayer.setVolume(1f, 1f);
            }
        }
    }

    @Override
    public void initVideoPlayer(Context context, VideoModel model
            , CacheProxy proxy) {
        // A null model or an empty url creates no player. Options are applied only after the data
        // source is set. An IOException from the data source releases the player and leaves none.
        if (model != null && !TextUtils.isEmpty(model.getUrl())) {
            AppLogger.videoInfo(TAG, "initVideoPlayer video url = " + model.getUrl()
                    + ", is need cache = " + model.isNeedCache());
            // 创建播放器
            mediaPlayer = new tv.danmaku.uxijk.media.player.IjkMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // The cache proxy sets the data source only when the model asks for caching and a
                // proxy is given; otherwise the URL and headers go straight to the player.
                if (model.isNeedCache() && proxy != null) {
                    proxy.applyCacheDataSource(context, mediaPlayer, model.getUrl()
                            , model.getHeaders(), model.getCachePath());
                } else {
                    mediaPlayer.setDataSource(model.getUrl(), model.getHeaders());
                }
                mediaPlayer.setLooping(model.isLooping());
                // A speed of exactly 1.0 or of zero or below is not passed on; for example 1.5 is
                // applied, 0 is not.
                if (model.getSpeed() != 1.0f && model.getSpeed() > 0) {
                    mediaPlayer.setSpeed(model.getSpeed());
                }
                tv.danmaku.uxijk.media.player.IjkMediaPlayer.native_setLogLevel(6);
                applyIjkOptions(context, mediaPlayer);
            } catch (IOException e) {
                AppLogger.crash(TAG + "initVideoPlayer() IOException = ", e);
                // The failed player is released and dropped, so every forwarding method then takes
                // its no-player path.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public boolean isPlaying() {
        if (null != mediaPlayer) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        // Null before initVideoPlayer succeeds or after it fails.
        return mediaPlayer;
    }

    @Override
    public void setSurfaceFromMessage(Message message) {
        if (message.obj == null) {
            // A null obj detaches the current surface from the player
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
                return;
            }
        }
        // The surface is stored even when it is invalid or no player exists yet, so releaseSurface
        // can still match it later; with no player a null obj also ends up here and clears the
        // stored surface.
        surface = (Surface) message.obj;
        if (mediaPlayer != null && surface.isValid()) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void selectTrack(int stream) {
        if (mediaPlayer != null) {
            mediaPlayer.selectTrack(stream);
        }
    }

    @Override
    public void pause() {
        if (null != mediaPlayer) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void release() {
        AppLogger.videoInfo(TAG, "release uxIjkMediaPlayer");
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
    }

    @Override
    public void seekTo(long seekTime) {
        if (null != mediaPlayer) {
            // A seek is only issued while playing, so seeking a paused or prepared player does
            // nothing; an IllegalStateException is reported to the common service instead of
            // thrown.
            if (mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.seekTo(seekTime);
                } catch (IllegalStateException e) {
                    ServiceHub.getInstance().getCommonService().reportError(e);
                }
            }
        }
    }

    @Override
    public void setVolume(float volume, float volume2) {
        if (null != mediaPlayer) {
            mediaPlayer.setVolume(volume, volume2);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
        }
    }
}
