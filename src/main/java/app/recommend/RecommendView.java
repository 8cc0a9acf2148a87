/*
 * Callback surface for a recommend list screen, extending BaseView. Data arrives through show
 * methods for items, ads, a tooltip and function guides, and refreshRecommendItems also carries a
 * flag saying whether the items came from loading more. The view switches pull-down refresh and
 * load-more on or off and can show an empty screen. It also answers whether it is currently
 * loading more and whether it holds no items.
 */
package app.recommend;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.recommend.DataRecommendFunctionGuide;
import com.solrino.data.recommend.DataRecommendItem;

import java.util.List;

public interface RecommendView extends BaseView {

    void showMoreItems(List<DataRecommendItem> items);

    void refreshRecommendItems(List<DataRecommendItem> items, boolean isLoadMore);

    void showTooltip(DataTooltipResp dataTooltipResp);

    boolean isLoadingMore();

    void showAdvertPlans(List<DataAdvertPlan> plans);

    void showRecommendItems(List<DataRecommendItem> items);

    /**
     * 控制上拉刷新
     *
     * @param enable true 开启刷新功能
     */
    void setLoadMoreEnable(boolean enable);

    /**
     * 刷新下拉刷新状态
     *
     * @param refreshing true 显示下拉刷新的ui，否则去刷新ui
     */
    void setRefreshing(boolean refreshing);

    /**
     * 显示空界面
     */
    void showEmptyView();

    /**
     * 获取推荐列表数据的状态
     *
     * @return true 推荐列表无数据，空界面显示
     */
    boolean isEmpty();

    void showFunctionGuides(List<DataRecommendFunctionGuide> guides);
}
