package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataTooltipRespInfo implements BaseData {
    private Object tooltipResp;

    public Object getTooltipResp() {
        return tooltipResp;
    }
}
