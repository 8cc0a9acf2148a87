/*
 * Display callbacks for a paged group list: loadMore and setLoadMoreEnable drive paging,
 * showGroups takes a non-null list with a reset flag, and an empty view covers the case of no
 * groups.
 */
package com.solrino.collect.publish.selectGroup.groupList;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.group.DataGroupInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GroupListView extends BaseView {

    void loadMore();

    void hideLoading();

    void setLoadMoreEnable(boolean canLoadMore);

    void showGroups(@NotNull List<DataGroupInfo> data, boolean reset);

    void showEmptyView();
}
