/*
 * Shows a tarot catalog as tabs over a ViewPager2, with one TarotTabFragment page per catalog
 * entry. When the view is created it reads its arguments, wires up the pager and asks the
 * presenter to load tab data. setTabData then builds the tab title and fragment lists, which the
 * adapter, the tab layout and catalogList share by index. Selecting a page reloads that page if it
 * was marked stale, limits nested scrolling to it and sends a page-show event. Selecting a tab
 * highlights its custom view with a bold gradient title and a 1.2x scale, and event-bus refreshes
 * mark every page stale and reload the visible one at once.
 */
package com.solrino.gift.tarot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.gift.bean.data.DataTarotInfo;
import com.solrino.gift.bean.data.DataTarotTab;
import com.solrino.gift.event.TarotTabPageUpdateEvent;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import refresh.RefreshEvent;
import uxa.UxaPageProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TarotCenterFragment extends BaseMVPFragment<TarotTabPresenter>
        implements TarotTabView,
        UXinTabLayout.TabChangeListener {

    private static final String TAG = "TarotCenterFragment";
    private static final String KEY_TAB_ID = "key_tabId";
    private static final String KEY_PAGE_PANEL_TYPE = "BUNDLE_PAGE_PANEL_TYPE";

    public static final int PANEL_TYPE_DEFAULT = 0;
    public static final int PANEL_TYPE_COMPACT = 1;

    /**
     * Scale for a tab's custom view: 1.2 when selected and 1.0 otherwise, applied about the view's
     * bottom center.
     */
    private static final float SCALE_NORMAL = 1.0f;
    private static final float SCALE_SELECTED = 1.2f;

    /**
     * Host hooks for explain text, shop URL, layout requests and finishing; every use checks for
     * null, and onDestroy clears it.
     */
    private TarotFragmentCallback callback;
    private String explainString;
    private String marketUrl;

    /**
     * Packs the panel type and the initial tab id into the arguments that readArguments later
     * reads; when the context is a UxaPageProvider, its source page id is stored as well.
     */
    public static TarotCenterFragment newInstance(Context context, long tabId, int panelType) {
        TarotCenterFragment fragment = new TarotCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGE_PANEL_TYPE, panelType);
        bundle.putLong(KEY_TAB_ID, tabId);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page",
                    ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private UXinTabLayout tabLayout;
    private ViewPager2 viewPager;
    private ViewStub emptyViewStub;
    private View emptyView;
    private View skeletonView;

    private TarotTabAdapter adapter;
    /**
     * tabFragments and tabTitles grow together in addTab, so index i is the same tab in both;
     * onDestroy sets them to null, which refreshCurrentFragment and refreshTabFragments guard
     * against.
     */
    private List<TarotTabFragment> tabFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Non-null catalog items in tab order, built once in setupViewPager; page position i maps to
     * catalogList.get(i).
     */
    private List<DataTarotInfo> catalogList;

    private Typeface titleTypeface;
    private int selectedColor;
    /**
     * Height in px of a tab title, 0 until it is first read from a laid-out title; it sets the
     * gradient's length and decides whether a highlight can run at once.
     */
    private int titleHeight;
    private int iconWidth;
    private int iconHeight;
    private ImageLoadOptions imageOptions;
    /**
     * Last TabSelectRunnable posted to tabLayout, removed in onDestroy so it cannot run
     * afterwards.
     */
    private Runnable pendingRunnable;

    private Context context;

    /**
     * 0 means no tab was requested, and the first tab is shown.
     */
    private long tabId = 0;
    private int pagePanelType = PANEL_TYPE_DEFAULT;

    /**
     * Runs on every page change in this order: reload the page if it is stale, move nested
     * scrolling to it, ask the host to lay out again, then log the page-show event. The size check
     * keeps the log call away from positions that catalogList does not cover, including every
     * position while catalogList is still null.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    refreshCurrentFragment(true);
                    handlePageSelected(position);
                    if (callback != null) {
                        callback.noticeRequestLayout();
                    }
                    if (catalogList != null && catalogList.size() > position) {
                        notifyPageShow(catalogList.get(position).getId());
                    }
                }
            };

    /**
     * Sends cardillustrated_page_show with the panel type and the shown catalog id, for example
     * pagetype 0 and illustratedtabid 12.
     */
    private void notifyPageShow(long catalogId) {
        Map<String, String> params = new HashMap<>(4);
        params.put("pagetype", String.valueOf(pagePanelType));
        params.put("illustratedtabid", String.valueOf(catalogId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", "cardillustrated_page_show")
                .setPageName(getPageName()).setType("3")
                .setParams(params)
                .send();
    }

    public void setCallback(TarotFragmentCallback callback) {
        this.callback = callback;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected TarotTabPresenter createPresenter() {
        return new TarotTabPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        SkeletonParams params = new SkeletonParams.a_2()
                .j(skeletonView)
                .i(R.layout.gift_skeleton_layout_tarot_center)
                .d();
        return params;
    }

    /**
     * Arguments are read before initView because initView checks pagePanelType to decide whether
     * to turn off nested scrolling.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        context = getContext();
        View view = inflater.inflate(R.layout.fragment_tarot_center, container, false);

        readArguments();
        initView(view);

        return view;
    }

    /**
     * Removing pendingRunnable stops a posted highlight from reaching a destroyed fragment. The
     * lists are set to null after clearing, so later event-bus calls stop at the null guards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.tabLayout != null) {
            this.tabLayout.removeCallbacks(pendingRunnable);
            this.tabLayout.removeTabChangeListener(this);
        }
        this.callback = null;
        this.tabFragments.clear();
        this.tabFragments = null;
        this.tabTitles.clear();
        this.tabTitles = null;
        if (adapter != null) {
            adapter.clearFragments();
        }

        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    /**
     * The empty view is inflated from its ViewStub on the first show only; hiding it before it
     * exists does nothing.
     */
    public void showOrHideEmptyView(boolean show) {
        if (show) {
            inflateEmptyView();
            this.emptyView.setVisibility(View.VISIBLE);
        } else if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Explain text and shop URL go to the host first, even when the list is empty. Null items are
     * skipped so that tabs stay aligned with catalogList. The first call builds the pager and
     * tabs; later calls append more tabs and only notify the adapter.
     */
    @Override
    public void setTabData(DataTarotTab dataTarotTab) {
        this.explainString = dataTarotTab.getExplain();
        this.marketUrl = dataTarotTab.getMarketUrl();

        if (callback != null) {
            callback.setExplainString(explainString);
            callback.setShellMallUrl(marketUrl);
        }

        if (dataTarotTab.getCatalogList() == null
                || dataTarotTab.getCatalogList().size() == 0) {
            showOrHideEmptyView(true);
            return;
        }

        for (DataTarotInfo item : dataTarotTab.getCatalogList()) {
            if (item == null) {
                continue;
            }
            addTab(item.getName(),
                    TarotTabFragment.newInstance(context, item.getId()));
        }

        updateAdapter(dataTarotTab);
    }

    /**
     * On a load failure a network toast is posted and the host is asked to finish, so the
     * full-screen activity closes itself.
     */
    @Override
    public void showLoadError() {
        ToastUtils.postResource(R.string.publish_live_net_disconnect);
        if (callback != null) {
            callback.onFinish();
        }
    }

    // Highlights the tab later, once the title has been laid out and has a height.
    private static class TabSelectRunnable implements Runnable {
        private UXinTabLayout.Tab tab;
        /**
         * A weak reference, so that a queued runnable does not keep a destroyed fragment alive;
         * run does nothing once the reference is cleared.
         */
        private WeakReference<TarotCenterFragment> fragmentRef;

        public TabSelectRunnable(TarotCenterFragment fragment, UXinTabLayout.Tab tab) {
            this.tab = tab;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (fragmentRef == null) {
                return;
            }
            TarotCenterFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.applyHighlightTab(tab);
        }
    }

    /**
     * Returns a tab to its plain look: icon and tip hidden but still taking space, default weight
     * and white text. The shader is removed because a paint shader overrides the text color.
     */
    @Override
    public void onTabUnselected(UXinTabLayout.Tab tab) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        View tabView = tab.getCustomView();
        ImageView imageView = tabView.findViewById(R.id.iv_tarot_image);
        Group groupTip = tabView.findViewById(R.id.group_tip);
        imageView.setVisibility(View.INVISIBLE);
        groupTip.setVisibility(View.INVISIBLE);
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        tvTitle.setTypeface(Typeface.DEFAULT);
        tvTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        tvTitle.getPaint().setShader(null);
        applyScale(tabView, SCALE_NORMAL);
    }

    /**
     * If the title height is known, the tab is highlighted now. Otherwise the highlight is posted
     * to tabLayout to run on a later main-thread message, when the title may have a height for the
     * gradient.
     */
    @Override
    public void onTabSelected(UXinTabLayout.Tab tab) {
        if (titleHeight > 0) {
            applyHighlightTab(tab);
        } else {
            pendingRunnable = new TabSelectRunnable(this, tab);
            tabLayout.post(pendingRunnable);
        }
    }

    /**
     * Same as onTabSelected, so reselecting a tab restores its highlight.
     */
    @Override
    public void onTabReselected(UXinTabLayout.Tab tab) {
        if (titleHeight > 0) {
            applyHighlightTab(tab);
        } else {
            pendingRunnable = new TabSelectRunnable(this, tab);
            tabLayout.post(pendingRunnable);
        }
    }

    /**
     * Shows the icon and tip, bolds the title and scales up the tab view. The gradient's end color
     * comes from the tab tag, which setupTabItems sets to the item's bottom color, parsed by
     * DensityUtils.parseColor with selectedColor as the second argument. With no tag, the end
     * color is selectedColor itself.
     */
    private void applyHighlightTab(UXinTabLayout.Tab tab) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        View tabView = tab.getCustomView();
        ImageView imageView = tabView.findViewById(R.id.iv_tarot_image);
        Group groupTip = tabView.findViewById(R.id.group_tip);
        imageView.setVisibility(View.VISIBLE);
        groupTip.setVisibility(View.VISIBLE);
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        if (tab.getTag() != null) {
            int startColor = Color.WHITE;
            int endColor = DensityUtils.parseColor(tab.getTag().toString(), selectedColor);
            applyTitleGradient(tvTitle, startColor, endColor);
        } else {
            applyTitleGradient(tvTitle, Color.WHITE, selectedColor);
        }
        applyScale(tabView, SCALE_SELECTED);
    }

    /**
     * Vertical gradient from the top of the title (start color) down to titleHeight (end color);
     * CLAMP keeps the end color below that point. For a title 40 px high, the end color is reached
     * at y = 40.
     */
    private void applyTitleGradient(TextView titleView, int startColor, int endColor) {
        if (titleHeight <= 0) {
            measureTitleHeight(titleView);
        }
        LinearGradient gradient = new LinearGradient(0f, 0f, 0f, titleHeight,
                startColor, endColor, Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(gradient);
    }

    /**
     * The pivot sits at the bottom center, so scaling grows the tab upward and evenly to both
     * sides; for example, a 100x40 view gets pivot (50, 40). Before measurement both sizes are 0
     * and the pivot sits at the top-left.
     */
    private void applyScale(View view, float scale) {
        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(view.getMeasuredHeight());
        view.setScaleY(scale);
        view.setScaleX(scale);
    }

    /**
     * Caches the current height; it stays 0 if the title has not been laid out, and the next
     * gradient reads it again.
     */
    private void measureTitleHeight(TextView titleView) {
        titleHeight = titleView.getHeight();
    }

    /**
     * With isRefreshCondition false the visible page always reloads; with true it reloads only if
     * markPendingRefresh flagged it. It does nothing when the fragment is destroyed, when there is
     * no pager, or when the current item has no fragment in the list.
     */
    private void refreshCurrentFragment(boolean isRefreshCondition) {
        if (isDestoryed()) {
            return;
        }
        if (viewPager == null) {
            return;
        }
        if (tabFragments == null
                || tabFragments.size() <= viewPager.getCurrentItem()) {
            return;
        }
        TarotTabFragment fragment = tabFragments.get(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        if (!isRefreshCondition) {
            fragment.refreshData();
        } else if (fragment.isRefreshPending()) {
            fragment.refreshData();
        }
    }

    /**
     * The first data builds the pager; later data only notifies the existing adapter, which was
     * built with tabFragments.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateAdapter(DataTarotTab dataTarotTab) {
        if (adapter == null) {
            setupViewPager(dataTarotTab);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds views, registers the page callback before any adapter exists, sets up the tab layout
     * and starts loading. The results come back through setTabData or showLoadError.
     */
    private void initView(View view) {
        skeletonView = view.findViewById(R.id.v_skeleton_placeholder);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        emptyViewStub = view.findViewById(R.id.vs_empty_view);

        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        configureTabLayout();
        if (pagePanelType == PANEL_TYPE_COMPACT) {
            disableNestedScrolling();
        }

        getPresenter().loadTarotTab(getUI().getPageName());
    }

    private void addTab(String title, TarotTabFragment fragment) {
        tabTitles.add(title);
        tabFragments.add(fragment);
    }

    /**
     * Null views and non-RecyclerView pages are ignored, so positions with no attached view do no
     * harm.
     */
    private void setRecyclerNestedScrolling(View view, boolean enabled) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).setNestedScrollingEnabled(enabled);
        }
    }

    /**
     * Returns the position of the item whose id equals tabId, or 0 when tabId is 0, the list is
     * empty or no id matches. With ids [5, 9, 12] and tabId 9, it returns 1.
     */
    private int findTabIndex(List<DataTarotInfo> tabs) {
        if (tabId == 0 || tabs == null || tabs.size() == 0) {
            return 0;
        }
        for (int i = 0, n = tabs.size(); i < n; i++) {
            if (tabs.get(i).getId() == tabId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Missing arguments keep the defaults: PANEL_TYPE_DEFAULT and tab id 0. Tab icons are loaded
     * resized to 30x18 dp.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            pagePanelType = args.getInt(KEY_PAGE_PANEL_TYPE);
            tabId = args.getLong(KEY_TAB_ID);
        }

        selectedColor = ResourcesCompat.getColor(getResources(),
                R.color.gift_color_A989FF, null);
        iconWidth = DisplayUtils.dpToPxInt(30);
        iconHeight = DisplayUtils.dpToPxInt(18);
        imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(30, 18);
    }

    private void inflateEmptyView() {
        if (emptyView != null) {
            return;
        }
        emptyView = emptyViewStub.inflate();
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(ResourceUtils.getString(R.string.gift_tarot_card_no_data));
    }

    /**
     * Used for the compact panel: turns off nested scrolling and overscroll effects on the pager's
     * RecyclerView children.
     */
    private void disableNestedScrolling() {
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewPager.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) child;
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
    }

    /**
     * Child 0 of the pager is its internal RecyclerView, and among pages 0 to currentPosition only
     * the current one keeps nested scrolling. For position 2, pages 0 and 1 are turned off and
     * page 2 is turned on; pages after the current one are left as they are.
     */
    private void handlePageSelected(int currentPosition) {
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            for (int i = 0; i <= currentPosition; i++) {
                View view = layoutManager.findViewByPosition(i);
                setRecyclerNestedScrolling(view, i == currentPosition);
            }
        }
    }

    private void configureTabLayout() {
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.setViewPager2SmoothScroll(false);
    }

    /**
     * Copies the non-null items into catalogList, attaches an adapter over tabFragments, hands
     * tabTitles to the tab layout along with the pager, then styles the tabs and selects the
     * requested one. Swiping is off, so pages change only through tabs, and the jump to the start
     * page is not animated.
     */
    private void setupViewPager(DataTarotTab dataTarotTab) {
        if (dataTarotTab == null) {
            return;
        }
        List<DataTarotInfo> sourceList = dataTarotTab.getCatalogList();
        if (sourceList == null) {
            return;
        }
        // Null entries get no tab, so they are left out to keep indices aligned with the tabs.
        catalogList = new ArrayList<>();
        for (DataTarotInfo item : sourceList) {
            if (item != null) {
                catalogList.add(item);
            }
        }
        adapter = new TarotTabAdapter(this, tabFragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager, tabTitles);
        int index = findTabIndex(catalogList);
        setupTabItems(dataTarotTab, index);
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Gives each tab the tarot custom layout with its name and icon, and stores the item's bottom
     * color as its tag for applyHighlightTab. The listener is added before the loop so that it is
     * registered when the start tab is selected. Tab i is paired with catalogList.get(i).
     */
    private void setupTabItems(DataTarotTab dataTarotTab, int selectedPos) {
        if (dataTarotTab == null) {
            return;
        }
        List<DataTarotInfo> tabData = catalogList;
        if (tabData == null) {
            return;
        }

        tabLayout.addTabChangeListener(this);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final DataTarotInfo tabItemData = tabData.get(i);
            if (tabItemData == null) {
                continue;
            }
            UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.setCustomLayout(R.layout.gift_tab_tarot_mall);
            View customView = tab.getCustomView();
            if (customView == null) {
                continue;
            }
            ImageView icon = customView.findViewById(R.id.iv_tarot_image);
            TextView title = customView.findViewById(R.id.tv_title);
            title.setText(tabItemData.getName());
            UxinImageLoader.getInstance().displayWithOptions(icon,
                    tabItemData.getTabPic(),
                    imageOptions);
            tab.setTag(tabItemData.getBottomColor());

            if (i == selectedPos) {
                tab.select();
            }
        }
    }

    /**
     * Marks every page stale; each one reloads when refreshCurrentFragment next runs while it is
     * the current page.
     */
    private void refreshTabFragments() {
        if (tabFragments == null) {
            return;
        }
        for (TarotTabFragment fragment : tabFragments) {
            fragment.markPendingRefresh();
        }
    }

    /**
     * A general refresh marks all pages stale and reloads the visible one now; the other pages
     * reload when they are selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        refreshTabFragments();
        refreshCurrentFragment(false);
    }

    /**
     * Reloads only the visible page and leaves the other pages' stale marks as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TarotTabPageUpdateEvent event) {
        refreshCurrentFragment(false);
    }
}
