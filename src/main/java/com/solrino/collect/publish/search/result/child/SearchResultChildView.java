/*
 * Display callbacks for a search result child list: loadMore and setLoadMoreEnable handle paging,
 * hideLoading ends loading, and either search responses or party results arrive with a userSearch
 * flag, or else the empty view shows. Lists may be null.
 */
package com.solrino.collect.publish.search.result.child;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.data.party.DataPartyInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface SearchResultChildView extends BaseView {

    void loadMore();

    void hideLoading();

    void setLoadMoreEnable(boolean canMore);

    void showSearchResults(@Nullable List<? extends DataSearchResp> data, @Nullable Boolean userSearch);

    void showPartyResults(@Nullable List<? extends DataPartyInfo> data, @Nullable Boolean userSearch);

    void showEmptyView();
}
