/*
 * Callbacks for a personal center tabs screen: the tab list with a selected index and type,
 * recruitment data, and switches between the loading, empty, error and content states.
 */
package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.person.DataPersonalTabList;
import com.solrino.data.person.DataStaffRecruitmentResp;

import java.util.List;

//个人中心tab
public interface PersonalTabsView extends BaseView {
    void showTabs(List<DataPersonalTabList> dataPersonalTabLists, int index, int type);

    void showRecruitment(DataStaffRecruitmentResp dataStaffRecruitmentResp);

    void showEmptyView();

    void hideLoading();

    void showNetworkError();

    void showContent();
}
