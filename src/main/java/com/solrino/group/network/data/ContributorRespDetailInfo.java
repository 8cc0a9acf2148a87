package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

/**
 * One contributor of a group: the user, the experience gained and their works.
 */
public class ContributorRespDetailInfo implements BaseData {

    private DataLogin userResp;
    private long exp;
    private List<TimelineItemResp> dynamic;

    public DataLogin getUserResp() {
        return userResp;
    }

    public long getExp() {
        return exp;
    }

    public List<TimelineItemResp> getDynamic() {
        return dynamic;
    }
}
