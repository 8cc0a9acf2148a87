package com.solrino.room.core.data;

import java.io.Serializable;

/**
 * The answer to setting or reading a resting room's live notice: a text to show, and how many
 * users reserved the announced live.
 */
public class DataRestRoomNotice implements Serializable {

    private String content;
    private int reserveUserCount;

    public String getContent() {
        return content;
    }

    public int getReserveUserCount() {
        return reserveUserCount;
    }
}
