/*
 * Groups a list of radio dramas with one icon explanation; both are read-only and independent of
 * each other.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.video.DataIconExplain;
import java.util.List;

public class DataRadioProduction implements BaseData {
    private DataIconExplain iconExplainResp;
    private List<DataRadioDrama> radioDramaRespList;

    public DataIconExplain getIconExplainResp() {
        return iconExplainResp;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }
}
