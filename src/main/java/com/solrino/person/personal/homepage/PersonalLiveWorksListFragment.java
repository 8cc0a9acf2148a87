/*
 * Shows one user's live works as an auto-playing timeline on a personal homepage page, backed by a
 * PersonalLiveWorksPresenter built from the fragment arguments. newInstance packs the tab data,
 * uid and page id into those arguments, and createPresenter hands them to the presenter. The
 * getters here cast getPresenter() back to that type to read the playback range, the footer text,
 * the uid and the counts. When a first page arrives, showTimeline sets the header tip from the
 * playback range and reports the tab data and work count to the listener; removeItem reports
 * again. The first onResume triggers autoRefresh, and a RefreshEvent reloads the presenter on the
 * main thread.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.ServiceHub;
import app.feed.FeedPageType;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.dynamic.ui.AutoPlayFeedPresenter;
import com.solrino.collect.dynamic.ui.BaseAutoPlayFeedFragment;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRange;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.person.R;
import com.solrino.person.setting.liverange.LiveRangeActivity;
import com.solrino.base.utils.SpUtils;
import com.solrino.unitydata.TimelineItemResp;

import livevideo.TimelineListView;
import refresh.RefreshEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalLiveWorksListFragment extends BaseAutoPlayFeedFragment
        implements TimelineListView, ItemClickRegistrar {
    private static final String TAG = "PersonalLiveWorksListFragment";

    public static String ANALYTICS_PAGE_PREFIX = "Android_PersonalLiveWorksListFragment";

    /**
     * Cleared after the first onResume, so autoRefresh runs once per fragment instance and later
     * resumes keep the loaded list.
     */
    protected boolean firstResume = true;
    private View playbackTipView;
    /**
     * Set through setItemClickListener and may stay null; dispatchPageData skips the callback
     * until it is set.
     */
    private PersonalPagerAdapter.OnItemClickListener mPageDataListener;
    /**
     * Makes the banner-show event fire at most once per fragment instance, although showTimeline
     * can show the tip on every first-page load or reload.
     */
    private boolean mPrivacyTipShown = false;

    /**
     * The cast holds because createPresenter always builds a PersonalLiveWorksPresenter; the other
     * casts in this class rely on the same fact.
     */
    private String getFooterDesc() {
        PersonalLiveWorksPresenter presenter = (PersonalLiveWorksPresenter) getPresenter();
        return presenter.getDynamicText();
    }

    private DataLiveRange getLiveRange() {
        PersonalLiveWorksPresenter presenter = (PersonalLiveWorksPresenter) getPresenter();
        return presenter.getPlaybackVisibility();
    }

    /**
     * getCurrentPageId reads "key_uxa_page_id" back, and createPresenter passes the whole bundle
     * to the presenter.
     */
    public static PersonalLiveWorksListFragment newInstance(
            DataPersonalSubTabList tabResp, long uid, String uxaPageId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_data_tab_resp", tabResp);
        bundle.putLong("key_uid", uid);
        bundle.putString("key_uxa_page_id", uxaPageId);
        PersonalLiveWorksListFragment fragment = new PersonalLiveWorksListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter and its item list must exist, but the items are not passed on; the listener gets
     * the presenter's tab data and work count.
     */
    private void dispatchPageData() {
        if (mPageDataListener != null
                && getAdapterInternal() != null
                && getAdapterInternal().getItems() != null) {
            mPageDataListener.onItemClick(
                    ((PersonalLiveWorksPresenter) getPresenter()).getTabResp(),
                    ((PersonalLiveWorksPresenter) getPresenter()).getWorkCount());
        }
    }

    private void trackEvent(
            Context context, String eventKey, String eventId, String eventType, Map<String, String> params) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, eventKey, eventId)
                .setEventType(eventType)
                .setParams(params)
                .commit();
    }

    @Override
    public void showTimeline(List<TimelineItemResp> timelineItemResp) {
        super.showTimeline(timelineItemResp);
        if (getActivity() == null) {
            return;
        }

        if (playbackTipView == null) {
            return;
        }

        // Later pages from load-more skip the tip logic and the listener, so the header and the
        // count are handled only on a first-page load.
        if (!getPresenter().isFirstPage()) {
            return;
        }
        // The early returns above also skip dispatchPageData below, so the listener is only
        // notified once the header exists and this is the first page.
        if (!(boolean)
                SpUtils.get(
                        getActivity(), "is_show_play_back_visibility_tips", true)) {
            dispatchPageData();
            return;
        }
        DataLiveRange liveRange = getLiveRange();

        // Uses the same range type as the footer text in setRefreshing, so the header tip and the
        // footer message agree.
        if (liveRange != null && liveRange.getType() == 3) {
            // 仅自己可见,展示提示
            playbackTipView.setVisibility(View.VISIBLE);
            if (!mPrivacyTipShown) {
                trackEvent(
                        getActivity(),
                        "default",
                        "live_privacy_anner_show",
                        "3",
                        getCurrentPageData());
                mPrivacyTipShown = true;
            }
        } else {
            playbackTipView.setVisibility(View.GONE);
        }
        dispatchPageData();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The footer comes from the adapter, so there is nothing to update, and super is not
        // called, until the adapter exists.
        if (adapter == null) {
            return;
        }
        View view = adapter.getFooterView();
        DataLiveRange liveRange = getLiveRange();
        if (view == null) {
            super.setRefreshing(refreshing);
            return;
        }
        // The footer text must be set before super.setRefreshing; if the adapter is null, super
        // is never called.
        if (liveRange != null && liveRange.getType() == 3) {
            // 仅自己可见展示提示
            ((TextView) view.findViewById(R.id.tv_msg))
                    .setText(getString(R.string.play_back_only_yourself_can_watch));
        } else {
            ((TextView) view.findViewById(R.id.tv_msg))
                    .setText(getString(R.string.empty_view_text));
        }
        super.setRefreshing(refreshing);
    }

    @Override
    public boolean isLoading() {
        // Always returns true, whatever the real loading state.
        return true;
    }

    @Override
    public View getHeaderView() {
        // Inflated once and cached; showTimeline returns early until this has run, so the tip
        // logic depends on the base class requesting the header first.
        if (playbackTipView == null) {
            playbackTipView = View.inflate(getContext(), R.layout.include_playback_visibility_ntfc, null);
            // 12dp margins on the left, top and right, with none at the bottom.
            int margin = DensityUtils.dp2px(getContext(), 12.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, 0);
            playbackTipView.setLayoutParams(params);
            playbackTipView.findViewById(R.id.iv_to_open_ntfc_close)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tip is hidden before the activity check, so a tap always hides
                            // it, but the dismissal is saved only while the fragment is attached.
                            playbackTipView.setVisibility(View.GONE);
                            if (getActivity() == null) {
                                return;
                            }
                            trackEvent(
                                    getActivity(),
                                    "default",
                                    "live_privacy_anner_click",
                                    "1",
                                    getCurrentPageData());
                            SpUtils.put(getActivity(), "is_show_play_back_visibility_tips", false);
                        }
                    });
            playbackTipView.findViewById(R.id.tv_to_open_ntfc_setting)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the close icon, this tap neither hides the tip nor saves the
                            // preference; it only opens the live range settings.
                            trackEvent(
                                    getActivity(),
                                    "default",
                                    "live_privacy_anner_click",
                                    "1",
                                    getCurrentPageData());
                            LiveRangeActivity.launch(getContext());
                        }
                    });
        }
        return playbackTipView;
    }

    @Override
    public View getTitleBarView() {
        return null;
    }

    @Override
    public FeedPageType getPageType() {
        return FeedPageType.MINE;
    }

    @Override
    public void removeItem(TimelineItemResp itemResp) {
        super.removeItem(itemResp);
        dispatchPageData();
    }

    @Override
    public int getFirstVisiblePosition() {
        return 9;
    }

    @Override
    public void autoRefresh() {
        // Updating the footer before super.autoRefresh makes its message match the current
        // playback range before the reload starts.
        setRefreshing(true);
        super.autoRefresh();
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // Example: a presenter uid of 42 gives {"user": "42"}; a uid of zero or less gives an
        // empty map, so analytics events then carry no user.
        HashMap<String, String> params = new HashMap<>(2);
        if (((PersonalLiveWorksPresenter) getPresenter()).getUid2() > 0) {
            params.put(
                    "user",
                    String.valueOf(((PersonalLiveWorksPresenter) getPresenter()).getUid2()));
        }
        return params;
    }

    @Override
    public String getCurrentPageId() {
        // Null when the fragment was made without arguments, for example not through newInstance.
        if (getArguments() != null) {
            return getArguments().getString("key_uxa_page_id");
        }
        return null;
    }

    @Override
    public long getPageSourceId() {
        return 18005L;
    }

    @Override
    public View getEmptyView() {
        // A fresh empty view is inflated on each call and is not cached.
        View view = View.inflate(getContext(), R.layout.include_empty_view_feed, null);
        return view;
    }

    @Override
    public void setItemClickListener(PersonalPagerAdapter.OnItemClickListener pageDataListener) {
        mPageDataListener = pageDataListener;
    }

    @Override
    protected void initView(View view) {
        // super.initView must run first because it sets up viewMarginTop, rootLayout and adapter,
        // which are used below.
        super.initView(view);
        viewMarginTop.setVisibility(View.GONE);
        rootLayout.setBackground(null);
        adapter.setFooterShown(true);
        // Passes the device's low-memory state to the adapter once, when the view is built.
        adapter.setLowRamPhoneFlag(DeviceUtils.isMemoryLow());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share service, and super.onActivityResult is not called.
        ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // The presenter can be null when an event arrives, so the reload is skipped then.
        if (getPresenter() != null) {
            getPresenter().reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            autoRefresh();
            firstResume = false;
        }
    }

    @Override
    protected AutoPlayFeedPresenter createPresenter() {
        // The fragment arguments may be null if newInstance was not used; the presenter gets them
        // as they are.
        final PersonalLiveWorksPresenter presenter = new PersonalLiveWorksPresenter(getArguments());
        return presenter;
    }

    @Override
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // super runs first, so the footer item below is appended after the base class has switched
        // load-more off.
        super.setLoadMoreEnabled(loadMoreEnabled);
        String desc = getFooterDesc();
        // The limit description is added only when no more pages load, the profile belongs to
        // another user, the adapter exists and the description is non-empty.
        if (!loadMoreEnabled
                && !((PersonalLiveWorksPresenter) getPresenter()).isSelfUser()
                && adapter != null
                && !TextUtils.isEmpty(desc)) {
            // A placeholder item that carries only the footer limit description, added after the
            // real works.
            TimelineItemResp item = new TimelineItemResp();
            item.setFooterLimitDesc(desc);
            adapter.addItem(item);
        }
    }
}
