package com.solrino.room.core.engine.base.bean;

/**
 * Who manages a room's mics through UGoEngine: the manager (userId), the anchor, the viewer
 * whose talk key is asked for, and the room.
 */
public class LiveManageMicParam {
    private long userId;
    private long anchorId;
    private long viewerId;
    private long roomId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public long getViewerId() {
        return viewerId;
    }

    public void setViewerId(long viewerId) {
        this.viewerId = viewerId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
