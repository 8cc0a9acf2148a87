/*
 * Pairs a list of DataLogin users with one picture string, both behind plain accessors. Either one
 * stays null unless it is set.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * The virtual-boyfriend module of a search result: its users and background picture.
 */
public class DataSearchBoyFriendResp implements BaseData {

    /**
     * The setter stores the reference it gets, so the getter returns that same list object.
     */
    private List<DataLogin> userRespList;
    private String backGroupPic;

    public List<DataLogin> getUserRespList() {
        return userRespList;
    }

    public void setUserRespList(List<DataLogin> userRespList) {
        this.userRespList = userRespList;
    }

    public String getBackGroupPic() {
        return backGroupPic;
    }

    public void setBackGroupPic(String backGroupPic) {
        this.backGroupPic = backGroupPic;
    }
}
