/*
 * Groups a list of DataAreaCode entries under one letter; both are read-only.
 */
package com.solrino.data.area;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataAreaContainer implements BaseData {
    private List<DataAreaCode> areaCodeRespList;
    private String letter;

    public List<DataAreaCode> getAreaCodeRespList() {
        return areaCodeRespList;
    }

    public String getLetter() {
        return letter;
    }
}
