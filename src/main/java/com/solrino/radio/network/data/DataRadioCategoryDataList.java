/*
 * Wraps one list of DataRadioDrama. The getter returns the stored list as it is, which is null
 * when none was set.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import java.util.List;

/**
 * One page of a category's dramas.
 */
public class DataRadioCategoryDataList implements BaseData {
    private List<DataRadioDrama> radioDramaRespList;

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }
}
