/*
 * Configures the black feed adapter for a video feed with a fixed margin and live source ids;
 * compactLayout follows the auto-loop flag.
 */
package com.solrino.video;

import com.solrino.video.util.ScreenSwitchUtils;

public class VideoFeedItemImpl extends BlackFeedAdapter {
    private static final int DEFAULT_DISPLAY_SIZE = 80;

    public VideoFeedItemImpl(int width,String tabId, int videoReserveCount, int preloadCount, ScreenSwitchUtils screenSwitchUtils, boolean autoLoop, int pageSource) {
        super(width,tabId, videoReserveCount, preloadCount, pageSource, screenSwitchUtils);
        // The comment button is hidden and the holders are built with the feed flag off.
        this.commentButtonVisible = false;
        this.feedEnabled = false;
        // The DEFAULT_DISPLAY_SIZE of 80 is stored as the margin in dp.
        this.marginDp = DEFAULT_DISPLAY_SIZE;
        this.liveSourceCode = 12004L;
        this.liveSourceId = 12003L;
        this.compactLayout = autoLoop;
    }

    public void setAutoLoop(boolean playLoop) {
        // Updates the same field that the constructor's autoLoop argument sets.
        this.compactLayout = playLoop;
    }

}
