/*
 * View contract for a paged list of room users: the implementer supplies the room id, switches
 * between loading, error and loaded states, receives each page of results and toggles load-more.
 */
package com.solrino.room.mic.search;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface MicSearchLoadView extends BaseView {

    /**
     * 设置刷新状态
     */
    void showLoadResult(@Nullable List<DataLogin> datas, boolean isLoadMore);

    /**
     * 关闭刷新状态
     */
    void hideLoadingView();

    /**
     * @return 房间id
     */
    long getRoomId();

    /**
     * 显示加载中状状态
     */
    void showLoading();

    /**
     * 网络异常
     */
    void showLoadError();

    /**
     * 设置是否可以开启上拉提前刷新
     */
    void setLoadMoreEnabled(boolean isCanRefresh);
}
