package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRadioProduction implements BaseData {
    private Object iconExplainResp;
    private List<DataRadioDrama> radioDramaRespList;

    public Object getIconExplainResp() {
        return iconExplainResp;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }
}
