package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.splash.DataSplash;

import java.util.List;

/**
 * The cached splash adverts, parsed from their stored JSON.
 */
public class DataSplashList implements BaseData {
    private List<DataSplash> list;

    public List<DataSplash> getList() {
        return list;
    }
}
