package com.solrino.collect.player;

import android.content.Context;
import android.os.Message;
import android.view.Surface;

import com.solrino.collect.yocamediaplayer.cache.CacheProxy;
import com.solrino.collect.yocamediaplayer.model.VideoModel;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

/**
 * One player engine as the video manager drives it: created from a VideoModel, fed a surface
 * through a message, then played, sought and released.
 */
public interface OriginPlaceMainView {

    IMediaPlayer getMediaPlayer();

    void initVideoPlayer(Context context, VideoModel model, CacheProxy proxy);

    void setSurfaceFromMessage(Message message);

    void releaseSurface(Surface surface);

    void setSpeed(float speed, boolean isNormalSpeed);

    void setMuted(boolean isMuted);

    void setVolume(float volume, float volume2);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long seekTime);

    boolean isPlaying();

    boolean isSeekable();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    int getVideoRotation();
}
