/*
 * Bundles the data of a group's middle page into one object whose fields are read through getters
 * only. The class never writes them, so any part left unfilled stays null, and each caller must
 * check before use.
 */
package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.group.ContributorRespSimpleInfo;
import com.solrino.data.group.DataGroup;
import com.solrino.data.guard.GuardianGroupResp;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.group.network.data.DataOnlineResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * Everything a group's middle page shows: the group, its idol and fans group, banners, pinned and
 * recommended posts, who is online, top contributors and related groups.
 */
public class DataGroupMiddlePage implements BaseData {
    private DataGroup groupResp;
    private DataLogin idolUserResp;
    private GuardianGroupResp fansGroupInfoResp;
    private List<DataAdv> advInfoList;
    /**
     * Pinned posts use the nested DynamicTop type, kept apart from the ordinary timeline entries
     * held in dynamic below.
     */
    private List<DataDynamicFeedFlow.DynamicTop> dynamicTop;
    private List<TimelineItemResp> dynamic;
    private DataOnlineResp onlineList;
    private List<ContributorRespSimpleInfo> ipContributorsRespList;
    /**
     * Related groups are the same DataGroup type as groupResp above.
     */
    private List<DataGroup> tagRespList;

    public DataGroup getGroupResp() {
        return groupResp;
    }

    public DataLogin getIdolUserResp() {
        return idolUserResp;
    }

    public GuardianGroupResp getFansGroupInfoResp() {
        return fansGroupInfoResp;
    }

    /**
     * Like the other list getters, returns the held list itself rather than a copy.
     */
    public List<DataAdv> getAdvInfoList() {
        return advInfoList;
    }

    public List<DataDynamicFeedFlow.DynamicTop> getDynamicTop() {
        return dynamicTop;
    }

    public List<TimelineItemResp> getDynamic() {
        return dynamic;
    }

    public DataOnlineResp getOnlineList() {
        return onlineList;
    }

    public List<ContributorRespSimpleInfo> getIpContributorsRespList() {
        return ipContributorsRespList;
    }

    public List<DataGroup> getTagRespList() {
        return tagRespList;
    }
}
