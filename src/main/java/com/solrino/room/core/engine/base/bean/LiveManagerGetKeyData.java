package com.solrino.room.core.engine.base.bean;

/**
 * A manager's talk-key request, handed to UGoManager.pub_UGoManagerLiveGetkey.
 */
public class LiveManagerGetKeyData {
    public int operate;
    public String uid;
    public String roomid;
    public int platform;
}
