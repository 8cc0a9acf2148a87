/*
 * Hosts a tabbed rank page: the tab list and a default rank type come in through the bundle made
 * by newInstance, and each tab becomes a page of RankTabPagerAdapter. initData finds the default
 * tab by matching its id to the rank type. It then styles each tab's text and listens for tab
 * changes. selectedTabIndex is shared by the tab listener, the history button, the tip text and
 * the show tracking, so a selection must be recorded before those read it. The history button
 * opens RadioHistoryRankListActivity only for the feeding and claw rank types.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.R;
import com.solrino.collect.rank.adapter.RankTabPagerAdapter;
import com.solrino.collect.rank.presenter.RadioDramaRankPresenter;
import com.solrino.analytics.AnalyticsReporter;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoHorizontallyScrollViewPager;
import ui.view.ListMarkerView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 广播剧Tab切换榜单页
 */
public class RadioFeedRankListFragment
        extends BaseMVPFragment<RadioDramaRankPresenter> implements ListMarkerView {

    protected static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";
    protected static final String DEFAULT_SUB_RANK_TAB_KEY = "default_sub_rank_tab_key";
    /**
     * Tab ids compared with these two values decide whether the history button is shown;
     * FEEDING_RANK_TYPE is also the default tab for the one argument newInstance.
     */
    public static final int FEEDING_RANK_TYPE = 5;
    public static final int CLAW_RANK_TYPE = 11;

    protected List<DataRankTabResp> tabResps;

    protected KilaTabLayout tabLayout;

    protected TextView historyView;
    @Nullable
    private TextView tipsView;
    private NoHorizontallyScrollViewPager viewPager;
    /**
     * Passed as-is to the pager adapter; nothing in this class assigns it, so it stays null unless
     * set elsewhere.
     */
    protected int[] tabIcons;

    /**
     * Updated only when a tab is selected or matched as the default; every read checks it against
     * the tab list size except trackShowEvent.
     */
    private int selectedTabIndex;
    private RankTabPagerAdapter pagerAdapter;
    private int backgroundColorRes;

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * A color resource of 0 means none was set, and the background is left unchanged. It runs only
     * from initView, so setBackgroundColorRes must be called before the view is created to take
     * effect.
     */
    private void applyBackground(View parent) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (parent == null) {
            return;
        }

        if (backgroundColorRes == 0) {
            return;
        }

        parent.setBackgroundColor(
                ContextCompat.getColor(context, backgroundColorRes));
    }

    public static RadioFeedRankListFragment newInstance(List<DataRankTabResp> tabResps) {
        return newInstance(tabResps, FEEDING_RANK_TYPE);
    }

    /**
     * The list is cast to Serializable for the bundle, so a list type that does not implement it
     * throws a ClassCastException here.
     */
    public static RadioFeedRankListFragment newInstance(List<DataRankTabResp> tabResps, int rankType) {
        Bundle bundle = new Bundle();
        RadioFeedRankListFragment fragment = new RadioFeedRankListFragment();
        bundle.putSerializable(SUB_RANK_TAB_DATA_KEY, (Serializable) tabResps);
        bundle.putInt(DEFAULT_SUB_RANK_TAB_KEY, rankType);
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View frame = inflater.inflate(getLayoutResId(), container, false);
        initView(frame);
        bindHistoryClick();
        initData();
        return frame;
    }

    public int getLayoutResId() {
        return R.layout.rank_fragment_feed_rank;
    }

    /**
     * The click opens the history for the selected tab's id with a parent id of 1, and only while
     * that index is valid for tabResps.
     */
    private void bindHistoryClick() {
        DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (v.getId() == R.id.tv_rank_history) {
                    if (tabResps != null && tabResps.size() > selectedTabIndex && tabResps.get(selectedTabIndex) != null) {
                        RadioHistoryRankListActivity.launch(getContext(), tabResps.get(selectedTabIndex).getId(), 1);
                    }
                }
            }
        };
        historyView.setOnClickListener(clickListener);
    }

    /**
     * True only when the selected tab exists and its id is 5 (feeding) or 11 (claw); an index past
     * the list end gives false.
     */
    private boolean isSupportedRankType() {
        return tabResps != null
                && tabResps.size() > selectedTabIndex
                && tabResps.get(selectedTabIndex) != null
                && (tabResps.get(selectedTabIndex).getId() == FEEDING_RANK_TYPE
                || tabResps.get(selectedTabIndex).getId() == CLAW_RANK_TYPE);
    }

    /**
     * Reads tabResps at selectedTabIndex without checks; it is reached only after initData has
     * confirmed a non-empty list.
     */
    private void trackShowEvent() {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioplay_list_type", String.valueOf(1));
        map.put("radioplay_list_2nd_type", String.valueOf(tabResps.get(selectedTabIndex).getId()));
        AnalyticsReporter.getInstance()
                .createEvent("consume", "radioplay_list_show")
                .setType("7")
                .setCurrentPage(getCurrentPageId())
                .setParams(map)
                .setExtraParams(map)
                .setSourcePage(getSourcePageId())
                .report();
    }

    /**
     * Unselect calls only recolour the text. Select calls also store the tab's position as
     * selectedTabIndex, which later header and tracking calls read.
     */
    private void updateTabSelection(KilaTabLayout.TabItem tabItem, boolean isSelect) {
        if (getContext() == null) {
            return;
        }
        if (tabItem == null) {
            return;
        }
        if (tabItem.getCustomView() == null) {
            return;
        }
        TextView textView = tabItem.getCustomView().findViewById(android.R.id.text1);
        skin.support.SkinCompat.setTextColor(textView, isSelect ? R.color.app_main_color : R.color.color_skin_363636);
        textView.setSelected(isSelect);
        if (isSelect) {
            selectedTabIndex = tabItem.getPosition();
        }
    }

    private void refreshHeaderViews() {
        boolean isSupportedType = isSupportedRankType();
        if (isSupportedType) {
            historyView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the header; clickability is
            // turned off together with it.
            historyView.setVisibility(View.INVISIBLE);
        }
        historyView.setClickable(isSupportedType);
        // The tip text keeps its previous value when the selected tab has no entry.
        if (tipsView != null && tabResps != null && tabResps.size() > selectedTabIndex && tabResps.get(selectedTabIndex) != null) {
            tipsView.setText(tabResps.get(selectedTabIndex).getDesc());
        }
    }

    /**
     * Returns early on a missing bundle, a missing list or an empty list; then no adapter is made
     * and applySkin does nothing.
     */
    protected void initData() {
        if (getData() == null) {
            return;
        }
        if (getData().getSerializable(SUB_RANK_TAB_DATA_KEY) == null) {
            return;
        }
        tabResps = (List<DataRankTabResp>) getData().getSerializable(SUB_RANK_TAB_DATA_KEY);
        if (tabResps == null || tabResps.size() == 0) {
            return;
        }
        int defaultTabRankType = getData().getInt(DEFAULT_SUB_RANK_TAB_KEY, 0);

        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                tabItem.setCustomView(R.layout.rank_tab_text);
            }

            //设置默认的ranktype
            DataRankTabResp data = tabResps.get(i);
            // The default is the last tab whose id matches. With tab ids [3, 5, 11] and default 5,
            // selectedTabIndex becomes 1; with no match it stays 0.
            if (data != null && data.getId() == defaultTabRankType) {
                selectedTabIndex = i;
            }
        }

        tabLayout.refreshTabs();
        tabLayout.addOnTabChangeListener(new KilaTabLayout.OnTabChangeListener() {
            @Override
            public void onTabReselected(KilaTabLayout.TabItem tabItem) {

            }

            @Override
            public void onTabUnselected(KilaTabLayout.TabItem tabItem) {
                updateTabSelection(tabItem, false);
            }

            @Override
            public void onTabSelected(KilaTabLayout.TabItem tabItem) {
                // The selection is stored first, so refreshHeaderViews and trackShowEvent below
                // use the new tab's index.
                updateTabSelection(tabItem, true);
                refreshHeaderViews();
                trackShowEvent();
            }
        });

        viewPager.setCurrentItem(selectedTabIndex);

        // Only index 0 is initialised by hand here; other default indexes are left to the tab
        // change listener registered above.
        if (selectedTabIndex == 0) {
            // 设置第一个的tab状态
            updateTabSelection(tabLayout.getTabAt(selectedTabIndex), true);
            refreshHeaderViews();
            trackShowEvent();
        }
    }

    protected void initView(View frame) {
        tabLayout = (KilaTabLayout) frame.findViewById(R.id.rank_tabLayout);
        historyView = (TextView) frame.findViewById(R.id.tv_rank_history);
        viewPager = (NoHorizontallyScrollViewPager) frame.findViewById(R.id.rank_viewpager);
        tipsView = (TextView) frame.findViewById(R.id.tv_rank_tips);
        applyBackground(frame);
    }

    protected RankTabPagerAdapter createPagerAdapter() {
        return new RankTabPagerAdapter(getChildFragmentManager(), tabResps, tabIcons);
    }

    @Override
    protected RadioDramaRankPresenter createPresenter() {
        return new RadioDramaRankPresenter();
    }

    @Override
    public String getCurrentPageId() {
        return "radioplay_list";
    }

    /**
     * Must be called before the fragment creates its view, because applyBackground reads it only
     * from initView.
     */
    public void setBackgroundColorRes(int res) {
        backgroundColorRes = res;
    }

    /**
     * Passes the skin change on to each page that is a RadioRankListFragment; it does nothing
     * before initData has made the pager adapter.
     */
    public void applySkin() {
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof RadioRankListFragment) {
                ((RadioRankListFragment) fragment).applySkin();
            }
        }
    }
}
