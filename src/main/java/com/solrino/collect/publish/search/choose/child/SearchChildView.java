/*
 * Display callbacks for a child search list: paging through loadMore and setLoadMoreEnable, ending
 * loading, showing either search responses or party results with a userSearch flag, and an empty
 * state. Any list argument may be null.
 */
package com.solrino.collect.publish.search.choose.child;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.data.party.DataPartyInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface SearchChildView extends BaseView {

    void loadMore();

    void hideLoading();

    void setLoadMoreEnable(boolean canMore);

    void showSearchResults(@Nullable List<? extends DataSearchResp> data, @Nullable Boolean userSearch);

    void showPartyResults(@Nullable List<? extends DataPartyInfo> data, @Nullable Boolean userSearch);

    void showEmptyView();
}
