/*
 * A rank fragment shown inside the radio feed. The tab list and preselected tab id come only from
 * the arguments that newInstance puts in; without a non-empty list no tabs are built. Selecting a
 * tab restyles it, updates the history link and tip text from that tab, and reports a list-show
 * analytics event for it. currentIndex is the shared state read by the history click, the tip, the
 * history check and the report. refreshRankLists lets the host refresh the child pages the adapter
 * holds.
 */
package com.solrino.radio.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.base.view.viewpager.NoHorizontallyScrollViewPager;
import com.solrino.library.view.SafeClickListener;
import com.solrino.radio.R;
import com.solrino.radio.rank.adapter.RankPagerAdapter;
import com.solrino.radio.rank.presenter.RadioFeedRankPresenter;
import com.solrino.radio.rank.view.RankListView;
import com.solrino.skin.ColorUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 电台feed内榜单fragment.
 */

public class RadioFeedRankListFragment extends BaseMVPFragment implements RankListView {
    /**
     * The key strings match those in BaseRankContainFragment, but they are separate constants
     * here.
     */
    protected static final String SUB_RANK_TAB_KEY = "sub_rank_tab_data_key";
    protected static final String DEFAULT_SUB_RANK_TAB_KEY = "default_sub_rank_tab_key";
    /**
     * The history link is shown only for these two tab ids. DEFAULT_TAB_ID is also the preselected
     * tab in the one-argument newInstance.
     */
    public static final int DEFAULT_TAB_ID = 5;
    public static final int ALT_TAB_ID = 11;
    private KilaTabLayout tabLayout;
    protected TextView historyText;
    private NoHorizontallyScrollViewPager viewPager;
    private TextView tipsText;
    /**
     * Passed unchanged to RankPagerAdapter; this class never assigns it.
     */
    protected int[] tabStyles;
    protected List<DataRankTabResp> tabs;
    private int currentIndex;
    /**
     * 0 means no background color. It must be set before the view is created, because
     * applyBackground runs only from bindViews.
     */
    private int backgroundColorRes;
    private RankPagerAdapter pagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static RadioFeedRankListFragment newInstance(List<DataRankTabResp> tabResps) {
        return newInstance(tabResps, DEFAULT_TAB_ID);
    }

    /**
     * The list is cast to Serializable, so it must be a serializable List implementation, or the
     * cast throws.
     */
    public static RadioFeedRankListFragment newInstance(List<DataRankTabResp> tabResps, int defaultTabId) {
        Bundle arguments = new Bundle();
        RadioFeedRankListFragment rankListFragment = new RadioFeedRankListFragment();
        arguments.putSerializable(SUB_RANK_TAB_KEY, (Serializable) tabResps);
        arguments.putInt(DEFAULT_SUB_RANK_TAB_KEY, defaultTabId);
        rankListFragment.setData(arguments);
        return rankListFragment;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run first, since the later steps use the bound views.
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        setupHistoryClick();
        setupTabs();
        return view;
    }

    /**
     * An overriding layout must contain the same view ids, except the tip text, which may be
     * missing.
     */
    public int getLayoutId() {
        return R.layout.radio_fragment_feed_rank;
    }

    protected RadioFeedRankPresenter newPresenter() {
        return new RadioFeedRankPresenter();
    }

    protected void bindViews(View view) {
        tabLayout = view.findViewById(R.id.rank_tabLayout);
        historyText = view.findViewById(R.id.tv_rank_history);
        viewPager = view.findViewById(R.id.rank_viewpager);
        tipsText = view.findViewById(R.id.tv_rank_tips);
        applyBackground(view);
    }

    private void setupHistoryClick() {
        SafeClickListener mClickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_rank_history) {
                    // Opens the history screen for the current tab's id, with 1 as its second
                    // argument. The bounds check covers an empty or shorter list.
                    if(tabs != null && tabs.size() > currentIndex && tabs.get(currentIndex) != null) {
                        RadioHistoryRankListActivity.start(getContext(), tabs.get(currentIndex).getId(), 1);
                    }
                }
            }
        };
        historyText.setOnClickListener(mClickListener);
    }

    protected void setupTabs() {
        // Without a non-empty tab list, no adapter is set, so refreshRankLists later does nothing.
        if (getData() == null || getData().getSerializable(SUB_RANK_TAB_KEY) == null) {
            return;
        }
        tabs = (List<DataRankTabResp>) getData().getSerializable(SUB_RANK_TAB_KEY);
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        // A missing id reads as 0. If no tab has that id, currentIndex stays 0.
        int defaultTabId = getData().getInt(DEFAULT_SUB_RANK_TAB_KEY, 0);
        pagerAdapter = createAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // tabs.get(i) assumes the adapter gives one page per tab. If several tabs match, the last
        // match wins.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(R.layout.base_rank_tab_text);
            }
            DataRankTabResp tabResp = tabs.get(i);
            if (tabResp != null && tabResp.getId() == defaultTabId) {
                currentIndex = i;
            }
        }
        tabLayout.updateTabViews();
        tabLayout.addOnTabSelectedListener(new KilaTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(KilaTabLayout.Tab tab) {
                // updateTabSelection must run first, since the history state and report read the
                // currentIndex it sets.
                updateTabSelection(tab, true);
                updateHistoryState();
                reportListShow();
            }

            @Override
            public void onTabUnselected(KilaTabLayout.Tab tab) {
                updateTabSelection(tab, false);
            }

            @Override
            public void onTabReselected(KilaTabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(currentIndex);
        // The pager already shows page 0, so the first tab's styling, history state and single
        // show report are applied directly.
        if (currentIndex == 0) {
            updateTabSelection(tabLayout.getTabAt(currentIndex), true);
            updateHistoryState();
            reportListShow();
        }
    }

    /**
     * Expects tabs to be set and currentIndex in range, as it is after setupTabs. Example: current
     * tab id 11 gives {radioplay_list_type: "1", radioplay_list_2nd_type: "11"}, sent as both page
     * data and event data.
     */
    private void reportListShow() {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioplay_list_type", String.valueOf(1));
        map.put("radioplay_list_2nd_type", String.valueOf(tabs.get(currentIndex).getId()));
        AnalyticsTracker.getInstance()
                .create("consume",
                        "radioplay_list_show")
                .setType("7").setCurrentPage(getCurrentPageId()).setPageData(map).setEventData(map)
                .setSourcePage(getSourcePageId())
                .report();
    }

    private void updateTabSelection(KilaTabLayout.Tab tab, boolean isSelected) {
        Context context = getContext();
        if (null == context) {
            return;
        }
        if (null == tab || tab.getCustomView() == null) {
            return;
        }
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(android.R.id.text1);
        if (isSelected) {
            ColorUtils.setTextColor(textView, R.color.base_theme_color);
        } else {
            ColorUtils.setTextColor(textView, R.color.color_skin_363636);
        }
        textView.setSelected(isSelected);
        if (isSelected) {
            currentIndex = tab.getPosition();
        }
    }

    /**
     * INVISIBLE keeps the link's space in the layout, and clickability follows visibility. The tip
     * shows the current tab's description whenever the index is valid.
     */
    private void updateHistoryState() {
        boolean enabled = isHistorySupported();
        if (enabled) {
            historyText.setVisibility(View.VISIBLE);
        } else {
            historyText.setVisibility(View.INVISIBLE);
        }
        historyText.setClickable(enabled);
        if(tipsText != null && tabs != null && tabs.size() > currentIndex && tabs.get(currentIndex) != null) {
            tipsText.setText(tabs.get(currentIndex).getDesc());
        }
    }

    /**
     * True only for a non-null current tab whose id is 5 or 11; false for a missing list or an
     * out-of-range index.
     */
    private boolean isHistorySupported() {
        return tabs != null && tabs.size() > currentIndex
                && tabs.get(currentIndex) != null
                && (tabs.get(currentIndex).getId() == DEFAULT_TAB_ID
                || tabs.get(currentIndex).getId() == ALT_TAB_ID);
    }

    public void setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    /**
     * Reads the color with ContextCompat, so backgroundColorRes must be a color resource id.
     */
    private void applyBackground(View view) {
        Context context = getContext();
        if (null == context) {
            return;
        }
        if (view == null) {
            return;
        }
        if (backgroundColorRes == 0) {
            return;
        }
        view.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
    }

    /**
     * Built from the tab list already read from the arguments, together with tabStyles.
     */
    protected RankPagerAdapter createAdapter() {
        return new RankPagerAdapter(getChildFragmentManager(), tabs, tabStyles);
    }

    /**
     * Only pages that are RadioRankListFragment instances are refreshed. A null fragment fails the
     * instanceof test and is skipped.
     */
    public void refreshRankLists() {
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment object = pagerAdapter.getFragment(i);
            if (object instanceof RadioRankListFragment) {
                ((RadioRankListFragment) object).refreshAdapter();
            }
        }
    }

    @Override
    public String getCurrentPageId() {
        // Used as the current page of the list-show analytics event.
        return "radioplay_list";
    }
}
