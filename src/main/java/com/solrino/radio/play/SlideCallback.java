package com.solrino.radio.play;

/**
 * Told when the play page's details panel is opened or closed on request.
 */
public interface SlideCallback {

    /**
     * @param status 0 closed, 1 opened (RadioSlideDetailsLayout.Status)
     */
    void onSlideStatus(int status);
}
