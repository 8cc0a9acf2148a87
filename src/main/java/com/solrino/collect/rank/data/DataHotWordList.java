/*
 * Wraps a list of HotWordDataBean. getData returns null, not an empty list, when never filled.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.HotWordDataBean;
import java.util.List;

public class DataHotWordList implements BaseData {
    private List<HotWordDataBean> data;

    public List<HotWordDataBean> getData() {
        return data;
    }
}
