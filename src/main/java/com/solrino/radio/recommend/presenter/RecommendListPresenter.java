/*
 * Loads a paged recommendation list for a recommend id, filters it down to supported item types,
 * passes it to a RecommendView, and builds analytics for clicks. loadRecommendPage sends
 * pageNumber, PAGE_SIZE and the personalized-recommend flag. Page 1 also stores the response's
 * index item, whose switcher, type and source type are then copied onto every kept item of that
 * page and later pages. pageNumber advances only on a non-empty filtered page, and
 * refreshRecommend resets it to 1. fillTrackParams writes into one shared map that the view reads
 * through getTrackParams.
 */
package com.solrino.radio.recommend.presenter;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.recommend.data.DataClassifiedRecommendList;
import com.solrino.radio.recommend.data.DataIndexItem;
import com.solrino.radio.recommend.data.ResponseRecommendList;
import com.solrino.radio.network.RadioRequests;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.unitydata.TimelineItemResp;

import app.fragment.contract.ParamsCallback;
import app.recommend.view.RecommendView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RecommendListPresenter extends BasePresenter2<RecommendView> {

    public static final int PAGE_SIZE = 20;

    private int pageNumber = 1;
    /**
     * Index item captured from page 1 and reused by later pages. A refresh replaces it when the
     * next page-1 response arrives.
     */
    private DataIndexItem indexItem;

    private final HashMap<String, String> trackParams = new HashMap<>();


    /**
     * Filters the given list in place through its iterator and returns that same list, so the
     * response list must support removal. Entries are removed when they have no item response or
     * when their type is not radio, album, radio set or novel.
     */
    private List<DataRecommendItem> filterRecommendItems(List<DataRecommendItem> originItems) {
        Iterator<DataRecommendItem> iterator = originItems.iterator();
        while (iterator.hasNext()) {
            DataRecommendItem item = iterator.next();
            if (item == null) {
                continue;
            }
            TimelineItemResp itemResp = item.getItemResp();
            if (itemResp == null) {
                iterator.remove();
                continue;
            }

            boolean supportItemType = itemResp.isItemTypeRadio() || itemResp.isItemTypeAlbum()
                    || itemResp.isItemTypeRadioSet() || itemResp.isItemTypeNovel();
            if (!supportItemType) {
                iterator.remove();
                continue;
            }

            // Each kept item takes the switcher flag, type and source type of the stored index
            // item; with none stored, the items keep their own values.
            DataIndexItem indexItem = this.indexItem;
            if (indexItem != null) {
                item.setRecommendSwitcher(indexItem.isRecommendSwitcher());
                item.setType(indexItem.getType());
                item.setSourceType(indexItem.getSourceType());
            }
        }
        return originItems;
    }

    public void loadRecommendPage(long recommendId) {
        RadioRequests.getInstance().fetchRecommendList(getUI().getPageName(), pageNumber, PAGE_SIZE,
                recommendId, PersonalizedRecommendManager.getRecommendOnFlag(getContext()),
                new ApiResponseCallback<ResponseRecommendList>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().hideLoading();
                            getUI().showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRecommendList responseRecommendList) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().hideLoading();
                        if (null != responseRecommendList) {
                            if (responseRecommendList.isSuccess()) {
                                DataClassifiedRecommendList data = responseRecommendList.getData();
                                if (data == null) {
                                    getUI().setLoadMoreEnabled(false);
                                    getUI().showEmptyView();
                                    return;
                                }
                                // Taking the index item only on page 1 puts it in place before
                                // filterRecommendItems runs for this page and later ones.
                                if (pageNumber == 1) {
                                    indexItem = data.getIndexItem();
                                }
                                // A null content list skips filtering and is handled as an empty
                                // page.
                                List<DataRecommendItem> contentList = data.getContentList() == null
                                        ? null : filterRecommendItems(data.getContentList());
                                if (contentList != null && contentList.size() > 0) {

                                    if (pageNumber == 1) {
                                        getUI().appendRecommendItems(contentList);
                                    } else {
                                        getUI().showRecommendItems(contentList);
                                    }

                                    // Example: after refreshRecommend, a page that keeps 15 of 20
                                    // items moves pageNumber to 2. A page filtered down to nothing
                                    // disables load-more and leaves pageNumber unchanged.
                                    pageNumber++;
                                    getUI().setLoadMoreEnabled(true);
                                } else {
                                    getUI().setLoadMoreEnabled(false);
                                }
                            }
                        }
                        getUI().showEmptyView();
                    }
                });
    }

    public void refreshRecommend(long recommendId) {
        pageNumber = 1;
        loadRecommendPage(recommendId);
    }

    /**
     * Reports one of two events, chosen by item type: a radio album with a drama response gives
     * click_radioplay, and a novel gives click_novel. Any other type, a null item or item
     * response, or a gone activity reports nothing.
     */
    public void reportItemClick(DataRecommendItem recommendItem, long sourceId, long workId) {
        if (recommendItem == null || !isActivityExist()) {
            return;
        }
        TimelineItemResp itemResp = recommendItem.getItemResp();
        if (itemResp == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        if (itemResp.isItemTypeRadioAlbum() && itemResp.getRadioDramaResp() != null) {
            map.put("radioId", String.valueOf(workId));
            HashMap<String, String> exposurePosition = new HashMap<>(4);
            // Uses click type 13 for items flagged as today's recommendation and 14 otherwise;
            // sourceId is also sent as the category type.
            exposurePosition.put("radioplay_click_type",
                    recommendItem.isTodayRecommend() ? "13" : "14");
            exposurePosition.put("radioplay_fenqu_type",
                    String.valueOf(sourceId));
            exposurePosition.put("radioplay_recommend_type",
                    String.valueOf(itemResp.getRecommendType()));

            if (RadioExtensionKt.isGuessYouLikeType(
                    itemResp.getRecommendType())) {
                exposurePosition.put("recommend_source_type",
                        itemResp.getRadioDramaResp()
                                .getRecommendSource());
            }

            // When the context implements ParamsCallback, page params built from the drama and
            // sourceId are submitted to it before the event is reported.
            HashMap<String, String> paramsPage = null;
            if (getContext() instanceof ParamsCallback) {
                paramsPage = RadioReportParams.buildPageParams(getContext(),
                        itemResp.getRadioDramaResp(), sourceId);

                ((ParamsCallback) getContext()).submitParams(paramsPage);
            }

            HashMap<String, Object> paramsDrama = RadioReportParams.buildDramaParams(
                    itemResp.getRadioDramaResp(), sourceId);
            AnalyticsManager.getInstance()
                    .createEventBuilder("consume", "click_radioplay")
                    .setType("1")
                    .setCurrentPageId(getUI().getCurrentPageId())
                    .setSourcePageId(AnalyticsTracker.getSourcePageId2(getContext()))
                    .setRelationData(map)
                    .setPmObject(paramsDrama)
                    .setExtraParams(exposurePosition)
                    .report();
        } else if (itemResp.isItemTypeNovel()) {
            map.put("novel", String.valueOf(workId));
            AnalyticsManager.getInstance()
                    .createEventBuilder("consume", "click_novel")
                    .setType("1")
                    .setCurrentPageId(getUI().getCurrentPageId())
                    .setRelationData(map)
                    .report();
        }
    }

    /**
     * Overwrites the tracking keys for one clicked item; a null radioDrama leaves the map as it
     * was. recommend_source_type is written only when isGuessYouLikeType accepts the recommend
     * type. The map is never cleared, so a key not written here keeps the value from an earlier
     * call.
     */
    public void fillTrackParams(int position, DataRadioDrama radioDrama, long categoryId, TimelineItemResp itemResp) {
        if (radioDrama == null) {
            return;
        }
        trackParams.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        trackParams.put("biz_type", String.valueOf(radioDrama.getBizType()));
        trackParams.put("position", String.valueOf(position));
        trackParams.put("radioplay_recommend_type", String.valueOf(itemResp.getRecommendType()));
        trackParams.put("radioplay_fenqu_type", String.valueOf(categoryId));

        if (RadioExtensionKt.isGuessYouLikeType(
                itemResp.getRecommendType())) {
            trackParams.put("recommend_source_type",
                    String.valueOf(radioDrama.getRecommendSource()));
        }
    }

    public HashMap<String, String> getTrackParams() {
        return trackParams;
    }
}
