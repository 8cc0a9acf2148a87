package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataUserMedalList implements BaseData {
    private List<Object> userMedalInfoRespList;

    public List<Object> getUserMedalInfoRespList() {
        return userMedalInfoRespList;
    }
}
