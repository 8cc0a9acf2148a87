/*
 * Loads the music recommendation feed for a module and pushes either the item list or an empty
 * state to the attached MusicListView. It also reports detail-page exposures. Network results
 * arrive through an ApiCallback and reach the view only while the host activity still exists.
 * findItemIndexById is a pure helper that maps a music id to a list position.
 */
package com.solrino.radio.recommend.presenter;

import app.recommend.view.MusicListView;
import analytics3.AnalyticsUtil;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataMusicFeed;
import com.solrino.radio.network.data.DataMusicItem;
import com.solrino.radio.network.response.ResponseMusic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicRecommendPresenter extends BasePresenter2<MusicListView> {

    /**
     * 根据音乐id查找所在的位置
     */
    public int findItemIndexById(long id, List<DataMusicItem> items) {
        // A zero id, a null list and an empty list all fall back to position 0. That is also the
        // value returned when nothing matches, so an unknown id selects the first position.
        if (id == 0 || items == null || items.size() == 0) {
            return 0;
        }
        // A linear scan that skips null entries. For ids [3, 7] and id 7 the result is 1; for id 9
        // it is 0.
        for (int i = 0; i < items.size(); i++) {
            DataMusicItem musicItem = items.get(i);
            if (musicItem != null && id == musicItem.getId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取音乐推荐列表
     */
    public void loadMusicRecommend(String moduleId) {
        RadioRequests.getInstance().fetchMusicAll(moduleId, new ApiCallback<ResponseMusic>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // Callbacks can arrive after the screen is gone, so every UI call is guarded and
                // late results are dropped.
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().showEmptyView();
                }
            }

            @Override
            public void onSuccess(ResponseMusic response) {
                if (isActivityExist()) {
                    // The skeleton is hidden before any branching so it disappears for every
                    // outcome, including the empty ones below.
                    getUI().hideSkeleton();
                    if (response != null && response.isSuccess()) {
                        DataMusicFeed data = response.getData();
                        if (data == null) {
                            getUI().showEmptyView();
                            return;
                        }
                        List<DataMusicItem> indexItemList = data.getIndexItemList();
                        // A null data block, a null or empty item list and an unsuccessful
                        // response all end in the same empty view as a network failure.
                        if (indexItemList != null && indexItemList.size() > 0) {
                            getUI().showMusicItems(indexItemList);
                        } else {
                            getUI().showEmptyView();
                        }
                    } else {
                        getUI().showEmptyView();
                    }
                }
            }
        });
    }

    /**
     * 上报
     */
    public void reportDetailShow(long musicId, String pageId, String sourcePage) {
        // The same exposure goes to two analytics channels. AnalyticsUtil gets the source page and
        // music id, then AnalyticsTracker gets the id plus the page and source page arguments.
        Map<String, String> params = new HashMap<>(3);
        params.put("Um_Key_SourcePage", sourcePage);
        params.put("Um_Key_index_music_regional_ID", String.valueOf(musicId));
        AnalyticsUtil.logEventWithParams(getContext(), "music_recommend_details_show", params);

        HashMap<String, String> p = new HashMap<>(2);
        p.put("manbo_recommend_id ", String.valueOf(musicId));
        AnalyticsTracker.report("default", "music_recommend_details_show", "7", p, pageId, sourcePage);
    }
}
