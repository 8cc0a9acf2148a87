/*
 * Loads a paged music list for a given music id, feeds the results to a MusicView, and builds
 * analytics payloads for clicks. loadMusicPage asks for page pageNumber with PAGE_SIZE entries. A
 * non-empty successful page is shown on page 1 or appended on later pages, then pageNumber
 * advances and load-more is turned on; an empty page turns load-more off. refreshMusicList resets
 * pageNumber to 1 and then loads, so further loadMusicPage calls continue from there. trackParams
 * is one shared map that fillTrackParams overwrites and the view reads through getTrackParams.
 */
package com.solrino.radio.recommend.presenter;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.network.data.DataMusicItem;
import com.solrino.radio.network.response.DataMusicTabList;
import com.solrino.radio.network.response.ResponseMusicTabList;
import com.solrino.unitydata.TimelineItemResp;

import app.recommend.view.MusicView;

import java.util.HashMap;
import java.util.List;

public class MusicTabPresenter extends BasePresenter2<MusicView> {
    /**
     * Number of entries requested per page, passed unchanged to every fetchMusicTabList call.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * The 1-based page to request next. Only a non-empty successful response advances it, so a
     * failed or empty load asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * Holds only the content of the latest successful page; each response replaces it rather than
     * adding to it.
     */
    private List<DataMusicContent> contentList;

    /**
     * The same map instance is reused across calls, so keys written by fillTrackParams stay until
     * they are overwritten.
     */
    private final HashMap<String, String> trackParams = new HashMap<>();

    public HashMap<String, String> getTrackParams() {
        return trackParams;
    }

    public void loadMusicPage(long musicId) {
        RadioRequests.getInstance()
                .fetchMusicTabList(getUI().getPageName(), pageNumber, PAGE_SIZE, musicId,
                        new ApiResponseCallback<ResponseMusicTabList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().hideLoading();
                            getUI().showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseMusicTabList responseMusicList) {
                        // The callback returns early when isActivityExist() is false, so a late
                        // response does not touch the view.
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().hideLoading();
                        if (null != responseMusicList) {
                            if (responseMusicList.isSuccess()) {
                                DataMusicTabList data = responseMusicList.getData();
                                // A successful response without data disables load-more and shows
                                // the empty view, and pageNumber is left unchanged.
                                if (data == null) {
                                    getUI().setLoadMoreEnabled(false);
                                    getUI().showEmptyView();
                                    return;
                                }
                                contentList = data.getContentList();
                                if (contentList != null && contentList.size() > 0) {
                                    DataMusicItem indexItem = data.getIndexItem();
                                    // With an index item, every entry of the page is stamped with
                                    // its id and music type; without one, the entries keep their
                                    // own block values.
                                    if (indexItem != null) {
                                        for (DataMusicContent dataMusicContent : contentList) {
                                            dataMusicContent.setBlockId(indexItem.getId());
                                            dataMusicContent.setBlockType(indexItem.getMusicType());
                                        }
                                    }
                                    // Example: after refreshMusicList, page 1 replaces the list
                                    // and pageNumber becomes 2; the next loadMusicPage fetches
                                    // page 2 and appends it.
                                    if (pageNumber == 1) {
                                        getUI().showMusicList(contentList, indexItem);
                                    } else {
                                        getUI().appendMusicList(contentList, indexItem);
                                    }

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

    public void refreshMusicList(long musicId) {
        pageNumber = 1;
        loadMusicPage(musicId);
    }

    /**
     * Reports a click_radioplay event only for items that carry a radio drama response; a null
     * item, a gone activity or any other item reports nothing. workId goes into the relation data.
     * The extra params hold click type 2, the recommend type and, when isGuessYouLikeType accepts
     * that type, the drama's recommend source.
     */
    public void reportMusicClick(TimelineItemResp recommendItem, long workId) {
        if (recommendItem == null || !isActivityExist()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        if (recommendItem.getRadioDramaResp() != null) {
            map.put("radioId", String.valueOf(workId));
            HashMap<String, String> exposurePosition = new HashMap<>(2);
            exposurePosition.put("radioplay_click_type", "2");
            exposurePosition.put("radioplay_recommend_type",
                    String.valueOf(recommendItem.getRecommendType()));
            if (RadioExtensionKt.isGuessYouLikeType(
                    recommendItem.getRecommendType())) {
                exposurePosition.put("recommend_source_type",
                        recommendItem.getRadioDramaResp()
                                .getRecommendSource());
            }
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "consume", "click_radioplay")
                    .setType("1")
                    .setCurrentPageId(getUI().getCurrentPageId())
                    .setSourcePageId(getUI().getSourcePageId())
                    .setRelationData(map)
                    .setExtraParams(exposurePosition)
                    .report();
        }
    }

    /**
     * Overwrites four keys of trackParams for the item at the given position. A null set leaves
     * the earlier values in place.
     */
    public void fillTrackParams(int position, DataRadioDramaSet radioDramaSet, long categoryId) {
        if (radioDramaSet == null) {
            return;
        }
        trackParams.put("radioId", String.valueOf(radioDramaSet.getRadioDramaId()));
        trackParams.put("biz_type", String.valueOf(radioDramaSet.getBizType()));
        trackParams.put("position", String.valueOf(position));
        trackParams.put("radioplay_fenqu_type", String.valueOf(categoryId));
    }
}
