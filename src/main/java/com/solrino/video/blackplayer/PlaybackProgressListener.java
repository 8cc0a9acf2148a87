package com.solrino.video.blackplayer;

/**
 * A player callback that also wants the play position and may lock the feed's scrolling while the
 * player is in use.
 */
public interface PlaybackProgressListener {
    void onProgress(BlackFeedVideoPlayerView videoPlayer, int currentTime, int duration);

    void setScrollEnabled(boolean enabled);
}
