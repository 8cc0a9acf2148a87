package com.solrino.group.mine;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.group.DataGroupInfo;

import java.util.List;

/**
 * Implemented by MyGroupFragment and driven by MyGroupPresenter. onJoinStateChanged runs only from
 * a request's success callback.
 */
public interface MyGroupView extends ListPageView {

    /**
     * join state changed
     *
     * @param selectState join  or not
     * @param pos          position
     */
    void onJoinStateChanged(int selectState, int pos);

    /**
     * card list loaded.
     *
     * @param dataGroupDataList card dataGroupDataList
     * @param pageIndex         the requested pageIndex
     */
    void onGroupListLoaded(List<DataGroupInfo> dataGroupDataList, int pageIndex);
}
