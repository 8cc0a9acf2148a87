/*
 * Contract the contributor presenter drives: the view supplies the group id and type, and receives
 * each loaded page, or null when loading fails.
 */
package com.solrino.group.groupdetail.introduce.contributor;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.group.network.data.ContributorRespDetailInfoList;

public interface ContributorView extends ListPageView {

    /**
     * 显示贡献者列表
     *
     * @param ContributorRespDetailInfoList
     */
    void showContributors(ContributorRespDetailInfoList ContributorRespDetailInfoList);

    int getGroupId();

    int getGroupType();
}
