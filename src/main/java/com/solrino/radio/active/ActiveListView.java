/*
 * Callbacks through which list-loading code drives the activity list screen: showing the tab
 * configuration (which may be null), the refresh indicator, adding or replacing partition rows,
 * hiding the loading state and switching load-more on or off.
 */
package com.solrino.radio.active;

import com.solrino.base.baseclass.BaseView;
import com.solrino.radio.network.data.DataActivePartitionResp;
import com.solrino.radio.network.data.DataActiveTabConfigResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActiveListView extends BaseView {

    void showTabConfig(@Nullable DataActiveTabConfigResp dataActiveTabConfigResp);

    void setRefreshing(boolean b);

    void appendData(@NotNull List<? extends DataActivePartitionResp> data);

    void hideLoading();

    void setLoadMoreEnabled(boolean enabled);

    void updateData(@NotNull List<? extends DataActivePartitionResp> data);
}
