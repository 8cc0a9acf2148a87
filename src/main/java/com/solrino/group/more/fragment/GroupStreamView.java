package com.solrino.group.more.fragment;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdv;
import com.solrino.group.network.data.DataHomeGroupList;

import java.util.List;

/**
 * GroupStreamPresenter calls these only while isActivityExist() holds.
 */
public interface GroupStreamView extends BaseView {
    void hideLoading();
    void showLoadFailed();

    void showAdvAndSearch(List<DataAdv> advInfoList, List<String> searchText);

    void showClassifications(List<DataHomeGroupList> classifications);
}
