package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelGoodsPriceRange implements BaseData {
    private List<DataNovelGoods> resps;

    public List<DataNovelGoods> getResps() {
        return resps;
    }
}
