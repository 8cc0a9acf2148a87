/*
 * Hosts several rank list pages in a swipeable pager with a tab strip, a scrolling notice line and
 * a rules link. Callers fill a ContainerBuilder, and applyBuilder copies its values into this
 * fragment's fields. setupViewPager then builds one rank page per tabTypes entry and wires the
 * tabs, page changes and tab colours. Each page gets this fragment as its RulesListener, so
 * request failures, rules URLs and refresh stops come back here. They are shown in the countdown
 * line or passed on to the ContainerListener. applyBuilder needs the view created first; without a
 * pager view it builds pages and adapter but attaches nothing.
 */
package com.solrino.collect.rank.anchor;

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

import app.live.listener.GuardianClickListener;
import app.live.listener.RulesListener;
import app.pager.PageFragmentAdapter;
import app.tabs.ScaleTabTransformer;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.collect.rank.BaseRankFragment;
import com.solrino.collect.rank.OnRankSelectedListener;
import com.solrino.collect.rank.pk.PKRankFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;

import java.util.ArrayList;

public class AnchorRankContainerFragment extends BaseMVPFragment<OriginPlaceMainView> implements View.OnClickListener, RulesListener {
    // Tab modes: MODE_VP uses the page transformer, any other mode hides the tab indicator
    public static final int MODE_VP = 0;
    public static final int MODE_NO_INDICATOR = 1;
    /**
     * Index of the page the pager shows or is about to show. onPageSelected and setCurrentItem
     * write it, and refreshCurrentRank and switchTabRunnable read it.
     */
    private int currentIndex;
    private int tabTextSize;

    /**
     * Copied from the builder and handed to every created rank page through setHasMoreData.
     */
    private boolean switchAnimation;
    /**
     * These three are passed unchanged to each page. applyBuilder fills them from the builder's
     * rightMargin, tabMarginTop and tabBackground.
     */
    private int lastRankId;
    private int rankOffset;
    private int rankMode;
    /**
     * One entry per page. Each value goes to that page's factory, and onRequestFailed searches it
     * to find which page a failure belongs to. It must be non-null before createFragments runs.
     */
    private int[] tabTypes;

    /**
     * Chooses the page class: true builds PKRankFragment pages, false builds AnchorRankFragment
     * pages.
     */
    private boolean isLive;
    private int tabMode;
    /**
     * Passed to each page factory; anchor pages receive it as their rankId argument. The builder
     * defaults it to 101.
     */
    private int count;

    /**
     * Page opened first by setupViewPager. Any value at or below 0 also makes tab 0 get the
     * selected colour directly.
     */
    private int defaultTab = 0;
    /**
     * Tab labels indexed like tabTypes. setupViewPager reads tabTitles[i] for every tab, so when
     * tabs are visible it needs at least as many entries as there are pages. It also bounds the
     * positions setCurrentItem accepts.
     */
    private String[] tabTitles;
    private KilaTabLayout tabLayout;
    private ConstraintLayout containerLayout;
    private RelativeLayout tabContainer;
    private TextView checkRulesView;
    private LinearLayout countdownContainer;
    private TextView countdownTimeView;
    private ViewPager viewPager;
    private int tabPadding;
    private PageFragmentAdapter pagerAdapter;
    private ArrayList<BaseFragment> rankFragments;
    /**
     * Notice text per page, shown in the countdown line. A slot stays null until onRequestFailed
     * fills it, and showCountdown hides the time view for null.
     */
    private SpannableString[] tabTitleSpans;
    /**
     * Skin colour resource ids; 0 means unset, and every place that applies them skips 0.
     */
    private int containerBackgroundRes = 0;
    private int checkRulesTextColorRes = 0;
    private int tabNormalColorRes = 0;
    private int tabSelectedColorRes = 0;
    private boolean isHistory = false;
    private int textColorRes = 0;
    private int tabLayoutId = 0;
    /**
     * Receives refresh-stop and rules URL events relayed from the pages; may be null.
     */
    private ContainerListener refreshListener;
    private ContainerBuilder builder = null;
    private int tabContainerBackgroundRes;
    private TextView rightTabView;
    /**
     * When false, the tab strip is hidden and setupViewPager skips all tab binding and labelling.
     */
    private boolean tabVisible = true;
    private boolean refreshEnabled = true;
    /**
     * false turns off swiping, but only when the pager view is a BottomSheetViewPager.
     */
    private boolean scrollable = true;
    /**
     * Passed to each page as setLoadMoreEnabled; the builder's autoPlay fills it.
     */
    private boolean swipeEnabled = true;
    private int rankStartIndex = 0;
    private int pageOffset = 0;
    private int textColor = Color.BLACK;
    /**
     * Last URL reported by a page through onRulesUrlChanged, opened by the check-rules link. It is
     * null until a page reports one.
     */
    private String rulesUrl;
    private OnRankSelectedListener rankListener;
    private int selectedIndex;
    private GuardianClickListener rankValueListener;

    /**
     * Collects options for applyBuilder; each setter stores one value and returns the builder for
     * chaining. Defaults not set here carry into the container, such as defaultTab -1, tabTextSize
     * -1, rightMargin -1, count 101 and tabMode MODE_VP.
     */
    public static class ContainerBuilder {
        private boolean history = false;
        private int rankId;
        private int defaultTab = -1;
        private boolean indicatorWrap = true;
        private boolean firstTabVisible = true;
        private boolean pagerEnabled = true;
        /**
         * -1 or any value up to 0 keeps the tab layout's own tab view. Only a positive size
         * installs a custom view with that text size.
         */
        private int tabTextSize = -1;
        private boolean switchAnimation = true;
        private boolean autoPlay = true;
        private int rightMargin = -1;
        private int padding = 0;
        private int tabPaddingTop = 0;
        private int tabMarginTop;
        private int textColor = Color.BLACK;
        private int tabLayoutId = 0;
        private String[] tabTitles;
        private int tabSpacing;
        private int tabBackground;
        private OnRankSelectedListener rankListener;

        private boolean live = false;
        private int tabMode = MODE_VP;
        private int count = 101;
        private int[] tabTypes;
        private GuardianClickListener valueListener;

        public static ContainerBuilder create() {
            return new ContainerBuilder();
        }

        public ContainerBuilder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public ContainerBuilder setDefaultTab(int index) {
            defaultTab = index;
            return this;
        }

        public ContainerBuilder setTabTextSize(int sp) {
            tabTextSize = sp;
            return this;
        }

        public ContainerBuilder setTabMarginTop(int space) {
            tabMarginTop = space;
            return this;
        }

        public ContainerBuilder setPadding(int padding) {
            this.padding = padding;
            return this;
        }


        public ContainerBuilder setFirstTabVisible(boolean visible) {
            this.firstTabVisible = visible;
            return this;
        }

        public ContainerBuilder setRankListener(OnRankSelectedListener l) {
            this.rankListener = l;
            return this;
        }

        public ContainerBuilder setHistory(boolean history) {
            this.history = history;
            return this;
        }

        /**
         * true makes the container build PKRankFragment pages instead of anchor pages.
         */
        public ContainerBuilder setLive(boolean isPK) {
            this.live = isPK;
            return this;
        }

        public ContainerBuilder setValueListener(GuardianClickListener l) {
            this.valueListener = l;
            return this;
        }

        public ContainerBuilder setTabBackground(int bg) {
            this.tabBackground = bg;
            return this;
        }

        public ContainerBuilder setRightMargin(int margin) {
            this.rightMargin = margin;
            return this;
        }

        public ContainerBuilder setTabSpacing(int space) {
            this.tabSpacing = space;
            return this;
        }

        public ContainerBuilder setTabPaddingTop(int padding) {
            this.tabPaddingTop = padding;
            return this;
        }

        public ContainerBuilder setSwitchAnimation(boolean show) {
            this.switchAnimation = show;
            return this;
        }

        public ContainerBuilder setIndicatorWrap(boolean wrap) {
            this.indicatorWrap = wrap;
            return this;
        }

        public ContainerBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public ContainerBuilder setTabMode(int mode) {
            this.tabMode = mode;
            return this;
        }

        public ContainerBuilder setTabTitles(String[] titles) {
            tabTitles = titles;
            return this;
        }

        public ContainerBuilder setTabLayoutId(int id) {
            tabLayoutId = id;
            return this;
        }

        /**
         * The page's rank type (1 anchor, 4 PK), kept in the slot setTabLayoutId fills: the PK
         * history pages pass 4 to setTabLayoutId here and to setRankType in the room twin.
         */
        public ContainerBuilder setRankType(int type) {
            tabLayoutId = type;
            return this;
        }

        /**
         * Its length sets the number of pages, and its values identify each page's rank type.
         */
        public ContainerBuilder setTabTypes(int[] types) {
            tabTypes = types;
            return this;
        }

        public ContainerBuilder setPagerEnabled(boolean enabled) {
            this.pagerEnabled = enabled;
            return this;
        }

        public ContainerBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public ContainerBuilder setRankId(int id) {
            this.rankId = id;
            return this;
        }

    }

    /**
     * Posted by setCurrentItem. It reads currentIndex when it runs, not when it was posted, so if
     * several are pending they all land on the latest index.
     */
    private Runnable switchTabRunnable = new Runnable() {
        @Override
        public void run()
        {
            viewPager.setCurrentItem(currentIndex, true);
        }
    };

    public AnchorRankContainerFragment()
    {

    }

    /**
     * Looks up the views and reapplies any skin colours set before the view existed. It also hooks
     * page changes to the countdown line, and builds pages only if a builder is held.
     */
    private void initView(View rootView) {
        containerLayout = rootView.findViewById(R.id.fragment_anchor_rank_container);
        if (containerBackgroundRes != 0) {
            skin.support.SkinCompat.setBackgroundColor(containerLayout, containerBackgroundRes);
        }
        tabContainer = rootView.findViewById(R.id.fragment_anchor_rank_tab_container);
        if (tabContainerBackgroundRes != 0) {
            skin.support.SkinCompat.setBackgroundColor(tabContainer, tabContainerBackgroundRes);
        }
        tabLayout = rootView.findViewById(R.id.fragment_anchor_rank_tabLayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        if (!tabVisible) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        if (tabNormalColorRes != 0 && tabSelectedColorRes != 0) {
            tabLayout.setTabTextColors(tabNormalColorRes, tabSelectedColorRes);
        }
        countdownContainer = rootView.findViewById(R.id.fragment_anchor_rank_countdown_container);
        countdownTimeView = rootView.findViewById(R.id.fragment_anchor_rank_countdown_time);
        setupCountdownMarquee();
        checkRulesView = rootView.findViewById(R.id.live_anchor_rank_check_rules);
        if (checkRulesTextColorRes != 0) {
            skin.support.SkinCompat.setTextColor(checkRulesView, checkRulesTextColorRes);
        }
        checkRulesView.setOnClickListener(this);
        viewPager = rootView.findViewById(R.id.fragment_anchor_rank_viewPager);
        // Keeps currentIndex in step with swipes and tab taps, and shows the notice stored for the
        // newly selected page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position)
            {
                currentIndex = position;
                // tabTitleSpans is null until setupViewPager has run.
                if (tabTitleSpans == null) {
                    return;
                }

                if (position >= 0 && position <= tabTitleSpans.length) {
                    showCountdown(tabTitleSpans[position]);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (builder != null) {
            ArrayList<BaseFragment> fragments = setupViewPager(getChildFragmentManager());
            if (fragments != null) {
                bindRankListener(fragments, builder.rankListener);
                bindRefreshListener(fragments, builder.valueListener);
            }
        }
    }

    /**
     * Stores the listener and hands it to each page as its data listener. The loop returns at the
     * first page that is not a BaseRankFragment, so pages after it do not get the listener.
     */
    private void bindRankListener(ArrayList<BaseFragment> fragments, OnRankSelectedListener l)
    {
        rankListener = l;
        if (fragments != null) {
            for (BaseFragment f : fragments) {
                if (!(f instanceof BaseRankFragment)) {
                    return;
                }
                BaseRankFragment rankFragment = (BaseRankFragment) f;
                rankFragment.setDataListener(l);
            }
        }
    }

    /**
     * TextView marquee scrolling needs single-line text, MARQUEE ellipsizing and the selected
     * state, so all of these settings are needed for a long notice to scroll. The repeat limit of
     * Integer.MAX_VALUE keeps it looping for practical purposes.
     */
    private void setupCountdownMarquee() {
        countdownTimeView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        countdownTimeView.setFocusable(true);
        countdownTimeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        countdownTimeView.setSingleLine();
        countdownTimeView.setFocusableInTouchMode(true);
        countdownTimeView.setHorizontallyScrolling(true);
        countdownTimeView.setSelected(true);
    }

    /**
     * Built lazily on the first getRightTabView call and added to tabContainer, pinned right and
     * centred vertically. The bottom margin is 11 dp in MODE_VP and 0 otherwise. tabContainer must
     * already exist, so the view must have been created.
     */
    private void createRightTab()
    {
        rightTabView = new TextView(getActivity());
        rightTabView.setId(R.id.tv_tab_right);
        rightTabView.setTextSize(13);
        rightTabView.setTextColor(ResourceUtils.getColor(R.color.color_text_2nd));
        rightTabView.setOnClickListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DisplayUtils.dpToPxInt(13);
        params.bottomMargin = DisplayUtils.dpToPxInt(tabMode == AnchorRankContainerFragment.MODE_VP ? 11 : 0);
        params.topMargin = DisplayUtils.dpToPxInt(14);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tabContainer.addView(rightTabView, params);
    }

    /**
     * Sets the tab's text colour through the skin library and marks the text view selected or not.
     * It does nothing without a context, a tab, or both colour ids. It expects the tab view to
     * contain a text view with id android.R.id.text1.
     */
    private void updateTabColor(KilaTabLayout.TabItem tabItem, boolean isSelected)
    {
        if (getContext() == null) {
            return;
        }
        if (tabItem == null) {
            return;
        }
        if (tabNormalColorRes == 0 || tabSelectedColorRes == 0) {
            return;
        }
        TextView textView = tabItem.getView().findViewById(android.R.id.text1);
        skin.support.SkinCompat.setTextColor(textView, isSelected ? tabSelectedColorRes : tabNormalColorRes);
        textView.setSelected(isSelected);
    }

    /**
     * Builds one page per tabTypes entry and copies the container's settings into it. Several
     * values reach setters with other names; for example the builder's tabSpacing reaches
     * setSelectedIndex, and textColorRes (from the builder's rankId) reaches setTabPosition.
     */
    private ArrayList<BaseFragment> createFragments()
    {
        ArrayList<BaseFragment> fg = new ArrayList<>();

        for (int i = 0; i < tabTypes.length; i++) {
            int type = tabTypes[i];
            BaseRankFragment fragment = null;
            if (isLive) {
                fragment = PKRankFragment.newInstance(count, type, isHistory);
            } else {
                AnchorRankFragment anchorRankFragment = AnchorRankFragment.newInstanceWithRankId(type, isHistory, count);
                fragment = anchorRankFragment;
            }
            fragment.setRefreshEnabled(refreshEnabled);
            fragment.setSelectedIndex(selectedIndex);
            fragment.setHasMoreData(switchAnimation);
            fragment.setLoadMoreEnabled(swipeEnabled);
            fragment.setLastRankId(lastRankId);
            fragment.setRankStartIndex(rankStartIndex);
            fragment.setPageOffset(pageOffset);
            fragment.setRankOffset(rankOffset);
            fragment.setRankMode(rankMode);
            // Pages report rules URLs, refresh stops and request failures back through this
            // container.
            fragment.setRankSorter(this);
            // An unset textColorRes falls back to R.color.color_text. The fallback is stored back
            // in the field, so later pages and later calls reuse it.
            if (textColorRes == 0) {
                textColorRes = R.color.color_text;
            }
            fragment.setTabPosition(textColorRes);
            fg.add(fragment);
        }
        return fg;
    }

    /**
     * Creates the pages and adapter. If the pager view exists, it attaches them, labels the tabs,
     * picks the page transformer and opens defaultTab. It returns the pages, or null if a tab
     * lookup returns null, in which case callers skip listener binding.
     */
    private ArrayList<BaseFragment> setupViewPager(FragmentManager fm)
    {
        ArrayList<BaseFragment> fg = createFragments();
        rankFragments = fg;
        // Sized to the page count so onRequestFailed and onPageSelected can index notices by page
        // position.
        tabTitleSpans = new SpannableString[fg.size()];
        pagerAdapter = new PageFragmentAdapter(fm, fg);
        if (viewPager != null) {
            if (!scrollable) {
                if (viewPager instanceof BottomSheetViewPager) {
                    ((BottomSheetViewPager) viewPager).setmIsScrollable(scrollable);
                }
            }
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to two pages on each side of the current one alive. With three pages, all
            // three stay created and keep their loaded data while swiping.
            viewPager.setOffscreenPageLimit(2);
            if (tabVisible) {
                // Creates one tab per adapter page; the loop below then overwrites each tab's text
                // with tabTitles.
                tabLayout.setupWithViewPager(viewPager);

                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    KilaTabLayout.TabItem sc = tabLayout.getTabAt(i);
                    if (sc == null) {
                        return null;
                    }
                    if (tabTextSize > 0) {
                        sc.setCustomView(tabTextSize);
                    }
                    sc.setText(tabTitles[i]);
                }

                tabLayout.refreshTabs();
                tabLayout.addOnTabSelectedListener(new KilaTabLayout.OnTabChangeListener() {
                    @Override
                    public void onTabSelected(KilaTabLayout.TabItem tab)
                    {
                        updateTabColor(tab, true);
                    }

                    @Override
                    public void onTabUnselected(KilaTabLayout.TabItem tab)
                    {
                        updateTabColor(tab, false);
                    }

                    @Override
                    public void onTabReselected(KilaTabLayout.TabItem tab) {}
                });
            }

            // MODE_VP lets ScaleTabTransformer scale the tabs as pages scroll. Any other mode
            // hides the indicator by giving it zero height.
            if (tabMode == AnchorRankContainerFragment.MODE_VP) {
                viewPager.setPageTransformer(false, new ScaleTabTransformer(tabLayout, viewPager), 0);
            } else {
                tabLayout.setSelectedTabIndicatorHeight(0);
            }
            viewPager.setCurrentItem(defaultTab);
            // With a defaultTab of 0 or below, tab 0 is coloured as selected directly here rather
            // than through the tab listener.
            if (defaultTab <= 0) {
                updateTabColor(tabLayout.getTabAt(0), true);
            }
        }
        return fg;
    }

    /**
     * Stores the listener and passes it to each page as its rank filter. Like bindRankListener, it
     * returns at the first page that is not a BaseRankFragment.
     */
    private void bindRefreshListener(ArrayList<BaseFragment> fragments, GuardianClickListener l)
    {
        rankValueListener = l;
        if (fragments != null) {
            for (BaseFragment f : fragments) {
                if (!(f instanceof BaseRankFragment)) {
                    return;
                }
                BaseRankFragment rankFragment = (BaseRankFragment) f;
                rankFragment.setRankFilter(rankValueListener);
            }
        }
    }

    /**
     * Maps the failed request's type to the first page with that type in tabTypes. It builds
     * highlighted text from the message, using ^^ as start and end markers and the check-rules
     * colour. The text is stored as that page's notice and shown at once if that page is current.
     * Example: tabTypes {1, 2, 3} and type 2 give index 1; an unknown type leaves index -1 and
     * nothing changes.
     */
    @Override
    public void onRequestFailed(int type, String responseMsg)
    {
        if (tabTitleSpans == null) {
            return;
        }
        int index = -1;
        for (int i = 0, count = tabTypes.length; i < count; i++) {
            if (tabTypes[i] == type) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index < tabTitleSpans.length) {
            SpannableString spannableString = DensityUtils.getHighlightText(responseMsg, "^^", "^^", ContextCompat.getColor(getContext(), R.color.color_fragment_anchor_check_rules));
            tabTitleSpans[index] = spannableString;
            if (index == viewPager.getCurrentItem()) {
                showCountdown(tabTitleSpans[index]);
            }
        }
    }

    public void setRefreshListener(ContainerListener l)
    {
        this.refreshListener = l;
    }

    public void setSwipeEnabled(boolean enabled)
    {
        swipeEnabled = enabled;
    }

    /**
     * Copies builder options into the fields read by createFragments and setupViewPager, then
     * builds and wires the pages. Several options land in fields with other names: indicatorWrap
     * sets tabVisible, firstTabVisible sets refreshEnabled, autoPlay sets swipeEnabled and rankId
     * sets textColorRes. Each call creates a fresh set of pages and a new adapter.
     */
    public void applyBuilder(ContainerBuilder builder)
    {
        isHistory = builder.history;
        tabTitles = builder.tabTitles;
        defaultTab = builder.defaultTab;
        textColorRes = builder.rankId;
        tabLayoutId = builder.tabLayoutId;
        tabVisible = builder.indicatorWrap;
        refreshEnabled = builder.firstTabVisible;
        scrollable = builder.pagerEnabled;
        tabTextSize = builder.tabTextSize;
        switchAnimation = builder.switchAnimation;
        swipeEnabled = builder.autoPlay;
        lastRankId = builder.rightMargin;
        rankStartIndex = builder.padding;
        pageOffset = builder.tabPaddingTop;
        rankOffset = builder.tabMarginTop;
        rankMode = builder.tabBackground;
        selectedIndex = builder.tabSpacing;
        textColor = builder.textColor;
        tabTypes = builder.tabTypes;
        isLive = builder.live;
        tabMode = builder.tabMode;
        count = builder.count;
        ArrayList<BaseFragment> fragments = setupViewPager(getChildFragmentManager());
        if (fragments != null) {
            bindRankListener(fragments, builder.rankListener);
            bindRefreshListener(fragments, builder.valueListener);
        }
    }

    /**
     * Null or empty text hides only the time view and leaves the container as it was. Non-empty
     * text shows both the container and the time view.
     */
    public void showCountdown(SpannableString text) {
        if (TextUtils.isEmpty(text)) {
            countdownTimeView.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownTimeView.setVisibility(View.VISIBLE);
            countdownTimeView.setText(text);
        }
    }

    /**
     * Scrolls the visible page to the top and reloads it. It needs rankFragments from
     * setupViewPager and casts the page to BaseRankFragment.
     */
    public void refreshCurrentRank()
    {
        if (currentIndex >= 0 && currentIndex < rankFragments.size()) {
            BaseRankFragment fragment = (BaseRankFragment) rankFragments.get(currentIndex);
            if (fragment != null) {
                fragment.scrollToTopAndRefresh();
            }
        }
    }

    @Override
    protected OriginPlaceMainView createPresenter()
    {
        return new OriginPlaceMainView();
    }

    public KilaTabLayout getTabLayout()
    {
        return tabLayout;
    }

    /**
     * Opens the last rules URL a page reported through onRulesUrlChanged.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.live_anchor_rank_check_rules) {
            RouteUtils.openUrl(getContext(), rulesUrl);
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.rank_fragment_live_anchor_rank, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Relays a page's refresh-stop status to the ContainerListener when one is set.
     */
    @Override
    public void onRefreshStoped(int status)
    {
        if (refreshListener != null) {
            refreshListener.onRefreshStoped(status);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Keeps the URL for the check-rules link and passes it on with the tip.
     */
    @Override
    public void onRulesUrlChanged(String rulesUrl, String tip)
    {
        this.rulesUrl = rulesUrl;
        if (refreshListener != null) {
            refreshListener.onRulesUrlChanged(rulesUrl, tip);
        }
    }

    /**
     * Creates the right tab view on first use, so the first call must come after the view exists.
     */
    public TextView getRightTabView()
    {
        if (rightTabView == null) {
            createRightTab();
        }
        return rightTabView;
    }

    /**
     * Hides the whole notice container; the next non-empty showCountdown makes it visible again.
     */
    public void hideCountdown()
    {
        if (countdownContainer != null) {
            countdownContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts positions 0 to tabTitles.length - 1 and ignores others. currentIndex updates at
     * once, but the animated page change runs 100 ms later through switchTabRunnable, and only if
     * the pager view exists.
     */
    public void setCurrentItem(int position)
    {
        if (tabTitles == null) {
            return;
        }
        if (position >= 0 && position < tabTitles.length) {
            currentIndex = position;
            if (viewPager != null) {
                viewPager.postDelayed(switchTabRunnable, 100);
            }
        }
    }

    /**
     * The id is stored as well, so initView applies it if the view does not exist yet.
     */
    public void setContainerBackground(int resId)
    {
        containerBackgroundRes = resId;
        if (containerLayout != null) {
            skin.support.SkinCompat.setBackgroundColor(containerLayout, resId);
        }
    }

    public void setCheckRulesSkin(int resId)
    {
        checkRulesTextColorRes = resId;
        if (checkRulesView != null) {
            skin.support.SkinCompat.setTextColor(checkRulesView, resId);
        }
    }

    public void setTabPadding(int padding)
    {
        tabPadding = padding;
    }

    /**
     * tabContainer is null before initView, so this must be called after the view is created.
     */
    public void setTabLeftPadding(int padding)
    {
        tabContainer.setPadding(padding, 0, 0, 0);
    }

    /**
     * The id is stored so initView can apply it when the view is created later.
     */
    public void setTabContainerBackground(int resId)
    {
        if (tabContainer != null) {
            skin.support.SkinCompat.setBackgroundColor(tabContainer, resId);
        }
        tabContainerBackgroundRes = resId;
    }

    /**
     * Ignores the call unless both ids are non-zero. Otherwise it stores them for updateTabColor
     * and marks the defaultTab tab selected. tabLayout must already exist.
     */
    public void setTabTextColors(int normalResId, int selectedResId)
    {
        if (normalResId == 0 || selectedResId == 0) {
            return;
        }
        tabNormalColorRes = normalResId;
        tabSelectedColorRes = selectedResId;
        tabLayout.setTabTextColors(normalResId, selectedResId);
        KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(defaultTab);
        updateTabColor(tabItem, true);
    }

    @Override
    protected BaseView getUI()
    {
        return this;
    }

    /**
     * Lets the host react to page refresh stops and rules URL changes relayed by this container.
     */
    public interface ContainerListener {
        void onRefreshStoped(int status);

        void onRulesUrlChanged(String rulesUrl, String tip);
    }
}
