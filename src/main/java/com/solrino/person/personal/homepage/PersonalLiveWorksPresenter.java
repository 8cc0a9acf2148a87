/*
 * Loads one user's live works tab page by page and passes each page to the auto-play feed base
 * through onLoadSuccess or onLoadFailure. The tab and uid come from the fragment arguments at
 * construction, so a missing bundle leaves tabResp null and makes every load return early. The
 * first page also captures the dynamic text, and each page replaces the playback visibility; the
 * view reads both later through the getters. Pages are cached and read back only when uid is the
 * logged-in account.
 */
package com.solrino.person.personal.homepage;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.dynamic.ui.AutoPlayFeedPresenter;
import com.solrino.data.live.DataLiveRange;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.person.helper.PersonCacheHelper;
import com.solrino.person.helper.PersonCacheType;
import com.solrino.person.network.data.DataWork;
import com.solrino.person.network.response.ResponseWork;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import account.ServiceHub;
import api.facade.PersonApiClient;
import app.log.AppLogger;

/**
 * 个人主页 - 直播作品列表 - Presenter
 */
public class PersonalLiveWorksPresenter extends AutoPlayFeedPresenter {
    private static final String TAG = "PersonalLiveWorksListPresenter";

    private DataPersonalSubTabList tabResp;
    private long uid;
    private String dynamicText;
    private DataLiveRange playbackVisibility;

    /**
     * The tab is expected as a Serializable under key_data_tab_resp and the uid under key_uid. An
     * absent key_uid leaves uid at 0.
     */
    public PersonalLiveWorksPresenter(Bundle arguments) {
        super();
        if (null == arguments) {
            AppLogger.common(TAG, "arguments is null");
            return;
        }
        tabResp = (DataPersonalSubTabList) arguments.getSerializable("key_data_tab_resp");
        uid = arguments.getLong("key_uid");
    }

    @Override
    public void loadByTabType() {
        // Returns without calling onLoadSuccess or onLoadFailure, so the UI gets no end-of-load
        // signal.
        if (null == tabResp) {
            AppLogger.common(TAG, "mDataTabResp is null");
            return;
        }
        // pageIndex and pageSize come from the base presenter.
        PersonApiClient.getInstance().getWorkByFilter(PersonalLiveWorksListFragment.ANALYTICS_PAGE_PREFIX, uid, tabResp.getSubId(), null, pageIndex, pageSize, 0,
                new ApiResponseCallback<ResponseWork>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // The header is hidden only while the activity exists, but onLoadFailure
                        // runs either way.
                        if (isActivityExist())
                            getUI().setHeaderVisible(false);
                        onLoadFailure();
                    }

                    @Override
                    public void onSuccess(ResponseWork responseWork) {
                        // A missing activity or a null response is reported as a failure rather
                        // than dropped.
                        if (!isActivityExist() || null == responseWork) {
                            onLoadFailure();
                            return;
                        }
                        DataWork dataWork = responseWork.getData();
                        if (null == dataWork) return;
                        // pageIndex 1 is the first page, so dynamicText reflects only the first
                        // response. Later pages keep it and only replace playbackVisibility.
                        if (pageIndex == 1) {
                            dynamicText = dataWork.getDynamicText();
                            getUI().setHeaderVisible(false);
                        }
                        playbackVisibility = dataWork.getPlaybackVisibility();
                        List<TimelineItemResp> items = dataWork.getWorkList();
                        onLoadSuccess(items);
                    }
                });
    }

    @Override
    protected void onPageLoaded(List<TimelineItemResp> items) {
        // Only the user's own page is cached; for other users getCachedItems returns null.
        if (isSelfUser()) {
            PersonCacheHelper.putList(PersonCacheType.HOST_PAGE_TAB_LIVE, items);
        }
    }

    @Override
    protected List<TimelineItemResp> getCachedItems() {
        if (isSelfUser()) {
            // The anonymous TypeToken subclass carries the generic List<TimelineItemResp> type,
            // which Gson needs to rebuild the cached list.
            return PersonCacheHelper.getList(PersonCacheType.HOST_PAGE_TAB_LIVE, new TypeToken<List<TimelineItemResp>>() {
            });
        }
        return null;
    }

    public int getSubId() {
        // -1 means no tab was passed in.
        return tabResp != null ? tabResp.getSubId() : -1;
    }

    public DataPersonalSubTabList getTabResp() {
        return tabResp;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public DataLiveRange getPlaybackVisibility() {
        return playbackVisibility;
    }

    public long getUid2() {
        return uid;
    }

    public int getWorkCount() {
        // timelineItems is held by the base presenter, and a null list counts as zero works.
        return timelineItems != null ? timelineItems.size() : 0;
    }

    public boolean isSelfUser() {
        // Compares the argument uid with the logged-in account id. If uid was left at 0, this is
        // true only when that account id is also 0.
        return uid == ServiceHub.getInstance().getAccountService().getAccountId();
    }
}
