package com.solrino.room.core.engine.base.bean;

/**
 * What the engine needs to join a room's channel: room, token, channel uid and push address.
 */
public class JoinRoomParam {


    public long roomId;
    public long userId;
    public long anchorId;
    public int channelUid;
    public String token;
    public String pushRtmpUrl;
}
