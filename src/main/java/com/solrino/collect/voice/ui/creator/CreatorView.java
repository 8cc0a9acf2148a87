/*
 * Callbacks for the recommended-creators screen: replace or append creator lists, toggle
 * refreshing, trigger an automatic refresh and signal load completion.
 */
package com.solrino.collect.voice.ui.creator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.voice.network.data.DataCreatorItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CreatorView extends BaseView {
    void showCreators(@Nullable List<DataCreatorItem> data);

    void appendCreators(@Nullable List<DataCreatorItem> data);

    void setRefreshing(boolean refreshing);

    void autoRefresh();

    void onLoadComplete();
}
