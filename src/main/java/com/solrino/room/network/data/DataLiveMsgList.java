package com.solrino.room.network.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a room's messages (chat, gifts, play-back comments) as the server returns them.
 */
public class DataLiveMsgList implements Serializable {

    private ArrayList<DataLiveMsg> data;

    public ArrayList<DataLiveMsg> getData() {
        return data;
    }
}
