/*
 * Contract for a mic request list screen: other code pushes the queried mic config, floor price,
 * list items, loading, refresh and error states into it, and reads back paging, loading and mic
 * permission flags. Request outcome and finish callbacks let it react to results.
 */
package com.solrino.room.mic;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.mic.data.DataQueryMicConfig;
import com.solrino.room.mic.data.DataRequestMicItemBean;

public interface RequestMicView extends BaseView {

    void showQueryConfig(DataQueryMicConfig queryMicConfig);

    void hideLoading();

    void showFloorPrice(DataQueryMicConfig data);

    void showRefreshing();

    void showMicItem(DataRequestMicItemBean bean);

    void setRefreshing4(boolean isRefreshing);

    void showError();

    void onRequestSuccess();

    void onRequestFailed();

    void finish();

    boolean hasMore();

    boolean isHasManageMicPermission();

    void showSelectedIndex(int selectedIndex);

    void setLoadMoreEnabled(boolean enabled);

    void showNoMore();

    /***
     * 隐藏，显示麦位及按钮
     */
    void setMicEnabled(boolean enable);

    void showMicCount(int count);

    boolean isLoading();
}
