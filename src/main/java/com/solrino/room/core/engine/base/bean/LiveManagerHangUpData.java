package com.solrino.room.core.engine.base.bean;

/**
 * A manager's hang-up of viewers' mics, handed to UGoManager.pub_UGoLiveManageForManager;
 * manage_info is the JSON array of {uid, operate} entries, manage_num their count.
 */
public class LiveManagerHangUpData {
    public String roomid;
    public int manage_num;
    public String manage_info;
}
