/*
 * Fetches the sponsor ranking of one radio drama, removes repeated users and shows it, then
 * reports that the detail was shown. requestFeeding asks RankRepository for the data. A usable
 * response goes through dispatchFeedingLoaded into loadUserResps, which resets the shared
 * DeduplicationEngine, registers a callback and passes in the users keyed by uid. The callback
 * writes the result back into the same feeding object, shows it and sends the analytics event
 * through dispatchRadioDramaLoaded. trackUmEvent and trackFeedingListShow log their own events
 * when called.
 */
package com.solrino.collect.rank.presenter;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.dedup.DedupKeyProvider;
import com.solrino.collect.dedup.DeduplicationEngine;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataDramaFeeding;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseRadioDramaFeeding;
import ui.view.DramaFeedingView;
import api.rank.RankRepository;
import analytics3.AnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RadioDramaFeedingPresenter extends BasePresenter2<DramaFeedingView> {
    /**
     * A user with a positive uid is keyed by that uid. A null user, or one with uid 0 or below,
     * gets the key 0, so all such users share one key.
     */
    private final DedupKeyProvider<DataLogin> userKeyProvider = new DedupKeyProvider<DataLogin>() {
        @NotNull
        @Override
        public Object getKey(DataLogin data) {
            if (null != data && data.getUid() > 0) {
                return data.getUid();
            }
            return 0;
        }
    };
    /**
     * Built on the first load and reused after that; each load passes through resetDedupList
     * first.
     */
    private DeduplicationEngine<DataLogin> userDedupList;

    /**
     * 请求赞助详情.
     *
     * @param radioDramaId 广播剧 id
     */
    public void requestFeeding(long radioDramaId) {
        // No request is sent once the activity is destroyed.
        if (isActivityDestoryed()) {
            return;
        }
        RankRepository.Companion.getInstance().fetchRadioDramaFeeding(getUI().getPageName(), radioDramaId, new ApiResponseCallback<ResponseRadioDramaFeeding>() {
            @Override
            public void onFailure2(Throwable apiException) {
                // A failure clears the skeleton and the loading indicator and shows the empty
                // view.
                if (isActivityDestoryed()) return;
                getUI().hideSkeleton();
                getUI().showEmptyView();
                getUI().dismissLoading();
            }

            @Override
            public void onSuccess(ResponseRadioDramaFeeding responseRadioDramaFeeding) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().dismissLoading();
                getUI().hideSkeleton();
                // Every level of the response must be present and the response must be successful;
                // any gap leads to the empty view.
                if (responseRadioDramaFeeding != null && responseRadioDramaFeeding.isSuccess() && responseRadioDramaFeeding.getData() != null && responseRadioDramaFeeding.getData().getRadioDramaRankResp() != null) {
                    DataDramaFeeding radioDramaRankResp = responseRadioDramaFeeding.getData().getRadioDramaRankResp();
                    if (radioDramaRankResp == null) {
                        getUI().showEmptyView();
                        return;
                    }
                    dispatchFeedingLoaded(RadioDramaFeedingPresenter.this, radioDramaId, radioDramaRankResp);
                } else {
                    getUI().showEmptyView();
                }
            }
        });
    }

    /**
     * 加载数据.
     *
     * @param radioDramaId 广播剧id
     * @param feedingData  feedingData
     */
    private void loadUserResps(final long radioDramaId, final DataDramaFeeding feedingData) {
        List<DataLogin> userResps = feedingData.getUserResps();
        resetDedupList();
        // The callback is registered before deduplicate, so the result of this call reaches it.
        userDedupList.setCallback(new DeduplicationEngine.Callback2<DataLogin>() {
            @Override
            public void onComplete(@Nullable List<? extends DataLogin> dataList, @Nullable Boolean isComplete) {
                if (isActivityDestoryed()) return;
                // The engine returns a List<? extends DataLogin>, which cannot be stored as a
                // List<DataLogin>, so it is copied. A null result stays null.
                List<DataLogin> data = null != dataList ? new ArrayList<>(dataList) : null;
                // 数据处理
                feedingData.setUserResps(data);
                // 显示数据
                getUI().showDramaFeeding(feedingData);
                // 赞助详情展示埋点
                dispatchRadioDramaLoaded(RadioDramaFeedingPresenter.this, radioDramaId, feedingData.getRadioDramaResp());

            }
        });
        userDedupList.deduplicate(userResps, userKeyProvider);
    }


    /**
     * 重置去重变量.
     */
    private void resetDedupList() {
        // On later loads the same engine is reset and reconfigured instead of being built again.
        if (null != userDedupList) {
            userDedupList.reset();
            userDedupList.configure(false, true,
                    0, Integer.MAX_VALUE, false, false);
        } else {
            userDedupList = new DeduplicationEngine.Builder<DataLogin>()
                    .setShouldDegrade(false)
                    .setNeedClearCache(true)
                    .setMaxTryCount(0)
                    .setSingleDataSize(Integer.MAX_VALUE)
                    .setClearOnExhaust(false).setAllowRetry(false)
                    .build();
        }
    }

    private void trackSponsorDetailShow(long radioDramaId, DataRadioDrama radioDrama) {
        HashMap<String, String> dataMap = new HashMap<>(2);
        dataMap.put("radioId", String.valueOf(radioDramaId));
        // rank_type is always "0". radio_charge_type is added only when the drama is known.
        dataMap.put("rank_type", String.valueOf(0));
        if (radioDrama != null) {
            dataMap.put("radio_charge_type", String.valueOf(radioDrama.getChargeType()));
        }
        AnalyticsManager
                .getInstance()
                .createEventBuilderForPage(getContext(), "consume", "radio_sponsor_detail_show")
                .setEventType("3")
                .setParams(dataMap)
                .commit();
    }

    /**
     * UM上报.
     */
    public void trackUmEvent(long radioDramaId, String eventId) {
        // Passing uid 0 leaves the target user out of the event, because only a positive uid is
        // added.
        trackUmEvent(radioDramaId, eventId, 0L);
    }

    public void trackUmEvent(long radioDramaId, String eventId, long uid) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_radioID", String.valueOf(radioDramaId));
        if (uid > 0) {
            map.put("Um_Key_object_UserID", String.valueOf(uid));
        }
        AnalyticsUtil.logEventWithParams(getContext(), eventId, map);
    }

    public void trackFeedingListShow(long radioDramaId) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("Um_Key_radioID", String.valueOf(radioDramaId));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_radio_feeding_list_show", map);
    }

    /**
     * These static helpers call the private loadUserResps and trackSponsorDetailShow on the given
     * presenter. The anonymous callbacks pass RadioDramaFeedingPresenter.this to them.
     */
    static void dispatchFeedingLoaded(RadioDramaFeedingPresenter presenter, long radioDramaId, DataDramaFeeding feedingData) {
        presenter.loadUserResps(radioDramaId, feedingData);
    }

    static void dispatchRadioDramaLoaded(RadioDramaFeedingPresenter presenter, long radioDramaId, DataRadioDrama radioDrama) {
        presenter.trackSponsorDetailShow(radioDramaId, radioDrama);
    }

}
