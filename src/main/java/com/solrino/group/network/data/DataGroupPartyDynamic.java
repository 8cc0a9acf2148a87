/*
 * Data holder pairing a party's detail with its dynamics; getters return the fields as stored.
 */
package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

/**
 * A party's detail and the dynamics posted in it.
 */
public class DataGroupPartyDynamic implements BaseData {

    private DataPartyInfo groupActivityDetail;
    private List<TimelineItemResp> dynamic;
    /**
     * A boxed Integer, so getDataStyle can return null; unboxing it straight into an int throws
     * NullPointerException.
     */
    private Integer dataStyle;

    public DataPartyInfo getGroupActivityDetail() {
        return groupActivityDetail;
    }

    public List<TimelineItemResp> getDynamic() {
        return dynamic;
    }

    public Integer getDataStyle() {
        return dataStyle;
    }
}
