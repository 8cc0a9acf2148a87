/*
 * Bundles a list of FansGroupResp groups with a rule list of plain strings; both getters return
 * the stored lists, which may be null.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataFansGroupRespList implements BaseData {
    private List<FansGroupResp> fansGroupRespList;
    private List<String> rule;

    public List<FansGroupResp> getFansGroupRespList() {
        return fansGroupRespList;
    }

    public List<String> getRule() {
        return rule;
    }
}
