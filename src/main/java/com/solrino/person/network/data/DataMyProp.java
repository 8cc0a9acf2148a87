package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The props the user owns, shown on the my-props page.
 */
public class DataMyProp implements BaseData {

    private List<DataPropResp> propRespList;

    public List<DataPropResp> getPropRespList() {
        return propRespList;
    }
}
