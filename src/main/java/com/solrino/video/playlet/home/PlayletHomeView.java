/*
 * List page contract that shows playlet items, with a flag for the first load; the list may be
 * null.
 */
package com.solrino.video.playlet.home;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.video.network.data.DataPlayletUIItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface PlayletHomeView extends ListPageView {

    /**
     * 展示短剧列表数据
     *
     * @param dataList 数据列表
     * @param isFirst 是否首次加载
     */
    void showPlaylets(@Nullable List<DataPlayletUIItem> dataList, boolean isFirst);
}
