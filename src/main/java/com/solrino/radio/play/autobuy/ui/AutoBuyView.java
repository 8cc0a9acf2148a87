/*
 * View contract for a paged list of radio dramas. It has calls to set or append list data, drive
 * and enable the load-more state, and show or hide the empty view.
 */
package com.solrino.radio.play.autobuy.ui;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface AutoBuyView extends BaseView {

    void updateData(@Nullable List<? extends DataRadioDrama> list);

    void appendData(@Nullable List<? extends DataRadioDrama> list);

    void setLoadMoreState(int value, boolean deferNotifyDataSetChanged);

    void overLoadMore();

    void showOrHideEmptyView(boolean isShowEmpty);

    void setLoadMoreEnabled(boolean enable);
}
