/*
 * Hosts a tabbed pager of ranking lists, one child page per configured rank type, with a marquee
 * countdown line, a rules link and an optional right-hand tab label. A caller fills a Builder and
 * passes it to applyConfig, which copies its values into fields, builds the pages through
 * setupPager and createRankFragments, and hands each page the builder's data and share callbacks.
 * Pages report back through the RankListener methods: countdown texts are cached per page and
 * shown when that page is current, and rules links are stored for the rules click and forwarded to
 * an optional RankCallback. Style setters record their value and apply it at once if the views
 * exist, while initViews applies recorded values when the view is created.
 */
package com.solrino.room.rank.anchor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.adapter.TabFragmentPagerAdapter;
import com.solrino.base.module.callback.RankListener;
import com.solrino.base.module.callback.ShareCallback;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.view.TabPageTransformer;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;
import com.solrino.style.ColorUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.res.ResConfig;
import com.solrino.room.R;
import com.solrino.room.rank.BaseRankFragment;
import com.solrino.room.rank.RankEventListener;
import com.solrino.room.rank.pk.PKRankFragment;
import com.solrino.utils.ResourceUtil;
import com.solrino.yocamediaplayer.utils.KeyboardUtils;

import java.util.ArrayList;

/**
 * Class Desc: 主播排行榜的容器类
 */
public class AnchorRankContainerFragment extends BaseMVPFragment implements View.OnClickListener, RankListener {
    /**
     * Values for Builder.setTabIndicatorMode: fixed mode drives the tab indicator with a page
     * transformer and gives the right-hand label an 11dp bottom margin, while any other value
     * hides the indicator by giving it zero height.
     */
    public static final int TAB_MODE_SCROLL = 1;
    public static final int TAB_MODE_FIXED = 0;

    /**
     * Read only in initViews, where a non-null value makes the pager get built as the view is
     * created; applyConfig takes its builder as a parameter and does not store it here.
     */
    private Builder config = null;
    private boolean anchorId;
    private String[] tabTitles;
    private int rankPeriod;
    private int tabTextColor;
    /**
     * Page passed to setCurrentItem after the pager is built, and the tab that setTabTextColors
     * recolors as selected.
     */
    private int defaultTab;
    private boolean showTabs = true;
    private boolean showTabIndicator = true;
    private boolean viewPagerScrollable = true;
    private int tabColor;
    private boolean showRankNumber;
    private boolean showFooter = true;
    private int rankPaddingTop = 0;
    private int rankPaddingBottom = 0;
    private int rankStyle;
    private int rulesStyle;
    /**
     * Zero means unset; updateTabTextColor does nothing unless both this and tabTextColorSelected
     * are non-zero.
     */
    private int tabTextColorNormal;
    private int tabTextColorSelected;
    private int rankMarginStart;
    private int rankMarginEnd;
    private int rankBackgroundColor = Color.BLACK;
    private int containerStyle;
    private int tabStyle;
    private int rankItemStyle;
    private RankEventListener rankDataCallback;
    private ShareCallback shareCallback;
    /**
     * One child page per entry, in order; the index of a rank type here is also its page index and
     * its slot in countdownTexts.
     */
    private int[] rankTypes;
    private boolean usePkRank;
    private int tabIndicatorMode;
    private int rankSource;

    private ViewPager viewPager;
    private KilaTabLayout tabLayout;
    private TextView countdownView;
    private TextView rulesView;

    private int pendingIndex;

    /**
     * Index of the page the user is on or was last asked for; written by the page listener and
     * selectPage, read by the delayed select task and refreshCurrentRank.
     */
    private int currentPage;
    private ArrayList<BaseFragment> rankFragments;
    /**
     * Per-page countdown texts, sized to the page count by setupPager and filled as
     * onRankTextLoaded reports them; a null slot hides the countdown text when that page is
     * selected.
     */
    private SpannableString[] countdownTexts;
    /**
     * Set by onRulesLoaded and opened when the rules view is clicked; null until a page reports
     * its rules.
     */
    private String rulesUrl;
    private LinearLayout countdownContainer;
    private ConstraintLayout containerLayout;
    private RelativeLayout tabContainer;
    private TabFragmentPagerAdapter pagerAdapter;
    private TextView rightTextView;
    private RankCallback rankCallback;

    /**
     * Delegates to newPresenter so a subclass can supply a different AnchorRankPresenter by
     * overriding that one method.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_anchor_rank, container, false);
        initViews(view);
        return view;
    }

    protected AnchorRankPresenter newPresenter() {
        return new AnchorRankPresenter();
    }

    /**
     * Looks up the views, applies any style recorded before the view existed (zero means none
     * recorded), and wires the rules click and page listener; the pager is built here only when
     * config holds a builder, otherwise applyConfig has to build it.
     */
    private void initViews(View view) {
        containerLayout = view.findViewById(R.id.fragment_anchor_rank_container);
        if (containerStyle != 0) {
            ColorUtils.setBackground(containerLayout, containerStyle);
        }

        tabContainer = view.findViewById(R.id.fragment_anchor_rank_tab_container);
        if (tabStyle != 0) {
            ColorUtils.setBackground(tabContainer, tabStyle);
        }

        tabLayout = view.findViewById(R.id.fragment_anchor_rank_tabLayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        if (!showTabs) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        // Custom tab colors apply only when both are set; otherwise the tab layout keeps its own
        // colors.
        if (tabTextColorNormal != 0 && tabTextColorSelected != 0) {
            tabLayout.setTabTextColors(tabTextColorNormal, tabTextColorSelected);
        }

        countdownContainer = view.findViewById(R.id.fragment_anchor_rank_countdown_container);
        countdownView = view.findViewById(R.id.fragment_anchor_rank_countdown_time);
        setupCountdownMarquee();

        rulesView = view.findViewById(R.id.live_anchor_rank_check_rules);
        if (rulesStyle != 0) {
            ColorUtils.setTextColor(rulesView, rulesStyle);
        }
        rulesView.setOnClickListener(this);

        viewPager = view.findViewById(R.id.fragment_anchor_rank_viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Records the page before the null check so currentPage stays correct even before any
            // countdown text exists, then shows the cached countdown for the new page.
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (countdownTexts == null) {
                    return;
                }
                if (position >= 0 && position <= countdownTexts.length) {
                    setCountdownText(countdownTexts[position]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Children are created through getChildFragmentManager so they belong to this fragment
        // rather than to the activity.
        if (config != null) {
            ArrayList<BaseFragment> baseFragments = setupPager(getChildFragmentManager());
            if (baseFragments != null) {
                bindRankDataCallback(baseFragments, config.rankDataCallback);
                bindShareCallback(baseFragments, config.shareCallback);
            }
        }
    }

    /**
     * Marquee scrolling in a TextView needs single-line text, MARQUEE ellipsizing and a selected
     * or focused view; a repeat limit of Integer.MAX_VALUE keeps it scrolling with no practical
     * end.
     */
    private void setupCountdownMarquee() {
        countdownView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        countdownView.setFocusable(true);
        countdownView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        countdownView.setSingleLine();
        countdownView.setFocusableInTouchMode(true);
        countdownView.setHorizontallyScrolling(true);
        countdownView.setSelected(true);
    }

    /**
     * Creates the child pages, resets the countdown cache to the new page count and builds a fresh
     * adapter. When the view does not exist yet the adapter is kept but not attached. Returns null
     * when a tab is missing, which also leaves the tab listener, page transformer and default page
     * unset and makes callers skip binding callbacks.
     */
    private ArrayList<BaseFragment> setupPager(FragmentManager fragmentManager) {
        ArrayList<BaseFragment> fragments = createRankFragments();
        rankFragments = fragments;

        // A new array drops countdown texts cached for an earlier configuration, so each page
        // shows no countdown until its text is reported again.
        countdownTexts = new SpannableString[fragments.size()];
        pagerAdapter = new TabFragmentPagerAdapter(fragmentManager, fragments);
        if (viewPager != null) {
            // Turning swipe off works only on a BottomSheetViewPager; a plain ViewPager keeps its
            // usual swiping.
            if (!viewPagerScrollable) {
                if (viewPager instanceof BottomSheetViewPager) {
                    ((BottomSheetViewPager) viewPager).setmIsScrollable(viewPagerScrollable);
                }
            }
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to two pages on each side of the current one alive, so with three rank
            // types every page stays loaded while switching.
            viewPager.setOffscreenPageLimit(2);

            if (showTabs) {
                // setupWithViewPager creates one tab per adapter page, so tabTitles needs at least
                // as many entries as rankTypes or the title loop runs past its end.
                tabLayout.setupWithViewPager(viewPager);

                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab == null) {
                        return null;
                    }
                    tab.setTabColor(tabColor);
                    tab.setText(tabTitles[i]);
                }
                tabLayout.updateTabViews();
                // Added after the tabs take their initial selection, so it only recolors on later
                // selection changes.
                tabLayout.addOnTabSelectedListener(new KilaTabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(KilaTabLayout.Tab tab) {
                        updateTabTextColor(tab, true);
                    }

                    @Override
                    public void onTabUnselected(KilaTabLayout.Tab tab) {
                        updateTabTextColor(tab, false);
                    }

                    @Override
                    public void onTabReselected(KilaTabLayout.Tab tab) {

                    }
                });
            }

            // In fixed mode a TabPageTransformer ties the indicator to page scrolling; in any
            // other mode the indicator is hidden by zero height.
            if (tabIndicatorMode == TAB_MODE_FIXED) {
                viewPager.setPageTransformer(false, new TabPageTransformer(tabLayout, viewPager),
                        View.LAYER_TYPE_NONE);
            } else {
                tabLayout.setSelectedTabIndicatorHeight(0);
            }

            // The tab listener is added only after the initial selection, so when the default is
            // the first page its tab is colored here directly.
            viewPager.setCurrentItem(defaultTab);
            if (defaultTab == 0) {
                updateTabTextColor(tabLayout.getTabAt(0), true);
            }
        }

        return fragments;
    }

    /**
     * Makes one page per rank type, choosing PKRankFragment or AnchorRankFragment for all of them
     * by usePkRank, and copies every display setting onto each page. rankTypes must be set, since
     * its length is read without a null check. Each page reports back to this fragment through
     * setRankListener.
     */
    private ArrayList<BaseFragment> createRankFragments() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < rankTypes.length; i++) {
            BaseRankFragment fragment;
            if (usePkRank) {
                // The two factories take the rank source and rank type in different argument
                // positions.
                fragment = PKRankFragment.newInstance(rankSource, rankTypes[i], anchorId);
            } else {
                fragment = AnchorRankFragment.newInstance(rankTypes[i], anchorId, rankSource);
            }
            fragment.setShowTabIndicator(showTabIndicator);
            fragment.setRankItemStyle(rankItemStyle);
            fragment.setShowRankNumber(showRankNumber);
            fragment.setShowFooter(showFooter);
            fragment.setRankStyle(rankStyle);
            fragment.setRankPaddingTop(rankPaddingTop);
            fragment.setRankPaddingBottom(rankPaddingBottom);
            fragment.setRankMarginStart(rankMarginStart);
            fragment.setRankMarginEnd(rankMarginEnd);
            fragment.setRankListener(this);

            // A zero color falls back to the color_text resource id, and the field keeps that
            // value, so later rebuilds pass the same fallback.
            if (tabTextColor == 0) {
                tabTextColor = R.color.color_text;
            }
            fragment.setTabTextColor(tabTextColor);
            fragments.add(fragment);
        }
        return fragments;
    }

    /**
     * These lifecycle overrides only forward to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the rules view's id is handled here; the link opened is whatever onRulesLoaded last
     * stored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_anchor_rank_check_rules) {
            RouterUtils.openUrl(getContext(), rulesUrl);
        }
    }

    /**
     * Adds a 13sp label pinned to the right edge of the tab row and centered vertically, with an
     * 11dp bottom margin in fixed indicator mode and none otherwise; tabContainer must already
     * exist, so the view has to be created first.
     */
    private void createRightTextView() {
        rightTextView = new TextView(getActivity());
        rightTextView.setId(R.id.tv_tab_right);
        rightTextView.setTextSize(13F);
        rightTextView.setTextColor(ResourceUtil.getColor(R.color.color_text_2nd));
        rightTextView.setOnClickListener(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = KeyboardUtils.dp2px(getActivity(), 13F);
        params.bottomMargin = KeyboardUtils.dp2px(getActivity(), tabIndicatorMode == TAB_MODE_FIXED? 11F: 0F);
        params.topMargin = KeyboardUtils.dp2px(getActivity(), 14F);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        tabContainer.addView(rightTextView, params);
    }

    /**
     * Creates the label on the first call and returns the same instance afterwards, so callers can
     * style it without adding a second one.
     */
    public TextView getRightTextView() {
        if (rightTextView == null) {
            createRightTextView();
        }
        return rightTextView;
    }

    /**
     * Stores the callback, then passes it to each page in order, stopping at the first page that
     * is not a BaseRankFragment; every page from createRankFragments is one, so each receives it.
     */
    private void bindRankDataCallback(ArrayList<BaseFragment> fragments, RankEventListener rankDataCallback) {
        this.rankDataCallback = rankDataCallback;
        if (fragments == null) {
            return;
        }
        for (BaseFragment fragment : fragments) {
            if (!(fragment instanceof BaseRankFragment)) {
                return;
            }
            ((BaseRankFragment)fragment).setRankEventListener(rankDataCallback);
        }
    }

    /**
     * Same pattern as bindRankDataCallback, applied to the share callback.
     */
    private void bindShareCallback(ArrayList<BaseFragment> fragments, ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
        if (fragments == null) {
            return;
        }
        for (BaseFragment fragment : fragments) {
            if (!(fragment instanceof BaseRankFragment)) {
                return;
            }
            ((BaseRankFragment)fragment).setShareCallback(this.shareCallback);
        }
    }

    /**
     * Records the style so initViews can apply it if the view does not exist yet, and applies it
     * at once if it does; a zero passed here still reaches ColorUtils, while initViews skips zero.
     */
    public void setContainerStyle(int style) {
        this.containerStyle = style;
        if (containerLayout != null) {
            ColorUtils.setBackground(containerLayout, style);
        }
    }

    public void setRulesStyle(int style) {
        this.rulesStyle = style;
        if (rulesView != null) {
            ColorUtils.setTextColor(rulesView, style);
        }
    }

    /**
     * Styles the tab row now if it exists and records the value so initViews styles it later
     * otherwise.
     */
    public void setTabStyle(int style) {
        if (tabContainer != null) {
            ColorUtils.setBackground(tabContainer, style);
        }
        this.tabStyle = style;
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    /**
     * Ignores indexes outside tabTitles, so nothing is selected before titles are configured. The
     * move is posted 100 ms later with smooth scrolling; the task reads currentPage when it runs,
     * so if selectPage(1) and then selectPage(2) are called within that delay, both posts go to
     * page 2.
     */
    public void selectPage(int index) {
        if (tabTitles == null) {
            return;
        }
        if (index < 0 || index >= tabTitles.length) {
            return;
        }
        currentPage = index;
        if (viewPager != null) {
            viewPager.postDelayed(selectPageTask, 100L);
        }
    }

    /**
     * Reads currentPage at run time rather than capturing an index, so the latest requested page
     * wins.
     */
    private Runnable selectPageTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(currentPage, true);
        }
    };

    public KilaTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * A later non-empty countdown text makes the container visible again, so this hides it only
     * until the next text arrives for the current page.
     */
    public void hideCountdown() {
        if (countdownContainer != null) {
            countdownContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the builder's values into this fragment's fields as assigned below and rebuilds the
     * pager; the builder itself is not kept. The fields are set first because createRankFragments
     * reads them for every page. The fragment must be attached for getChildFragmentManager, and
     * without a created view the adapter is built but never attached.
     */
    public void applyConfig(Builder config) {
        anchorId = config.refreshable;
        tabTitles = config.tabTitles;
        defaultTab = config.defaultTab;
        tabTextColor = config.tabTextSize;
        rankPeriod = config.rankPeriod;
        showTabs = config.showTabs;
        showTabIndicator = config.showTabIndicator;
        viewPagerScrollable = config.viewPagerScrollable;
        tabColor = config.tabColor;
        showRankNumber =config.showRankNumber;
        showFooter = config.showFooter;
        rankStyle = config.tabIndicatorColor;
        rankPaddingTop = config.tabTextColorNormal;
        rankPaddingBottom = config.tabTextColorSelected;
        rankMarginStart = config.rankPaddingTop;
        rankMarginEnd = config.rankPaddingBottom;
        rankItemStyle = config.rulesStyle;
        rankBackgroundColor = config.rankBackgroundColor;
        rankTypes = config.rankTypes;
        usePkRank = config.usePkRank;
        tabIndicatorMode = config.tabIndicatorMode;
        rankSource = config.rankSource;

        // Each call creates a new set of pages and a new adapter; the callbacks come straight from
        // the builder, not from fields.
        ArrayList<BaseFragment> fragments = setupPager(getChildFragmentManager());
        if (fragments != null) {
            bindRankDataCallback(fragments, config.rankDataCallback);
            bindShareCallback(fragments, config.shareCallback);
        }
    }

    /**
     * An empty or null text hides only the text view and leaves the container as it was; a
     * non-empty one shows both container and text. Needs the view created, since neither view is
     * null-checked.
     */
    public void setCountdownText(SpannableString text) {
        if (TextUtils.isEmpty(text)) {
            countdownView.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(text);
        }
    }

    /**
     * Does nothing when the global countdown switch is off or before setupPager has built the
     * cache. The first page whose rank type matches gets the text: for rankTypes {5, 7, 9} and
     * rankType 7, slot 1 is filled and shown now only if page 1 is current, otherwise
     * onPageSelected shows it later. An unknown rank type leaves index at -1 and is dropped.
     */
    @Override
    public void onRankTextLoaded(int rankType, String text) {
        if (!ResConfig.showRankCountdown) {
            return;
        }
        if (countdownTexts == null) {
            return;
        }

        int index = -1;
        int length = rankTypes.length;
        for (int i = 0; i < length; i++) {
            if (rankTypes[i] == rankType) {
                index = i;
                break;
            }
        }
        if (index < 0 || index >= countdownTexts.length) {
            return;
        }
        // The cached text is colored with color_fragment_anchor_check_rules before being stored.
        countdownTexts[index] = DensityUtils.getColorSpannable(text, "", "", ContextCompat.getColor(getContext(), R.color.color_fragment_anchor_check_rules));
        if (index == viewPager.getCurrentItem()) {
            setCountdownText(countdownTexts[index]);
        }
    }

    /**
     * Stores the link for the rules click and forwards both values when a RankCallback is set; the
     * latest report from any page replaces the stored link.
     */
    @Override
    public void onRulesLoaded(String url, String rule) {
        rulesUrl = url;
        if (rankCallback != null) {
            rankCallback.onRulesChanged(url, rule);
        }
    }

    /**
     * Forwards a page's tab change to the RankCallback, if one is set; nothing else here reacts to
     * it.
     */
    @Override
    public void onRankTabChanged(int index) {
        if (rankCallback != null) {
            rankCallback.onRankTabChanged(index);
        }
    }

    /**
     * Registers the single RankCallback that receives both rules and tab-change events, replacing
     * any earlier one.
     */
    public void setTabSelectListener(RankCallback rankCallback) {
        this.rankCallback = rankCallback;
    }

    /**
     * Receives the rules and tab changes that pages report to this fragment.
     */
    public interface RankCallback {
        void onRulesChanged(String url, String text);

        void onRankTabChanged(int index);
    }

    /**
     * Asks only the current page to reload; rankFragments must already be built by setupPager,
     * since it is read without a null check.
     */
    public void refreshCurrentRank() {
        if (currentPage >= 0 && currentPage < rankFragments.size()) {
            BaseRankFragment fragment = (BaseRankFragment) rankFragments.get(currentPage);
            if (fragment != null) {
                fragment.refreshData();
            }
        }
    }

    /**
     * Pages already created keep the value they were given, and applyConfig overwrites this field
     * with the builder's value.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * Sets all four paddings, so any top, right or bottom padding on the tab row becomes zero;
     * needs the view created.
     */
    public void setTabPaddingLeft(int padding) {
        tabContainer.setPadding(padding, 0, 0, 0);
    }

    /**
     * Ignored unless both colors are non-zero, matching the rule in updateTabTextColor; besides
     * setting them on the tab layout it colors the tab at defaultTab as selected.
     */
    public void setTabTextColors(int normalTextColor, int selectedTextColor) {
        if (normalTextColor == 0 || selectedTextColor == 0) {
            return;
        }
        tabTextColorNormal = normalTextColor;
        tabTextColorSelected = selectedTextColor;

        tabLayout.setTabTextColors(normalTextColor, selectedTextColor);
        updateTabTextColor(tabLayout.getTabAt(defaultTab), true);
    }

    /**
     * Colors the text1 view inside the tab's custom view and sets its selected state so
     * selector-based styles follow. Skips quietly when the fragment is detached, the tab is
     * missing or custom colors are unset.
     */
    private void updateTabTextColor(KilaTabLayout.Tab tab, boolean isSelected) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (tab == null) {
            return;
        }
        if (tabTextColorNormal == 0 || tabTextColorSelected == 0) {
            return;
        }
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        ColorUtils.setTextColor(textView, isSelected ? tabTextColorSelected: tabTextColorNormal);
        textView.setSelected(isSelected);
    }

    /**
     * The fragment serves as its own MVP view for the presenter.
     */
    @Override
    protected MvpView getUI() {
        return this;
    }

    /**
     * Collects settings for applyConfig; every setter returns the same builder so calls chain.
     * Defaults: tabs, indicator, swiping, rank numbers and footer on, fixed indicator mode,
     * AnchorRankFragment pages, and -1 for defaultTab, tabColor and tabIndicatorColor; rankTypes
     * has no default and must be set.
     */
    public static class Builder {
        private boolean refreshable = false;
        private String[] tabTitles;
        private int rankPeriod;
        private int defaultTab = -1;
        private int tabTextSize;
        private boolean showTabs = true;
        private boolean showTabIndicator = true;
        private boolean viewPagerScrollable = true;
        private int tabColor = -1;
        private boolean showRankNumber = true;
        private boolean showFooter = true;
        private int rulesStyle;
        private int rankPaddingTop;
        private int rankPaddingBottom;
        private int tabIndicatorColor = -1;
        private int tabTextColorNormal = 0;
        private int tabTextColorSelected = 0;
        private int rankBackgroundColor = Color.BLACK;
        private RankEventListener rankDataCallback;
        private ShareCallback shareCallback;
        private int[] rankTypes;
        private boolean usePkRank = false;
        private int tabIndicatorMode = TAB_MODE_FIXED;
        /**
         * Default rank source handed to each page's factory unless setRankSource changes it.
         */
        private int rankSource = 101;

        public static Builder create() {
            return new Builder();
        }

        public Builder setRefreshable(boolean refreshable) {
            this.refreshable = refreshable;
            return this;
        }

        /**
         * Titles are matched to tabs by index, so supply at least one per rank type when tabs are
         * shown.
         */
        public Builder setTabTitles(String[] titles) {
            this.tabTitles = titles;
            return this;
        }

        /**
         * Page index passed to setCurrentItem once the pager is built.
         */
        public Builder setDefaultTab(int defaultTab) {
            this.defaultTab = defaultTab;
            return this;
        }

        public Builder setShareCallback(ShareCallback shareCallback) {
            this.shareCallback = shareCallback;
            return this;
        }

        public Builder setRankDataCallback(RankEventListener callback) {
            this.rankDataCallback = callback;
            return this;
        }

        public Builder setTabTextSize(int tabTextSize) {
            this.tabTextSize = tabTextSize;
            return this;
        }

        public Builder setRankPeriod(int rankPeriod) {
            this.rankPeriod = rankPeriod;
            return this;
        }

        /**
         * Array order fixes page order and each type's countdown slot; the array is stored as
         * given, not copied.
         */
        public Builder setRankTypes(int[] rankTypes) {
            this.rankTypes = rankTypes;
            return this;
        }

        public Builder setShowTabs(boolean showTabs) {
            this.showTabs = showTabs;
            return this;
        }

        public Builder setShowTabIndicator(boolean showTabIndicator) {
            this.showTabIndicator = showTabIndicator;
            return this;
        }

        public Builder setViewPagerScrollable(boolean viewPagerScrollable) {
            this.viewPagerScrollable = viewPagerScrollable;
            return this;
        }

        public Builder setRulesStyle(int rulesStyle) {
            this.rulesStyle = rulesStyle;
            return this;
        }

        public Builder setTabColor(int tabColor) {
            this.tabColor = tabColor;
            return this;
        }

        public Builder setShowRankNumber(boolean showRankNumber) {
            this.showRankNumber = showRankNumber;
            return this;
        }

        public Builder setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            return this;
        }

        public Builder setTabIndicatorColor(int tabIndicatorColor) {
            this.tabIndicatorColor = tabIndicatorColor;
            return this;
        }

        public Builder setTabTextColorNormal(int tabTextColorNormal) {
            this.tabTextColorNormal = tabTextColorNormal;
            return this;
        }

        public Builder setTabTextColorSelected(int tabTextColorSelected) {
            this.tabTextColorSelected = tabTextColorSelected;
            return this;
        }

        public Builder setRankPaddingTop(int rankPaddingTop) {
            this.rankPaddingTop = rankPaddingTop;
            return this;
        }

        public Builder setRankPaddingBottom(int rankPaddingBottom) {
            this.rankPaddingBottom = rankPaddingBottom;
            return this;
        }

        public Builder setRankBackgroundColor(int rankBackgroundColor) {
            this.rankBackgroundColor = rankBackgroundColor;
            return this;
        }

        /**
         * When true, every page is a PKRankFragment instead of an AnchorRankFragment.
         */
        public Builder setUsePkRank(boolean usePkRank) {
            this.usePkRank = usePkRank;
            return this;
        }

        /**
         * Expects TAB_MODE_FIXED or TAB_MODE_SCROLL; any value other than fixed behaves like
         * scroll.
         */
        public Builder setTabIndicatorMode(int tabIndicatorMode) {
            this.tabIndicatorMode = tabIndicatorMode;
            return this;
        }

        public Builder setRankSource(int rankSource) {
            this.rankSource = rankSource;
            return this;
        }
    }
}
