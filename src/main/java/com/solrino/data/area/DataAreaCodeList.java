/*
 * Wraps a read-only list of DataAreaContainer groups.
 */
package com.solrino.data.area;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataAreaCodeList implements BaseData {
    private List<DataAreaContainer> data;

    public List<DataAreaContainer> getData() {
        return data;
    }
}
