/*
 * Immutable request for the page matching syncPageHashCode that carries a page host string, two
 * long ids and a source type, all set once by the constructor.
 */
package com.solrino.gift.event;

/**
 * Asks the page whose hash code is given to show the group gift panel.
 */
public class ShowGroupGiftEvent {
    private int syncPageHashCode;
    private String pageHost;
    private long serialNumber;
    private long groupActivityId;
    private int sourceType;

    /**
     * serialNumber and groupActivityId are adjacent longs, so swapping them compiles silently;
     * pageHost comes after both ids although it is declared first.
     */
    public ShowGroupGiftEvent(int syncPageHashCode, long serialNumber, long groupActivityId, String pageHost, int sourceType) {
        this.syncPageHashCode = syncPageHashCode;
        this.serialNumber = serialNumber;
        this.groupActivityId = groupActivityId;
        this.pageHost = pageHost;
        this.sourceType = sourceType;
    }

    public int getSyncPageHashCode() {
        return syncPageHashCode;
    }

    public String getPageHost() {
        return pageHost;
    }

    public long getSerialNumber() {
        return serialNumber;
    }

    public long getGroupActivityId() {
        return groupActivityId;
    }

    public int getSourceType() {
        return sourceType;
    }
}
