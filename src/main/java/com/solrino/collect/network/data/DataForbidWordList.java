package com.solrino.collect.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The shielded words and how many may be kept.
 */
public class DataForbidWordList implements BaseData {
    private List<DataForbidWord> data;
    private int limit;

    public List<DataForbidWord> getData() {
        return data;
    }

    public int getLimit() {
        return limit;
    }
}
