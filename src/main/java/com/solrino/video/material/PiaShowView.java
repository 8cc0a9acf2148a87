/*
 * Callbacks a presenter uses to drive the pia list screen: data, the empty view, pull-to-refresh
 * and load-more state, and ending both loading indicators.
 */
package com.solrino.video.material;

import com.solrino.base.baseclass.BaseView;
import com.solrino.video.network.data.DataSelectPia;

import java.util.List;

public interface PiaShowView extends BaseView {
    void updateData(List<DataSelectPia> data);
    void showOrHideEmptyView(boolean showEmpty);
    void setLoadMoreEnable(boolean enable);
    void overRefreshAndLoadMore();
    void setPullRefreshEnabled(boolean enabled);
}
