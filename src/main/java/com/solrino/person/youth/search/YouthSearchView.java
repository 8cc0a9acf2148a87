/*
 * Methods a youth search page offers its caller: end the refresh and load-more indicators, and
 * show search results scrolled to a given position.
 */
package com.solrino.person.youth.search;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.teenager.DataTeenagerMode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface YouthSearchView extends BaseView {
    /**
     * 刷新和加载更多结束
     */
    void overRefreshAndLoadMore();

    /**
     * 显示搜索结果
     *
     * @param modeList 小说列表
     * @param scrollPosition 滚动位置
     */
    void showSearchResults(@NotNull List<DataTeenagerMode> modeList, int scrollPosition);
}
