/*
 * Wraps the list of category tabs. The getter returns it unchanged, and it can be null.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/** The drama category tabs. */
public class DataRadioCategoryList implements BaseData {

    private List<DataRadioCategoryBean> data;

    public List<DataRadioCategoryBean> getData() {
        return data;
    }
}
