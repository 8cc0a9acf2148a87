package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The pk pet race skill happen resp data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPkPetRaceSkillHappenResp implements BaseData {

    private DataRoomPkResp roomPkResp;

    public DataRoomPkResp getRoomPkResp() {
        return roomPkResp;
    }
}
