package com.solrino.video;

import com.solrino.video.util.ScreenSwitchUtils;

public class VideoFeedItemImpl extends BlackFeedAdapter {
    private static final int DEFAULT_DISPLAY_SIZE = 80;

    /**
     * super takes pageSource before screenSwitchUtils, unlike the order of this constructor.
     */
    public VideoFeedItemImpl(int width,String tabId, int videoReserveCount, int preloadCount, ScreenSwitchUtils screenSwitchUtils, boolean autoLoop, int pageSource) {
        super(width,tabId, videoReserveCount, preloadCount, pageSource, screenSwitchUtils);
        // Preloading the second video and autoplay are both off for this feed.
        this.allowPreloadSecondVideo = false;
        this.allowAutoPlay = false;
        this.aspectRatio = DEFAULT_DISPLAY_SIZE;
        this.sceneId = 12004L;
        this.subSceneId = 12003L;
        this.autoLoop = autoLoop;
    }

    public void setAutoLoop(boolean playLoop) {
        this.autoLoop = playLoop;
    }

}
