package com.solrino.person.youth.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.teenager.DataTeenagerMode;

import java.util.List;

/**
 * One page of the teenager-mode home or search: the items and the context id that the next page
 * request sends back.
 */
public class DataTeenagerHome implements BaseData {

    private String extra;
    private List<DataTeenagerMode> youthModeData;

    public String getExtra() {
        return extra;
    }

    public List<DataTeenagerMode> getYouthModeData() {
        return youthModeData;
    }
}
