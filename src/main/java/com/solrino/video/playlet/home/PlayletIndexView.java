/*
 * Contract that shows a non-null list of index items, or switches to an empty layout instead.
 */
package com.solrino.video.playlet.home;

import com.solrino.base.baseclass.BaseView;
import com.solrino.video.network.data.DataIndexItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PlayletIndexView extends BaseView {

    /**
     * 展示索引数据
     *
     * @param data 数据
     */
    void showIndexItems(@NotNull List<DataIndexItem> data);

    /**
     * 展示空布局
     */
    void showEmptyView();
}
