/*
 * Pairs a list of DataRadioDrama entries with one picture string, both behind plain accessors.
 * Either one stays null unless it is set.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import java.util.List;

/**
 * The radio-drama module of a search result: its dramas and background picture.
 */
public class DataSearchRadioDramaResp implements BaseData {

    /**
     * The setter stores the reference it gets, so the getter returns that same list object.
     */
    private List<DataRadioDrama> radioDramaRespList;
    private String backGroupPic;

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }

    public void setRadioDramaRespList(List<DataRadioDrama> radioDramaRespList) {
        this.radioDramaRespList = radioDramaRespList;
    }

    public String getBackGroupPic() {
        return backGroupPic;
    }

    public void setBackGroupPic(String backGroupPic) {
        this.backGroupPic = backGroupPic;
    }
}
