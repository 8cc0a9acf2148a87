package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataAdvWarmPackResp implements BaseData {
    private String pic;

    public String getPic() {
        return pic;
    }
}
