/*
 * Wraps a list of DataFloatBarrageResp; the getter hands back the stored list itself, possibly
 * null.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataFloatBarrageList implements BaseData {
    private List<DataFloatBarrageResp> floatBarrageList;

    public List<DataFloatBarrageResp> getFloatBarrageList() {
        return floatBarrageList;
    }
}
