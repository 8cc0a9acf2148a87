package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;
import java.util.ArrayList;
import java.util.List;

/**
 * The community page head: banners, search hints, recommended groups and the groups the user joined.
 */
public class DataBannerAndRecommendation implements BaseData {

    private List<DataAdvertPlan> advPlanRespList;
    private List<String> searchText;
    private ArrayList<DataGroupRecommendation> recommendGroupList;
    private ArrayList<DataGroupRecommendation> joinGroupList;

    public List<DataAdvertPlan> getAdvPlanRespList() {
        return advPlanRespList;
    }

    public List<String> getSearchText() {
        return searchText;
    }

    public ArrayList<DataGroupRecommendation> getRecommendGroupList() {
        return recommendGroupList;
    }

    public ArrayList<DataGroupRecommendation> getJoinGroupList() {
        return joinGroupList;
    }
}
