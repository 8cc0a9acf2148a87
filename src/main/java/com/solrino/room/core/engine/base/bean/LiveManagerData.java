package com.solrino.room.core.engine.base.bean;

/**
 * The room manager's identity, handed to UGoManager.pub_UGoSetManagerInfo.
 */
public class LiveManagerData {
    public String managerUid;
    public String anchorUid;
    public String roomid;
}
