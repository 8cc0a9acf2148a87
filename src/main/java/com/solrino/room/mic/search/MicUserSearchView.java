/*
 * View contract for user search results: it receives the result count, a non-null list of matches
 * for the adapter, or a request to show the empty page.
 */
package com.solrino.room.mic.search;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataMicUserSearch;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MicUserSearchView extends BaseView {
    /**
     * 设置搜索用户结果条数信息
     */
    void showResultCount(int count);

    /**
     * 更新搜索adapter数据
     */
    void setData(@NotNull List<DataMicUserSearch> searchList);

    /**
     * 显示空页面
     */
    void showEmptyView();
}
