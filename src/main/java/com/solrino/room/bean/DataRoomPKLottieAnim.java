package com.solrino.room.bean;

import com.solrino.data.pk.DataPlayerPkInfo;

/**
 * The room PK lottie anim data as the server returns it (read with Gson): a room lottie anim item
 * (lottie id, sender, receiver, nickname) with the player's PK level info for the level-up view.
 */
public class DataRoomPKLottieAnim extends DataRoomLottieAnim {

    private DataPlayerPkInfo dataPlayerPkInfo;

    public DataPlayerPkInfo getDataPlayerPkInfo() {
        return dataPlayerPkInfo;
    }
}
