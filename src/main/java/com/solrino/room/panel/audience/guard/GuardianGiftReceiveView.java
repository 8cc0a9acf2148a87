/*
 * View side of the guard gift receive flow. A presenter pushes receive results, ranking payment
 * data and tips into it, reads the live room info from it, and toggles its error, refresh and
 * remind-set states.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.network.data.DataGuardGiftReceiveResp;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayBean;

interface GuardianGiftReceiveView extends BaseView {

    void showGuardGiftReceive(int giftPackType, long giftGoodsId, Long anchorId,
                              DataGuardGiftReceiveResp data);

    void showRankingPayBean(DataGuardRankingPayBean dataGuardRankingPayBean);

    void showGuardTips(String guardGiftTips);

    DataLiveRoomInfo getLiveRoomInfo();

    void showLoadError(boolean isError);

    void setRefreshing(boolean isRefreshing);

    void onGuardGiftRemindSet();
}
