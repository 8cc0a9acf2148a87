package com.solrino.radio.category;

import com.solrino.base.baseclass.BaseView;
import com.solrino.radio.network.data.DataRadioCategoryList;

/**
 * View contract for the category tab page. Each load ends in exactly one of these calls.
 */
public interface RadioCategoryTabView extends BaseView {

    /**
     * 获取分类列表成功
     *
     * @param categoryList 分类列表
     * @param selectIndex  选中分类
     */
    void showCategories(DataRadioCategoryList categoryList, int selectIndex);

    /**
     * 没有数据
     */
    void showEmpty();
}
