/*
 * Runs a community square screen: a collapsing header with a banner, a row of recommended groups
 * and a topic list sits above a tab strip paired with a ViewPager holding one DynamicHomeFragment
 * per group tab, all inside a pull-to-refresh layout. Views must be inflated in
 * onCreateViewExecute before onActivityCreated runs initViews, because every lookup goes through
 * rootView. A refresh is handed to the presenter, and results come back through view callbacks
 * such as showBannerAndRecommendation, which fill the header and rebuild or refresh the tabs. The
 * tabs and fragments lists stay index-aligned with the pager pages, and selectedGroupId carries
 * the chosen tab across rebuilds. The app bar offset decides whether pull-to-refresh is allowed.
 */
package com.solrino.group.community

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.ethanhua.skeleton.SkeletonParams
import com.google.android.material.appbar.AppBarLayout
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.basemodule.view.CircleRefreshHeaderView
import com.solrino.collect.banner.BannerExposureReporter
import com.solrino.collect.dynamic.flow.DynamicScrollListener
import com.solrino.collect.dynamic.view.topic.DynamicTopicListView
import com.solrino.common.analytics.Analytics
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.group.R
import com.solrino.group.network.data.DataBannerAndRecommendation
import com.solrino.group.network.data.DataGroupRecommendation
import com.solrino.group.network.data.DataGroupTabResp
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.banner.BannerView
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import app.appinit.AppResources
import app.flags.FeatureFlags
import app.ui.callback.PlaybackCallback
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import analytics3.AnalyticsUtil
import account.ServiceHub
import refresh.RefreshEvent
import decoration.SpaceItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min

/**
 * Child pages report scrolling back here through DynamicScrollListener, and the fragment is also
 * set as the recommendation adapter's listener.
 */
open class SquareFragment :
    BaseMVPFragment<SquarePresenter>(),
    GroupCommunityView,
    SwipeRefreshListener,
    GroupRecommendationView,
    DynamicScrollListener {
    companion object {
        const val TAB_OFFSET = 78

        const val REFRESH_OFFSET = 112
    }

    private var bannerView: BannerView<DataAdvertPlan>? = null
    /**
     * Reports banner exposure only while allowed; initHeaderView and setUserVisibleHint switch it
     * on and off.
     */
    private var bannerExposureTracker: BannerExposureReporter<DataAdvertPlan>? = null

    /**
     * 空视图.
     */
    private var emptyViewStub: ViewStub? = null
    /**
     * Inflated from emptyViewStub on first need, then reused.
     */
    private var emptyView: View? = null
    private var scrollCallback: PlaybackCallback? = null
    private var moreIcon: ImageView? = null
    private var moreText: TextView? = null
    private var recommendRecycler: RecyclerView? = null
    private var recommendAdapter: SquareRecommendAdapter? = null
    private var tunnelLayout: ConstraintLayout? = null
    private var topicListView: DynamicTopicListView? = null
    /**
     * Together with isViewCreated, lets the first visible hint load data only once both lifecycle
     * steps have happened.
     */
    private var isActivityCreated = false
    private var isViewCreated = false

    private var rootView: View? = null

    private var swipeLayout: SwipeToLoadLayout? = null
    private var swipeTarget: CoordinatorLayout? = null
    private var tabContainer: RecyclerView? = null
    private var appBarLayout: AppBarLayout? = null
    private var viewPager: ViewPager? = null
    private var tabAdapter: GroupTabAdapter? = null

    /**
     * Kept index-aligned with fragments and with the pager pages, so a page position can index
     * either list.
     */
    private val tabs: MutableList<DataGroupTabResp> by lazy {
        ArrayList()
    }
    private val fragments: ArrayList<BaseFragment> by lazy {
        ArrayList()
    }
    private val fragmentsByGroup = mutableMapOf<String, BaseFragment>()
    /**
     * Starts empty, so the first rebuild selects position 0 unless a tab's groupId matches.
     */
    private var selectedGroupId: String? = ""
    /**
     * Last offset from the app bar: 0 when fully expanded and negative while collapsing; refresh
     * is allowed only at 0 or above.
     */
    private var verticalOffset = 0

    /**
     * Passed to both adapters so they can choose tablet layouts.
     */
    private val isPad = DeviceUtils.isPad(AppResources.getInstance().getContext())

    private var horizontalPadding = DensityUtils.dip2px(AppResources.getInstance().getContext(), 10f)
    private var verticalPadding = DensityUtils.dip2px(AppResources.getInstance().getContext(), 12f)
    /**
     * Posted by autoRefresh: it first moves the app bar back to offset 0 so the header is shown
     * again, then starts the refresh spinner.
     */
    private val refreshRunnable =
        Runnable {
            appBarLayout?.let { appbar ->
                val layoutParams = appbar.layoutParams
                if (layoutParams is CoordinatorLayout.LayoutParams) {
                    val behavior = layoutParams.behavior as AppBarLayout.Behavior?
                    behavior?.setTopAndBottomOffset(0)
                }
            }

            // Refresh must be re-enabled first, because the offset listener disables it while the
            // app bar is collapsed.
            swipeLayout?.setRefreshEnabled(true)
            swipeLayout?.isRefreshing = true
        }

    /**
     * Binds the header widgets found in rootView and returns rootView itself.
     */
    private fun initHeaderView(): View? {
        bannerView = rootView?.findViewById(R.id.banner_view)
        emptyViewStub = rootView?.findViewById(R.id.empty_view_stub)

        bannerView?.setAdapter(SquareBannerAdapter(context, pageName))
        bannerExposureTracker =
            BannerExposureReporter(
                context,
                bannerView,
                currentPageId,
            )
        // Initial exposure state needs the fragment to be visible and the scroll callback to be
        // ready; later changes come from setUserVisibleHint.
        bannerExposureTracker?.setShouldReportExposure(
            isVisibleToUser() && scrollCallback?.isReady == true,
        )
        bannerExposureTracker?.let {
            bannerView?.addBannerListener(it)
        }

        tunnelLayout =
            rootView?.findViewById(
                R.id.rela_group_tunnel,
            )
        moreIcon = rootView?.findViewById(R.id.iv_group_more)
        moreText = rootView?.findViewById(R.id.group_community_square_header_more)
        moreIcon?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    JumpServiceLocator
                        .getInstance()
                        .appJumpService
                        .openTaskCenter(activity)
                }
            },
        )
        // The text forwards to the icon's click, so both open the same task center through one
        // handler.
        moreText?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    moreIcon?.performClick()
                }
            },
        )
        recommendRecycler =
            rootView?.findViewById(
                R.id.group_community_square_header_recommendation_list,
            )
        // Lays the recommended groups out in one horizontal row.
        recommendRecycler?.layoutManager =
            UnableScrollVerticalLinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        recommendAdapter = SquareRecommendAdapter(isPad)
        recommendAdapter?.listener = this
        recommendRecycler?.adapter = recommendAdapter
        recommendRecycler?.addItemDecoration(
            SpaceItemDecoration(
                DisplayUtils.dpToPxInt(5),
                0,
                DisplayUtils.dpToPxInt(8),
                0,
                0,
                0,
            ),
        )

        topicListView =
            rootView?.findViewById(
                R.id.dynamic_topic_list,
            )
        return rootView
    }

    /**
     * Each offset change is stored and re-gates refresh, so pulling down only refreshes when the
     * header is fully expanded.
     */
    private fun initAppBarListener() {
        appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, offset ->
                verticalOffset = offset
                swipeLayout?.setRefreshEnabled(verticalOffset >= 0)
            },
        )
    }

    private fun initTabsAndPager() {
        tabContainer?.layoutManager =
            UnableScrollVerticalLinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        tabAdapter = GroupTabAdapter(isPad)
        tabContainer?.adapter = tabAdapter
        tabAdapter?.setOnItemClickListener2(
            object : OnItemClickListener {
                override fun onItemClick(
                    view: View,
                    position: Int,
                ) {
                    // A position past the end of tabs falls back to the first tab; with 3 tabs, a
                    // click at position 5 selects index 0.
                    var finalPosition = position
                    if (position < tabs.size) {
                        selectedGroupId = tabs[position].groupId
                    } else {
                        selectedGroupId = tabs[0].groupId
                        finalPosition = 0
                    }
                    // Jumps without animation; onPageSelected then updates the highlight and
                    // reports the tab.
                    viewPager?.setCurrentItem(finalPosition, false)
                }

                override fun onItemLongClick(
                    view: View,
                    position: Int,
                ) {
                }
            },
        )

        viewPager?.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                // Runs for both swipes and tab clicks, keeping the strip highlight and
                // selectedGroupId in step with the visible page.
                override fun onPageSelected(position: Int) {
                    tabAdapter?.setSelectedIndex(position)
                    if (position < tabs.size) {
                        selectedGroupId = tabs[position].groupId
                    }
                    trackTabClick(selectedGroupId, position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            },
        )
    }

    /**
     * Scrolls the visible page to its top; currentItem indexes fragments because both lists share
     * page order.
     */
    private fun refreshCurrentTab() {
        viewPager?.let {
            val currentItem = it.currentItem
            if (fragments.size > 0) {
                val fragment = fragments[currentItem]
                if (fragment is DynamicHomeFragment) {
                    fragment.scrollToTop()
                }
            }
        }
    }

    /**
     * Rebinds the header lists and tab strip so item layouts pick up the new configuration.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapters() {
        recommendAdapter?.notifyDataSetChanged()
        topicListView?.refreshData()
        tabAdapter?.notifyDataSetChanged()
    }

    /**
     * A null or empty list leaves the current tabs untouched.
     */
    private fun updateTabs(tabList: List<DataGroupTabResp>?) {
        if (tabList == null || tabList.isEmpty()) {
            return
        }
        // Same tabs in the same order: only the page for selectedGroupId refreshes (index 0 if
        // none matches), and no pages are rebuilt.
        if (isTabListSame(tabList)) {
            //数据一样，只刷新当前选中的 tab
            val findIndex =
                tabs.indexOfFirst {
                    selectedGroupId == it.groupId
                }
            val finalIndex = if (findIndex >= 0) findIndex else 0
            if (finalIndex < fragments.size) {
                val fragment = fragments[finalIndex]
                if (fragment is DynamicHomeFragment) {
                    fragment.onRefresh()
                }
            }
            return
        }
        // Otherwise every page is recreated; the previous selection is restored by groupId, e.g.
        // selected "g2" with new tabs [g1, g3, g2] gives position 2.
        tabs.clear()
        tabs.addAll(tabList)
        tabAdapter?.setItems(tabs)
        var selectedPosition = 0
        fragments.clear()
        tabs.forEachIndexed { index, tab ->
            fragments.add(
                DynamicHomeFragment
                    .newInstance(tab.groupId)
                    .apply {
                        // Each page reports its scrolling back to this fragment through onScrolled
                        // and onScrollIdle.
                        scrollListener = this@SquareFragment
                    },
            )
            if (selectedGroupId == tab.groupId) {
                selectedPosition = index
            }
        }
        viewPager?.adapter =
            CommonFragmentPagerAdapter(
                childFragmentManager,
                fragments,
                tabs.map { it.name },
            )
        viewPager?.currentItem = selectedPosition
        // Keeps every tab page alive, so switching tabs does not recreate pages.
        viewPager?.offscreenPageLimit = tabs.size
    }

    /**
     * True only when sizes match and each position holds an equal item; order matters, so [a, b]
     * against [b, a] is false.
     */
    fun isTabListSame(tabList: List<DataGroupTabResp>): Boolean {
        val oldTabs =
            if (tabs.size == tabList.size) {
                tabs
            } else {
                null
            }
        if (oldTabs != null) {
            val size = tabList.size
            for (i in 0 until size) {
                if (oldTabs[i] != tabList[i]) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Recomputes the refresh gate from the last stored app bar offset.
     */
    private fun updateRefreshEnabled() {
        swipeLayout?.setRefreshEnabled(verticalOffset >= 0)
    }

    private fun trackGroupDiscoverClick() {
        val properties: MutableMap<String, String> = HashMap(2)
        // If the service hub, the account service or the id is null, Kotlin's toString on null
        // sends the text "null".
        properties["user"] = ServiceHub.getInstance()?.accountService?.accountId.toString()
        Analytics
            .getInstance()
            .createEventBuilder(
                "default",
                "groupdiscover_click_group",
            ).setPageId(currentPageId)
            .setCategory("7")
            .setParams(properties)
            .setSourcePageId(sourcePageId)
            .report()
    }

    /**
     * Reads swipeLayout when called, so initSkeleton must come after initViews.
     */
    override fun initSkeletonParams(): SkeletonParams =
        SkeletonParams
            .a_2()
            .j(swipeLayout)
            .i(R.layout.group_skeleton_layout_square)
            .d()

    /**
     * Open so subclasses can change setup; it runs after the view is inflated. Load-more is turned
     * off and refresh starts enabled.
     */
    protected open fun initViews() {
        swipeLayout = rootView?.findViewById(R.id.swipe_to_load_layout)
        swipeTarget = rootView?.findViewById(R.id.swipe_target)
        tabContainer = rootView?.findViewById(R.id.layout_tab_container)
        viewPager = rootView?.findViewById(R.id.swipe_target_vp)
        appBarLayout = rootView?.findViewById(R.id.app_bar_layout)
        // The circle refresh header is installed only when this user type check fails.
        if (!UserTypeChecker.instance.isCurrentCode11()) {
            val headerView = CircleRefreshHeaderView(context)
            swipeLayout?.setRefreshHeaderView(headerView)
        }
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setLoadMoreEnabled(false)
        swipeLayout?.setRefreshEnabled(true)
        initHeaderView()
        initTabsAndPager()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isActivityCreated = true
        initViews()
        initAppBarListener()

        // With the flag on, loading starts here; otherwise the first load waits for
        // setUserVisibleHint(true).
        if (FeatureFlags.skeletonEnabled) {
            initSkeleton()
            onRefresh()
        }
    }

    override fun showBannerAndRecommendation(data: DataBannerAndRecommendation) {
        var showBanner: Boolean
        val banners = data.advPlanRespList
        // The banner shows if any plan has a non-empty idea list. The whole list is passed, e.g.
        // plans [A with no ideas, B with 2] show both A and B.
        if (banners != null) {
            showBanner = false
            for (item in banners) {
                if (item.advIdeaRespList != null && item.advIdeaRespList.isNotEmpty()) {
                    bannerView?.setBannerData(banners)
                    showBanner = true
                }
            }
        } else {
            showBanner = false
        }
        bannerView?.visibility =
            if (showBanner) View.VISIBLE else View.GONE
        // The row is hidden for a null or empty list; the adapter keeps its old items in that
        // case.
        data.recommendGroupList?.let { recommendGroupList ->
            if (recommendGroupList.isNotEmpty()) {
                tunnelLayout?.visibility = View.VISIBLE
                recommendAdapter?.setItems(recommendGroupList)
            } else {
                tunnelLayout?.visibility = View.GONE
            }
        } ?: run {
            tunnelLayout?.visibility = View.GONE
        }
        topicListView?.setData(
            data.groupActivityName,
            data.groupActivityLetterName,
            data.groupActivityRespList,
        )
        // Tabs are touched only when the response has a tab list.
        data.tabList?.let {
            updateTabs(it)
        }
    }

    override fun getUI(): GroupCommunityView = this

    /**
     * Marks the view as created so the next visible hint can trigger the first load.
     */
    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        isViewCreated = true
        rootView =
            inflater?.inflate(
                R.layout.group_fragment_community_square,
                container,
                false,
            )
        return rootView
    }

    override fun createPresenter(): SquarePresenter = SquarePresenter()

    /**
     * Registers for event bus delivery, which is what reaches onEventMainThread.
     */
    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshAdapters()
    }

    /**
     * Set from outside; its readiness gates banner exposure, and onScrolled drives its onPrepared
     * and onRelease.
     */
    fun setScrollCallback(scrollCallback: PlaybackCallback?) {
        this.scrollCallback = scrollCallback
    }

    fun getScrollCallback(): PlaybackCallback? = scrollCallback

    /**
     * Called by the swipe layout as its refresh listener and also directly for the first load.
     */
    override fun onRefresh() {
        getPresenter()?.onRefresh()
    }

    /**
     * Sends the same show event to two analytics sinks, with the current and source page ids.
     */
    fun trackRecommendShow() {
        Analytics
            .getInstance()
            .createEventBuilder("consume", "index_community_recommend_show")
            .setCategory("7")
            .setPageId(currentPageId)
            .report()
        val map: MutableMap<String, String> = HashMap(2)
        map["Um_Key_NowPage"] = currentPageId
        map["Um_Key_source_page"] = sourcePageId
        AnalyticsUtil.logEventWithMap(context, "Um_Event_group_discovery_show", map)
    }

    /**
     * Child pages call this when scrolling stops, ending any refresh spinner.
     */
    override fun onScrollIdle() {
        hideLoading()
    }

    /**
     * Each RefreshEvent, delivered on the main thread, runs the same path as autoRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: RefreshEvent?) {
        autoRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The first load happens at most once per created view, because isViewCreated is cleared
        // afterwards.
        if (isVisibleToUser) {
            if (isViewCreated && isActivityCreated) {
                initSkeleton()
                onRefresh()
                isViewCreated = false
            }
            // When visible, exposure depends only on the callback being ready; the banner
            // autoplays only while visible.
            bannerExposureTracker?.setShouldReportExposure(scrollCallback?.isReady == true)
            bannerView?.startAutoPlay()
        } else {
            bannerExposureTracker?.setShouldReportExposure(false)
            bannerView?.stopAutoPlay()
        }
    }

    override fun isDefaultInitSkeleton(): Boolean = false

    /**
     * The current page scrolls to top right away; the app bar reset and spinner follow 200 ms
     * later through refreshRunnable.
     */
    override fun autoRefresh() {
        refreshCurrentTab()
        swipeTarget?.postDelayed(refreshRunnable, 200)
    }

    /**
     * Does nothing unless a refresh is showing; afterwards refresh is gated again by the app bar
     * offset.
     */
    override fun hideLoading() {
        if (swipeLayout?.isRefreshing() == true) {
            if (swipeLayout?.isLoadingMore() == false) {
                swipeLayout?.setRefreshEnabled(true)
            }
            swipeLayout?.isRefreshing = false
            updateRefreshEnabled()
        }
    }

    /**
     * Hides only the banner and the recommendation block; the tabs and pages stay as they were.
     */
    override fun showLoadFailed() {
        bannerView?.visibility = View.GONE
        tunnelLayout?.visibility = View.GONE
    }

    /**
     * Reused to show or hide the empty view. The stub is dropped after inflating, since a ViewStub
     * can inflate only once.
     */
    override fun setLoadMoreEnabled(enabled: Boolean) {
        if (enabled) {
            if (emptyView == null && emptyViewStub != null) {
                emptyView = emptyViewStub?.inflate()
                emptyViewStub = null
            }
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * Fixed page id; it is also the fallback source id in getSourcePageId.
     */
    override fun getCurrentPageId(): String = "community_recommend"

    override fun getSourcePageId(): String {
        val sourcePageId = super<BaseMVPFragment>.getSourcePageId()
        // A null or empty inherited source id is replaced with this page's own id.
        return if (sourcePageId.isNullOrEmpty()) {
            currentPageId
        } else {
            sourcePageId
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        // Scrolls reported by child pages are ignored while this fragment is not visible.
        if (!isVisibleToUser()) {
            return
        }
        val manager = recyclerView.layoutManager
        val firstVisiblePosition: Int =
            if (manager is LinearLayoutManager) {
                manager.findFirstVisibleItemPosition()
            } else if (manager is StaggeredGridLayoutManager) {
                // For staggered grids, takes the smaller first completely visible position of the
                // first two spans.
                val lastPositions = manager.findFirstCompletelyVisibleItemPositions(null)
                min(lastPositions[0], lastPositions[1])
            } else {
                0
            }
        // At the top of the list, or with no position found, the callback is always prepared.
        if (firstVisiblePosition <= 0) {
            scrollCallback?.onPrepared()
            return
        }
        // Moves of 30 px or less are ignored, e.g. dy 45 calls onPrepared, dy -45 calls onRelease
        // and dy -10 does nothing.
        if (dy > 30) {
            scrollCallback?.onPrepared()
        } else if (dy < -30) {
            scrollCallback?.onRelease()
        }
    }

    /**
     * Opens the chosen group's timeline with its id as an Int, then reports the discover click.
     */
    override fun showGroupRecommendation(data: DataGroupRecommendation) {
        JumpServiceLocator
            .getInstance()
            .groupJumpService
            ?.openTimelineTab(getActivity(), data.id.toInt())
        trackGroupDiscoverClick()
    }

    /**
     * tabId is the page position, and a null groupId is sent as an empty string.
     */
    private fun trackTabClick(
        groupId: String?,
        tabId: Int,
    ) {
        val properties =
            HashMap<String, String>(4).also {
                it["group_id"] = groupId ?: ""
                it["tab_id"] = tabId.toString()
            }
        Analytics
            .getInstance()
            .createEventBuilderForPage(context, "consume", "click_community_tab")
            .setCategory("1")
            .setParams(properties)
            .report()
    }
}
