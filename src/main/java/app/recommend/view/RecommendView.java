/*
 * View contract for a paged recommendation list. showRecommendItems sets the first page and
 * appendRecommendItems adds later pages, while hideLoading, setLoadMoreEnabled and showEmptyView
 * settle the list state.
 */
package app.recommend.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.recommend.DataRecommendItem;

import java.util.List;

public interface RecommendView extends BaseView {

    /**
     * 推荐模块列表
     *
     * @param list 数据List
     */
    void showRecommendItems(List<DataRecommendItem> list);

    /**
     * 加载更多的推荐模块列表
     *
     * @param list 数据List
     */
    void appendRecommendItems(List<DataRecommendItem> list);

    /**
     * 隐藏loading后的状态
     */
    void hideLoading();

    /**
     * 设置是否可加载更多
     */
    void setLoadMoreEnabled(boolean isEnableLoadMore);

    /**
     * 展示空的背景
     */
    void showEmptyView();
}
