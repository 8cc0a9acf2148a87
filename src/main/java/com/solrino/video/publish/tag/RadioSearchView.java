/*
 * Callbacks the search presenter drives: replace or append result pages, end refresh and
 * load-more, toggle load-more and the empty view.
 */
package com.solrino.video.publish.tag;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

public interface RadioSearchView extends BaseView {

    void showRadioDramas(List<DataRadioDrama> datas);

    void appendRadioDramas(List<DataRadioDrama> list);

    void overRefreshAndLoadMore();

    void setLoadMoreEnable(boolean enabled);

    void showOrHideEmptyView(boolean isShowEmptyView);
}
