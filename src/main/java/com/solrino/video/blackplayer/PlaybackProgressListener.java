package com.solrino.video.blackplayer;

import media.listener.NoOpTrackListener;

/**
 * A player callback that also wants the play position and may lock the feed's scrolling while the
 * player is in use. The player takes it as its track callback, so the track events a user does not
 * override do nothing.
 */
public abstract class PlaybackProgressListener extends NoOpTrackListener {
    public abstract void onProgress(BlackFeedVideoPlayerView videoPlayer, int currentTime, int duration);

    public void setScrollEnabled(boolean enabled) {
    }
}
