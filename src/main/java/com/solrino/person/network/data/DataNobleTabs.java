package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * The noble tabs of the noble center: the nobles that can be bought and the user they are shown
 * to.
 */
public class DataNobleTabs implements BaseData {

    private DataLogin userResp;
    private List<DataNoble> nobleRespList;

    public DataLogin getUserResp() {
        return userResp;
    }

    public List<DataNoble> getNobleRespList() {
        return nobleRespList;
    }
}
