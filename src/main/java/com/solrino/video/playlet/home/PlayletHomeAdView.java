/*
 * List page contract that can show a list of advert plans and a list of playlet items; either list
 * may be null, and isFirst marks a first load.
 */
package com.solrino.video.playlet.home;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.video.network.data.DataPlayletUIItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface PlayletHomeAdView extends ListPageView {

    /**
     * 展示广告数据
     *
     * @param data 广告
     */
    void showAdverts(@Nullable List<? extends DataAdvertPlan> data);

    /**
     * 展示短剧列表数据
     *
     * @param dataList 数据列表
     * @param isFirst 是否首次加载
     */
    void showPlaylets(@Nullable List<DataPlayletUIItem> dataList, boolean isFirst);
}
