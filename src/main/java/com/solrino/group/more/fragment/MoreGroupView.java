package com.solrino.group.more.fragment;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.group.more.data.DataMoreGroupItem;
import com.solrino.group.network.data.DataHomeGroupList;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MoreGroupView extends ListPageView {
    /**
     * item must not be null, but moreItem may be; showGroupItems also accepts null data.
     */
    void updateGroupItem(@NotNull DataHomeGroupList item, @Nullable DataMoreGroupItem moreItem);

    void showGroupItems(@Nullable List<DataMoreGroupItem> data);

    void onRefreshComplete();

}
