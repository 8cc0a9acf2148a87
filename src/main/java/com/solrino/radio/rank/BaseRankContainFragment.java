/*
 * Base fragment for a rank screen. It inflates a shared layout, binds the header views and clicks,
 * and builds the tab pager from fragment arguments or from subclass defaults. Subclasses supply
 * the header color, rank ids, default tabs, pager adapter, rules link and label, and the actual
 * list loading. currentTabIndex is the shared state: selecting a tab updates it, and every load
 * asks getCurrentRankId for the matching id. Loads run on resume, whenever the fragment becomes
 * visible, and on a real tab change. Per-tab countdown texts sit in tabDescs, parallel to tabs,
 * and only the current tab's text is shown.
 */
package com.solrino.radio.rank;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.view.NoScrollViewPager;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.radio.R;
import com.solrino.skin.ColorUtils;

import java.io.Serializable;
import java.util.List;

/** 榜单页面Fragment的基类. */
public abstract class BaseRankContainFragment<P extends BasePresenter>
        extends BaseMVPFragment<P> implements MvpView {

    /**
     * Argument keys read by setupTabs for the rank id, the tab list, the preselected tab id and
     * the stealth state.
     */
    public static final String RANK_TAB_ID_KEY = "rank_tab_id";
    public static final String SUB_RANK_TAB_KEY = "sub_rank_tab_data_key";
    public static final String DEFAULT_SUB_RANK_TAB_KEY = "default_sub_rank_tab_key";
    /**
     * Stealth values used by setStealthState: 0 hides the switcher, 1 shows it selected, 2 shows
     * it unselected, and anything else hides it.
     */
    public static final String DEFAULT_TAB_STEALTH_KEY = "default_tab_stealth_state";

    protected KilaTabLayout tabLayout;
    protected TextView historyText;
    protected View rankLine;
    protected View countdownContainer;
    protected TextView countdownTime;
    protected TextView rulesText;
    protected TextView hideText;
    protected NoScrollViewPager viewPager;
    protected LinearLayout switcher;
    protected ImageView switcherIcon;

    /** 当前的榜单id. */
    protected int rankTabId = getFallbackRankId();
    /** 当前选中的tab下标. */
    protected int currentTabIndex;
    /** 当前榜单的隐身状态. */
    protected int stealthState = 0;

    /**
     * tabDescs has the same length as tabs. It is allocated only once the final tab list is known.
     */
    protected List<DataRankTabResp> tabs;
    private SpannableString[] tabDescs;

    /**
     * A return value of 0 leaves the root background as the layout set it.
     */
    protected abstract int getHeaderColorRes();

    protected abstract int getDefaultRankId();

    protected abstract List<DataRankTabResp> createDefaultTabs();

    /**
     * Used as the rank id when the arguments lack RANK_TAB_ID_KEY. It is also called from this
     * base class's field initializer, before subclass fields are set, so its result must not
     * depend on them.
     */
    protected abstract int getFallbackRankId();

    protected abstract void onHistoryClick();

    protected abstract String getRulesUrl();

    /**
     * Receives -1 when there is no tab list or the index is out of range.
     */
    protected abstract void loadRankList(int rankId);

    protected abstract String getRulesLabel();

    protected abstract FragmentPagerAdapter createPagerAdapter();

    protected abstract void onSwitcherClick();

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run first, because bindClicks and setupTabs use the fields it sets.
        View view = inflater.inflate(R.layout.radio_fragment_contain_rank, container, false);
        bindViews(view);
        bindClicks();
        setupTabs();
        return view;
    }

    private void bindViews(final View view) {
        tabLayout = view.findViewById(R.id.rank_tabLayout);
        historyText = view.findViewById(R.id.tv_rank_history);
        rankLine = view.findViewById(R.id.view_rank_line);
        countdownContainer = view.findViewById(R.id.ll_rank_countdown_container);
        countdownTime = view.findViewById(R.id.tv_rank_countdown_time);
        rulesText = view.findViewById(R.id.tv_rank_check_rules);
        hideText = view.findViewById(R.id.tv_hide);
        viewPager = view.findViewById(R.id.rank_viewpager);
        switcher = view.findViewById(R.id.ll_rank_switcher);
        switcherIcon = view.findViewById(R.id.iv_rank_switcher);

        // 设置背景色
        applyBackgroundColor(view);
        // A non-empty subclass label replaces the layout's rules text; an empty or null label
        // keeps it.
        String rulesLable = getRulesLabel();
        if (!TextUtils.isEmpty(rulesLable)) {
            rulesText.setText(rulesLable);
        }
    }

    private void bindClicks() {
        // One listener serves all three views and dispatches on the view id.
        SafeClickListener mClickListener =
                new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        int id = v.getId();
                        // The subclass handler runs first, then the click is reported to
                        // analytics.
                        if (id == R.id.tv_rank_history) {
                            onHistoryClick();
                            AnalyticsTracker.getInstance()
                                    .create(
                                            getContext(),
                                            "default",
                                            "click_listcenter_past")
                                    .setCurrentPage(getCurrentPageId())
                                    .setType("1")
                                    .report();
                        } else if (id == R.id.tv_rank_check_rules) {
                            RouterUtils.openWebPage(getContext(), getRulesUrl());
                        } else if (id == R.id.ll_rank_switcher) {
                            onSwitcherClick();
                        }
                    }
                };
        historyText.setOnClickListener(mClickListener);
        rulesText.setOnClickListener(mClickListener);
        switcher.setOnClickListener(mClickListener);
    }

    /**
     * Arguments win when they carry a non-empty tab list. Only then are the preselected tab id and
     * rankTabId read from them. Otherwise the subclass's default tabs are used, but the
     * preselected id is still taken from the arguments when it is present.
     */
    private void setupTabs() {
        int defaultTabId = getDefaultRankId();
        if (getData() != null) {
            stealthState = getData().getInt(DEFAULT_TAB_STEALTH_KEY, 0);
            Serializable tabData = getData().getSerializable(SUB_RANK_TAB_KEY);
            if (tabData != null) {
                tabs = (List<DataRankTabResp>) getData().getSerializable(SUB_RANK_TAB_KEY);
                if (tabs != null && tabs.size() > 0) {
                    defaultTabId = getData().getInt(DEFAULT_SUB_RANK_TAB_KEY, defaultTabId);
                    rankTabId = getData().getInt(RANK_TAB_ID_KEY, getFallbackRankId());
                }
            }
        }

        // 取默认值
        if (tabs == null || tabs.size() <= 0) {
            tabs = createDefaultTabs();
            Bundle bundle = getData();
            // Example: arguments with no list but DEFAULT_SUB_RANK_TAB_KEY = 3 give
            // createDefaultTabs(), and the tab whose id is 3 is preselected.
            defaultTabId = bundle.getInt(DEFAULT_SUB_RANK_TAB_KEY, defaultTabId);
        }

        // Neither the arguments nor the subclass gave tabs, so the pager, listeners and stealth
        // switcher are left unset.
        if (tabs == null || tabs.size() == 0) {
            // 异常,直接返回
            return;
        }

        tabDescs = new SpannableString[tabs.size()];
        viewPager.setAdapter(createPagerAdapter());
        tabLayout.setupWithViewPager(viewPager);
        // tabs.get(i) assumes the adapter yields exactly one page per entry in tabs. If no tab
        // matches, currentTabIndex keeps its earlier value (0 on a new fragment); if several
        // match, the last match wins.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(R.layout.base_rank_tab_text);
            }
            DataRankTabResp tabResp = tabs.get(i);
            if (tabResp != null && tabResp.getId() == defaultTabId) {
                currentTabIndex = i;
            }
        }
        tabLayout.updateTabViews();
        tabLayout.addOnTabSelectedListener(
                new KilaTabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(KilaTabLayout.Tab tab) {
                        int index = tab.getPosition();
                        // This check must come before updateTabSelection, which also writes
                        // currentTabIndex. Running it afterwards would make the indices always
                        // equal and skip the load.
                        if (currentTabIndex != index) {
                            currentTabIndex = index;
                            loadRankList(getCurrentRankId());
                        }
                        updateTabSelection(tab, true);
                        if (null != tabDescs) {
                            // A tab whose description was never set holds null, which hides the
                            // countdown row.
                            setCountdownText(tabDescs[currentTabIndex]);
                        }
                    }

                    @Override
                    public void onTabUnselected(KilaTabLayout.Tab tab) {
                        updateTabSelection(tab, false);
                    }

                    @Override
                    public void onTabReselected(KilaTabLayout.Tab tab) {}
                });
        viewPager.setCurrentItem(currentTabIndex);
        // The pager already shows page 0, so choosing it here changes nothing, and selection
        // styling for the first tab is applied directly.
        if (currentTabIndex == 0) {
            updateTabSelection(tabLayout.getTabAt(currentTabIndex), true);
        }
        // Applies the stealth state from the arguments, or 0 if it was absent, which hides the
        // switcher.
        setStealthState(stealthState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the load; onHiddenChanged loads once it is shown.
        if (!isHidden()) {
            loadRankList(getCurrentRankId());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadRankList(getCurrentRankId());
        }
    }

    /**
     * 设置榜单倒计时文案
     *
     * @param id 榜单id
     * @param countdownTips 文案
     */
    public void setTabDescription(int id, String countdownTips) {
        // Ignored until setupTabs has built tabDescs. The first tab with a matching id gets the
        // text, and the view updates only if that tab is current. Example: tab ids [5, 11], id 11,
        // current index 0: the text goes into slot 1 and appears once tab 1 is selected.
        if (null == tabDescs || null == tabs) {
            return;
        }
        int index = -1;
        for (int i = 0, size = tabs.size(); i < size; i++) {
            if (tabs.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index < tabDescs.length) {
            tabDescs[index] =
                    DensityUtils.getHighlightText(
                            countdownTips,
                            "",
                            "",
                            ContextCompat.getColor(getContext(), R.color.base_theme_color));

            if (index == currentTabIndex) {
                setCountdownText(tabDescs[index]);
            }
        }
    }

    public void setCountdownText(SpannableString countdownText) {
        // Null or empty text hides the whole countdown row, not just the time text.
        if (TextUtils.isEmpty(countdownText)) {
            countdownContainer.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownTime.setVisibility(View.VISIBLE);
            // setText runs only when the text differs from what is shown.
            if (!TextUtils.equals(countdownText, countdownTime.getText())) {
                countdownTime.setText(countdownText);
            }
        }
    }

    private void applyBackgroundColor(View view) {
        Context context = getContext();
        if (null == context) {
            return;
        }
        if (getHeaderColorRes() == 0) {
            return;
        }
        if (view != null) {
            ColorUtils.setBackgroundColor(view, getHeaderColorRes());
        }
    }

    /**
     * The tab needs a custom view holding an android.R.id.text1 TextView. Selecting also stores
     * the tab's position, which keeps currentTabIndex in step when the page changes by swipe.
     */
    private void updateTabSelection(KilaTabLayout.Tab tab, boolean isSelected) {
        Context context = getContext();
        if (null == context) {
            return;
        }
        if (null == tab) {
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
            currentTabIndex = tab.getPosition();
        }
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    /**
     * Returns -1 for a missing list or an out-of-range index, so loadRankList must handle -1.
     */
    protected int getCurrentRankId() {
        if (tabs == null || currentTabIndex < 0 || currentTabIndex >= tabs.size()) {
            return -1;
        }
        return tabs.get(currentTabIndex).getId();
    }

    /**
     * Stores the state before updating the view, so stealthState always holds the last value set,
     * including unknown ones.
     */
    public void setStealthState(int state) {
        stealthState = state;
        if (stealthState == 0) {
            switcher.setVisibility(View.GONE);
        } else if (stealthState == 1) {
            switcher.setVisibility(View.VISIBLE);
            switcherIcon.setSelected(true);
        } else if (stealthState == 2) {
            switcher.setVisibility(View.VISIBLE);
            switcherIcon.setSelected(false);
        } else {
            switcher.setVisibility(View.GONE);
        }
    }
}
