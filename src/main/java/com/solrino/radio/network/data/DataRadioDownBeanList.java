package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDownBean;
import java.util.List;

/**
 * The download addresses of the sets asked for.
 */
public class DataRadioDownBeanList implements BaseData {
    private List<DataRadioDownBean> downListResp;

    public List<DataRadioDownBean> getDownListResp() {
        return downListResp;
    }
}
