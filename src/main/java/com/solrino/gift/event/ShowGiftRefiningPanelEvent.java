/*
 * Immutable request for the page matching syncPageHashCode; all four values are fixed by the
 * constructor, and there are no setters.
 */
package com.solrino.gift.event;

/**
 * Asks the page whose hash code is given to show the gift refining panel.
 */
public class ShowGiftRefiningPanelEvent {
    private int syncPageHashCode;
    private int pageType;
    private long raceType;
    private int sourceType;

    /**
     * raceType is a long while the other three are ints, so a long passed in any other position
     * will not compile without a cast.
     */
    public ShowGiftRefiningPanelEvent(int syncPageHashCode, int pageType, long raceType, int sourceType) {
        this.syncPageHashCode = syncPageHashCode;
        this.pageType = pageType;
        this.raceType = raceType;
        this.sourceType = sourceType;
    }

    public int getSyncPageHashCode() {
        return syncPageHashCode;
    }

    public int getPageType() {
        return pageType;
    }

    public long getRaceType() {
        return raceType;
    }

    public int getSourceType() {
        return sourceType;
    }
}
