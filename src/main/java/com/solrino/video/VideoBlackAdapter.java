/*
 * Sets up BlackFeedAdapter for one feed variant. The constructor passes the layout, page, speed
 * and callback arguments to the superclass, then overwrites inherited fields: the bottom bar is
 * hidden, autoPlayEnabled is off, the cover offset is 80, and two fixed event ids are set.
 */
package com.solrino.video;

import com.solrino.video.blackplayer.BlackFeedCallback;

public class VideoBlackAdapter extends BlackFeedAdapter {

    private static final int COVER_TOP_OFFSET = 80;

    public VideoBlackAdapter(
            int videoLayoutType,
            String requestPage,
            int videoLayoutRes,
            int animeLayoutRes,
            BlackFeedCallback blackFeedCallback,
            boolean autoPlay, int currentPlaySpeed
    ) {
        super(
                videoLayoutType,
                requestPage,
                videoLayoutRes,
                animeLayoutRes,
                currentPlaySpeed,
                blackFeedCallback);
        this.showBottomBar = false;
        this.autoPlayEnabled = false;
        this.coverTopOffset = COVER_TOP_OFFSET;
        this.primaryEventId = 12004L;
        this.secondaryEventId = 12003L;
        // The autoPlay argument is stored in manualPlayMode, not autoPlayEnabled, and setAutoPlay
        // later rewrites only that same field.
        this.manualPlayMode = autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.manualPlayMode = autoPlay;
    }
}
