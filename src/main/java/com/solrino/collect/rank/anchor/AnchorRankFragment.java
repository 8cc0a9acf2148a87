/*
 * Shows one anchor rank list page. Its factory methods store the tab type, history flag and
 * optional rank id in a Bundle, and inherited setters hold its display settings. createAdapter
 * reads the type and history flag back from the Bundle and passes the inherited settings to
 * AnchorRankAdapter. createPresenter links the presenter to the rank sorter callback. The page
 * starts loading as soon as its view exists and relays tab info updates to its data listener.
 */
package com.solrino.collect.rank.anchor;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.ViewGroup;

import app.live.listener.GuardianClickListener;
import app.live.listener.RulesListener;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.R;
import com.solrino.collect.rank.BaseRankFragment;

import app.appinit.AppResources;

public class AnchorRankFragment extends BaseRankFragment<AnchorRankPresenter, AnchorRankAdapter> {

    public static final String TAG_RANK = "Android_HomeAnchorRankFragment";
    public static final String TAG_RANK_HISTORY = "Android_HomeAnchorRankFragment_history";

    /**
     * Stores only the type and history flag; no rank id is put in the Bundle.
     */
    public static AnchorRankFragment newInstance(int type, boolean history)
    {
        Bundle infoBundle = new Bundle();
        infoBundle.putInt("home_anchor_rank_tab_type", type);
        infoBundle.putBoolean("home_anchor_rank_is_history", history);
        AnchorRankFragment rankFragment = new AnchorRankFragment();
        rankFragment.setData(infoBundle);
        return rankFragment;
    }

    /**
     * The third value is stored under home_anchor_rank_id; the container passes its page count
     * here.
     */
    public static AnchorRankFragment newInstanceWithRankId(int type, boolean history, int rankId)
    {
        Bundle infoBundle = new Bundle();
        infoBundle.putInt("home_anchor_rank_tab_type", type);
        infoBundle.putBoolean("home_anchor_rank_is_history", history);
        infoBundle.putInt("home_anchor_rank_id", rankId);
        AnchorRankFragment rankFragment = new AnchorRankFragment();
        rankFragment.setData(infoBundle);
        return rankFragment;
    }

    /**
     * Builds a fully configured page for use without the container, setting fixed colour, drawable
     * and flag values through the inherited setters. setRankStartIndex gets a resolved colour int,
     * while the other colour setters get resource ids. count goes to setPageNumber, and
     * AppResources must already hold a context.
     */
    public static AnchorRankFragment newInstanceWithListeners(int type, boolean history, int count, int rankId, GuardianClickListener statusListener, RulesListener sort)
    {
        Resources res = AppResources.getInstance().getContext().getResources();
        Bundle infoBundle = new Bundle();
        infoBundle.putInt("home_anchor_rank_tab_type", type);
        infoBundle.putBoolean("home_anchor_rank_is_history", history);
        infoBundle.putInt("home_anchor_rank_id", rankId);

        AnchorRankFragment rankFragment = new AnchorRankFragment();
        rankFragment.setData(infoBundle);
        rankFragment.setRefreshEnabled(true);
        rankFragment.setSelectedIndex(R.color.color_text);
        rankFragment.setHasMoreData(true);
        rankFragment.setRankStartIndex(res.getColor(R.color.color_989A9B));
        rankFragment.setPageOffset(R.color.color_skin_e9e8e8);
        rankFragment.setRankOffset(R.drawable.live_icon_kila_rank_value_gray);
        rankFragment.setRankMode(R.color.color_text);
        rankFragment.setTabPosition(R.color.color_text);
        rankFragment.setRankFilter(statusListener);
        rankFragment.setRankSorter(sort);
        rankFragment.setPageNumber(count);
        return rankFragment;
    }

    /**
     * Loading is started by onPostCreateView instead of the base class.
     */
    @Override
    protected boolean shouldAutoRefresh()
    {
        return false;
    }

    /**
     * A missing Bundle gives type 0 and history false. Inherited settings reach adapter setters
     * with other names; for example tabPosition becomes the adapter's rank id and pageNumber its
     * item spacing.
     */
    @Override
    protected AnchorRankAdapter createAdapter()
    {
        BaseBundle bundle = getData();
        int type = 0;
        boolean history = false;
        if (bundle != null) {
            type = bundle.getInt("home_anchor_rank_tab_type");
            history = bundle.getBoolean("home_anchor_rank_is_history", false);
        }
        AnchorRankAdapter adapter = new AnchorRankAdapter(AnchorRankFragment.this.getContext(), type, history);
        adapter.setRankId(tabPosition);
        adapter.setTabIndex(selectedIndex);
        adapter.setStatusListener(rankFilter);
        adapter.setShowBackground(loadMoreEnabled);
        adapter.setBackgroundColorRes(lastRankId);
        adapter.setRankLevel(rankStartIndex);
        adapter.setRankOffset(pageOffset);
        adapter.setMaxVisibleCount(rankOffset);
        adapter.setItemStyle(rankMode);
        adapter.setShowRank(isLiveRoom);
        adapter.setItemSpacing(pageNumber);
        adapter.setListener(dismissListener);
        adapter.setCardListener(getPresenter());
        return adapter;
    }

    @Override
    protected AnchorRankPresenter createPresenter()
    {
        AnchorRankPresenter presenter = new AnchorRankPresenter();
        presenter.setCardCallback(rankSorter);
        return presenter;
    }

    @Override
    protected ListPageView createView()
    {
        return this;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams()
    {
        int layoutId = -1;
        // Live scenes use the dark skeleton layout and other scenes the light one. The skeleton
        // covers swipeToLoadLayout while data loads.
        if (isLiveScene()) {
            layoutId = R.layout.rank_skeleton_layout_live_rank_dark;
        } else {
            layoutId = R.layout.rank_skeleton_layout_live_rank;
        }
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(swipeToLoadLayout).i(layoutId).d();
    }

    @Override
    protected void onPostCreateView(ViewGroup container, Bundle savedInstanceState)
    {
        super.onPostCreateView(container, savedInstanceState);
        // Starts the first load once the view exists, since shouldAutoRefresh returns false.
        onRefresh();
    }

    @Override
    protected void onPreCreateView(ViewGroup container, Bundle savedInstanceState)
    {
        super.onPreCreateView(container, savedInstanceState);
        // Set before the base class builds the view, so the page gets a transparent background.
        backgroundResId = R.color.transparent;
    }

    @Override
    public void onTabInfoUpdated(int type, String info)
    {
        // Types 1 to 5 are passed to dataListener when one is set; any other type is ignored.
        switch (type) {
            case 0x01:
            case 0x03:
            case 0x05:
            case 0x04:
            case 0x02: {
                if (dataListener != null) {
                    dataListener.onRankSelected(type, info);
                }
            }
            break;
        }
    }
}
