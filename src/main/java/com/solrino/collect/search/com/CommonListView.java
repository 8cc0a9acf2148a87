package com.solrino.collect.search.com;

import com.solrino.base.baseclass.ListPageView;

import java.util.List;

/**
 * The presenter calls these methods only after isViewAlive reports true.
 */
public interface CommonListView extends ListPageView {

    /**
     * 设置集合数据，替换已有的数据
     *
     * @param list 数据集合
     */
    void replaceItems(List list);

    /**
     * 更新数据状态
     */
    void updateEmptyState();

    /**
     * 在已有的数据追加数据
     *
     * @param list 集合数据
     */
    void appendItems(List list);

    /**
     * 清空数据
     */
    void clearItems();

    /**
     * 视图是否存活
     *
     * @return 布尔值true存活 false 已经被销毁
     */
    boolean isViewAlive();

    /**
     * 滚动列表到顶部
     */
    void scrollToTop();
}
