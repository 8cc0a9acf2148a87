/*
 * Display callbacks for a publish search page: ending the loading state, showing content tabs with
 * an optional party count and visibility flag, showing activity tabs with an optional content
 * count, and reporting whether more exists.
 */
package com.solrino.collect.publish.search;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.publish.data.DataPublishActivityTab;
import com.solrino.collect.publish.data.DataPublishContentTab;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface PublishSearchView extends BaseView {

    void hideLoading();

    void showContentTabs(@Nullable List<DataPublishContentTab> contentTabs, @Nullable Integer partyNum, @Nullable Boolean isShow);

    void showActivityTabs(@Nullable List<DataPublishActivityTab> contentTabs, @Nullable Integer contentNum);

    void showHasMore(@Nullable Boolean hasMore);
}
