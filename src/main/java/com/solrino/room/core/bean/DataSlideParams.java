/*
 * Mutable carrier of how a room page was reached by a swipe: whether the scroll state changed, the
 * slide direction, the room source code and the from type, each with a plain getter and setter.
 * LiveStreamingUI.loadVideoAndChatRoom takes it alongside the room info.
 */
package com.solrino.room.core.bean;

import com.solrino.base.network.BaseData;

/**
 * The slide params data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataSlideParams implements BaseData {

    private boolean scrollStateChange;
    private int slideDirection;
    private int roomSourceCode;
    private int fromType;

    /**
     * No range is checked for the int codes; any value set or parsed is kept, and missing ones
     * read as false and 0.
     */
    public boolean getScrollStateChange() {
        return scrollStateChange;
    }

    public void setScrollStateChange(boolean scrollStateChange) {
        this.scrollStateChange = scrollStateChange;
    }

    public int getSlideDirection() {
        return slideDirection;
    }

    public void setSlideDirection(int slideDirection) {
        this.slideDirection = slideDirection;
    }

    public int getRoomSourceCode() {
        return roomSourceCode;
    }

    public void setRoomSourceCode(int roomSourceCode) {
        this.roomSourceCode = roomSourceCode;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
