package com.solrino.room.guide;

/**
 * Asked before a room shows its guide; GuideHelper answers for it.
 */
public interface GuideCallback {

    boolean shouldShowGuide();
}
