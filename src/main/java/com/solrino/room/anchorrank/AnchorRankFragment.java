/*
 * Hosts a tabbed anchor ranking screen with one HomeAnchorRankFragment page per entry in
 * rankTypes, paged by a ViewPager under a KilaTabLayout strip, plus a marquee countdown line and a
 * rules link. Configuration comes from Builder in one of two ways. storeBuilder is used before the
 * view exists and leaves the builder in pendingBuilder for initViews to consume. applyBuilder is
 * used once views exist and builds the pager immediately. Pages call back through RankCallback:
 * updateTabTitle stores a highlighted title per page, which becomes the countdown text while that
 * page is shown, and rules URL and rank index changes are forwarded to an optional
 * RankActionListener.
 */
package com.solrino.room.anchorrank;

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
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.adapter.ContentPagerAdapter;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.rank.listener.RankCallback;
import com.solrino.base.rank.listener.RankDataListener;
import com.solrino.common.utils.RouteUtils;
import com.solrino.base.view.TabLayoutPageTransformer;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;
import com.solrino.gsylibrarysource.utils.ScreenUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

import java.util.ArrayList;

/**
 * 主播榜
 */
public class AnchorRankFragment extends BaseMVPFragment implements View.OnClickListener, RankCallback {

    /**
     * Passed to every page through HomeAnchorRankFragment.newInstance.
     */
    private boolean history = false;
    /**
     * When false, updateTabTitle treats incoming indices as one-based and subtracts one before
     * matching them against rankTypes.
     */
    private boolean zeroIndexed = true;
    /**
     * One pager page is created per entry, in this order, and each entry is also the key that
     * updateTabTitle matches against.
     */
    private int[] rankTypes;
    private ConstraintLayout containerLayout;

    private String[] tabNames;
    private RelativeLayout tabContainer;
    private KilaTabLayout tabLayout;
    private LinearLayout countdownContainer;
    private TextView countdownView;
    private TextView rulesView;
    private int extraValue;
    private int pageHint;
    /**
     * containerColor, rulesColor and tabContainerColor hold color resource ids, and zero means
     * none has been set, so the layout default is kept. tabTextNormalColor and
     * tabTextSelectedColor are passed to the tab layout as they are.
     */
    private int containerColor;
    private int rulesColor;
    private int tabContainerColor;
    private int tabColor;
    private int tabTextNormalColor;
    private int tabTextSelectedColor;
    private int pageColor;
    private int dividerColor;
    private int footerColor;
    /**
     * This value and the two rank fields below are only copied onto each page in createFragments;
     * -1 is the Builder default.
     */
    private int rankLimit;
    private int titleColor;
    private int rankOffset;
    private int rankStart;
    /**
     * One slot per page, filled by updateTabTitle; a slot stays null until its page reports a
     * title.
     */
    private SpannableString[] tabTitles;
    private ViewPager viewPager;
    private ContentPagerAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    /**
     * Kept in step with the pager by onPageSelected, and also written by setCurrentPage before the
     * delayed scroll runs.
     */
    private int currentPage;
    private RankActionListener rankActionListener;
    private boolean enableLoadMore;

    private String rulesUrl;
    /**
     * -1 means no page was requested; any other value is jumped to shortly after the pager is set
     * up.
     */
    private int initialPage = -1;
    /**
     * Created lazily by getRightTextView and added to tabContainer.
     */
    private TextView rightTextView;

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

    /**
     * Overridable factory used by createPresenter.
     */
    protected AnchorRankPresenter newPresenter() {
        return new AnchorRankPresenter();
    }

    /**
     * Finds the views and applies the colors already stored, then builds the pager if storeBuilder
     * ran before the view existed. The pager cannot be built earlier, because setupPager needs
     * viewPager and tabLayout.
     */
    private void initViews(View rootView) {
        containerLayout = rootView.findViewById(R.id.fragment_anchor_rank_container);
        // Zero means no color resource was configured, so the background from the layout stays.
        if (containerColor != 0) {
            containerLayout.setBackgroundColor(getContext().getResources().getColor(containerColor));
        }

        tabContainer = rootView.findViewById(R.id.fragment_anchor_rank_tab_container);
        if (tabContainerColor != 0) {
            tabContainer.setBackgroundColor(getContext().getResources().getColor(tabContainerColor));
        }
        tabLayout = rootView.findViewById(R.id.fragment_anchor_rank_tabLayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        if (!tabVisible) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        // Both colors must be set; if only one is set, the tab layout keeps its own text colors.
        if (tabTextNormalColor != 0 && tabTextSelectedColor != 0) {
            tabLayout.setTabTextColors(tabTextNormalColor, tabTextSelectedColor);
        }
        countdownContainer = rootView.findViewById(R.id.fragment_anchor_rank_countdown_container);
        countdownView = rootView.findViewById(R.id.fragment_anchor_rank_countdown_time);
        // countdownColor is a color int, not a resource id, so it is applied directly and defaults
        // to black.
        countdownView.setTextColor(countdownColor);
        initCountdownView();
        rulesView = rootView.findViewById(R.id.live_anchor_rank_check_rules);
        if (rulesColor != 0) {
            rulesView.setTextColor(getContext().getResources().getColor(rulesColor));
        }
        rulesView.setOnClickListener(this);

        viewPager = rootView.findViewById(R.id.fragment_anchor_rank_viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // currentPage is updated before the checks below, so it follows the pager even
                // when no titles exist yet.
                currentPage = i;
                if (null == tabTitles) {
                    return;
                }
                if (i < 0 || i > tabTitles.length) {
                    return;
                }
                // Shows the title this page reported earlier. For a page with no title yet the
                // slot is null, and setCountdownText hides the countdown text.
                setCountdownText(tabTitles[i]);

                if (i < 0 || i >= fragments.size()) {
                    return;
                }
                // The cast relies on createFragments producing only HomeAnchorRankFragment pages.
                HomeAnchorRankFragment fragment = (HomeAnchorRankFragment) fragments.get(i);
                fragment.onSelected();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // storeBuilder only records configuration, so the pager and listener binding deferred
        // there happen here, once views exist. The pending listeners are read from the builder,
        // because storeBuilder does not copy them into fields.
        if (null != pendingBuilder) {
            ArrayList<BaseFragment> fragments = setupPager(getChildFragmentManager());
            if (null != fragments) {
                bindStatusListener(fragments, pendingBuilder.statusListener);
                bindDataListener(fragments, pendingBuilder.dataListener);
            }
        }
    }

    /**
     * Marquee scrolling needs a single line and the selected state. Selecting the view starts the
     * scroll without it holding focus, and the Integer.MAX_VALUE repeat limit keeps it scrolling.
     */
    private void initCountdownView() {
        countdownView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        countdownView.setFocusable(true);
        countdownView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        countdownView.setSingleLine();
        countdownView.setFocusableInTouchMode(true);
        countdownView.setHorizontallyScrolling(true);
        countdownView.setSelected(true);
    }

    /**
     * Builds the pages, resets tabTitles to match their count, and attaches the adapter. The
     * adapter is attached only if viewPager already exists; the pages are created and returned
     * either way.
     */
    private ArrayList<BaseFragment> setupPager(FragmentManager mgr) {
        ArrayList<BaseFragment> fragments = createFragments();

        this.fragments = fragments;
        // Replaces any earlier titles, so titles reported before a rebuild are dropped.
        tabTitles = new SpannableString[fragments.size()];
        pagerAdapter = new ContentPagerAdapter(mgr, fragments);
        if (null != viewPager) {
            // Page swiping can only be switched off on a BottomSheetViewPager; the default
            // scrollable value of true leaves the pager as it is.
            if (!scrollable && viewPager instanceof BottomSheetViewPager) {
                ((BottomSheetViewPager) viewPager).setmIsScrollable(scrollable);
            }
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to two pages on each side of the current one alive, so neighbouring
            // rankings survive swipes.
            viewPager.setOffscreenPageLimit(2);
            if (tabVisible) {
                tabLayout.setupWithViewPager(viewPager);
                // tabNames is indexed by tab position, so it needs at least as many names as there
                // are pages.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    KilaTabLayout.Tab tab = tabLayout.getTab(i);
                    if (null == tab) {
                        // A null result makes both callers skip listener binding.
                        return null;
                    }
                    tab.setTextColor(tabColor);
                    tab.setTitle(tabNames[i]);
                }
                tabLayout.updateTabs();
            }
            // Installed even when the tab strip is hidden.
            viewPager.setPageTransformer(false, new TabLayoutPageTransformer(tabLayout, viewPager), 0);
            // The pager first settles on page 0. The jump to initialPage is then posted 100 ms
            // later, without animation, by initialPageRunnable.
            if (initialPage != -1) {
                viewPager.setCurrentItem(0);
                viewPager.postDelayed(initialPageRunnable, 100);
            }
        }
        return fragments;
    }

    /**
     * Makes one HomeAnchorRankFragment per rank type and copies the shared display settings onto
     * each page. The fragment itself is registered as every page's RankCallback.
     */
    private ArrayList<BaseFragment> createFragments() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < rankTypes.length; i++) {
            HomeAnchorRankFragment anchorRankFragment = HomeAnchorRankFragment.newInstance(rankTypes[i], history);
            anchorRankFragment.setRefreshEnabled(refreshEnabled);
            anchorRankFragment.setTitleColor(titleColor);
            anchorRankFragment.setEnableLoadMore(enableLoadMore);
            anchorRankFragment.setShowRankNumber(showRankNumber);
            anchorRankFragment.setRankLimit(rankLimit);
            anchorRankFragment.setRankOffset(rankOffset);
            anchorRankFragment.setRankStart(rankStart);
            anchorRankFragment.setDividerColor(dividerColor);
            anchorRankFragment.setFooterColor(footerColor);
            anchorRankFragment.setCallback(this);
            // Needs an attached context. The fallback color is resolved once and stored back into
            // pageColor, so later pages reuse it.
            if (pageColor == 0) {
                pageColor = getContext().getResources().getColor(R.color.color_FF000000);
            }
            anchorRankFragment.setTabIndex(pageColor);
            fragments.add(anchorRankFragment);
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
     * Only the rules link opens a URL. It uses whatever rulesUrl the pages last reported, which
     * may still be null.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_anchor_rank_check_rules) {
            RouteUtils.openUrl(getContext(), rulesUrl);
        }
    }

    /**
     * Adds a 13sp text view pinned to the right edge of the tab container and centered vertically.
     * tabContainer must already exist.
     */
    private void createRightText() {
        rightTextView = new TextView(getActivity());
        rightTextView.setId(R.id.tv_tab_right);
        rightTextView.setTextSize(13);
        rightTextView.setTextColor(getResources().getColor(R.color.color_27292B));
        rightTextView.setOnClickListener(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = ScreenUtils.dp2px(getActivity(), 13);
        lp.bottomMargin = ScreenUtils.dp2px(getActivity(), 11);
        lp.topMargin = ScreenUtils.dp2px(getActivity(), 14);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        tabContainer.addView(rightTextView, lp);
    }

    /**
     * Creates the view on first call and returns the same instance afterwards.
     */
    public TextView getRightTextView() {
        if (null == rightTextView) {
            createRightText();
        }
        return rightTextView;
    }

    /**
     * Stores the listener and hands it to each page. The loop stops at the first page that is not
     * a HomeAnchorRankFragment, so pages after it are not bound.
     */
    private void bindStatusListener(ArrayList<BaseFragment> fragments, RankStatusListener statusListener) {
        this.statusListener = statusListener;
        if (null == fragments) {
            return;
        }
        for (BaseFragment fragment : fragments) {
            if(fragment instanceof HomeAnchorRankFragment){
                ((HomeAnchorRankFragment)fragment).setStatusListener(statusListener);
            }else{
                return;
            }
        }
    }
    /**
     * Same binding rule as bindStatusListener, applied to the data listener.
     */
    private void bindDataListener(ArrayList<BaseFragment> fragments, RankDataListener dataListener) {
        this.dataListener = dataListener;
        if (null == fragments) {
            return;
        }
        for (BaseFragment fragment : fragments) {
            if(fragment instanceof HomeAnchorRankFragment){
                ((HomeAnchorRankFragment)fragment).setDataListener(this.dataListener);
            }else{
                return;
            }
        }
    }

    /**
     * Expects a color resource id. It is stored for initViews and, once the layout exists, applied
     * immediately.
     */
    public void setContainerColor(int containerColor) {
        this.containerColor = containerColor;
        if (null != containerLayout) {
            containerLayout.setBackgroundColor(getContext().getResources().getColor(containerColor));
        }
    }

    public void setRulesColor(int rulesColor) {
        this.rulesColor = rulesColor;
        if (null != rulesView) {
            rulesView.setTextColor(getContext().getResources().getColor(rulesColor));
        }
    }

    /**
     * Applied now if the view exists; the id is also stored so that initViews applies it when the
     * view is created.
     */
    public void setTabContainerColor(int colorId) {
        if (null != tabContainer) {
            tabContainer.setBackgroundColor(getContext().getResources().getColor(colorId));
        }
        this.tabContainerColor = colorId;
    }

    public void setPageHint(int pageHint) {
        this.pageHint = pageHint;
    }

    /**
     * Out-of-range indices are ignored, using tabNames length as the page count.
     */
    public void setCurrentPage(int currentPage) {
        if (null == tabNames) {
            return;
        }
        if (currentPage < 0 || currentPage >= tabNames.length) {
            return;
        }
        this.currentPage = currentPage;
        if (null != viewPager) {
            // The scroll runs 100 ms later with animation and reads currentPage only then, so the
            // last call made within that delay decides the target.
            viewPager.postDelayed(scrollToPageRunnable, 100);
        }
    }

    public KilaTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * A later non-empty countdown text makes the container visible again through setCountdownText.
     */
    public void hideCountdown() {
        if (null != countdownContainer) {
            countdownContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Holds every setting the fragment copies in applyBuilder and storeBuilder; each setter
     * returns the builder so calls can be chained.
     */
    public static class Builder {
        private boolean history = false;
        private String[] tabNames;
        private int[] rankTypes;
        /**
         * -1 leaves the pager on its first page.
         */
        private int initialPage = -1;
        private RankDataListener dataListener;
        private RankStatusListener statusListener;
        private boolean scrollable = true;
        private boolean refreshEnabled = true;
        private boolean tabVisible = true;
        private int extraValue;
        private int pageColor;
        private int tabColor = -1; // tab 标题颜色
        private int titleColor;
        private boolean enableLoadMore = true;
        private boolean showRankNumber = true;
        /**
         * -1 is the default passed to every page when no limit is set.
         */
        private int rankLimit = -1;
        private int rankOffset;
        private int rankStart;
        private int dividerColor;
        private int footerColor;
        /**
         * -16777216 is the int value of 0xFF000000, the same opaque black as the fragment's own
         * Color.BLACK default.
         */
        private int countdownColor = -16777216;
        private boolean zeroIndexed = true; // 是否排名是否从0开始


        public static Builder create() {
            return new Builder();
        }

        public Builder setHistory(boolean history) {
            this.history = history;
            return this;
        }

        public Builder setTabNames(String[] tabNames) {
            this.tabNames = tabNames;
            return this;
        }


        public Builder setInitialPage(int initialPage) {
            this.initialPage = initialPage;
            return this;
        }

        public Builder setStatusListener(RankStatusListener statusListener) {
            this.statusListener = statusListener;
            return this;
        }

        public Builder setDataListener(RankDataListener dataListener) {
            this.dataListener = dataListener;
            return this;
        }

        public Builder setPageColor(int pageColor) {
            this.pageColor = pageColor;
            return this;
        }

        public Builder setExtraValue(int extraValue) {
            this.extraValue = extraValue;
            return this;
        }

        public Builder setTabVisible(boolean tabVisible) {
            this.tabVisible = tabVisible;
            return this;
        }

        public Builder setRefreshEnabled(boolean refreshEnabled) {
            this.refreshEnabled = refreshEnabled;
            return this;
        }

        public Builder setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTabColor(int tabColor) {
            this.tabColor = tabColor;
            return this;
        }

        public Builder setEnableLoadMore(boolean enableLoadMore) {
            this.enableLoadMore = enableLoadMore;
            return this;
        }

        public Builder setShowRankNumber(boolean showRankNumber) {
            this.showRankNumber = showRankNumber;
            return this;
        }

        public Builder setRankLimit(int rankLimit) {
            this.rankLimit = rankLimit;
            return this;
        }

        public Builder setRankOffset(int rankOffset) {
            this.rankOffset = rankOffset;
            return this;
        }

        public Builder setRankStart(int rankStart) {
            this.rankStart = rankStart;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setFooterColor(int footerColor) {
            this.footerColor = footerColor;
            return this;
        }

        public Builder setCountdownColor(int countdownColor) {
            this.countdownColor = countdownColor;
            return this;
        }

        public Builder setZeroIndexed(boolean zeroIndexed) {
            this.zeroIndexed = zeroIndexed;
            return this;
        }

        public Builder setRankTypes(int[] rankTypes) {
            this.rankTypes = rankTypes;
            return this;
        }
    }

    /**
     * Copies the settings and builds the pager at once. If viewPager does not exist yet, the pages
     * are created and bound but not attached to it; storeBuilder is meant for that case.
     * createFragments may also need a context.
     */
    public void applyBuilder(Builder builder) {
        this.history = builder.history;
        this.tabNames = builder.tabNames;
        this.initialPage = builder.initialPage;
        this.pageColor = builder.pageColor;
        this.extraValue = builder.extraValue;
        this.tabVisible = builder.tabVisible;
        this.refreshEnabled = builder.refreshEnabled;
        this.scrollable = builder.scrollable;
        this.tabColor = builder.tabColor;
        this.enableLoadMore = builder.enableLoadMore;
        this.showRankNumber = builder.showRankNumber;
        this.rankLimit = builder.rankLimit;
        this.rankOffset = builder.rankOffset;
        this.rankStart = builder.rankStart;
        this.dividerColor = builder.dividerColor;
        this.footerColor = builder.footerColor;
        this.titleColor = builder.titleColor;
        this.countdownColor = builder.countdownColor;
        this.zeroIndexed = builder.zeroIndexed;
        this.rankTypes = builder.rankTypes;
        // Listeners are bound only after the pages exist, because binding walks the returned page
        // list.
        ArrayList<BaseFragment> fragments = setupPager(getChildFragmentManager());
        if (null != fragments) {
            bindStatusListener(fragments, builder.statusListener);
            bindDataListener(fragments, builder.dataListener);
        }
    }

    /**
     * Copies the same settings as applyBuilder but defers pager creation and listener binding to
     * initViews through pendingBuilder.
     */
    public void storeBuilder(Builder builder) {
        this.history = builder.history;
        this.tabNames = builder.tabNames;
        this.initialPage = builder.initialPage;
        this.pageColor = builder.pageColor;
        this.extraValue = builder.extraValue;
        this.tabVisible = builder.tabVisible;
        this.refreshEnabled = builder.refreshEnabled;
        this.scrollable = builder.scrollable;
        this.tabColor = builder.tabColor;
        this.enableLoadMore = builder.enableLoadMore;
        this.showRankNumber = builder.showRankNumber;
        this.rankLimit = builder.rankLimit;
        this.rankOffset = builder.rankOffset;
        this.rankStart = builder.rankStart;
        this.dividerColor = builder.dividerColor;
        this.footerColor = builder.footerColor;
        this.titleColor = builder.titleColor;
        this.countdownColor = builder.countdownColor;
        this.zeroIndexed = builder.zeroIndexed;
        this.rankTypes = builder.rankTypes;
        // The listeners stay only on the builder until initViews reads them from here.
        pendingBuilder = builder;
    }

    /**
     * An empty or null title hides only the text. A non-empty one also shows the container, which
     * undoes hideCountdown.
     */
    public void setCountdownText(SpannableString spannable) {
        if (TextUtils.isEmpty(spannable)) {
            countdownView.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(spannable);
        }
    }

    /**
     * Set by storeBuilder and read once the view is created; nothing in this class clears it
     * afterwards.
     */
    private Builder pendingBuilder = null;

    /**
     * Posted by setupPager so that the jump to initialPage happens after the pager has settled on
     * page 0.
     */
    private Runnable initialPageRunnable = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(initialPage, false);
        }
    };

    /**
     * Posted by setCurrentPage and uses smooth scrolling.
     */
    private Runnable scrollToPageRunnable = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(currentPage, true);
        }
    };
    private RankStatusListener statusListener;
    private RankDataListener dataListener;
    private boolean tabVisible = true;
    private boolean refreshEnabled = true;
    private boolean scrollable = true;
    private boolean showRankNumber = true;
    private int countdownColor = Color.BLACK;

    /**
     * Called by a page with its rank index. The index is mapped to the page position whose rank
     * type matches, and the title is highlighted with ^^ as both start and end marker. Example:
     * with zeroIndexed false and rankTypes {0, 1, 2}, index 2 becomes 1 and maps to position 1.
     */
    @Override
    public void updateTabTitle(int index, String title) {
        if (null == tabTitles) {
            return;
        }

        if (index < 0) {
            return;
        }

        // Converts a one-based rank index into the zero-based scale used by rankTypes.
        if (!zeroIndexed) {
            index--;
        }
        // If no rank type matches, position stays 0, and the first page's title is the one
        // replaced.
        int position = 0;
        for (int i = 0; i < rankTypes.length; i++) {
            if (rankTypes[i] == index) {
                position = i;
                break;
            }
        }

        SpannableString tabTitle = DensityUtils.highlightText(title, "^^", "^^", getContext().getResources().getColor(R.color.color_fragment_anchor_check_rules));
        tabTitles[position] = tabTitle;

        // Only the visible page updates the countdown line now; other pages' titles are shown
        // later by onPageSelected.
        if (position == viewPager.getCurrentItem()) {
            setCountdownText(tabTitles[position]);
        }
    }

    /**
     * Stored for the rules link click and also forwarded to the action listener when one is set.
     */
    @Override
    public void setRulesUrl(String rulesUrl) {
        this.rulesUrl = rulesUrl;
        if (null != rankActionListener) {
            rankActionListener.onRulesUrlChanged(rulesUrl);
        }
    }

    /**
     * Only forwarded; the fragment keeps no state of its own for this value.
     */
    @Override
    public void onRankIndexChanged(int rankIndex) {
        if (null != rankActionListener) {
            rankActionListener.onRankIndexChanged(rankIndex);
        }
    }

    /**
     * Lets the host react to the rules URL and the rank index that the pages report.
     */
    public interface RankActionListener {
        void onRulesUrlChanged(String rulesUrl);

        void onRankIndexChanged(int rankIndex);
    }

    public void setRankActionListener(RankActionListener rankActionListener) {
        this.rankActionListener = rankActionListener;
    }

    /**
     * Precondition: setupPager has already run, since this reads fragments. An out-of-range
     * currentPage is ignored.
     */
    public void scrollCurrentToTop() {
        if (currentPage < 0 || currentPage >= fragments.size()) {
            return;
        }

        HomeAnchorRankFragment fragment = (HomeAnchorRankFragment) fragments.get(currentPage);
        if (null != fragment) {
            fragment.scrollToTop();
        }
    }

    /**
     * Only stored. It affects pages made by a later createFragments, not pages that already exist.
     */
    public void setShowRankNumber(boolean showRankNumber) {
        this.showRankNumber = showRankNumber;
    }

    /**
     * Sets the left padding only and clears the other three sides. The view must already exist.
     */
    public void setTabPadding(int padding) {
        tabContainer.setPadding(padding, 0, 0, 0);
    }

    /**
     * Returns the same identifier whichever tab is selected.
     */
    @Override
    public String getCurrentPageId() {
        return "kila_guard_rank";
    }

    @Override
    protected BaseUI getUI() {
        return  this;
    }
}
