/*
 * Defines the player abstraction: integer state constants shared with subclasses, a single
 * PlayerListener slot, and abstract playback, query and logging operations that an implementation
 * such as AliyunMediaPlayer fills in. Callers set the listener, open a source, then drive start,
 * pause, seek and reset, and receive events back through the listener.
 */
package com.solrino.room.liveplayservice.mediaplayer;

import android.view.Surface;

/**
 * 多协议播放器封装，目前只在通用功能处做了封装。后续若通用功能需要调整，可以先调整
 * MediaPlayerBase接口后，再调整实现类
 */
public abstract class MediaPlayerBase {
    /**
     * The states are ordered from reset through completion. AliyunMediaPlayer also stores 6, 7 and
     * raw SDK state numbers in its state field alongside these.
     */
    protected static final int STATE_RESET = -1;
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PREPARED = 2;
    protected static final int STATE_STARTED = 3;
    protected static final int STATE_PAUSED = 4;
    protected static final int STATE_COMPLETED = 5;

    /**
     * Holds one listener at a time, and setListener replaces it. AliyunMediaPlayer checks it for
     * null before each callback, so null silences all events.
     */
    protected PlayerListener listener;

    protected int playbackState = 0;

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * @return 媒体音量
     */
    public abstract long getVolume();

    /**
     * @return 当前播放的位置
     */
    public abstract long getCurrentPosition();

    /**
     * @return 流长度 ms
     */
    public abstract long getDuration();

    /**
     * @return 当前系统时间，用来测量耗时
     */
    public abstract long getSystemTime();

    /**
     * @return 视频流的高度
     */
    public abstract int getVideoHeight();

    /**
     * @return 视频流的宽度
     */
    public abstract int getVideoWidth();

    /**
     * @return 播放器是否处于播放完成或空闲的状态
     */
    public abstract boolean isStopped();

    /**
     * @return 播放器是否处于被销毁的状态
     */
    public abstract boolean isReleased();

    /**
     * @return 播放器是否处于播放的状态
     */
    public abstract boolean isPlaying();

    /**
     * 调用播放器播放主方法  播放器预处理后开始播放视频流
     *
     * @param sourceData 播放url、播放类型、播放等数据
     */
    public abstract void openVideo3(PlayerSourceData sourceData);

    /**
     * 重置播放器
     *
     * @param from 调用来源，用于日志
     */
    public abstract void reset(String from);

    /**
     * 清理播放缓存
     */
    public abstract void clearCache();

    // 跳转到指定的播放位置 ms
    public abstract void seekTo(long currentPosition);

    // 开关打印日志
    public abstract void setLogEnabled(boolean isLogEnabled);

    // 设置日志输出文件
    public abstract void setLogPath(String logPath);

    // 重置旋转角度
    public abstract void resetRotation();

    // 设置播放surface
    public abstract void setSurface(Surface surface);

    // 开始播放流
    public abstract void start();

    // 暂停播放流
    public abstract void pause();

    /**
     * Events raised by a player. onPlayFailed carries a needRetry hint along with the source that
     * failed.
     */
    public interface PlayerListener {
        void onPrepared();

        void onCompletion();

        void onInfoMessage(String msg);

        void onErrorMessage(String msg);

        void onMessage(String msg);

        void onBufferedPercent(int percent);

        void onLoadingStatus(int what, int extra);

        void onVideoSizeChanged(int width, int height, int sar_num, int sar_den);

        void onSeekFinished();

        void onUrlChanged(String url);

        void onError3(int type, int value);

        void onPause2();

        void onRenderingStart(String url);

        void onSeiMessage(String msg);

        void onFirstFrame();

        void onPlayFailed(int errCode, String errMsg, boolean needRetry, PlayerSourceData mSourceData);

        void onStart();
    }
}
