package com.solrino.room.network.data;

import com.solrino.room.pk.data.DataPkUser;

import java.io.Serializable;
import java.util.List;

/**
 * A list of anchors to PK or connect with, as the server returns it.
 */
public class DataPkUserList implements Serializable {

    private List<DataPkUser> data;

    public List<DataPkUser> getData() {
        return data;
    }
}
