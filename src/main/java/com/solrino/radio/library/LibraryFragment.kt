/*
 * Shows the user's collection library as a row of tabs over a ViewPager, with one child list
 * fragment for each tab that CollectTabPresenter reports. onCreateViewExecute finds the views,
 * wires the listeners, then calls initData. initData restores the last selected bizType and asks
 * the presenter for tabs. onCollectTabs then either keeps the existing children or rebuilds the
 * fragment list, the adapter and the tab views. Three things must stay in step by position or
 * bizType: the fragments list, presenter.tabs and presenter.switchStatusMap. The chosen tab, show
 * style and filter fold state are saved in prefs, and EventBus events trigger reloads or change
 * whether the filter button is visible.
 */
package com.solrino.radio.library

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import chat.JumpServiceLocator

import com.ethanhua.skeleton.SkeletonParams
import com.google.android.material.appbar.AppBarLayout
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.utils.DensityUtils2
import com.solrino.basemodule.view.CircleRefreshHeaderView
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.collect.search.main.SearchActivity
import com.solrino.collect.skin.SkinResourceIds
import com.solrino.collect.skin.data.NvgSkinData
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.data.common.BizType
import com.solrino.data.live.DataLivingRoomResp
import com.solrino.radio.R
import com.solrino.radio.library.album.AlbumCollectFragment
import com.solrino.radio.library.drama.DramaCollectFragment
import com.solrino.radio.library.living.LivingEntranceCardView
import com.solrino.radio.library.music.MusicCollectFragment
import com.solrino.radio.library.voices.VoicesCollectFragment
import com.solrino.radio.network.data.DataCollectTab
import com.solrino.radio.recommend.RadioDramaScheduleListActivity
import com.solrino.radio.utils.RadioPrefsUtils
import com.solrino.sharedbox.radio.FavoriteChangedEvent
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleListener

import app.diff.TabTextStyler
import app.log.AppLogger
import refresh.RefreshEvent
import ui.click.DebouncedClickListener
import ui.helper.applyIndicatorStyle

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own pull-to-refresh listener, page-change listener and tab-change listener,
 * so pager swipes, tab taps and refresh gestures all land on methods of this class.
 */
class LibraryFragment :
    BaseMVPFragment<CollectTabPresenter>(), SwipeRefreshListener, CollectTabView,
    ViewPager.OnPageChangeListener, KilaTabLayout.OnTabChangeListener {

    companion object {
        const val TAG: String = "LibraryFragment"
        const val KEY_BIZ_TYPE = "bizType"
        const val KEY_SHOW_STYLE = "showStyle"

        /**
         * Fold state for the drama filter. It is saved under "collection_filter_status" and handed
         * to each new DramaCollectFragment.
         */
        const val FILTER_FOLD = 0
        const val FILTER_UNFOLD = 1
        /**
         * Per-bizType display style. It is kept in presenter.switchStatusMap, saved per tab, and
         * passed to every child at creation.
         */
        const val SHOW_STYLE_SQUARE = 0
        const val SHOW_STYLE_LIST = 1
        fun newInstance(): LibraryFragment {
            return LibraryFragment()
        }
    }

    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var styleIcon: ImageView? = null
    private var filterView: TextView? = null
    private var livingEntranceCardView: LivingEntranceCardView? = null
    private var titleView: TextView? = null
    private var backgroundImageView: ImageView? = null
    private var searchIcon: ImageView? = null
    private var tabContainer: View? = null

    // 当前Tab的bizType
    private var selectedBizType = 0

    /**
     * Read only when a child is created in createChildFragment, so a value assigned after the tabs
     * are built does not reach the existing children.
     */
    var listener: ScrollCallback? = null

    /**
     * True only while the app bar is fully collapsed. It is pushed into the current child on every
     * offset change and into each newly selected page.
     */
    private var childLoadMoreEnabled = false
    /**
     * Set when a favorite change arrives while the fragment is hidden. While it is true, further
     * favorite events are dropped, until refreshIfPending runs the refresh and clears it.
     */
    private var pendingAutoRefresh = false
    /**
     * Last visibility flag from CollectFilterEvent. The filter button shows only when this is true
     * and the drama tab is selected.
     */
    private var filterVisible = false

    private var emptyView: View? = null
    private var emptyViewStub: ViewStub? = null

    /**
     * Loaded from prefs in initView, flipped by toggleFilter, and read when a new
     * DramaCollectFragment is created.
     */
    private var filterStatus: Int = FILTER_UNFOLD

    /**
     * Starts empty and is refilled by onCollectTabs. Index i holds the child for presenter.tabs[i]
     * and for pager position i.
     */
    private val fragments by lazy {
        createFragmentList()
    }

    /**
     * Checked in onLivingRoom. When false, the living entrance card stays hidden even with valid
     * data.
     */
    var isLivingEntranceEnabled: Boolean = true

    /**
     * initView must run before bindListeners because the listeners attach to the views it finds.
     * initData runs last because it starts the first tab request, whose callbacks update those
     * views.
     */
    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.radio_fragment_library, container, false)
        initView(view)
        bindListeners(view)
        initData()
        setDarkModeLoading(false)
        return view
    }

    private fun initView(view: View?) {
        if (view == null) return
        emptyViewStub = view.findViewById(R.id.view_stub_empty)
        titleView = view.findViewById(R.id.tv_title)
        backgroundImageView = view.findViewById(R.id.bg_skin_view)
        searchIcon = view.findViewById(R.id.iv_search)
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout)
        livingEntranceCardView = view.findViewById(R.id.living_entrance_card_view)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        styleIcon = view.findViewById(R.id.iv_style)
        filterView = view.findViewById(R.id.tv_filter)
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.swipe_target_vp)
        tabContainer = view.findViewById(R.id.layout_tab_container)
        titleView?.detachEdgeView()
        view.findViewById<View>(R.id.title_line)?.detachEdgeView()
        // The outer layout offers only pull-to-refresh. Load-more is never turned on here; paging
        // state is passed to the children through setEditable instead.
        swipeToLoadLayout?.setLoadMoreEnabled(false)
        swipeToLoadLayout?.setRefreshHeaderView(CircleRefreshHeaderView(context))

        // 初始化过滤样式
        filterStatus = RadioPrefsUtils.getPrefWithAppContext(
            "collection_filter_status",
            FILTER_UNFOLD
        ) as Int

        // The arrow drawable on the filter text matches the saved fold state, so the button looks
        // right before any tab is selected.
        if (filterStatus == FILTER_UNFOLD) {
            filterView?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.radio_icon_filter_unfold,
                0
            )
        } else {
            filterView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.radio_icon_filter_fold, 0)
        }

        // This must come after viewPager is assigned, because setupTabLayout only attaches the tab
        // scale transformer when the pager is non-null.
        setupTabLayout()
    }

    private fun bindListeners(view: View?) {
        view?.run {
            // Each shortcut entry may be absent from the layout, so each one is looked up and
            // bound only if found.
            findViewById<View>(R.id.my_time_table)?.setOnClickListener(clickListener)
            findViewById<View>(R.id.my_watch_history)?.setOnClickListener(clickListener)
            findViewById<View>(R.id.my_download)?.setOnClickListener(clickListener)
            findViewById<View>(R.id.my_purchase)?.setOnClickListener(clickListener)
        }

        viewPager?.addOnPageChangeListener(this)
        searchIcon?.setOnClickListener(clickListener)
        swipeToLoadLayout?.setOnRefreshListener(this)
        styleIcon?.setOnClickListener(clickListener)
        filterView?.setOnClickListener(clickListener)
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. Refresh is allowed only at 0. canLoadMore needs the full range: with a
        // totalScrollRange of 300, an offset of -300 gives true and -120 gives false.
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                swipeToLoadLayout?.setRefreshEnabled(verticalOffset >= 0)
                val totalScrollRange = appBarLayout?.totalScrollRange
                val canLoadMore = totalScrollRange != null &&
                    kotlin.math.abs(verticalOffset) == totalScrollRange
                childLoadMoreEnabled = canLoadMore
                // fragmentAtIndex returns null when there are no tabs yet, so the call below is
                // skipped safely.
                val currentFragment =
                    fragmentAtIndex(viewPager?.currentItem) as? ListControl
                currentFragment?.setEditable(canLoadMore)
            }
        })
    }

    /**
     * A property initializer, so it is built when the fragment is constructed and is already
     * non-null when bindListeners uses it, even though it appears later in the file.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_search -> {
                    SearchActivity.launch(context)
                }

                R.id.my_time_table -> {
                    RadioDramaScheduleListActivity.launch(activity)
                }

                R.id.my_watch_history -> {
                    JumpServiceLocator.getInstance().personJumpService.openLoginHelp(activity)
                }

                R.id.my_download -> {
                    JumpServiceLocator.getInstance().personJumpService.openMyDownload(activity)
                }

                R.id.my_purchase -> {
                    // When the guard returns true, the click ends here and the later page is not
                    // opened.
                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(activity)) return
                    JumpServiceLocator.getInstance().personJumpService.openRegister(activity)
                }

                R.id.iv_style -> {
                    toggleListStyle()
                }

                R.id.tv_filter -> {
                    toggleFilter()
                }
            }
        }
    }

    //切换收藏视图列表和广场
    fun toggleListStyle() {
        //正在刷新不允许切换
        if (isLoading()) {
            // A style change in the middle of a refresh or load-more is refused.
            AppLogger.log(TAG, "toggleListStyle isLoading return")
            return
        }
        // Returns quietly when there is no pager or no tab list. The position indexes
        // presenter.tabs and fragments alike.
        val position = viewPager?.currentItem ?: return
        val tab = presenter?.tabs?.get(position) ?: return
        val bizType = tab.bizType

        // May be null when the map has no entry. Null is treated like square, so it switches to
        // list.
        val currentStyle = presenter?.switchStatusMap?.get(bizType)

        val fragment = fragments[position]

        // Sort and end-status values exist only on the drama child. For other tabs, tracking
        // receives 0 for both.
        var order = 0
        var endStatus = 0
        if (fragment is DramaCollectFragment) {
            val dramaOrderKey = fragment.sortType
            val endStatusKey = fragment.endStatus
            order = dramaOrderKey
            endStatus = endStatusKey
        }
        // Tracking records the style in effect before the switch.
        presenter?.trackSwitchStyle(bizType, currentStyle ?: 0, order, endStatus)
        val newStyle: Int

        // The switch flips between the two styles and sets the icon for the new one: LIST (1)
        // becomes SQUARE (0) with the square icon, and SQUARE or null becomes LIST with the list
        // icon.
        if (currentStyle == SHOW_STYLE_LIST) {
            newStyle = SHOW_STYLE_SQUARE
            styleIcon?.setImageResource(R.drawable.mb_icon_after_play_square)
        } else {
            newStyle = SHOW_STYLE_LIST
            styleIcon?.setImageResource(R.drawable.mb_icon_after_play_list)
        }

        if (fragment is ListControl) {
            fragment.setSelectedCount(newStyle)
        }

        // The map and prefs are updated together so that onPageSelected and later children agree.
        // For bizType 3 the pref key becomes "collection_show_status_3".
        presenter?.switchStatusMap?.put(bizType, newStyle)

        RadioPrefsUtils.putPrefWithAppContext(
            "collection_show_status_$bizType",
            newStyle
        )
    }

    /**
     * Acts only when the current page is the drama child. Tracking happens before the flip, and
     * the new fold state is saved so that children created later start with it.
     */
    fun toggleFilter() {
        val fragment = fragmentAtIndex(viewPager?.currentItem)
        if (fragment !is DramaCollectFragment) {
            AppLogger.log(TAG, "toggleFilterStatus !is DramaCollectFragment return")
            return
        }
        presenter?.trackSwitchCollation(
            fragment.showStyle,
            fragment.sortType,
            fragment.endStatus
        )
        if (filterStatus == FILTER_FOLD) {
            filterStatus = FILTER_UNFOLD
            filterView?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.radio_icon_filter_unfold,
                0
            )
            fragment.applyFilterStatus(filterStatus)
        } else {
            filterStatus = FILTER_FOLD
            filterView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.radio_icon_filter_fold, 0)
            fragment.setFilterStatus(filterStatus)
        }

        RadioPrefsUtils.putPrefWithAppContext(
            "collection_filter_status",
            filterStatus
        )
    }

    override fun getCurrentPageId(): String {
        return "index_collectionlist"
    }

    /**
     * True while either the pull-to-refresh or the load-more indicator is active. toggleListStyle
     * uses it as its guard.
     */
    private fun isLoading(): Boolean {
        return swipeToLoadLayout?.isRefreshing == true || swipeToLoadLayout?.isLoadingMore == true
    }

    /**
     * Expands the app bar first, then posts the refresh start to the layout's message queue so it
     * runs after the offset change. startRefreshing turns refresh on explicitly in case the offset
     * listener had disabled it.
     */
    override fun autoRefresh() {
        scrollToTop()
        swipeToLoadLayout?.let { layout -> layout.post { startRefreshing(layout) } }
    }

    /**
     * Stops both indicators, then lets the current child reload itself. A child that exists but is
     * not yet added is skipped. With no child, the safe cast yields null and nothing is called.
     */
    override fun onEmpty() {
        swipeToLoadLayout?.run {
            setRefreshing(false)
            setLoadingMore(false)
        }
        val currentFragment = fragmentAtIndex(viewPager?.currentItem)
        if (currentFragment != null && !currentFragment.isAdded) {
            return
        }
        (currentFragment as? ListControl)?.onRefresh2()
    }

    private fun startRefreshing(layout: SwipeToLoadLayout) {
        layout.setRefreshEnabled(true)
        layout.setRefreshing(true)
    }

    /**
     * Offset 0 puts the app bar in its fully expanded position. This only applies when the bar
     * sits in a CoordinatorLayout with an AppBarLayout.Behavior.
     */
    private fun scrollToTop() {
        val layoutParams = appBarLayout?.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            (layoutParams.behavior as AppBarLayout.Behavior?)?.setTopAndBottomOffset(0)
        }
    }

    override fun onPageScrollStateChanged(position: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Remembers and saves the new bizType and logs its exposure. It then syncs the style icon and
     * filter button to that tab, and passes the current collapse state to the child so its paging
     * matches the app bar.
     */
    override fun onPageSelected(position: Int) {
        val dataCollectTab = presenter?.tabs?.get(position)
        val bizType = dataCollectTab?.bizType ?: return
        selectedBizType = bizType
        presenter?.trackTabExposure(selectedBizType)
        RadioPrefsUtils.putPrefWithAppContext("collection_selected_tab", bizType)

        val showStyle = presenter?.switchStatusMap?.get(bizType)
        AppLogger.log(TAG, "onPageSelected updateShowStyle $showStyle")
        if (showStyle == SHOW_STYLE_LIST) {
            styleIcon?.setImageResource(R.drawable.mb_icon_after_play_list)
        } else {
            styleIcon?.setImageResource(R.drawable.mb_icon_after_play_square)
        }

        // INVISIBLE keeps the filter button's space in the layout, so the header does not shift
        // when switching tabs.
        if (bizType == BizType.RADIO_DRAMA.code && filterVisible) {
            filterView?.visibility = View.VISIBLE
            AppLogger.log(TAG, "onPageSelected ShowFilterBtn")
        } else {
            filterView?.visibility = View.INVISIBLE
            AppLogger.log(TAG, "onPageSelected HideFilterBtn")
        }
        val fragment = fragments[position]
        if (fragment.isAdded) {
            if (fragment is ListControl) {
                fragment.setEditable(childLoadMoreEnabled)
                AppLogger.log(TAG, "onPageSelected setChildLoadMoreEnable $childLoadMoreEnabled")
            }
        }
    }

    /**
     * Pull-to-refresh, initData and RefreshEvent all come here. The only action is asking the
     * presenter to reload the tab list.
     */
    override fun onRefresh() {
        presenter?.requestCollectTabs()
    }

    override fun onLivingRoom(resp: DataLivingRoomResp?) {
        // The card shows only when all three hold: the user is logged in, the response is
        // non-null, and the entrance is enabled. Any other case hides it with GONE.
        if (LoginFactory.getInstance().loginUtil.isLogin && resp != null && isLivingEntranceEnabled) {
            livingEntranceCardView?.visibility = View.VISIBLE
            livingEntranceCardView?.bindData(resp, getPageName())
        } else {
            livingEntranceCardView?.visibility = View.GONE
        }
    }

    override fun onTabReselected(tab: KilaTabLayout.TabItem?) {}

    /**
     * Tab selection swaps the title to the indicator skin color and the selected text style.
     * onTabUnselected reverses both.
     */
    override fun onTabSelected(tabItem: KilaTabLayout.TabItem?) {
        tabItem?.customView?.let { view: View ->
            val tabTitle = view.findViewById<TextView>(android.R.id.text1)
            tabTitle?.let {
                it.setTextColor(
                    skin.support.res.SkinCompatResources.getColor(it.context, R.color.radio_library_indicator)
                )
                TabTextStyler.applySelectedStyle(it, it.context, UserTypeChecker.instance.isCurrentCode14(), null)
            }
        }
    }

    override fun onTabUnselected(tabItem: KilaTabLayout.TabItem?) {
        tabItem?.customView?.let { view: View ->
            val tabTitle = view.findViewById<TextView>(android.R.id.text1)
            tabTitle?.let {
                it.setTextColor(
                    skin.support.res.SkinCompatResources.getColor(it.context, R.color.color_text)
                )
                TabTextStyler.applyNormalStyle(it, it.context, UserTypeChecker.instance.isCurrentCode14(), null)
            }
        }
    }

    /**
     * Any RefreshEvent triggers a full tab reload without scrolling or the refresh animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        AppLogger.log(TAG, "VisitorLoginSuccessEvent onRefresh")
        onRefresh()
    }

    /**
     * 收藏切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FavoriteChangedEvent?) {
        // While hidden, several favorite changes collapse into one pending refresh, which
        // refreshIfPending runs when the fragment is shown again.
        if (pendingAutoRefresh) return
        if (!isVisibleToUser) {
            pendingAutoRefresh = true
            return
        }
        AppLogger.log(TAG, "VisitorLoginSuccessEvent autoRefresh")
        autoRefresh()
    }

    /**
     *  筛选按钮显示状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CollectFilterEvent?) {
        // The flag is stored before the pager check, so a later onPageSelected still sees it even
        // if no pager exists yet.
        filterVisible = event?.isShowFilter() ?: false
        val currentPosition = viewPager?.currentItem ?: return
        val bizType = presenter?.tabs?.get(currentPosition)?.bizType
        if (bizType == BizType.RADIO_DRAMA.code && event?.isShowFilter() == true) {
            filterView?.visibility = View.VISIBLE
            AppLogger.log(TAG, "UpdateFilterStatusEvent ShowFilterBtn")
        } else {
            filterView?.visibility = View.INVISIBLE
            AppLogger.log(TAG, "UpdateFilterStatusEvent HideFilterBtn")
        }
    }

    /**
     * Restores the saved bizType before the first tab list arrives so onCollectTabs can reselect
     * that tab. The default of 0 applies when nothing was saved.
     */
    fun initData() {
        selectedBizType = RadioPrefsUtils.getPrefWithAppContext(
            "collection_selected_tab",
            0
        ) as Int
        onRefresh()
    }

    /**
     * 显示或隐藏空布局。
     *
     * @param isEmpty 列表是否为空
     */
    override fun onRefreshState(isEmpty: Boolean) {
        // A ViewStub can be inflated only once, so the empty view is created on the first empty
        // state and reused afterwards. Its retry button starts a full autoRefresh.
        if (isEmpty && emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            val title: TextView? = emptyView?.findViewById(R.id.empty_title)
            val retryBtn: TextView? = emptyView?.findViewById(R.id.empty_button)
            retryBtn?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    autoRefresh()
                }
            })
            title?.setText(R.string.base_disable_service_tips)
            retryBtn?.setText(R.string.voice_voice_list_error_retry)
        }
        if (isEmpty) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * A non-empty list that matches the current tabs keeps the existing children and only calls
     * onShow on each. Any other non-empty list rebuilds the children, adapter and tab views. A
     * null or empty list tears everything down.
     */
    override fun onCollectTabs(tabList: MutableList<DataCollectTab>?) {
        if (!tabList.isNullOrEmpty()) {
            onRefreshState(false)
            tabContainer?.visibility = View.VISIBLE
            if (presenter?.isSameTabList(tabList) == true) {
                for (i in fragments.indices) {
                    val fragment = fragments[i]
                    if (fragment is ListControl) {
                        fragment.onShow()
                    }
                }
                AppLogger.log(TAG, "updateCollectTabList isEqualsCurrentTabList return")
                return
            }

            //更新fragments
            fragments.clear()
            presenter?.tabs = tabList
            // Must run before children are created, because createChildFragment reads the initial
            // style of each tab from this map.
            presenter?.refreshSwitchStatusMap()

            var currentPosition = -1
            for ((index, tab) in tabList.withIndex()) {
                val currentBizType = tab.bizType

                if (selectedBizType == currentBizType) {
                    currentPosition = index
                    // Exposure is tracked here only when the matched tab is at index 0. Other
                    // positions are tracked by onPageSelected when setCurrentItem moves the pager.
                    if (index == 0) {
                        presenter?.trackTabExposure(currentBizType)
                    }
                }

                val fragment = createChildFragment(currentBizType)
                fragments.add(fragment)
            }

            // tab list没找到当前选择的，重置，用默认的第一个
            if (currentPosition == -1) {
                selectedBizType = tabList[0].bizType
                currentPosition = 0
                RadioPrefsUtils.putPrefWithAppContext(
                    "collection_selected_tab",
                    selectedBizType
                )
                AppLogger.log(TAG, "updateCollectTabList notMatchTab reset $selectedBizType")
            }
            // 设置adapter和page limit
            val adapter = CommonFragmentPagerAdapter(
                childFragmentManager,
                fragments,
                tabList.map { it.name }
            )
            viewPager?.adapter = adapter
            // Every page stays alive offscreen. With 4 tabs the limit is 4, so switching tabs
            // never recreates a child or loses its list state.
            viewPager?.offscreenPageLimit = adapter.count

            // 关联viewPager和tableLayout
            tabLayout?.let { tabLayout ->
                tabLayout.setupWithViewPager(viewPager)
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    tab?.setCustomView(R.layout.tab_library_layout)
                    if (currentPosition == i) {
                        tab?.customView?.let { view: View ->
                            val tabTitle = view.findViewById<TextView>(android.R.id.text1)
                            tabTitle?.let {
                                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                it.setTextColor(
                                    skin.support.res.SkinCompatResources.getColor(it.context, R.color.radio_library_indicator)
                                )
                                TabTextStyler.applySelectedStyle(it, it.context, UserTypeChecker.instance.isCurrentCode14(), null)
                            }
                        }
                    }
                }
                tabLayout.refreshTabViews()
            }
            viewPager?.setCurrentItem(currentPosition)
        } else {
            // No tabs: the tab row is hidden, the local and presenter lists are cleared, and the
            // existing adapter drops its fragments.
            tabContainer?.visibility = View.GONE
            fragments.clear()
            presenter?.tabs = null
            viewPager?.let { page ->
                val adapter = page.adapter
                if (adapter is CommonFragmentPagerAdapter) {
                    adapter.clearFragments()
                }
            }
            AppLogger.log(TAG, "updateCollectTabList tabList.isNullOrEmpty return")
        }
    }

    private fun createFragmentList(): ArrayList<BaseFragment> {
        return ArrayList()
    }

    /**
     * Returns null for a null index or one outside the list. For example, currentItem 0 with an
     * empty list gives null.
     */
    private fun fragmentAtIndex(i: Int?): BaseFragment? {
        return i?.takeIf { it in fragments.indices }?.let { fragments[it] }
    }

    /**
     * The bizType selects the child class. RECORD and any unmatched bizType both get
     * AlbumCollectFragment. Only the drama child also receives filterStatus. Each class names its
     * scroll listener property differently.
     */
    private fun createChildFragment(bizType: Int): BaseFragment {
        val showStyle = presenter?.switchStatusMap?.get(bizType)
        return if (bizType == BizType.RADIO_DRAMA.code) {
            val frg = DramaCollectFragment.newInstance(bizType, showStyle, filterStatus)
            frg.setScrollListener(listener)
            frg
        } else if (bizType == BizType.VOICE.code) {
            val frg = VoicesCollectFragment.newInstance(bizType, showStyle)
            frg.scrollListener = listener
            frg
        } else if (bizType == BizType.RECORD_SET.code) {
            val frg = MusicCollectFragment.newInstance(bizType, showStyle)
            frg.scrollListener = listener
            frg
        } else if (bizType == BizType.RECORD.code) {
            val frg = AlbumCollectFragment.newInstance(bizType, showStyle)
            frg.scrollCallback = listener
            frg
        } else {
            val frg = AlbumCollectFragment.newInstance(bizType, showStyle)
            frg.scrollCallback = listener
            frg
        }
    }

    /**
     * The indicator is 25dp wide and set 2dp upward. TabScaleListener is installed as the pager's
     * page transformer, so swiping between pages drives the tab scaling.
     */
    private fun setupTabLayout() {
        tabLayout?.apply {
            setTabMode(0)
            setTabGravity(1)
            setNeedSwitchAnimation(true)
            setSelectedTabIndicatorWidth(DensityUtils2.dp2pxInt(25))
            setIndicatorWidthWrapContent(false)
            setYOffset(-DensityUtils2.dp2pxInt(2).toFloat())
            applyIndicatorStyle(
                UserTypeChecker.instance.isCurrentCode14(),
                selectedTabIndicatorWidth = DensityUtils2.dp2pxInt(25),
                yOffset = -DensityUtils2.dp2px(2F).toFloat()
            )
            addOnTabChangeListener(this@LibraryFragment)
            viewPager?.let { pager ->
                val tabScaleListener = TabScaleListener(this, pager)
                tabScaleListener.setTabScale(0.2f)
                pager.setPageTransformer(false, tabScaleListener)
            }
        }
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun createPresenter(): CollectTabPresenter {
        return CollectTabPresenter()
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeToLoadLayout)
            .i(R.layout.radio_skeleton_layout_library)
            .d()
    }

    /**
     * The position is a pager index in the current tab order, not a bizType.
     */
    fun setLibraryCategory(position: Int) {
        viewPager?.setCurrentItem(position)
    }

    /**
     * Matches the decimal text of each bizType, so "3" selects the tab whose bizType is 3. The
     * first match wins, and nothing happens when no tabs are loaded.
     */
    fun chooseLibraryTabBySub(subTab: String) {
        presenter?.tabs?.let { tabs ->
            for (tab in tabs.indices) {
                if (subTab == "${tabs[tab].bizType}") {
                    viewPager?.setCurrentItem(tab)
                    AppLogger.log(TAG, "checkSubTab position：$tab")
                    break
                }
            }
        }
    }

    /**
     * Clears the flag only after starting the refresh, so favorite events stay ignored until then.
     */
    fun refreshIfPending() {
        if (pendingAutoRefresh) {
            AppLogger.log(TAG, "onResume autoRefresh")
            autoRefresh()
            pendingAutoRefresh = false
        }
    }

    //UI 相关
    fun updateNvgSkinData(data: NvgSkinData?) {
        // A detached fragment skips skin updates.
        if (isDetached) {
            return
        }
        setNvgSkinElement(data)
    }

    /**
     * With a skin active, a light theme gets the white title and search icon and a dark theme gets
     * the dark ones. Without a skin, the default text color and black icon are used. The
     * background image shows only when the skin data supplies one.
     */
    private fun setNvgSkinElement(data: NvgSkinData?) {
        data ?: return
        titleView?.let {
            if (SkinResourceIds.hasSkin()) {
                val textColorId = if (data.skinThemeIsLightType()) {
                    R.color.white
                } else {
                    R.color.black_27292B
                }
                skin.support.SkinCompat.setTextColor(it, textColorId)
            } else {
                skin.support.SkinCompat.setTextColor(it, R.color.color_text)
            }
        }
        if (data.getBackgroundImage() != null) {
            backgroundImageView?.setVisibility(View.VISIBLE)
            backgroundImageView?.setImageDrawable(data.getBackgroundImage())
        } else {
            backgroundImageView?.setVisibility(View.GONE)
        }

        if (SkinResourceIds.hasSkin()) {
            val searchIconDrawableId = if (data.skinThemeIsLightType()) {
                R.drawable.radio_icon_tab_search_white
            } else {
                R.drawable.radio_icon_tab_search_black
            }
            searchIcon?.setImageResource(searchIconDrawableId)
        } else {
            // 使用默认的日间主题
            searchIcon?.setImageResource(R.drawable.radio_icon_tab_search_black)
        }
    }
}
