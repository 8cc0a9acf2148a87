/*
 * Gathers a detail view in one read-only object: an id and name, a brief introduction, two ad
 * lists, three contributor lists, a fans-group block, material entries, related DataGroup tags and
 * three DataLogin users. No field is set here. Each list getter returns the stored list itself, or
 * null, with no empty-list fallback.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.guard.GuardianGroupResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.MaterialResp;
import java.util.List;

public class DataInfoIpDetail implements BaseData {
    /**
     * advBannerInfoList and advInfoRespList hold the same type, DataAdv, and are told apart only
     * by field.
     */
    private List<DataAdv> advBannerInfoList;
    private List<DataAdv> advInfoRespList;
    /**
     * The three contributor lists, contributorsRespList, coserContributorsRespList and
     * ipContributorsRespList, share the type ContributorRespSimpleInfo, which pairs a DataLogin
     * with an exp value.
     */
    private List<ContributorRespSimpleInfo> contributorsRespList;
    private List<ContributorRespSimpleInfo> coserContributorsRespList;
    /**
     * A GuardianGroupResp, which holds one FansGroupResp and a member list of DataLogin users.
     */
    private GuardianGroupResp fansGroupInfoResp;
    private String groupBriefIntroduce;
    /**
     * groupLeaderUserResp, idolUserResp and userResp are three separate DataLogin fields; a null
     * means that user was not filled in.
     */
    private DataLogin groupLeaderUserResp;
    private int id;
    private DataLogin idolUserResp;
    private String name;
    private List<ContributorRespSimpleInfo> ipContributorsRespList;
    private List<MaterialResp> materialRespList;
    /**
     * Related entries typed as DataGroup, the type that DataGroupTagList and DataTagsFeed also
     * use.
     */
    private List<DataGroup> tagRespList;
    private DataLogin userResp;

    public List<DataAdv> getAdvBannerInfoList() {
        return advBannerInfoList;
    }

    public List<DataAdv> getAdvInfoRespList() {
        return advInfoRespList;
    }

    public List<ContributorRespSimpleInfo> getContributorsRespList() {
        return contributorsRespList;
    }

    public List<ContributorRespSimpleInfo> getCoserContributorsRespList() {
        return coserContributorsRespList;
    }

    public GuardianGroupResp getFansGroupInfoResp() {
        return fansGroupInfoResp;
    }

    public String getGroupBriefIntroduce() {
        return groupBriefIntroduce;
    }

    public DataLogin getGroupLeaderUserResp() {
        return groupLeaderUserResp;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DataLogin getIdolUserResp() {
        return idolUserResp;
    }

    public List<ContributorRespSimpleInfo> getIpContributorsRespList() {
        return ipContributorsRespList;
    }

    public List<MaterialResp> getMaterialRespList() {
        return materialRespList;
    }

    public List<DataGroup> getTagRespList() {
        return tagRespList;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
