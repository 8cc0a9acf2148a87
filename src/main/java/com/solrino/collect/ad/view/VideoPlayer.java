/*
 * Defines the playback contract shared by NormalVideoView and VapVideoView. AdvVideoPlayerView
 * holds one instance and drives it without knowing which implementation it is.
 */
package com.solrino.collect.ad.view;

import java.io.File;

import advert2.PlayerEventListener;

public interface VideoPlayer {
    /**
     * 视频是否正在播放
     */
    boolean isVideoPlaying();

    /**
     * 开始视频播放
     */
    void startPlayer(File mp4);

    /**
     * 获取静音状态
     */
    boolean getMuteStatus();

    /**
     * 设置是否为循环播放
     */
    void setIsLoopPlayer(boolean b);

    /**
     * 静音开关
     */
    void setMuteSwitch(boolean mute);

    /**
     * 设置视频播放回调
     */
    void setVideoCallback(PlayerEventListener playerListener);


    /**
     * 播放器释放
     */
    void releasePlayer();


    /**
     * 停止播放
     */
    void stopAndRelease();
}
