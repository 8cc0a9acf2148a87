/*
 * Contract driven by MaterialListPresenter: it stops the refresh and load-more indicators,
 * switches load-more on or off, shows the collected materials and toggles the empty state.
 */
package com.solrino.video.material.dubbing;

import com.solrino.base.baseclass.BaseView;
import com.solrino.video.network.data.DataMaterialDetail;

import java.util.List;

public interface MaterialListView extends BaseView {
    void overRefreshAndLoadMore();

    void setRefreshEnable(boolean enabled);

    void showMaterialList(List<DataMaterialDetail> datas);

    void setLoadMoreEnable(boolean loadMore);

    void showOrHideEmptyView(boolean show);
}
