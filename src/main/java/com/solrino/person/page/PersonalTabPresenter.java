/*
 * Loads the profile tab's feed pages for the uid in the fragment's arguments and keeps the footer
 * text and playback visibility from each response for the fragment to read. The business type
 * picks the feed cache key. The cache is read and written only when the uid is the signed-in
 * account, so other users' tabs never touch it. Results go to the base presenter through
 * onLoadSuccess or onLoadFailed.
 */
package com.solrino.person.page;

import android.os.Bundle;
import android.text.TextUtils;

import api.facade.PersonApiClient;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.dynamic.ui.AutoPlayFeedPresenter;
import com.solrino.data.live.DataLiveRange;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.person.helper.FeedCacheHelper;
import com.solrino.person.helper.FeedCacheKey;
import com.solrino.response.ResponseDynamicFeedFlow;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import app.log.AppLogger;

import account.ServiceHub;

public class PersonalTabPresenter extends AutoPlayFeedPresenter {
    private static final String LOG_TAG = "PersonalDynamicPre";
    protected long uid;

    protected Bundle args;

    protected int businessType;

    protected FeedCacheKey pageTab;

    protected String dynamicText;

    protected DataLiveRange playbackVisibility;

    /**
     * Reads the arguments right away, so it needs a non-null bundle. Business type 3 maps to the
     * live cache key, 4 to the novel key, and anything else, including a missing value read as 0,
     * to the "me" key.
     */
    public PersonalTabPresenter(Bundle args) {
        uid = args.getLong(PersonalTabFragment.KEY_UID);
        businessType = args.getInt(PersonalTabFragment.KEY_BUSINESS_TYPE);
        switch (businessType) {
            case 3:
                pageTab = FeedCacheKey.HOST_PAGE_TAB_LIVE;
                break;
            case 4:
                pageTab = FeedCacheKey.HOST_PAGE_TAB_NOVEL;
                break;
            default:
                pageTab = FeedCacheKey.HOST_PAGE_TAB_ME;
                break;
        }
        this.args = args;
    }

    /**
     * Compared on every cache access rather than once, so it follows the account that is signed in
     * at that moment.
     */
    private boolean isHostAccount() {
        return ServiceHub.getInstance().getAccountService().getAccountId() == uid;
    }

    @Override
    protected List<TimelineItemResp> loadCache() {
        if (isHostAccount()) {
            // The anonymous TypeToken subclass keeps the generic list type so the cached entries
            // come back as TimelineItemResp.
            return FeedCacheHelper.getCache(pageTab, new TypeToken<List<TimelineItemResp>>() {
            });
        }
        // Null means there is no cached page for visitors.
        return null;
    }

    @Override
    protected void saveCache(List<TimelineItemResp> list) {
        if (isHostAccount()) {
            FeedCacheHelper.putCache(pageTab, list);
        }
    }

    @Override
    public void loadData() {
        if (args == null) {
            AppLogger.common("PersonalDynamicPre", "args is null");
            return;
        }
        String bizType = args.getString(PersonalTabFragment.KEY_BIZ_TYPE);
        // pageNo and pageSize come from the base presenter, which tracks which page is being
        // requested.
        PersonApiClient.getInstance().getDynamicFeedFlow(bizType,uid, pageNo ,pageSize, getRequestExtra(),new
                ApiResponseCallback<ResponseDynamicFeedFlow>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        onLoadFailed();
                    }

                    @Override
                    public void onSuccess(ResponseDynamicFeedFlow dataDynamicFeedFlowResponse) {
                        // A response that arrives after the view is gone, or that has no body or
                        // data, is treated as a failure.
                        if (isViewAlive() && dataDynamicFeedFlowResponse != null && dataDynamicFeedFlowResponse.getData() != null) {
                            DataDynamicFeedFlow data = dataDynamicFeedFlowResponse.getData();
                            String dynamicText = data.getDynamicText();
                            // An empty text leaves the previous value in place, so text from an
                            // earlier page survives later pages that omit it.
                            if (!TextUtils.isEmpty(dynamicText)) {
                                PersonalTabPresenter.this.dynamicText = dynamicText;
                            }
                            // Overwritten on every successful page, including with null, which the
                            // fragment then treats as no restricted range.
                            PersonalTabPresenter.this.playbackVisibility = data.getPlaybackVisibility();
                            // Set before onLoadSuccess so the fragment's showTimeline and footer
                            // code read the new visibility.
                            onLoadSuccess(data.getDynamic());
                        } else {
                            onLoadFailed();
                        }
                    }
                });
    }

    public int getBusinessType() {
        return this.businessType;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public DataLiveRange getPlaybackVisibility() {
        return playbackVisibility;
    }
}
