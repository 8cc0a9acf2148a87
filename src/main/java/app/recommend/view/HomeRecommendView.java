package app.recommend.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.recommend.DataRecommendFunctionGuide;
import com.solrino.data.recommend.DataRecommendItem;

import java.util.List;

/**
 * Besides receiving items, this view reports its paging state back through hasMoreData and
 * isLoadingMore, so callers can check it before asking for more.
 */
public interface HomeRecommendView extends BaseView {

    /**
     * 展示推荐内容列表
     *
     * @param datas 推荐内容列表
     */
    void showRecommendItems(List<DataRecommendItem> datas);

    /**
     * 展示更多内容列表数据
     *
     * @param datas 推荐内容列表
     */
    void appendRecommendItems(List<DataRecommendItem> datas);

    /**
     * 关闭刷新动画
     */
    void hideLoading();

    /**
     * 设置是否支持加载更多
     *
     * @param enable 可以加载更多
     */
    void setLoadMoreEnable(boolean enable);

    /**
     * 是否还有更多数据
     *
     * @return true 可能还有
     */
    boolean hasMoreData();

    /**
     * 显示服务端浮层
     *
     * @param resp 服务端返回数据
     */
    void showTooltip(DataTooltipResp resp);

    /**
     * 展示广告
     *
     * @param datas 广告列表数据
     */
    void showAdvertPlans(List<DataAdvertPlan> datas);

    /**
     * 是否正在加载更多
     *
     * @return true 正在加载更多
     */
    boolean isLoadingMore();

    /**
     * 展示功能引导
     *
     * @param guides 功能引导列表
     */
    void showFunctionGuides(List<DataRecommendFunctionGuide> guides);

    /**
     * Takes only the refreshing flag; it is separate from hideLoading.
     */
    void setRefreshing2(boolean isRefreshing);
}
