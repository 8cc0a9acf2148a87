package com.solrino.room.core.engine.base.bean;

/**
 * A manager's live query, handed to UGoManager.pub_UGoManagerLiveQuery.
 */
public class LiveManageQueryData {
    public String roomid;
}
