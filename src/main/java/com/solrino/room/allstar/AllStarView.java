/*
 * Callbacks a screen listing DataDiscoveryBean items offers on top of BaseView: empty state,
 * refresh and load-more completion, delivery of loaded data, a rule link, and toasts.
 */
package com.solrino.room.allstar;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.recommend.DataDiscoveryBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AllStarView extends BaseView {
    void showEmptyView();

    void updateAppBarScrollFlags();

    void overRefreshAndLoadMore();

    void onDataLoaded(boolean reset, @NotNull ArrayList<DataDiscoveryBean> data, boolean hasNext);

    void setRuleUrl(@Nullable String url);

    void setLoadMoreEnabled(boolean enabled);

    void showToast(@Nullable String message);
}
