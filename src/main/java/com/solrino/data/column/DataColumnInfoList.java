/*
 * Holds a list of DataColumnInfo entries together with a long cursor value; both are read-only
 * here.
 */
package com.solrino.data.column;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataColumnInfoList implements BaseData {
    private long cursor;
    private List<DataColumnInfo> data;

    public long getCursor() {
        return cursor;
    }

    public List<DataColumnInfo> getData() {
        return data;
    }
}
