/*
 * Loads the gift atlas list and the collectible-gift list for one user, caches both, and hands
 * them to the view together through deliverData. The two requests run independently, and each
 * success or failure callback calls deliverData, which skips its first call. As a result, the view
 * is first updated when the second callback arrives, and on every call after that. selectRaceTier
 * stores the chosen race tab and redelivers the cached data when the choice changes.
 */
package com.solrino.room.gift.atlas;

import android.content.Context;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.wall.DataPrinoLiaTab;
import com.solrino.room.gift.atlas.data.DataGiftAtlasList;
import com.solrino.room.gift.atlas.data.DataGiftCollectionResp;
import com.solrino.room.gift.atlas.data.ResponseCollectionGiftAtlas;
import com.solrino.room.gift.atlas.data.ResponseGiftAtlasList;
import com.solrino.room.network.ApiLiveModel;

import app.log.AppLogger;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GiftAtlasPresenter extends BasePresenter2<GiftAtlasView> {

    private static final String TAG;

    static {
        TAG = "e";
    }

    /**
     * Latest responses, replaced on each successful request and kept on failure, so a failed call
     * still delivers the older data.
     */
    DataGiftAtlasList giftAtlasList;

    DataGiftCollectionResp collectionResp;
    private long raceTypeId;

    /**
     * Counts deliverData calls and is never reset.
     */
    private AtomicInteger requestCounter = new AtomicInteger(0);

    static String getTag() {
        return TAG;
    }

    /**
     * Increments on every call, so it returns false only on the first one. Example: the atlas
     * callback arrives first, the count becomes 1, and the result is false; the collection
     * callback then makes it 2, and the result is true.
     */
    boolean isLoadingInProgress() {
        return requestCounter.incrementAndGet() > 1;
    }

    private DataPrinoLiaTab selectedTab;

    public DataPrinoLiaTab getSelectedTab() {
        return selectedTab;
    }

    public long getRaceTypeId() {
        return raceTypeId;
    }

    void requestCollectionList(long anchorId) {
        ApiLiveModel.getDefault().queryPrinoLiaCollectionList(getUI().getPageName(), anchorId, new ApiResponseCallback<ResponseCollectionGiftAtlas>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.liveInfo(getTag(), throwable.getMessage());
                // A failure still counts toward delivery, so the view receives the other response
                // with this one null or stale.
                if (!isActivityDestoryed()) {
                    deliverData();
                }
            }

            @Override
            public void onSuccess(ResponseCollectionGiftAtlas response) {
                if (isActivityDestoryed()) {
                    return;
                }
                // A non-success response neither stores data nor calls deliverData.
                if (response.isSuccess()) {
                    collectionResp = response.getData();
                    deliverData();
                }
            }
        });
    }

    void trackEvent(Context context, String eventKey, String eventCategoryKey, HashMap<String, String> map) {
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", eventKey)
                .setEventType(eventCategoryKey)
                .setParams(map)
                .report();
    }

    /**
     * Only non-null ids are added to the event parameters.
     */
    void trackCollectibleGiftClick(Context context, Long goodId, Long userId) {
        HashMap<String, String> map = new HashMap<>(2);
        if (goodId != null) {
            map.put("giftid", String.valueOf(goodId));
        }
        if (userId != null) {
            map.put("anchorId", String.valueOf(userId));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "collectiblegift_gifticon_click")
                .setEventType("1")
                .setParams(map)
                .report();
    }

    void requestGiftAtlas2(long uid) {
        ApiLiveModel.getDefault().requestGiftAtlas(getUI().getPageName(), uid, new ApiResponseCallback<ResponseGiftAtlasList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.liveInfo(getTag(), throwable.getMessage());
                if (!isActivityDestoryed()) {
                    deliverData();
                }
            }

            @Override
            public void onSuccess(ResponseGiftAtlasList response) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (response.isSuccess()) {
                    giftAtlasList = response.getData();
                    deliverData();
                }
            }
        });
    }

    /**
     * The same id is a no-op. Moving from 0 to a new id stores the tab without delivering; moving
     * from one nonzero id to another redelivers the cached data for the new tab. Example: 0 to 5
     * only stores, while 5 to 7 redelivers.
     */
    public void selectRaceTier(long raceTypeId, DataPrinoLiaTab tab) {
        if (raceTypeId == this.raceTypeId) {
            return;
        }
        boolean needRefresh = this.raceTypeId != 0L;
        this.raceTypeId = raceTypeId;
        selectedTab = tab;
        if (needRefresh) {
            deliverData();
        }
    }

    void deliverData() {
        boolean isLoading = isLoadingInProgress();
        if (isLoading) {
            getUI().showAtlasAndCollection(giftAtlasList, collectionResp);
        } else {
            return;
        }
    }
}
