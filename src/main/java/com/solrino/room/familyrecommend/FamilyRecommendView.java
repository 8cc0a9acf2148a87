/*
 * Contract that a family recommendation screen implements so its caller can drive toasts, the
 * empty, error and loading states, pull-to-refresh, list delivery and the end of refresh or
 * load-more.
 */
package com.solrino.room.familyrecommend;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.recommend.DataDiscoveryBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FamilyRecommendView extends BaseView {

    void showToast(@Nullable String message);

    void showEmpty();

    void showError(@Nullable String msg);

    void showLoading();

    void setRefreshEnabled(boolean isEnabled);

    void showDiscoveryList(boolean isRefresh, @NotNull ArrayList<DataDiscoveryBean> resp, boolean getTabListResult);

    void overRefreshAndLoadMore();
}
