/*
 * Bundles a list of timeline items with a gashapon user; both are null when not filled.
 */
package com.solrino.data.gift.gacha;

import com.solrino.base.network.BaseData;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

public class GashaponBean implements BaseData {
    private List<TimelineItemResp> data;
    private DataGashaponUser userResp;

    public List<TimelineItemResp> getData() {
        return data;
    }

    public DataGashaponUser getUserResp() {
        return userResp;
    }
}
