/*
 * Hosts a tabbed set of rank pages in a ViewPager, with a tab strip, a scrolling tip line and a
 * rules link. Configuration arrives through the nested builder. applyBuilder copies its values
 * into fields. setupViewPager then builds one BaseRankFragment per tab type, either the PK or the
 * anchor variant, attaches them with a RankPagerAdapter, and wires tab titles, colours and the
 * indicator. Each page reports back through RankContainerCallback: load errors become per-tab tips
 * held in rulesSpans and shown when that tab is current, while rule and selection events go out to
 * an OnRankEventListener.
 */
package com.solrino.room.panel.anchor;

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
import com.solrino.base.BaseUI;
import com.solrino.base.adapter.RankPagerAdapter;
import com.solrino.base.module.callback.ItemClickListener;
import com.solrino.base.module.callback.RankContainerCallback;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.base.view.TabPageTransformer;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;
import com.solrino.library.utils.span.SpanUtils;
import com.solrino.res.FeatureConfig;
import com.solrino.room.R;
import com.solrino.base.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the rules view and the optional right tab, and as the
 * callback every page it creates reports to.
 */
public class AnchorRankContainerFragment extends BaseMVPFragment implements View.OnClickListener, RankContainerCallback {

    public static final int TAB_TYPE_HOME    = 0;
    public static final int TAB_TYPE_HISTORY = 1;

    /**
     * isHistory is passed to each page factory; isPkMode picks PKRankFragment over
     * AnchorRankFragment when the pages are built.
     */
    private boolean           isHistory = false, isPkMode, showRankHeader, showFooter = true, showRankTitle = true;
    /**
     * Colour int handed to every page. When left at 0 it is replaced by the black colour resource
     * the first time pages are built, and that value is kept for later rebuilds.
     */
    private int               fragmentColor = 0;
    private int               indicatorStyle;
    private int               fragmentTopMargin = 0;
    private int               pageSize          = 0, tabTextSize;
    private int               rankLabelColor, rankValueColor, rankNameColor, rankScoreColor;
    private int               listPadding;
    private int               rankMode;
    private boolean           showTabLayout     = true;
    private boolean           viewPagerScrollable    = true;
    private int               initialTab;
    private String[] tabTitles;

    /**
     * One tip per tab, in the same order as tabTypes. It is null until pages are built, then sized
     * to the page count and filled by onLoadError.
     */
    private SpannableString[] rulesSpans;
    /**
     * Set only by onRulesChanged; until a page reports rules, clicking the rules view passes null
     * to RouteUtils.
     */
    private String            rulesUrl;
    /**
     * Rank type for each tab. Its length decides how many pages exist, and when the tab strip is
     * shown tabTitles needs at least this many entries.
     */
    private int[]             tabTypes;
    private ConstraintLayout  rootContainer;
    private TextView          rulesView;
    private TextView          countdownTime;
    private LinearLayout      countdownContainer;
    private KilaTabLayout     tabLayout;
    private RelativeLayout    tabContainer;
    private ViewPager         viewPager;
    /**
     * Index of the shown page, updated on page selection and by setCurrentPage; refreshCurrentRank
     * and pageSwitchTask read it.
     */
    private int               currentPage;
    /**
     * These colour fields hold colour resource ids that are resolved through
     * ContextCompat.getColor; 0 means unset and keeps the layout's own colour.
     */
    private int               rootBackgroundColor    = 0;
    private int               rulesTextColor         = 0;
    private int               tabTextNormalColor     = 0;
    private int               tabTextSelectedColor   = 0;
    private int               tabBackgroundColor     = 0;
    /**
     * Pages from the last setupViewPager call; null until then, so refreshCurrentRank needs
     * applyBuilder to have run first.
     */
    private ArrayList<BaseFragment> fragments;

    private RankPagerAdapter pagerAdapter;
    private OnRankEventListener eventListener;

    private TextView rightTab;
    private int      marginOffset;
    private RankEventListener    rankDataListener;
    private ItemClickListener    rankItemListener;

    private AnchorRankContainerBuilder builder = null;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_anchor_rank, container, false);
        initViews(rootView);
        return rootView;
    }

    protected AnchorRankPresenter newPresenter() {
        return new AnchorRankPresenter();
    }

    /**
     * A colour int, not a resource id: it goes straight to setTextColor, so its default is plain
     * black.
     */
    private int countdownColor = Color.BLACK;

    /**
     * Binds the views and applies colours that were stored before the view existed. Page setup
     * here runs only when the builder field is set; otherwise applyBuilder does it later.
     */
    private void initViews(View rootView) {
        rootContainer = rootView.findViewById(R.id.fragment_anchor_rank_container);
        if (rootBackgroundColor != 0) {
            rootContainer.setBackgroundColor(ContextCompat.getColor(getContext(), rootBackgroundColor));
        }

        tabContainer = rootView.findViewById(R.id.fragment_anchor_rank_tab_container);
        if (tabBackgroundColor != 0) {
            tabContainer.setBackgroundColor(ContextCompat.getColor(getContext(), tabBackgroundColor));
        }

        tabLayout = rootView.findViewById(R.id.fragment_anchor_rank_tabLayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        if (!showTabLayout) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);

        // Both colours must be set; if only one is set, neither is applied.
        if (tabTextNormalColor != 0 && tabTextSelectedColor != 0) {
            tabLayout.setTabTextColors(tabTextNormalColor, tabTextSelectedColor);
        }

        countdownContainer = rootView.findViewById(R.id.fragment_anchor_rank_countdown_container);
        countdownTime = rootView.findViewById(R.id.fragment_anchor_rank_countdown_time);
        countdownTime.setTextColor(countdownColor);
        setupCountdownMarquee();


        rulesView = rootView.findViewById(R.id.live_anchor_rank_check_rules);
        if (rulesTextColor != 0) {
            rulesView.setTextColor(ContextCompat.getColor(getContext(), rulesTextColor));
        }
        // Clicks land in onClick, which opens rulesUrl.
        rulesView.setOnClickListener(this);

        viewPager = rootView.findViewById(R.id.fragment_anchor_rank_viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Recorded before the null check, so the index stays current even before any tip
                // exists.
                currentPage = i;
                if (rulesSpans == null) {
                    return;
                }
                // Shows the stored tip for the new page; a slot that is still null hides the tip
                // text, because setCountdownText treats null as empty.
                if (i >= 0 && i <= rulesSpans.length) {
                    setCountdownText(rulesSpans[i]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (builder != null) {
            ArrayList<BaseFragment> fragmentList = setupViewPager(getChildFragmentManager());
            if (fragmentList != null) {
                bindRankListener(fragmentList, builder.rankDataListener);
                bindRankItemListener(fragmentList, builder.rankItemListener);
            }
        }
    }

    /**
     * Configures single-line marquee scrolling. setSelected(true) is what lets a TextView marquee
     * run without focus, and the repeat limit keeps it cycling.
     */
    private void setupCountdownMarquee() {
        countdownTime.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        countdownTime.setFocusable(true);
        countdownTime.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        countdownTime.setSingleLine();
        countdownTime.setFocusableInTouchMode(true);
        countdownTime.setHorizontallyScrolling(true);
        countdownTime.setSelected(true);
    }

    /**
     * Builds the pages, resets rulesSpans to one empty slot per page, and attaches everything to
     * the pager and the tab strip. It returns null if a tab is missing while titling. In that case
     * the tab listener, the indicator setup and the initial page are skipped, and callers skip
     * listener binding.
     */
    private ArrayList<BaseFragment> setupViewPager(FragmentManager childFM) {
        ArrayList<BaseFragment> fragments = createRankFragments();
        this.fragments = fragments;
        rulesSpans = new SpannableString[fragments.size()];
        pagerAdapter = new RankPagerAdapter(childFM, fragments);

        if (viewPager != null) {
            // Only a false flag is pushed, so the pager keeps its own default when scrolling is
            // allowed.
            if (!viewPagerScrollable && viewPager instanceof BottomSheetViewPager) {
                ((BottomSheetViewPager) viewPager).setmIsScrollable(viewPagerScrollable);
            }
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to two pages on each side of the current one alive, so with three tabs no
            // page is destroyed while swiping.
            viewPager.setOffscreenPageLimit(2);
            if (showTabLayout) {
                tabLayout.setupWithViewPager(viewPager);
                // Titles are read from tabTitles by index, one per tab the adapter produced.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    final KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab == null) {
                        return null;
                    }
                    tab.setTextSize(tabTextSize);
                    tab.setText(tabTitles[i]);
                }
                tabLayout.refreshTabViews();
                // Recolours tabs from the stored colour resource ids on every selection change; it
                // does nothing while those colours are unset.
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
            // Style 0 keeps the indicator and lets TabPageTransformer move it with page scrolls;
            // any other style hides the indicator by giving it zero height.
            if (indicatorStyle == 0) {
                viewPager.setPageTransformer(false, new TabPageTransformer(tabLayout, viewPager), 0);
            } else {
                tabLayout.setSelectedTabIndicatorHeight(0);
            }
            // The builder default of -1 is clamped to page 0 by ViewPager, but the explicit
            // first-tab colouring below runs only when initialTab is exactly 0.
            viewPager.setCurrentItem(initialTab);
            if (initialTab == 0) {
                updateTabTextColor(tabLayout.getTabAt(0), true);
            }
        }
        return fragments;
    }

    /**
     * Creates one page per entry of tabTypes, in the same order. Each page gets this container's
     * display settings and this fragment as its RankContainerCallback. tabTypes must be non-null.
     */
    private ArrayList<BaseFragment> createRankFragments() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTypes.length; i++) {
            BaseRankFragment baseRankFragment;
            // PK mode uses PKRankFragment; otherwise AnchorRankFragment receives rankMode as its
            // id.
            if (isPkMode) {
                baseRankFragment = PKRankFragment.newStyledInstance(tabTypes[i], isHistory);
            } else {
                baseRankFragment = AnchorRankFragment.newInstanceWithId(tabTypes[i], isHistory, rankMode);
            }
            baseRankFragment.setShowRankTitle(showRankTitle);
            baseRankFragment.setTitleColor(fragmentTopMargin);
            baseRankFragment.setShowRankHeader(showRankHeader);
            baseRankFragment.setShowFooter(showFooter);
            baseRankFragment.setListPadding(listPadding);
            baseRankFragment.setRankLabelColor(rankLabelColor);
            baseRankFragment.setRankValueColor(rankValueColor);
            baseRankFragment.setRankValueIcon(rankNameColor);
            baseRankFragment.setRankScoreColor(rankScoreColor);

            baseRankFragment.setRankCallback(this);
            // Resolved once, which needs an attached context: the black value is stored in
            // fragmentColor and reused for the remaining pages and any later rebuild.
            if (fragmentColor == 0) {
                fragmentColor = ContextCompat.getColor(getContext(), R.color.color_FF000000);
            }
            baseRankFragment.setFragmentColor(fragmentColor);
            fragments.add(baseRankFragment);
        }
        return fragments;
    }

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
     * Only the rules view reacts. The right tab shares this listener, but its id has no branch
     * here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_anchor_rank_check_rules) {
            RouteUtils.jumpToUrl(getContext(), rulesUrl);
        }
    }

    /**
     * Adds a 13sp text view aligned right and centred vertically in the tab container. Its bottom
     * margin is 11dp with indicator style 0 and 0dp otherwise. The view must already exist,
     * because tabContainer is used directly.
     */
    private void addRightTab() {
        rightTab = new TextView(getActivity());
        rightTab.setId(R.id.tv_tab_right);
        rightTab.setTextSize(13);
        rightTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_27292B));
        rightTab.setOnClickListener(this);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin =  ScreenUtils.dip2px(getActivity(), 13);
        lp.bottomMargin = ScreenUtils.dip2px(getActivity(), indicatorStyle == 0 ? 11 : 0 );
        lp.topMargin = ScreenUtils.dip2px(getActivity(),14);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        tabContainer.addView(rightTab, lp);
    }

    /**
     * Creates the right tab on the first call and returns the same view on later calls.
     */
    public TextView getRightTab() {
        if (rightTab == null) {
            addRightTab();
        }
        return rightTab;
    }

    /**
     * Stores the listener and hands it to each page in order. Iteration stops at the first entry
     * that is not a BaseRankFragment, so the pages after it get no listener.
     */
    private void bindRankListener(ArrayList<BaseFragment> fragments, RankEventListener listener) {
        rankDataListener = listener;
        if (fragments == null) {
            return;
        }
        for (BaseFragment fragment : fragments) {
            if (!(fragment instanceof BaseRankFragment)) {
                return;
            }
            ((BaseRankFragment) fragment).setRankEventListener(listener);
        }
    }

    /**
     * Same pattern as bindRankListener for item clicks, including stopping at the first entry that
     * is not a BaseRankFragment.
     */
    private void bindRankItemListener(ArrayList<BaseFragment> fragments, ItemClickListener listener) {
        rankItemListener = listener;
        if (fragments == null) {
            return;
        }
        for (BaseFragment fragment : fragments) {
            if (!(fragment instanceof BaseRankFragment)) {
                return;
            }
            ((BaseRankFragment) fragment).setItemClickListener(rankItemListener);
        }
    }

    /**
     * Takes a colour resource id. It is applied now if the root exists, and otherwise kept for
     * initViews.
     */
    public void setRootBackgroundColor(int rootBackgroundColor) {
        this.rootBackgroundColor = rootBackgroundColor;
        if (rootContainer != null) {
            rootContainer.setBackgroundColor(ContextCompat.getColor(getContext(), rootBackgroundColor));
        }
    }

    /**
     * Takes a colour resource id. It is applied now if the rules view exists, and otherwise kept
     * for initViews.
     */
    public void setRulesTextColor(int rulesTextColor) {
        this.rulesTextColor = rulesTextColor;
        if (rulesView != null) {
            rulesView.setTextColor(ContextCompat.getColor(getContext(), rulesTextColor));
        }
    }

    /**
     * Takes a colour resource id. It is applied now if the tab container exists, and otherwise
     * kept for initViews.
     */
    public void setTabBackgroundColor(int tabBackgroundColor) {
        if (tabContainer != null) {
            tabContainer.setBackgroundColor(ContextCompat.getColor(getContext(), tabBackgroundColor));
        }
        this.tabBackgroundColor = tabBackgroundColor;
    }

    public void setMarginOffset(int marginOffset) {
        this.marginOffset = marginOffset;
    }

    /**
     * Ignores indices outside tabTitles. The switch is posted with a 100 ms delay, and
     * pageSwitchTask reads currentPage when it runs, so several calls within that window all land
     * on the last index. Without a pager the index is only recorded.
     */
    public void setCurrentPage(int currentPage) {
        if (tabTitles == null) {
            return;
        }
        if (currentPage < 0 || currentPage >= tabTitles.length) {
            return;
        }
        this.currentPage = currentPage;
        if (viewPager != null) {
            viewPager.postDelayed(pageSwitchTask, 100L);
        }

    }

    public KilaTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Hides the whole tip row; a later non-empty setCountdownText makes it visible again.
     */
    public void hideCountdown() {
        if (countdownContainer != null) {
            countdownContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Copies every builder value, then builds and wires the pages at once, so the fragment must be
     * attached for getChildFragmentManager and getContext. Before the views exist, the pages are
     * built but not attached to any pager. Each call creates a new page set and a new adapter.
     */
    public void applyBuilder(AnchorRankContainerBuilder builder) {
        // The builder's preloaded flag is what every page receives as its history flag.
        this.isHistory = builder.preloaded;
        this.tabTitles = builder.tabTitles;
        this.initialTab = builder.initialTab;
        this.fragmentColor = builder.fragmentColor;
        this.pageSize = builder.pageSize;
        this.showTabLayout = builder.showTabLayout;
        this.showRankTitle = builder.showRankTitle;
        this.viewPagerScrollable = builder.viewPagerScrollable;
        this.tabTextSize = builder.tabTextSize;
        this.showRankHeader = builder.showRankHeader;
        this.showFooter = builder.showFooter;
        this.listPadding = builder.listPadding;
        this.rankLabelColor = builder.rankLabelColor;
        this.rankValueColor = builder.rankValueColor;
        this.rankNameColor = builder.rankNameColor;
        this.rankScoreColor = builder.rankScoreColor;

        this.fragmentTopMargin = builder.fragmentTopMargin;
        this.countdownColor = builder.countdownColor;
        this.tabTypes = builder.tabTypes;
        this.isPkMode = builder.isPkMode;
        this.indicatorStyle = builder.indicatorStyle;
        this.rankMode = builder.rankMode;

        ArrayList<BaseFragment> fragmentList = setupViewPager(getChildFragmentManager());
        if (fragmentList != null) {
            bindRankListener(fragmentList, builder.rankDataListener);
            bindRankItemListener(fragmentList, builder.rankItemListener);
        }
    }

    /**
     * A null or empty tip hides only the text line and leaves the container as it was; a non-empty
     * tip shows both the container and the text. The views must already exist.
     */
    public void setCountdownText(SpannableString text) {
        if (TextUtils.isEmpty(text)) {
            countdownTime.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownTime.setVisibility(View.VISIBLE);
            countdownTime.setText(text);
        }
    }

    /**
     * Turns a page's load error into that tab's tip. It does nothing when
     * FeatureConfig.showRankTip is off or before the pages exist. The rank type maps to the first
     * tab with that type: with tabTypes {3, 5}, an error for type 5 fills rulesSpans[1]. That tip
     * is shown now only if the pager is on page 1, and otherwise appears when page 1 is selected.
     */
    @Override
    public void onLoadError(int rankType, String errString) {
        if (!FeatureConfig.showRankTip) {
            return;
        }
        if (rulesSpans == null) {
            return;
        }
        // Map the rank type to its tab position
        int index = -1;
        for (int i = 0, count = tabTypes.length; i < count; i++) {
            if (tabTypes[i] == rankType) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index < rulesSpans.length) {
            rulesSpans[index] = SpanUtils.getHighlightSpan(errString, "", "", ContextCompat.getColor(getContext(), R.color.color_fragment_anchor_check_rules));
            if (index == viewPager.getCurrentItem()) {
                setCountdownText(rulesSpans[index]);
            }
        }
    }

    /**
     * Keeps the URL for the rules link and forwards both values; with no listener set, only the
     * URL is kept.
     */
    @Override
    public void onRulesChanged(String url, String rules) {
        this.rulesUrl = url;
        if (eventListener != null) {
            eventListener.onRulesChanged(url, rules);
        }
    }

    /**
     * Forwarded unchanged; nothing happens while no event listener is set.
     */
    @Override
    public void onRankSelected(int rank) {
        if (eventListener != null) {
            eventListener.onRankSelected(rank);
        }
    }

    public void setEventListener(OnRankEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Reloads only the page being shown. fragments must already be set by setupViewPager, and the
     * entry is cast to BaseRankFragment.
     */
    public void refreshCurrentRank() {
        if (currentPage >= 0 && currentPage < fragments.size()) {
            BaseRankFragment fragment = (BaseRankFragment) fragments.get(currentPage);
            if (fragment != null) {
                fragment.refreshData();
            }
        }
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * Reads currentPage when it runs, not when it is posted, and animates the switch.
     */
    private Runnable pageSwitchTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(currentPage, true);
        }
    };

    /**
     * Collects settings for applyBuilder, and each setter returns the builder for chaining.
     * Defaults are: initialTab -1, tabTextSize -1, listPadding -1, the tab strip, title, header
     * and footer shown, black tip text, indicator style 0 and rankMode 101.
     */
    public static class AnchorRankContainerBuilder {
        private int initialTab = -1;
        private String[] tabTitles;
        private RankEventListener rankDataListener;
        private ItemClickListener rankItemListener;
        private boolean preloaded = false;
        private int fragmentColor;
        private int pageSize;
        private int tabTextSize = -1;
        private boolean showTabLayout = true;
        private boolean showRankTitle = true;
        private boolean viewPagerScrollable = true;
        private int fragmentTopMargin;
        private boolean showRankHeader = true;
        private boolean showFooter = true;
        private int listPadding = -1;
        private int rankLabelColor = 0, rankValueColor = 0, rankNameColor, rankScoreColor;
        private int countdownColor = Color.BLACK;
        /**
         * Must be set before applyBuilder, because page creation loops over it without a null
         * check.
         */
        private int[] tabTypes;
        private boolean isPkMode = false;
        private int indicatorStyle = 0;
        private int rankMode = 101;

        public static AnchorRankContainerBuilder newBuilder() {
            return new AnchorRankContainerBuilder();
        }

        public AnchorRankContainerBuilder setPreloaded(boolean preloaded) {
            this.preloaded = preloaded;
            return this;
        }

        public AnchorRankContainerBuilder setTabTitles(String[] tabTitles) {
            this.tabTitles = tabTitles;
            return this;
        }

        public AnchorRankContainerBuilder setInitialTab(int initialTab) {
            this.initialTab = initialTab;
            return this;
        }

        public AnchorRankContainerBuilder setRankDataListener(RankEventListener rankDataListener) {
            this.rankDataListener = rankDataListener;
            return this;
        }

        public AnchorRankContainerBuilder setRankItemListener(ItemClickListener rankItemListener) {
            this.rankItemListener = rankItemListener;
            return this;
        }

        public AnchorRankContainerBuilder setFragmentColor(int fragmentColor) {
            this.fragmentColor = fragmentColor;
            return this;
        }

        public AnchorRankContainerBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public AnchorRankContainerBuilder setShowTabLayout(boolean showTabLayout) {
            this.showTabLayout = showTabLayout;
            return this;
        }

        public AnchorRankContainerBuilder setShowRankTitle(boolean showRankTitle) {
            this.showRankTitle = showRankTitle;
            return this;
        }

        public AnchorRankContainerBuilder setViewPagerScrollable(boolean viewPagerScrollable) {
            this.viewPagerScrollable = viewPagerScrollable;
            return this;
        }

        public AnchorRankContainerBuilder setFragmentTopMargin(int fragmentTopMargin) {
            this.fragmentTopMargin = fragmentTopMargin;
            return this;
        }

        public AnchorRankContainerBuilder setTabTextSize(int tabTextSize) {
            this.tabTextSize = tabTextSize;
            return this;
        }

        public AnchorRankContainerBuilder setShowRankHeader(boolean showRankHeader) {
            this.showRankHeader = showRankHeader;
            return this;
        }

        public AnchorRankContainerBuilder setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            return this;
        }

        public AnchorRankContainerBuilder setListPadding(int listPadding) {
            this.listPadding = listPadding;
            return this;
        }

        public AnchorRankContainerBuilder setTabTypes(int[] tabTypes) {
            this.tabTypes = tabTypes;
            return this;
        }

        public AnchorRankContainerBuilder setPkMode(boolean pkMode) {
            isPkMode = pkMode;
            return this;
        }

        public AnchorRankContainerBuilder setIndicatorStyle(int indicatorStyle) {
            this.indicatorStyle = indicatorStyle;
            return this;
        }

        public AnchorRankContainerBuilder setRankMode(int rankMode) {
            this.rankMode = rankMode;
            return this;
        }

        public AnchorRankContainerBuilder setRankValueColor(int rankValueColor) {
            this.rankValueColor = rankValueColor;
            return this;
        }

        public AnchorRankContainerBuilder setRankLabelColor(int rankLabelColor) {
            this.rankLabelColor = rankLabelColor;
            return this;
        }

        public AnchorRankContainerBuilder setRankNameColor(int rankNameColor) {
            this.rankNameColor = rankNameColor;
            return this;
        }

        public AnchorRankContainerBuilder setRankScoreColor(int rankScoreColor) {
            this.rankScoreColor = rankScoreColor;
            return this;
        }

        public AnchorRankContainerBuilder setCountdownColor(int countdownColor) {
            this.countdownColor = countdownColor;
            return this;
        }
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    /**
     * Sets the left padding and clears the other three sides; the view must already exist.
     */
    public void setTabContainerPadding(int padding) {
        tabContainer.setPadding(padding, 0, 0, 0);
    }

    /**
     * Stores and applies the pair only when both values are non-zero. Later selection changes
     * reuse them through updateTabTextColor, which resolves them as colour resource ids.
     */
    public void setTabTextColors(int tabTextNormalColor, int tabTextSelectedColor) {
        if (tabTextNormalColor != 0 && tabTextSelectedColor != 0) {
            this.tabTextNormalColor = tabTextNormalColor;
            this.tabTextSelectedColor = tabTextSelectedColor;
            tabLayout.setTabTextColors(tabTextNormalColor, tabTextSelectedColor);
        }
    }

    /**
     * Colours one tab's text view, found under android.R.id.text1, with the selected or normal
     * colour resource, and mirrors the state through setSelected. It returns early when detached,
     * for a null tab, or while either colour is unset.
     */
    private void updateTabTextColor(KilaTabLayout.Tab tab, boolean isSelected) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (tab == null) {
            return;
        }
        if (tabTextNormalColor == 0 || tabTextSelectedColor == 0) {
            return;
        }
        TextView textView = tab.getTabView().findViewById(android.R.id.text1);
        textView.setTextColor(ContextCompat.getColor(context, isSelected ? tabTextSelectedColor : tabTextNormalColor));
        textView.setSelected(isSelected);
    }

    /**
     * Implemented by the host to receive the rules changes and rank selections forwarded from the
     * pages.
     */
    public interface OnRankEventListener {
        void onRulesChanged(String rulesUrl, String rulesTips);

        void onRankSelected(int rankType);
    }
}
