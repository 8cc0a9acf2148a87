/*
 * MVP view contract for the group home screen. GroupHomePresenter calls it to show a first feed
 * page, append later pages, end loading, and fill the header with ad plans, search texts,
 * recommended groups and joined groups.
 */
package com.solrino.group.main;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.group.network.data.DataGroupFind;
import com.solrino.group.network.data.DataGroupRecommendation;

import java.util.ArrayList;
import java.util.List;

public interface GroupHomeView extends BaseView {
    void showRefreshing(boolean refresh);

    /**
     * The presenter calls this after a feed failure and after any non-null feed response.
     */
    void onLoadFinished();

    /**
     * mvp 接口，显示圈子发现列表
     */
    void showFindList(List<DataGroupFind> groupFindList);

    /**
     * mvp 接口，追加显示圈子发现列表
     */
    void showMoreFindList(List<DataGroupFind> groupFindList);

    /**
     * mvp 接口，显示广告和推荐列表
     */
    void showBannerAndRecommendation(List<DataAdvertPlan> advertPlanList,
                                     List<String> searchTexts,
                                     ArrayList<DataGroupRecommendation> recommendList,
                                     ArrayList<DataGroupRecommendation> joinList);
}
