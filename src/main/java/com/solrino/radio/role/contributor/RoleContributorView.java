/*
 * Contract through which the contributor presenter pushes its accumulated ranking rows to the
 * screen.
 */
package com.solrino.radio.role.contributor;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.radio.network.data.DataContributionUser;

import java.util.List;

public interface RoleContributorView extends ListPageView {

    void showRankList(List<DataContributionUser> data);
}
