/*
 * A drama ranking page. It holds the DataRadioDrama list, a unitName and a rankDesc text; each
 * stays null until filled. Only the list has a setter, so code can swap the dramas after the
 * object is built.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import java.util.List;

public class DataDramaHistoryRankList implements BaseData {
    private List<DataRadioDrama> radioDramaRespList;
    private String unitName;
    private String rankDesc;

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }

    public void setRadioDramaRespList(List<DataRadioDrama> radioDramaRespList) {
        this.radioDramaRespList = radioDramaRespList;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getRankDesc() {
        return rankDesc;
    }
}
