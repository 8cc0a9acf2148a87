/*
 * Methods a teenager-mode list page offers its caller: show an empty state when nothing is
 * fetched, or show the list scrolled to a given position.
 */
package com.solrino.person.youth;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.teenager.DataTeenagerMode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TeenagerModeView extends ListPageView {
    /**
     * 拉取数据为空
     */
    void showEmptyState();

    /**
     * 显示列表
     *
     * @param modeList 小说列表
     * @param scrollPosition 滚动位置
     */
    void showModeList(@NotNull List<DataTeenagerMode> modeList, int scrollPosition);
}
