package com.solrino.group.labelDetail;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.response.DataCategoryLabels;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 标签详情页面MVP视图接口，负责展示标签列表项和更新标签
 */
interface LabelDetailView extends ListPageView {

    /**
     * 显示标签数据的回调
     *
     * @param data       列表项
     * @param labelsResp 标签响应数据
     */
    void showLabelsAndItems(List<TimelineItemResp> data, DataCategoryLabels labelsResp);

}
