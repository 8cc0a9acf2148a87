package com.solrino.room.core.engine.base.bean;

/**
 * A manager's mute of viewers' mics, handed to UGoManager.pub_UGoLiveMuteForManager;
 * manage_info is the JSON array of {uid, operate} entries, manage_num their count.
 */
public class LiveManagerMuteData {
    public String roomid;
    public int manage_num;
    public String manage_info;

    @Override
    public String toString() {
        return "LiveManagerMuteData{roomid=" + roomid + ", manage_num=" + manage_num
                + ", manage_info=" + manage_info + "}";
    }
}
