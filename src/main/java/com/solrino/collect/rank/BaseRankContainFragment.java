/*
 * Hosts a tabbed set of sub-ranks: the layout is inflated, its views bound, click handlers wired,
 * and then the tabs are built from the fragment arguments or from subclass defaults. Each sub-rank
 * gets a pager page and a tab with a custom text view. Selecting a tab updates currentTabIndex,
 * asks the subclass to load data for that tab's id, and shows the countdown text cached for that
 * tab. Data is reloaded on resume and whenever the fragment is shown again. Outside callers push
 * per-tab titles through updateSubRankTitle and the switcher state through updateSwitcherState.
 */
package com.solrino.collect.rank;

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

import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoScrollViewPager;

import java.util.List;

public abstract class BaseRankContainFragment<P extends BasePresenter2> extends BaseMVPFragment<P>
        implements BaseView {

    /**
     * Argument keys read by initData from getData(): the serialized tab list, the id of the
     * sub-rank to select first, the switcher state, and the rank tab id.
     */
    public static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";
    public static final String DEFAULT_SUB_RANK_TAB_KEY = "default_sub_rank_tab_key";
    public static final String DEFAULT_TAB_STEALTH_STATE_KEY = "default_tab_stealth_state";
    public static final String RANK_TAB_ID_KEY = "rank_tab_id";

    protected KilaTabLayout tabLayout;
    protected TextView rankHistoryView;
    protected View rankLine;
    protected View countdownContainer;
    protected TextView countdownTimeView;
    protected TextView rulesView;
    protected TextView hideView;
    protected NoScrollViewPager viewPager;
    protected LinearLayout switcherView;
    protected ImageView switcherIcon;

    /**
     * Holds one highlighted title per sub-rank, indexed like subRankTabs and the tabs. An entry
     * stays null until updateSubRankTitle fills it, and showing a null entry hides the countdown
     * container.
     */
    private SpannableString[] subRankSpans;
    protected int currentTabIndex;
    protected List<DataRankTabResp> subRankTabs;
    /**
     * Starts at the subclass default and is replaced from RANK_TAB_ID_KEY only when the arguments
     * carry a non-empty tab list.
     */
    protected int rankTabId = getDefaultRankTabId();
    /**
     * Read from DEFAULT_TAB_STEALTH_STATE_KEY, defaulting to 0, and applied to the switcher at the
     * end of initData.
     */
    protected int stealthState = 0;

    /**
     * Must run after initView, because it uses viewPager, tabLayout and switcherView. The tab list
     * from the arguments is used only if it is non-empty, and only then are both ids read from the
     * arguments. If no tabs remain after the fallback, it returns before any adapter is set, so
     * the pager stays empty and the switcher keeps its layout state.
     */
    private void initData() {
        int defaultRankTabId = getDefaultSubRankTabId();
        if (getData() != null) {
            stealthState =
                    getData().getInt(
                            DEFAULT_TAB_STEALTH_STATE_KEY,
                            0);
            if (getData().getSerializable(SUB_RANK_TAB_DATA_KEY) != null) {
                subRankTabs =
                        (List<DataRankTabResp>) getData().getSerializable(SUB_RANK_TAB_DATA_KEY);
                if (subRankTabs != null && subRankTabs.size() > 0) {
                    defaultRankTabId = getData().getInt(DEFAULT_SUB_RANK_TAB_KEY, defaultRankTabId);
                    rankTabId = getData().getInt(RANK_TAB_ID_KEY, getDefaultRankTabId());
                }
            }
        }
        // Fallback path, for example when the arguments hold an empty list. RANK_TAB_ID_KEY is not
        // read here, so rankTabId keeps the subclass default.
        if (subRankTabs == null || subRankTabs.size() <= 0) {
            subRankTabs = createDefaultSubRankTabs();
            if (getData() != null) {
                defaultRankTabId = getData().getInt(DEFAULT_SUB_RANK_TAB_KEY, defaultRankTabId);
            }
        }
        if (subRankTabs == null || subRankTabs.size() == 0) {
            return;
        }
        // Sized to the tab list so that index i matches subRankTabs.get(i) and tab i.
        subRankSpans = new SpannableString[subRankTabs.size()];

        viewPager.setAdapter(createTabAdapter());
        tabLayout.setupWithViewPager(viewPager);

        // subRankTabs.get(i) is called for each tab, so the adapter must not produce more pages
        // than there are entries in subRankTabs. If several tabs share defaultRankTabId, the last
        // one wins. If none matches, currentTabIndex keeps its prior value, which is 0 on first
        // use.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.rank_tab_text);
            }
            DataRankTabResp tabResp = subRankTabs.get(i);
            if (tabResp != null && tabResp.getId() == defaultRankTabId) {
                currentTabIndex = i;
            }
        }
        tabLayout.updateTabViews();
        // Registered after the start index is known. A reselected tab loads nothing; a newly
        // selected one reloads only when its index differs from currentTabIndex.
        tabLayout.addOnTabSelectedListener(
                new KilaTabLayout.OnTabChangeListener() {
                    @Override
                    public void onTabReselected(KilaTabLayout.TabItem tab) {}

                    @Override
                    public void onTabUnselected(KilaTabLayout.TabItem tab) {
                        setTabSelected(tab, false);
                    }

                    @Override
                    public void onTabSelected(KilaTabLayout.TabItem tab) {
                        int index = tab.getPosition();
                        if (currentTabIndex != index) {
                            currentTabIndex = index;
                            loadRankData(getCurrentRankId());
                        }
                        setTabSelected(tab, true);
                        if (subRankSpans != null) {
                            showCountdownText(subRankSpans[currentTabIndex]);
                        }
                    }
                });
        viewPager.setCurrentItem(currentTabIndex);
        // Only index 0 is styled as selected directly here. Any other start index depends on the
        // tab layout reacting to setCurrentItem.
        if (currentTabIndex == 0) {
            setTabSelected(tabLayout.getTabAt(currentTabIndex), true);
        }
        updateSwitcherState(stealthState);
    }

    /**
     * The rules text from the layout is kept unless the subclass returns a non-empty hint.
     */
    private void initView(View view) {
        tabLayout = view.findViewById(R.id.rank_tabLayout);
        rankHistoryView = view.findViewById(R.id.tv_rank_history);
        rankLine = view.findViewById(R.id.view_rank_line);
        countdownContainer = view.findViewById(R.id.ll_rank_countdown_container);
        countdownTimeView = view.findViewById(R.id.tv_rank_countdown_time);
        rulesView = view.findViewById(R.id.tv_rank_check_rules);
        hideView = view.findViewById(R.id.tv_hide);
        viewPager = view.findViewById(R.id.rank_viewpager);
        switcherView = view.findViewById(R.id.ll_rank_switcher);
        switcherIcon = view.findViewById(R.id.iv_rank_switcher);
        applyBackgroundSkin(view);
        String hintText = getRankHintText();
        if (!TextUtils.isEmpty(hintText)) {
            rulesView.setText(hintText);
        }
    }

    /**
     * The tab's custom view must contain android.R.id.text1, or the color call gets a null view.
     * Selecting also syncs currentTabIndex, while unselecting leaves it unchanged.
     */
    private void setTabSelected(KilaTabLayout.TabItem tab, boolean isSelected) {
        if (getContext() == null) {
            return;
        }
        if (tab == null) {
            return;
        }
        TextView tabTextView =
                tab.getCustomView().findViewById(android.R.id.text1);
        skin.support.SkinCompat.setTextColor(tabTextView, isSelected ? R.color.app_main_color : R.color.color_skin_363636);
        tabTextView.setSelected(isSelected);
        if (isSelected) {
            currentTabIndex = tab.getPosition();
        }
    }

    private void applyBackgroundSkin(View view) {
        if (getContext() == null) {
            return;
        }
        // A resource of 0 means no skin background, so the layout's own background stays.
        if (getSkinBackgroundRes() == 0) {
            return;
        }
        if (view != null) {
            skin.support.SkinCompat.setBackgroundColor(view, getSkinBackgroundRes());
        }
    }

    /**
     * One debounced listener is shared by three views and dispatches on the view id. History
     * clicks also log an analytics event tagged with getCurrentPageId().
     */
    private void bindClickListeners() {
        DebouncedClickListener listener =
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (v.getId() == R.id.tv_rank_history) {
                            onRankHistoryClick();
                            AnalyticsManager.getInstance()
                                    .createEventBuilderForPage(
                                            getContext(),
                                            "default",
                                            "click_listcenter_past")
                                    .setPageId(getCurrentPageId())
                                    .setEventType("1")
                                    .commit();
                        } else if (v.getId() == R.id.tv_rank_check_rules) {
                            RouteUtils.route(getContext(), getRulesUrl());
                        } else if (v.getId() == R.id.ll_rank_switcher) {
                            onSwitcherClick();
                        }
                    }
                };
        rankHistoryView.setOnClickListener(listener);
        rulesView.setOnClickListener(listener);
        switcherView.setOnClickListener(listener);
    }

    /**
     * The order matters: views are bound first, then listeners, then data, because initData
     * touches the bound views.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_fragment_contain_rank, container, false);
        initView(view);
        bindClickListeners();
        initData();
        return view;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadRankData(getCurrentRankId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            loadRankData(getCurrentRankId());
        }
    }

    /**
     * Returns -1 when there are no tabs or the index is out of range. For example, with 3 tabs and
     * currentTabIndex 3, the result is -1.
     */
    protected int getCurrentRankId() {
        int currentRankId = -1;
        if (subRankTabs != null
                && currentTabIndex >= 0
                && currentTabIndex < subRankTabs.size()) {
            currentRankId = subRankTabs.get(currentTabIndex).getId();
        }
        return currentRankId;
    }

    /**
     * Does nothing until initData has built the span array. Otherwise it finds the first tab with
     * a matching id and stores the title passed through DensityUtils.highlightText, with "^^" as
     * both marker arguments and the main app color. The title is displayed at once only if that
     * tab is current, and unknown ids are ignored.
     */
    public void updateSubRankTitle(int id, String subRankTitle) {
        if (subRankSpans == null || subRankTabs == null) {
            return;
        }
        int index = -1;
        int length = subRankTabs.size();
        for (int i = 0; i < length; i++) {
            if (subRankTabs.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index < subRankSpans.length) {
            subRankSpans[index] =
                    DensityUtils.highlightText(
                            subRankTitle,
                            "^^",
                            "^^",
                            ContextCompat.getColor(getContext(), R.color.app_main_color));
            if (index == currentTabIndex) {
                showCountdownText(subRankSpans[index]);
            }
        }
    }

    /**
     * Receives -1 when no valid tab is selected; see getCurrentRankId.
     */
    protected abstract void loadRankData(int currentRankId);

    /**
     * The value is stored whatever it is, and any value outside 0 to 2 also hides the switcher.
     */
    public void updateSwitcherState(int stealthState) {
        this.stealthState = stealthState;
        // 0 hides the switcher; 1 and 2 show it selected or unselected
        if (this.stealthState == 0) {
            switcherView.setVisibility(View.GONE);
        } else if (stealthState == 1) {
            switcherView.setVisibility(View.VISIBLE);
            switcherIcon.setSelected(true);
        } else if (stealthState == 2) {
            switcherView.setVisibility(View.VISIBLE);
            switcherIcon.setSelected(false);
        } else {
            switcherView.setVisibility(View.GONE);
        }
    }

    /**
     * Return 0 to keep the layout background.
     */
    protected abstract int getSkinBackgroundRes();

    protected abstract int getDefaultRankTabId();

    /**
     * Id matched against DataRankTabResp.getId() to choose the starting tab.
     */
    protected abstract int getDefaultSubRankTabId();

    protected abstract FragmentPagerAdapter createTabAdapter();

    protected abstract String getRankHintText();

    protected abstract List<DataRankTabResp> createDefaultSubRankTabs();

    protected abstract String getRulesUrl();

    /**
     * A null or empty span hides the whole container. The text is reassigned only when it differs,
     * so reselecting a tab with the same title does not reset the view.
     */
    public void showCountdownText(SpannableString spannableString) {
        if (TextUtils.isEmpty(spannableString)) {
            countdownContainer.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownTimeView.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(spannableString, countdownTimeView.getText())) {
                countdownTimeView.setText(spannableString);
            }
        }
    }

    protected abstract void onSwitcherClick();

    protected abstract void onRankHistoryClick();
}
