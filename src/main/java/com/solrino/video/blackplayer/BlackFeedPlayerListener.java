package com.solrino.video.blackplayer;

import media.listener.TrackListener;

/**
 * 播放器相关的事件回调
 */
public interface BlackFeedPlayerListener extends TrackListener {

    /**
     * 播放器重置回调
     */
    void onPlayerReset();

    /**
     * 播放器状态发生改变
     */
    void onPlayerStateChanged(BlackFeedVideoPlayerView playerView, int playState, int bufferingState);

    /**
     * 播放器显示、隐藏接口
     */
    void onPlayerVisibilityChanged(boolean visible);
}
