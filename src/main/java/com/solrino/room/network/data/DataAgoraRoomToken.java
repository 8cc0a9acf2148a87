package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * Channel token of a second room (PK or voice connection) and the uid to join it with.
 */
public class DataAgoraRoomToken implements Serializable {

    private String token;
    private int intUid;

    public String getToken() {
        return token;
    }

    public int getIntUid() {
        return intUid;
    }
}
