/*
 * Pairs one FansGroupResp with a list of member DataLogin records; getMemberList returns the
 * stored list, which may be null.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class GuardianGroupResp implements BaseData {
    private FansGroupResp fansGroupResp;
    private List<DataLogin> memberList;

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }

    public List<DataLogin> getMemberList() {
        return memberList;
    }
}
