package com.solrino.data.person.work;

import com.solrino.base.network.BaseData;

import java.util.List;

/** One type of works on the personal page, as a plain list. */
public class DataWorkOneTypeList<T> implements BaseData {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
