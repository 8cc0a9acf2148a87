/*
 * Holds the rank type, gift id and user id for one gift rank screen, fetches that screen's data
 * and reports its analytics events. setRankParams must run before loadGiftRank; until then the
 * gift id is 0 and loading stops with a toast. On reply, loadGiftRank pushes goods, title, header,
 * list and the caller's own rank into GiftRankView in a fixed order. It hides the skeleton and
 * loading states on both success and failure. Every report method adds the current rank type as
 * data_type to its event properties.
 */
package com.solrino.collect.rank.gift;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.collect.rank.data.RespGiftRank;
import com.solrino.collect.rank.data.ResponseGiftRank;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.rank.DataAnchorsRank;

import api.rank.RankRepository;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.List;

public class GiftRankPresenter extends BasePresenter2<GiftRankView> {

    /**
     * Rank type from setRankParams; it is sent to the repository and copied into every analytics
     * event as data_type.
     */
    private int  dataType;

    public int getDataType() {
        return dataType;
    }

    private long goodsId;

    /**
     * Negative values are sent to the repository as 0 by loadGiftRank.
     */
    private long uid;

    /**
     * Only stores the values and starts no request, so loadGiftRank has to be called afterwards.
     */
    public void setRankParams(int rankType, long goodsId ,long uid){
        this.dataType = rankType;
        this.goodsId = goodsId;
        this.uid = uid;
    }


    /**
     * 打点
     *
     * @param id       礼物ID
     * @param pageType 页面类型
     */
    public void reportHitClick(long id, long userId, String pageType) {
        HashMap<String, String> propertyMap = new HashMap<>(6);
        propertyMap.put("id", String.valueOf(id));
        propertyMap.put("user", String.valueOf(userId));
        propertyMap.put("pagetype", pageType);
        propertyMap.put("data_type", String.valueOf(dataType));
        AnalyticsManager.getInstance().createEvent(getContext(), "default", "click_gift_leaderboard_hit")
                .setOperationType("1")
                .setPropertyMap(propertyMap).report();
    }

    /**
     * 打点
     *
     * @param id       礼物id
     * @param pageType 页面类型
     */
    public void reportShow(long id, String pageType, int sourceType) {
        HashMap<String, String> propertyMap = new HashMap<>(6);
        propertyMap.put("id", String.valueOf(id));
        propertyMap.put("pagetype", pageType);
        propertyMap.put("data_type", String.valueOf(dataType));
        propertyMap.put("sourcetype", String.valueOf(sourceType));
        AnalyticsManager.getInstance().createEvent(getContext(), "default", "gift_leaderboard_show")
                .setOperationType("7")
                .setPropertyMap(propertyMap).report();
    }

    /**
     * 打点
     *
     * @param id       礼物id
     * @param userId   用户id
     * @param pageType 页面类型
     */
    public void reportLiveClick(long id, long userId, String pageType) {
        HashMap<String, String> propertyMap = new HashMap<>(6);
        propertyMap.put("id", String.valueOf(id));
        propertyMap.put("user", String.valueOf(userId));
        propertyMap.put("pagetype", pageType);
        propertyMap.put("data_type", String.valueOf(dataType));
        AnalyticsManager.getInstance().createEvent(getContext(), "default", "click_gift_leaderboard_live")
                .setOperationType("1")
                .setPropertyMap(propertyMap).report();
    }

    /**
     * 打点
     *
     * @param id       礼物id
     * @param userId   用户id
     * @param pageType 页面类型
     */
    public void reportUserInfoClick(long id, long userId, String pageType) {
        HashMap<String, String> propertyMap = new HashMap<>(6);
        propertyMap.put("id", String.valueOf(id));
        propertyMap.put("user", String.valueOf(userId));
        propertyMap.put("pagetype", pageType);
        propertyMap.put("data_type", String.valueOf(dataType));
        AnalyticsManager.getInstance().createEvent(getContext(), "default", "click_gift_leaderboard_user_info")
                .setOperationType("1")
                .setPropertyMap(propertyMap).report();
    }

    /**
     * 打点
     *
     * @param id       礼物id
     * @param pageType 页面类型
     */
    public void reportMoreClick(long id, String pageType) {
        HashMap<String, String> propertyMap = new HashMap<>(5);
        propertyMap.put("id", String.valueOf(id));
        propertyMap.put("pagetype", pageType);
        propertyMap.put("data_type", String.valueOf(dataType));
        AnalyticsManager.getInstance().createEvent(getContext(), "default", "click_gift_leaderboard_more")
                .setOperationType("1")
                .setPropertyMap(propertyMap).report();
    }


    public void loadGiftRank() {
        // Without a view there is nothing to update, so no request is made.
        if (getUI() == null) {
            AppLogger.common("ui is null");
            return;
        }

        // A gift id of 0 means setRankParams was never called or was given 0. The view hides its
        // loading and skeleton states only while the activity still exists.
        if (goodsId == 0) {
            AppLogger.commonWithTag("type:" + dataType, " goodsId:" + goodsId + " mUid:" + uid);
            if (isActivityExist()) {
                getUI().showToast("GoodsId is 0");
                getUI().hideLoading();
                getUI().hideSkeleton();
            }
            return;
        }

        // Example: a uid of -5 is sent as 0 through Math.max, while 12 stays 12. The view's page
        // name is passed along with the request.
        RankRepository.Companion.getInstance().fetchGiftRank(getUI().getPageName(), dataType, goodsId, Math.max(uid, 0),
                new ApiResponseCallback<ResponseGiftRank>() {
                    @Override
                    public void onFailure2(Throwable ex) {
                        // Callbacks can arrive after the screen is gone, so each one checks
                        // isActivityExist before touching the view.
                        if (!isActivityExist()) {
                            return;
                        }
                        // Ends the refresh and load-more state and hides both loading indicators,
                        // the same cleanup the success path performs.
                        getUI().overRefreshAndLoadMore();
                        getUI().hideLoading();
                        getUI().hideSkeleton();
                    }

                    @Override
                    public void onSuccess(ResponseGiftRank responseListData) {
                        RespGiftRank response = responseListData.getData();
                        // A reply without data or without its resp is routed through onFailure2,
                        // so the failure cleanup runs, including its own activity check.
                        if (response == null || response.getResp() == null) {
                            onFailure2(new Exception("data is null"));
                            return;
                        }

                        DataGiftRank data = response.getResp();
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        getUI().showGoodsInfo(data);
                        getUI().updateTitle(data);
                        getUI().showHeaderInfo(data);

                        getUI().hideSkeleton();

                        List<DataAnchorsRank> list = data.getRankResp();
                        // A null or empty list skips showRankList, so the view is not handed a new
                        // list on this reply.
                        if (list != null && list.size() > 0) {
                            getUI().showRankList(list);
                        }

                        getUI().hideLoading();

                        // The own-rank area always gets exactly one call: the user's entry when
                        // present, otherwise the empty state.
                        if (data.getUserResp() != null) {
                            getUI().showUserRank(data);
                        } else {
                            getUI().showEmptyUserRank();
                        }
                    }
                });


    }



}
