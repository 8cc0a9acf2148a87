package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.user.UserHonorResp;

import java.util.List;

/**
 * The honors a user may show on the profile, with the rules, how many may be chosen and how
 * many are shown.
 */
public class DataHonorList implements BaseData {

    private List<UserHonorResp> userHonorRespList;
    private List<String> honorRule;
    private int limitNum;
    private int displayNum;

    public List<UserHonorResp> getUserHonorRespList() {
        return userHonorRespList;
    }

    public List<String> getHonorRule() {
        return honorRule;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getDisplayNum() {
        return displayNum;
    }
}
