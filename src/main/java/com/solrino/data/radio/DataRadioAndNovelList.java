package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRadioAndNovelList implements BaseData {
    private int bizType;
    private List<Object> novelV2RespList;
    private List<DataRadioDrama> radioDramaRespList;

    public int getBizType() {
        return bizType;
    }

    public List<Object> getNovelV2RespList() {
        return novelV2RespList;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }
}
