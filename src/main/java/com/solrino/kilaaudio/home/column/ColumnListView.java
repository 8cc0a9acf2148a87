/*
 * Contract for the column list screen. ColumnListPresenter drives its loading state, accumulated
 * column list, load-more switch, banners and live room details; the contract also declares a
 * column-id display and a banner-click callback.
 */
package com.solrino.kilaaudio.home.column;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.live.DataLiveRoomInfo;

import java.util.ArrayList;

public interface ColumnListView extends BaseView {
    void hideLoading();

    /**
     * 展示栏目列表
     *
     * @param columns 列表项
     */
    void showColumnList(ArrayList<DataColumnInfo> columns);

    void setLoadMoreEnabled(boolean canLoadMore);

    void showBanners(ArrayList<DataAdv> data);

    void showLiveRoomInfo(DataLiveRoomInfo roomInfo);

    void showColumnId(long columnId);

    void onBannerClicked(DataAdv dataAdv);
}
