/*
 * Plain data holder for the community page head: private fields, one getter each, no setters and
 * no logic. Each getter hands back its field's own reference, so a caller that edits a returned
 * list edits the list held here, and a field the response lacks stays null.
 */
package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.party.DataPartyInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The community page head: banners, search hints, recommended groups and the groups the user joined,
 * the group activities (topic) row with its title and letter, and the square's tabs.
 */
public class DataBannerAndRecommendation implements BaseData {

    private List<DataAdvertPlan> advPlanRespList;
    private List<String> searchText;
    /**
     * Both group lists are typed ArrayList rather than List, and so are their getters; narrowing
     * the field to List would change those signatures for every caller.
     */
    private ArrayList<DataGroupRecommendation> recommendGroupList;
    private ArrayList<DataGroupRecommendation> joinGroupList;
    private String groupActivityName;
    /**
     * Kept beside groupActivityName for the same activities row; neither string is checked or
     * derived here.
     */
    private String groupActivityLetterName;
    private List<DataPartyInfo> groupActivityRespList;
    private List<DataGroupTabResp> tabList;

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

    public String getGroupActivityName() {
        return groupActivityName;
    }

    public String getGroupActivityLetterName() {
        return groupActivityLetterName;
    }

    public List<DataPartyInfo> getGroupActivityRespList() {
        return groupActivityRespList;
    }

    public List<DataGroupTabResp> getTabList() {
        return tabList;
    }
}
