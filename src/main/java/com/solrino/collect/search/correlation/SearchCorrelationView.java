/*
 * Receives the merged suggestion list once a response matching the latest request arrives,
 * replacing the rows shown.
 */
package com.solrino.collect.search.correlation;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.search.DataSearchCorrelationResp;

import java.util.List;

/**
 * 搜索联想词页面
 */
interface SearchCorrelationView extends BaseView {
    /**
     * 接口响应数据
     */
    void updateData(List<DataSearchCorrelationResp> dataSearchCorrelationRespList);

    void hideSkeleton2();
}
