/*
 * Holds the room's managers as a list of DataLogin, which reads null when absent.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public class DataRoomManagerList implements BaseData {
    private List<DataLogin> data;

    public List<DataLogin> getData() {
        return data;
    }
}
