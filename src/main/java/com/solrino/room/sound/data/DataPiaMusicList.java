package com.solrino.room.sound.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The background music of a pia script as the server returns it (read with Gson): the tracks
 * PiaMusicPresenter lists.
 */
public class DataPiaMusicList implements BaseData {

    private List<DataPiaMusic> resp;

    public List<DataPiaMusic> getResp() {
        return resp;
    }
}
