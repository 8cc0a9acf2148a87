package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelGoodsPriceRange implements BaseData {
    private List<Object> resps;

    public List<Object> getResps() {
        return resps;
    }
}
