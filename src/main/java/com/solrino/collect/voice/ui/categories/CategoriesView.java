/*
 * Callbacks for a paged category list screen: content batches with hasNext and isFirst flags, plus
 * the refresh indicator state.
 */
package com.solrino.collect.voice.ui.categories;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CategoriesView extends ListPageView {
    void showContent(@Nullable List<? extends TimelineItemResp> data, boolean hasNext, boolean isFirst);

    void showRefreshing(boolean init);
}
