package com.solrino.room.trafficcard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataTrafficOrderRespData;
import com.solrino.room.network.data.DataWarmCardOfficialAideResp;
import com.solrino.room.network.data.WarmCardBannerResp;

import java.util.List;

/**
 * 流量卡计划单管理 的 UI (TrafficOrderManagerActivity and TrafficOrderManagerDialog), as
 * TrafficOrderManagerPresenter drives it.
 */
public interface TrafficOrderManagerView extends BaseView {

    /** The first page's aide (official helper) row and banner list. */
    void updateAideOrBannerData(String aideUid, String explainText,
            DataWarmCardOfficialAideResp aideData, List<WarmCardBannerResp> bannerList);

    /** A first page: replaces the list. */
    void updateData(List<DataTrafficOrderRespData> list);

    /** A later page: appended. */
    void appendData(List<DataTrafficOrderRespData> list);

    void setLoadMoreEnabled(boolean enable);

    /** The load-more in progress is over. */
    void overLoadMore();

    void showNoMoreData(boolean hasNoMore);

    void showOrHideEmptyView(boolean hasNoData);

    void updateFollowStatus(Boolean isFollow);
}
