package com.solrino.data.im;

import com.solrino.base.network.BaseData;

public class UnReadMsg implements BaseData {
    /** Unread private (one-to-one) messages; the room's message button shows a red point for them. */
    private int personalMsgCount;

    public int getPersonalMsgCount() {
        return personalMsgCount;
    }

    public void setPersonalMsgCount(int personalMsgCount) {
        this.personalMsgCount = personalMsgCount;
    }
}
