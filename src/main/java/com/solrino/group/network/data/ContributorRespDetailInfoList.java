package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * A group's contributor list: the contributors, the user's own rank and experience, and the rules page.
 */
public class ContributorRespDetailInfoList implements BaseData {

    private List<ContributorRespDetailInfo> list;
    private DataLogin userResp;
    private int rank;
    private long exp;
    private String rulePageUrl;

    public List<ContributorRespDetailInfo> getList() {
        return list;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public int getRank() {
        return rank;
    }

    public long getExp() {
        return exp;
    }

    public String getRulePageUrl() {
        return rulePageUrl;
    }
}
