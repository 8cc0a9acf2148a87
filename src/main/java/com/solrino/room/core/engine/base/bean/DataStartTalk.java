package com.solrino.room.core.engine.base.bean;

/**
 * What a viewer's mic start hands the engine: the room, the push stream, the mic key and the
 * viewer's uid.
 */
public class DataStartTalk {
    public String roomId;
    public String rtmpPushFlow;
    public int micKey;
    public long micUid;

}
