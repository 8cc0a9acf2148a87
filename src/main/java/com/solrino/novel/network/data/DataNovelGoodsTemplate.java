/*
 * Holds one list of DataNovelGoods under resps, reachable only through its getter.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelGoods;
import java.util.List;

public class DataNovelGoodsTemplate implements BaseData {
    private List<DataNovelGoods> resps;

    public List<DataNovelGoods> getResps() {
        return resps;
    }
}
