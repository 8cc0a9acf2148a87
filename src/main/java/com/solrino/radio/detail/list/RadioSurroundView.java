/*
 * Receives related-goods lists in set and append forms, and a prompt to re-evaluate the
 * empty-state layout.
 */
package com.solrino.radio.detail.list;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.radio.DataRadioDramaSurround;

import java.util.List;

/**
 * 关联商品
 *
 */
public interface RadioSurroundView extends ListPageView {

    void setSurroundList(List<DataRadioDramaSurround> dataList);

    void appendSurroundList(List<DataRadioDramaSurround> dataList);

    /**
     * 更新页面为空时的布局显示
     */
    void updateEmptyView();

}
