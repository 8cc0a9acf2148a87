package com.solrino.room.network.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a room's messages (chat, gifts, play-back comments) as the server returns them.
 */
public class DataLiveMsgList implements Serializable {

    private ArrayList<DataLiveMsg> data;
    /**
     * The server time of this page, in milliseconds.
     */
    private long time;

    public ArrayList<DataLiveMsg> getData() {
        return data;
    }

    public long getTime() {
        return time;
    }
}
