/*
 * Callbacks the member presenter uses to fill the list, toggle paging, show the empty state and
 * read which group to load.
 */
package com.solrino.group.groupdetail.member;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.guard.DataFansBean;

import java.util.List;

public interface GroupMemberView extends BaseView {

    void showMembers(List<DataFansBean> fans);

    void appendMembers(List<DataFansBean> fans);

    void setLoadMoreEnable(boolean enable);

    void updateEmptyView();

    long getGroupId();

    void overRefreshAndLoadMore();
}
