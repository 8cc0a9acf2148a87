package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The mic user search data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataMicUserSearch implements BaseData {

    private DataLogin userResp;
    private boolean communicateWhiteUser;

    public DataLogin getUserResp() {
        return userResp;
    }

    /**
     * Whether the user is on the anchor's voice-connect white list.
     */
    public boolean isCommunicateWhiteUser() {
        return communicateWhiteUser;
    }
}
