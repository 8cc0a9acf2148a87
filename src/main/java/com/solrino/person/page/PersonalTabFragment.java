package com.solrino.person.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.dynamic.ui.AutoPlayFeedPresenter;
import com.solrino.collect.dynamic.ui.BaseAutoPlayFeedFragment;
import com.solrino.data.live.DataLiveRange;
import com.solrino.person.R;
import com.solrino.person.setting.liverange.LiveRangeActivity;
import com.solrino.base.utils.SpUtils;
import com.solrino.unitydata.TimelineItemResp;

import refresh.RefreshEvent;

import app.feed.FeedPageType;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.login2.Reloadable;

import account.ServiceHub;

/**
 * Shows one profile tab's feed on the shared auto-play feed base, with the uid, business type, biz
 * type and page id passed in through newInstance's arguments, which PersonalTabPresenter reads. A
 * lazily built header tip and the footer text both depend on the playback visibility the presenter
 * loaded, where range type 3 selects the "only yourself can watch" wording. The first refresh is
 * deferred until the tab first becomes visible. Later refreshes come from reload or, for business
 * type 3 only, from a RefreshEvent.
 */
public class PersonalTabFragment extends BaseAutoPlayFeedFragment implements Reloadable {
    public static final String KEY_UID = "bundle_uid";
    public static final String KEY_UXA_PAGE_ID = "bundle_uxa_page_id";
    public static final String KEY_BIZ_TYPE = "bundle_biz_type";
    public static final String KEY_BUSINESS_TYPE = "bundle_business_type";

    private View playbackTipView;

    /**
     * Cleared after the first visible refresh so switching back to the tab does not reload again.
     */
    protected boolean firstVisibleRefresh = true;

    /**
     * Packs all four values into the argument bundle; the presenter's constructor reads the uid
     * and business type from that same bundle.
     */
    public static PersonalTabFragment newInstance(String bizType, int businessType, long uid, String uxaPageId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BIZ_TYPE,bizType);
        bundle.putLong(KEY_UID, uid);
        bundle.putString(KEY_UXA_PAGE_ID, uxaPageId);
        bundle.putInt(KEY_BUSINESS_TYPE, businessType);

        PersonalTabFragment fragment = new PersonalTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showTimeline(List<TimelineItemResp> departList) {
        super.showTimeline(departList);

        if (getActivity() == null) {
            return;
        }
        if (null == playbackTipView) {
            return;
        }
        // The tip is only updated when the first page loads, not when more pages are appended.
        if (!getPresenter().isFirstPage()) {
            return;
        }
        // Defaults to true, so the tip can show until the user closes it and the close handler
        // stores false.
        Boolean isShowReservationTips =
                (Boolean) SpUtils.get(getActivity(), "is_show_play_back_visibility_tips", true);
        if (!isShowReservationTips) {
            return;
        }
        DataLiveRange range = getPlaybackVisibility();
        // A null range hides the tip, the same as any type other than 3.
        if (range != null && range.getType() == 3) {
            playbackTipView.setVisibility(View.VISIBLE);
        } else {
            playbackTipView.setVisibility(View.GONE);
        }

    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (adapter == null) {
            return;
        }
        // Without a footer there is no text to update, so the call goes straight to the base
        // class.
        View footerView = adapter.getFooterView();
        DataLiveRange range = getPlaybackVisibility();
        if (null == footerView) {
            super.setRefreshing(refreshing);
            return;
        }
        // Swaps the footer message for the type 3 wording before the base refresh logic runs.
        if (range != null && range.getType() == 3) {
            ((TextView) footerView.findViewById(R.id.tv_msg)).setText(getString(R.string.play_back_only_yourself_can_watch));
        } else {
            ((TextView) footerView.findViewById(R.id.tv_msg)).setText(getString(R.string.empty_view_text));
        }
        super.setRefreshing(refreshing);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public View getHeaderView() {
        // Inflated once and cached, so repeated calls return the same view and keep its click
        // handlers.
        if (null == playbackTipView) {
            playbackTipView = View.inflate(getContext(), R.layout.include_playback_visibility_ntfc, null);
            int margin = DensityUtils.dpToPx(getContext(), 12);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, 0);
            playbackTipView.setLayoutParams(lp);
            playbackTipView.findViewById(R.id.iv_to_open_ntfc_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the tip at once even if the activity is gone; the dismissal is only
                    // saved while an activity is available.
                    playbackTipView.setVisibility(View.GONE);
                    if (getActivity() == null) {
                        return;
                    }
                    SpUtils.put(getActivity(), "is_show_play_back_visibility_tips",
                            false);
                }
            });
            playbackTipView.findViewById(R.id.tv_to_open_ntfc_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveRangeActivity.launch(getContext());
                }
            });
        }
        return playbackTipView;
    }

    @Override
    public FeedPageType getPageType() {
        return FeedPageType.MINE;
    }

    @Override
    public int getFirstVisiblePosition() {
        // Fixed value handed to the feed base.
        return 9;
    }

    @Override
    public String getCurrentPageId() {

        if (getArguments() != null) {
            return getArguments().getString(KEY_UXA_PAGE_ID);
        }

        return null;
    }

    @Override
    public long getPageSourceId() {
        return 18005L;
    }

    @Override
    public View getTitleBarView() {
        return null;
    }

    @Override
    public View getEmptyView() {
        return View.inflate(getContext(), R.layout.include_empty_view_feed, null);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        viewMarginTop.setVisibility(View.GONE);
    }

    /**
     * 当前页面的打开者 是否是动态的主人
     */
    protected boolean isHost() {
        // True only when the arguments are present and their uid equals the signed-in account id.
        return getArguments() != null && getArguments().getLong(KEY_UID) == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    @Override
    public void reload() {
        if (recyclerView == null) {
            return;
        }

        // Deferred by 200 ms; the runnable checks recyclerView again because the view may be gone
        // when it runs.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    // Scrolls to the top before refreshing so the reloaded first page is in view.
                    recyclerView.scrollToPosition(0);
                }
                onRefresh();
            }
        }, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only presenters for business type 3 react to the event; other tabs ignore it.
        if(getPresenter() != null && getPresenter() instanceof  PersonalTabPresenter) {
            if(((PersonalTabPresenter)getPresenter()).getBusinessType() == 3) {
                getPresenter().refreshData();
            }
        }
    }


    @Override
    protected AutoPlayFeedPresenter createPresenter() {
        return new PersonalTabPresenter(getArguments());
    }

    /**
     * When loading more stops and a visitor is viewing someone else's tab, appends a footer item
     * carrying the presenter's text, if that text is non-empty.
     */
    @Override
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        super.setLoadMoreEnabled(loadMoreEnabled);
        String footerText = getFooterText();

        if(!loadMoreEnabled && !isHost() && adapter != null && !TextUtils.isEmpty(footerText)) {
            TimelineItemResp item = new TimelineItemResp();

            item.setFooterLimitDesc(footerText);
            adapter.addItem(item);

        }
    }

    private String getFooterText() {
        if(getPresenter() != null && getPresenter() instanceof PersonalTabPresenter) {
            return ((PersonalTabPresenter)getPresenter()).getDynamicText();
        }

        return null;
    }

    /**
     * Null when the presenter is missing or not a PersonalTabPresenter, which callers treat as "no
     * range".
     */
    private DataLiveRange getPlaybackVisibility() {
        if(getPresenter() != null && getPresenter() instanceof PersonalTabPresenter) {
            return ((PersonalTabPresenter)getPresenter()).getPlaybackVisibility();
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter must exist, so a visibility hint that arrives before it is created does
        // not use up the first refresh.
        if (isVisibleToUser && firstVisibleRefresh && getPresenter() != null) {
            onRefresh();
            firstVisibleRefresh = false;
        }
    }
}
