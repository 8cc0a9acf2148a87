/*
 * Shows the home live tab: a horizontal tag strip, an advert banner placed inside a two- or
 * four-column grid of live-room cards, pull-to-refresh and load-more, plus top-bar skinning and an
 * optional floating widget. HomeLivePresenter loads the data and pushes results back through the
 * HomeTabLiveView callbacks (tag list, first page, more items, banner plans, end of loading). The
 * refreshing and loadingMore flags are shared by the refresh and load-more paths and tag
 * switching, while the selected tag name and position feed every click and exposure report. Views
 * are built in createLazyView through initView, whose init order matters. lazyLoad then starts the
 * first load and the exposure tracker, and visibility and lifecycle callbacks start or stop banner
 * autoplay, the home-key watcher and exposure reporting.
 */
package com.solrino.room.tablive

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.edge.removeEdgeInsets
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.base.utils.app.StringUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.CircleRefreshHeaderView
import com.solrino.basemodule.view.CommonSearchView
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.banner.AdvParamsHelper
import com.solrino.collect.banner.BannerExposureReporter
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.collect.miniplayer.MiniPlayerDragListener
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.collect.rank.RadioLeaderboardActivity
import com.solrino.collect.route.CollectModule
import com.solrino.collect.search.main.SearchActivity
import com.solrino.collect.skin.SkinResourceIds
import com.solrino.collect.skin.data.NvgSkinData
import com.solrino.collect.strategy.capability.CapabilityGuard
import com.solrino.collect.strategy.capability.CapabilityRequest
import com.solrino.collect.virtual.VirtualBoyfriendManager
import com.solrino.collect.virtual.VirtualBoyfriendWidget
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.data.config.DataConfiguration
import com.solrino.data.home.tag.DataHomeTag
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.live.DataUserRoomFrame
import com.solrino.data.live.LiveRoomSourceDataBuilder
import com.solrino.data.recommend.DataDiscoveryBean
import com.solrino.room.R
import com.solrino.room.createlive.CreateLiveActivity
import com.solrino.kilaaudio.utils.HomeWatcher
import com.solrino.room.tablive.view.ScrollableGridLayoutManager
import com.solrino.room.tablive.view.WGLoadMoreFootView
import com.solrino.room.tablive.view.WGRefreshHeaderView
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.banner.BannerView
import chat.JumpServiceLocator
import noble.JumpParams
import analytics3.AnalyticsUtil
import account.ServiceHub
import app.log.AppLogger
import app.skin3.SkinUpdateListener
import app.skin4.SkinStateApi
import ui.click.DebouncedClickListener
import adv.LiveAdvReporter
import skin.support.widget.SkinCompatTextView
import refresh.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * HomeLiveFragment
 * desc : 首页直播
 */
open class HomeLiveFragment : LazyLoadFragment<HomeLivePresenter>(), HomeTabLiveView,
    OnLoadMoreListener, SwipeRefreshListener, HomeWatcher.OnHomePressListener,
    SkinUpdateListener, MiniPlayerDragListener {

    /**
     * Lives inside bannerContainer rather than the fragment layout and stays null until
     * initBannerView runs; updateBannerAdvList returns early while it is null.
     */
    protected var bannerView: BannerView<DataAdvertPlan>? = null
    private var bannerAdapter: HomeLiveBannerAdapter? = null
    /**
     * Last banner index received by updateBannerAdvList, starting at 0; updateSpanCount reuses it
     * to place the banner again when the column count changes.
     */
    private var bannerPosition: Int = 0
    /**
     * Inflates the stub on the first call and caches the result, so later calls return the same
     * widget; returns null when the stub was not found or the inflated view is not a
     * VirtualBoyfriendWidget.
     */
    private fun getBoyfriendWidget(): VirtualBoyfriendWidget? {
        if (boyfriendWidget == null && boyfriendStub != null) {
            val view: View? = boyfriendStub?.inflate()
            if (view is VirtualBoyfriendWidget) {
                boyfriendWidget = view
            }
        }
        return boyfriendWidget
    }

    /**
     * Reached from onListScrolled once the first grid row has scrolled away. Nothing is done on
     * the middle page or when the widget is already visible; otherwise the manager decides whether
     * to inflate and load it.
     */
    private fun showBoyfriendWidget() {
        if (isLiveMiddlePage()) {
            return
        }
        if (!(boyfriendWidget != null && boyfriendWidget!!.getVisibility() == View.VISIBLE)) {
            if (VirtualBoyfriendManager.shouldShowWidget()) {
                val widget: VirtualBoyfriendWidget? = getBoyfriendWidget()
                widget?.loadPicture(2)
            }
        }
    }

    /**
     * isDrag true comes from backDownDistance and moves the widget by the mini-player drag offset;
     * false comes from onResume and resets its bottom safe height. Only a visible widget is
     * touched.
     */
    private fun updateBoyfriendWidget(isDrag: Boolean, offsetY: Float) {
        if (isLiveMiddlePage()) {
            return
        }
        if (boyfriendWidget != null && boyfriendWidget!!.getVisibility() == View.VISIBLE) {
            if (isDrag) {
                boyfriendWidget?.moveWithOffset(offsetY)
            } else {
                boyfriendWidget?.setBottomSafeHeight()
            }
        }
    }

    /**
     * Must run before initLiveRoomList, because bannerContainer is handed to the HomeLiveAdapter
     * constructor there; in the other order the adapter would get null. The container is inflated
     * without a parent.
     */
    private fun initBannerView() {
        bannerContainer =
            LayoutInflater.from(context).inflate(R.layout.item_home_live_banner, null)
        bannerView =
            bannerContainer?.findViewById<BannerView<DataAdvertPlan>>(R.id.banner_view_home)
        bannerAdapter = HomeLiveBannerAdapter(getContext(), getPageName())
        // Click reporting starts off; updateBannerAdvList turns it on only once adverts are ready
        // and the tab is visible.
        bannerAdapter?.setShouldReportClick(false)
        bannerView?.setAdapter(bannerAdapter)
        // The reporter is registered as a page listener so page changes can be reported, and kept
        // in bannerExposure so lifecycle callbacks can switch reporting on and off.
        val exposureReporter = BannerExposureReporter(context, bannerView, getCurrentPageId())
        bannerExposure = exposureReporter
        bannerView?.addPageListener(exposureReporter)
    }

    private fun initCategoryList(rootView: View?) {
        categoryRecycler = rootView?.findViewById(R.id.rv_category)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(getContext())
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        categoryRecycler?.setLayoutManager(layoutManager)
        categoryAdapter = HomeTagAdapter(getContext())
        categoryRecycler?.setAdapter(categoryAdapter)
        // A tag tap stores the tag name and position for later reports, asks the presenter to load
        // that tag and reports the click. It also clears the exposed-room ids, so rooms seen under
        // the old tag are reported again in the new list.
        categoryAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val tags: List<DataHomeTag>? = categoryAdapter?.getItems()
                // The tapped position is then used directly as an index, so it must lie within the
                // adapter's current item list.
                if (tags == null || tags!!.isEmpty()) {
                    return
                }
                val tag: DataHomeTag? = tags!!.get(position)
                if (tag == null) {
                    return
                }
                selectedTagName = tag!!.getName()
                selectedTagPosition = position
                getPresenter()?.selectTag(tag!!.getId())
                reportLiveHotClick(tag!!.getId())
                exposureHelper?.clearExposedIds()
            }

            override fun onItemLongClick(view: View, position: Int) {
            }
        })
        categoryRecycler?.setFocusable(false)
    }

    /**
     * The fragment is both the refresh and the load-more listener. The custom load-more footer is
     * set only under CapabilityOptionC; otherwise only the circle refresh header is installed.
     */
    private fun initLiveRoomList(rootView: View) {
        swipeLayout = rootView.findViewById(R.id.swipe_layout_home)
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
        if (CapabilityGuard.isAllowed(CapabilityRequest.CapabilityOptionC)) {
            swipeLayout?.setRefreshHeaderView(WGRefreshHeaderView(rootView.getContext()))
            swipeLayout?.setLoadMoreFooterView(WGLoadMoreFootView(rootView.getContext()))
        } else {
            swipeLayout?.setRefreshHeaderView(CircleRefreshHeaderView(rootView.getContext()))
        }
        recyclerView = rootView.findViewById(R.id.swipe_target)
        // Starts at two columns; initView later calls updateSpanCount, which may switch to four.
        val gridLayoutManager: ScrollableGridLayoutManager = ScrollableGridLayoutManager(context, 2)
        recyclerView?.setLayoutManager(gridLayoutManager)

        // C 档的卡片间距、字号、圆角可由参数传入
        val spacingHorizontal: Float
        val fontSize: Float
        val corner: Float
        // Under CapabilityOptionC the card spacing, font size and corner come from the arguments
        // written by the three-argument newInstance. Missing keys or a null bundle (plain
        // newInstance) fall back to 18, 12 and 12. Other modes use fixed 12, 13 and 9.
        if (CapabilityGuard.isAllowed(CapabilityRequest.CapabilityOptionC)) {
            spacingHorizontal = arguments?.getFloat(EXTRA_CARD_MARGIN, 18f) ?: 18f
            fontSize = arguments?.getFloat(EXTRA_FONT_SIZE, 12f) ?: 12f
            corner = arguments?.getFloat(EXTRA_CORNER, 12f) ?: 12f
        } else {
            spacingHorizontal = 12f
            fontSize = 13f
            corner = 9f
        }
        // Bottom padding equals the mini player's total height, so the last cards can scroll clear
        // of it; top padding is 10dp.
        recyclerView?.setPadding(
            0,
            DisplayUtils.dpToPxInt(10),
            0,
            MiniPlayerManager.getInstance().getTotalHeight()
        )
        // The chosen horizontal spacing is converted to pixels and passed with fixed 11dp and 18dp
        // values.
        recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                DensityUtils.dp2px(context, spacingHorizontal),
                DensityUtils.dp2px(context, 11f),
                DensityUtils.dp2px(context, 18f)
            )
        )

        // The adapter receives the banner container built in initBannerView; card font size and
        // corner radius are applied before the adapter is attached.
        liveRoomAdapter = HomeLiveAdapter(context, this, bannerContainer)
        liveRoomAdapter?.setCardStyle(fontSize, corner)
        recyclerView?.setAdapter(liveRoomAdapter)
        // Each vertical scroll delta is forwarded to onListScrolled, which drives skin switching
        // and the floating widget.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onListScrolled(dy)
            }
        })
        // Paired with removeDragListener in onDestroyView, so drag callbacks stop once the view is
        // gone.
        MiniPlayerManager.getInstance().addDragListener(this)
    }

    /**
     * Under CapabilityOptionC this returns before anything is set up, so categoryRecycler,
     * categoryAdapter and rankListView stay null; gotoOtherTab returns early on the null
     * categoryAdapter.
     */
    private fun initSearchAndRank(rootView: View) {
        // C 档无搜索/分类/榜单
        if (CapabilityGuard.isAllowed(CapabilityRequest.CapabilityOptionC)) {
            return
        }
        // The search bar is shown only for Code0 users; updateSearchContentList does nothing while
        // searchView is null.
        if (UserTypeChecker.instance.isCurrentCode0()) {
            searchView = rootView.findViewById(R.id.searchView)
            searchView?.setNowPageId(getCurrentPageId())
            searchView?.setVisibility(View.VISIBLE)
            searchDivider?.setVisibility(View.VISIBLE)
        }
        initCategoryList(rootView)
        rankListView = rootView.findViewById(R.id.tv_rank_list)
        rankListView?.setOnClickListener(tabClickListener)
    }

    /**
     * Shared by the search icon and the rank label and dispatched by view id, so both get the same
     * debounced handling.
     */
    protected var tabClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        public override fun onDebouncedClick(v: View) {
            val id: Int = v.getId()
            if (id == R.id.iv_search) {
                SearchActivity.launch(getContext())
                AnalyticsUtil.logEventSimple(
                    getContext(),
                    "um_event_click_manbo_index_group_search_button"
                )
            } else if (id == R.id.tv_rank_list) {
                // The last launch argument is 1 by default and 4 for Code666 users; 101L and 2L
                // are fixed.
                var typeValue: Int = 1
                if (UserTypeChecker.instance.isCurrentCode666()) {
                    typeValue = 4
                }
                UserTypeChecker.instance.isCurrentCode666()
                RadioLeaderboardActivity.launchWithParams(
                    getContext(),
                    101L,
                    2L,
                    typeValue
                )
                getPresenter()?.reportEvent("click_listcenter", "1", null)
                AnalyticsUtil.logEventSimple(this@HomeLiveFragment.context, "click_listcenter")
            }
        }
    }
    /**
     * Returns without effect when there is no skin host or the tab is hidden, which also keeps the
     * widget from appearing.
     */
    private fun onListScrolled(dy: Int) {
        if (skinHost == null || !isVisibleToUser()) {
            return
        }
        val gridLayoutManager: ScrollableGridLayoutManager? =
            recyclerView?.getLayoutManager() as ScrollableGridLayoutManager?
        if (gridLayoutManager == null) {
            return
        }
        val firstVisibleItem: Int = gridLayoutManager.findFirstVisibleItemPosition()
        // Near the top (first item 0) the skin is always refreshed. Further down, only moves above
        // 30px per callback act: dy 45 with first item 3 calls refreshSkin, dy -45 calls
        // resetSkin, and dy -10 changes nothing.
        if (firstVisibleItem > 0) {
            if (dy > 30) {
                skinHost?.refreshSkin()
            } else if (dy < -30) {
                skinHost?.resetSkin()
            }
        } else {
            skinHost?.refreshSkin()
        }

        // The widget appears once the first row is gone: with 2 columns at first visible index 2
        // or higher, with 4 columns at 4 or higher.
        if (firstVisibleItem >= gridLayoutManager.getSpanCount()) {
            showBoyfriendWidget()
        }
    }

    /**
     * AppBar 偏移时：仅在完全展开时允许下拉刷新，并按偏移渐隐标题栏
     */
    private fun onAppBarOffsetChanged(fragment: HomeLiveFragment, appBarLayout: AppBarLayout, verticalOffset: Int) {
        // AppBarLayout offsets are 0 when fully expanded and negative when collapsing, so
        // pull-to-refresh works only while the bar is fully open.
        fragment.swipeLayout?.setRefreshEnabled(verticalOffset >= 0)
        val totalScrollRange: Int = appBarLayout.getTotalScrollRange()
        // Skips the fade when the bar cannot scroll, avoiding a division by zero below.
        if (totalScrollRange == 0) {
            return
        }
        // 頭部alpha逐渐下降
        val alphaPercent: Float = (1 - kotlin.math.abs(verticalOffset * 2.toFloat()) / totalScrollRange.toFloat())
        // The fade runs at twice the scroll rate: with a range of 200, offset -50 gives 1 -
        // 100/200 = 0.5 and offset -100 gives 0.
        fragment.titleLayout?.setAlpha(alphaPercent)
        val clickable: Boolean = alphaPercent > 0 // 根據alphaPercent值判斷頭部是否可見，可見則可做點選操作
        // The icons take taps only while the title is still partly visible, so a faded-out bar
        // ignores touches.
        fragment.createLiveIcon?.setClickable(clickable)
        fragment.searchIcon?.setClickable(clickable)
    }

    /**
     * Counts as not default when no skin host is attached.
     */
    private fun isDefaultSkin(): Boolean {
        return skinHost != null && skinHost!!.isDefSkin()
    }

    /**
     * The external item-click listener is honoured only under CapabilityOptionC; in other modes it
     * is dropped and the jump happens at once.
     */
    private fun enterLiveRoom(roomId: Long, jumpParams: JumpParams, fromAdv: Boolean) {
        var listener: ItemClickLiveRoom? = itemClickListener
        listener = if (CapabilityGuard.isAllowed(CapabilityRequest.CapabilityOptionC)) listener else null
        if (listener != null) {
            // With a listener the jump waits for onConfirm; onCancel does nothing, so no
            // navigation happens.
            listener.onItemClickLiveRoom(object : ItemLiveCallback {
                public override fun onConfirm() {
                    JumpServiceLocator.getInstance().liveJumpService
                        .jumpToLiveRoom(
                            getContext(),
                            getPageName(),
                            roomId,
                            jumpParams,
                            fromAdv,
                        )
                }

                public override fun onCancel() {
                }
            })
        } else {
            JumpServiceLocator.getInstance().liveJumpService
                .jumpToLiveRoom(
                    getContext(),
                    getPageName(),
                    roomId,
                    jumpParams,
                    fromAdv,
                )
        }
    }

    /**
     * publishAnimation is set only in initView for Code0 users on devices without low memory;
     * otherwise this does nothing. onResume starts it and onPause stops it.
     */
    private fun toggleAnimation(isStart: Boolean) {
        if (publishAnimation != null) {
            if (isStart) {
                publishAnimation?.start()
            } else {
                publishAnimation?.stop()
            }
        }
    }

    private fun reportLiveHotClick(tagId: Int) {
        // The tag id goes under "position". The name comes from selectedTagName, which both
        // callers set first; a null name becomes the text "null" through the template.
        val reqParams: MutableMap<String, String> = HashMap(3)
        reqParams.put(
            "uid", ServiceHub.getInstance().accountService
                .getAccountId()
                .toString()
        )
        reqParams.put("position", tagId.toString())
        reqParams.put("position_name", "$selectedTagName")
        getPresenter()?.reportEvent("click_living_hot", "1", reqParams)
    }

    /**
     * Only tablets report. Landscape, magic-window and multi-window states are each sent as "1" or
     * "0".
     */
    private fun reportPadWindowMode(newConfig: Configuration) {
        val context: Context? = getContext()
        if (context == null) {
            return
        }
        if (DeviceUtils.isTabletDevice2(context)) {
            val params: HashMap<String, String> = HashMap(4)
            val isLandscape: Boolean = ScreenUtils.isLargeScreenConfig(newConfig)
            params.put("pad_window_landscape_mode", if (isLandscape) "1" else "0")
            val isMagic: Boolean = ScreenUtils.isMagicWindowConfig(newConfig)
            params.put("pad_window_magic_mode", if (isMagic) "1" else "0")
            val isMultiWindow: Boolean = ScreenUtils.isInMultiWindow(getActivity())
            params.put("pad_window_multi_mode", if (isMultiWindow) "1" else "0")

            AnalyticsTracker.trackWithParams(getContext(), "default", "pad_screen_fit", "3", params, "feed_detail", AnalyticsTracker.getSourcePageId2(context))
        }
    }

    /**
     * Large screens get 4 columns and others 2, and the banner is placed again at the stored
     * bannerPosition for that column count. A full rebind follows because every item's span can
     * change. Called from initView and onConfigurationChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSpanCount(large: Boolean) {
        val gridLayoutManager: GridLayoutManager? = recyclerView?.getLayoutManager() as GridLayoutManager?
        if (gridLayoutManager != null) {
            if (large) {
                gridLayoutManager.setSpanCount(4)
                liveRoomAdapter?.updateBannerPosition(bannerPosition, 4)
            } else {
                gridLayoutManager.setSpanCount(2)
                liveRoomAdapter?.updateBannerPosition(bannerPosition, 2)
            }
            liveRoomAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Autoplay restarts only while the fragment is visible and the banner is shown; a banner
     * hidden for lack of data stays idle.
     */
    private fun resumeBanner() {
        if (bannerView != null && isFragmentVisible()) {
            if (bannerView?.getVisibility() == View.VISIBLE) {
                bannerView?.startAutoPlay()
            }
        }
    }

    private fun pauseBanner() {
        bannerView?.stopAutoPlay()
    }

    /**
     * Posted from updateBannerAdvList when the list is mid-layout, so the banner is inserted after
     * the layout pass.
     */
    private fun notifyBannerInserted(fragment: HomeLiveFragment, position: Int, spanCount: Int) {
        fragment.liveRoomAdapter?.initBanner(position, spanCount)
    }

    /**
     * The presenter picks the default tag from the list. If it finds none, the first tag is
     * selected and loaded at once; if it finds one, the strip only selects it and scrolls to it,
     * with no selectTag call here.
     */
    private fun selectDefaultTag(list: ArrayList<DataHomeTag>?) {
        val presenter: HomeLivePresenter = getPresenter() ?: return
        if (list == null) {
            return
        }
        if (list!!.size == 0) {
            return
        }
        val defaultTag: DataHomeTag? = presenter.findTagById(list)
        if (defaultTag == null) {
// 无效ID，默认选中第一个
            selectedTagPosition = 0
            val firstTag: DataHomeTag = list!!.get(0)
            selectedTagName = firstTag.getName()
            val firstTagId: Int = firstTag.getId()
            categoryAdapter?.selectTagById(firstTagId)
            // The presenter's loading flag is cleared before the first tag is requested.
            presenter.setLoading(false)
            presenter.selectTag(firstTagId)
            reportLiveHotClick(firstTagId)
// 重置曝光追踪
            exposureHelper?.clearExposedIds()
        } else {
            categoryAdapter?.selectTagById(defaultTag!!.getId())
            // The position is read back from the adapter after selecting by id, falling back to 0
            // when the adapter is null.
            selectedTagPosition = (categoryAdapter?.getSelectedIndex() ?: 0)
            selectedTagName = defaultTag!!.getName()
            categoryRecycler?.scrollToPosition(selectedTagPosition)
        }
    }

    /**
     * Posted from updateListData when the list is mid-layout.
     */
    private fun notifyListDataUpdated(fragment: HomeLiveFragment, items: List<DataDiscoveryBean>?, tag: DataHomeTag?, current: Int) {
        fragment.liveRoomAdapter?.setData(items, tag, current)
    }

    /**
     * Also locks or unlocks vertical scrolling on the grid when its layout manager is a
     * ScrollableGridLayoutManager, so the list and the refresh gesture are switched together.
     */
    protected fun setPullRefreshEnabled(enabled: Boolean) {
        val rv: RecyclerView = recyclerView ?: return
        val lm: RecyclerView.LayoutManager? = rv.getLayoutManager()
        if (lm is ScrollableGridLayoutManager) {
            lm.setVerticalScrollEnabled(enabled)
        }
        swipeLayout?.setRefreshEnabled(enabled)
    }

    protected var rankListView: TextView? = null

    /**
     * Under CapabilityOptionC a refresh starts only when the list is empty or already at the top
     * (cannot scroll up). Otherwise it just scrolls to the top, so a second trigger there then
     * refreshes. Other modes always start the refresh spinner and jump to the top.
     */
    private fun refreshHomeList(fragment: HomeLiveFragment) {
        if (CapabilityGuard.isAllowed(CapabilityRequest.CapabilityOptionC)) {
            val empty: Boolean = fragment.liveRoomAdapter?.getItemCount() == 0
            // With no RecyclerView this defaults to true, so only an empty adapter can start a
            // refresh.
            val canScrollUp: Boolean = fragment.recyclerView?.canScrollVertically(
                -1
            ) ?: true
            if (empty || !canScrollUp) {
                fragment.swipeLayout?.setRefreshing(true)
            } else {
                fragment.recyclerView?.scrollToPosition(0)
            }
        } else {
            fragment.swipeLayout?.setRefreshing(true)
            fragment.recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Posted from addMoreListData when the list is mid-layout.
     */
    private fun notifyMoreListData(fragment: HomeLiveFragment, items: List<DataDiscoveryBean>?, banners: List<DataDiscoveryBean>?, tag: DataHomeTag?) {
        fragment.liveRoomAdapter?.updateData(items, banners, tag)
    }

    public override fun addMoreListData(items: List<DataDiscoveryBean>?, banners: List<DataDiscoveryBean>?, tag: DataHomeTag?) {
        // RecyclerView rejects adapter changes while it computes layout, so the update is posted
        // to run after that pass. scheduleReport then rechecks exposure for the appended items.
        if (recyclerView?.isComputingLayout() == true) {
            recyclerView?.post(object : Runnable {
                public override fun run() {
                    notifyMoreListData(this@HomeLiveFragment, items, banners, tag)
                }
            })
        } else {
            liveRoomAdapter?.updateData(items, banners, tag)
        }
        exposureHelper?.scheduleReport()
    }

    /**
     * Posted so the refresh decision sees the list after any pending layout; also reached from
     * RefreshEvent on the main thread.
     */
    public override fun autoRefresh() {
        if (recyclerView != null && swipeLayout != null && recyclerView != null) {
            recyclerView?.post(object : Runnable {
                public override fun run() {
                    refreshHomeList(this@HomeLiveFragment)
                }
            })
        }
    }

    /**
     * Called from lazyLoad after onRefresh, so earlier clearExposedIds and scheduleReport calls
     * act on a null helper and do nothing. A single dataList is shared by every range callback and
     * cleared each time.
     */
    private fun initLiveExposure() {
        val rv: UxinRecyclerView = recyclerView ?: return
        val dataList: ArrayList<DataLiveRoomInfo> = ArrayList()
        exposureHelper = ScrollExposureTracker()
        exposureHelper?.setListener(object : ScrollExposureTracker.ExposureListener {
            override fun onVisibleRangeChanged(startIndex: Int, endIndex: Int) {
                reportLiveExposure(this@HomeLiveFragment, dataList, startIndex, endIndex)
            }
        })
        exposureHelper?.attachRecyclerView(rv)
    }

    /**
     * Walks the inclusive index range, skipping entries without room data such as the banner. The
     * range must lie within the adapter data, because each index is read directly.
     */
    private fun reportLiveExposure(fragment: HomeLiveFragment, dataList: ArrayList<DataLiveRoomInfo>, startIndex: Int, endIndex: Int) {
        val adapter: HomeLiveAdapter = fragment.liveRoomAdapter ?: return
        val totalList: List<DataDiscoveryBean>? = adapter.getData()
        if (totalList != null && totalList!!.size > 0) {
            val bannerPos: Int? = adapter.bannerPosition
            dataList.clear()
            for (i in startIndex..endIndex) {
                val discovery: DataDiscoveryBean? = totalList!!.get(i)
                if (discovery == null) {
                    continue
                }
                val roomData: DataLiveRoomInfo? = discovery!!.getRoomResq()
                val planData: DataAdvertPlan? = discovery!!.getAdvPlanResp()
                if (roomData == null) {
                    continue
                }
// 过滤 banner 真实的位置
                var location: Int = 0
                if (bannerPos != null) {
                    location = if ((0 until i).contains(bannerPos)) i - 1 else i
                } else {
                    location = i
                }
                roomData!!.setLocation(location)
                // Every visible room goes into dataList for the heating report, even when already
                // exposed; only rooms not yet exposed get the per-room show and corner-mark
                // reports and are then marked.
                dataList.add(roomData)
                if (fragment.exposureHelper != null && fragment.exposureHelper!!.isExposed(roomData!!.getId())) {
                    continue
                }
                fragment.exposureHelper?.addExposedId(roomData!!.getId())
                fragment.getPresenter()
                    ?.reportLiveRoomShow(location, fragment.selectedTagPosition, fragment.selectedTagName, roomData, planData)
                fragment.getPresenter()?.reportCornerMark(roomData, "live_logo_show", "3")
            }
            LiveAdvReporter.reportHeatingShowList(dataList, fragment.getContext())
        }
    }

    /**
     * 默认不是直播中间页，子类可重写
     */
    open fun isLiveMiddlePage(): Boolean {
        // A subclass returning true suppresses the floating widget and skips removing edge insets
        // in initView.
        return false
    }

    /**
     * Mini-player drag callback; forwards the offset so a visible widget moves with the drag.
     */
    public override fun backDownDistance(offsetY: Float) {
        updateBoyfriendWidget(true, offsetY)
    }

    /**
     * The timestamp is compared in onResume to decide whether to refresh automatically.
     */
    public override fun onHomePressed() {
        homePressed = true
        homePressTime = System.currentTimeMillis()
    }

    public override fun onHomeLongPressed() {
    }

    /**
     * Used by the search view, the banner exposure reporter and refresh analytics.
     */
    public override fun getCurrentPageId(): String {
        return "index_live"
    }

    /**
     * Ignored while a refresh or load-more is in progress, for a null or blank-named tag, or when
     * no tag strip exists. Unlike a tap, this path sends no click report.
     */
    override fun gotoOtherTab(tag: DataHomeTag?) {
        if (refreshing || loadingMore) {
            return
        }
        if (tag == null) {
            return
        }
        if (StringUtils.isBlank(tag!!.getName())) {
            return
        }
        if (categoryAdapter == null) {
            return
        }
        val size: Int = categoryAdapter?.getItems()?.size ?: 0
        if (size > 0) {
            val tagId: Int = tag!!.getId()
            categoryAdapter?.selectTagById(tagId)
            selectedTagPosition = (categoryAdapter?.getSelectedIndex() ?: 0)
            selectedTagName = tag!!.getName()
            getPresenter()?.selectTag(tagId)
            exposureHelper?.clearExposedIds()
        }
    }

    /**
     * Set in onLoadMore and cleared only by overRefreshAndLoadMore; it blocks repeated load-more
     * calls and tag switching.
     */
    private var loadingMore: Boolean = false
    /**
     * Set by onRefresh and cleared by overRefreshAndLoadMore.
     */
    private var refreshing: Boolean = false
    private var homePressed: Boolean = false
    private var homePressTime: Long = 0
    /**
     * The host activity when it implements SkinStateApi, set in onAttach and createLazyView and
     * released in onDestroyView.
     */
    private var skinHost: SkinStateApi? = null
    /**
     * The last chosen tag, used by click, exposure and room-jump reports; the position defaults to
     * 0.
     */
    private var selectedTagName: String? = null
    private var selectedTagPosition: Int = 0

    /**
     * Skin updates after detachment are dropped so detached views are not styled.
     */
    override fun updateNvgSkinData(nvgSkinData: NvgSkinData) {
        if (isDetached()) {
            return
        }
        setNvgSkinElement(nvgSkinData)
    }

    open fun setNvgSkinElement(nvgSkinData: NvgSkinData?) {
        if (nvgSkinData == null) {
            return
        }
        // With a custom skin, a light theme gets a white title and others dark text; the default
        // skin uses color_text. SkinCompatTextView goes through SkinCompat so later skin switches
        // keep the color.
        if (titleView != null) {
            if (!isDefaultSkin()) {
                if (titleView is SkinCompatTextView) {
                    skin.support.SkinCompat.setTextColor(
                        titleView as SkinCompatTextView,
                        if (nvgSkinData!!.skinThemeIsLightType()) R.color.white else R.color.black_27292B
                    )
                } else if (titleView != null) {
                    titleView?.setTextColor(
                        if (nvgSkinData!!.skinThemeIsLightType()) ResourceUtils.getColor(R.color.white) else ResourceUtils.getColor(
                            R.color.black_27292B
                        )
                    )
                }
            } else {
                if (titleView is SkinCompatTextView) {
                    skin.support.SkinCompat.setTextColor(titleView as SkinCompatTextView, R.color.color_text)
                } else if (titleView != null) {
                    titleView?.setTextColor(ResourceUtils.getColor(R.color.color_text))
                }
            }
        }
        // The icon is restyled only while visible. Non-Code0 users get a white or dark drawable
        // when skin resources exist. Code0 users keep their drawable, possibly the publish
        // animation, and get a white SRC_ATOP tint under a light theme, cleared otherwise.
        if (createLiveIcon != null && createLiveIcon?.getVisibility() == View.VISIBLE) {
            if (!UserTypeChecker.instance.isCurrentCode0()) {
                if (SkinResourceIds.hasSkin()) {
                    createLiveIcon?.setImageResource(
                        if (nvgSkinData!!.skinThemeIsLightType()) R.drawable.icon_create_live_white else R.drawable.icon_create_live
                    )
                } else {
                    createLiveIcon?.setImageResource(R.drawable.icon_create_live)
                }
            } else {
                val color: Int = ResourceUtils.getColor(R.color.white)
                if (nvgSkinData!!.skinThemeIsLightType()) {
                    createLiveIcon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                } else {
                    createLiveIcon?.clearColorFilter()
                }
            }
        }
        // The skin's background image is shown when present; otherwise the background view is
        // hidden.
        if (bgSkinView != null) {
            if (nvgSkinData!!.getBackgroundImage() != null) {
                bgSkinView?.setVisibility(View.VISIBLE)
                bgSkinView?.setImageDrawable(nvgSkinData!!.getBackgroundImage())
            } else {
                bgSkinView?.setVisibility(View.GONE)
            }
        }
        // Only non-Code0 users restyle the search icon; Code0 users have it hidden in initView.
        if (searchIcon != null && searchIcon?.getVisibility() == View.VISIBLE) {
            if (!UserTypeChecker.instance.isCurrentCode0()) {
                if (SkinResourceIds.hasSkin()) {
                    searchIcon?.setImageResource(
                        if (nvgSkinData!!.skinThemeIsLightType()) R.drawable.icon_tab_search else R.drawable.icon_tab_search_black
                    )
                } else {
                    searchIcon?.setImageResource(R.drawable.icon_tab_search_black)
                }
            }
        }
    }

    /**
     * A null or empty tag list hides the strip and leaves the current selection as it was.
     */
    public override fun updateHomeTagList(list: ArrayList<DataHomeTag>?) {
        if (list != null && list.size > 0) {
            categoryRecycler?.setVisibility(View.VISIBLE)
            categoryAdapter?.setItems(list)
            selectDefaultTag(list)
        } else {
            categoryRecycler?.setVisibility(View.GONE)
        }
    }

    /**
     * A null or empty page shows a no-more-rooms toast and keeps the current list. Exposure is
     * scheduled before the data is set.
     */
    public override fun updateListData(list: List<DataDiscoveryBean>?, tag: DataHomeTag?, current: Int) {
        if (list == null || list.isEmpty()) {
            ToastUtils.showLong(getString(R.string.no_more_live_room))
            return
        }
        exposureHelper?.scheduleReport()
        if (recyclerView?.isComputingLayout() == true) {
            recyclerView?.post(object : Runnable {
                public override fun run() {
                    notifyListDataUpdated(this@HomeLiveFragment, list, tag, current)
                }
            })
        } else {
            liveRoomAdapter?.setData(list, tag, current)
        }
    }

    public override fun updateSearchContentList(contentList: List<String>?) {
        if (searchView == null) {
            return
        }
        // An empty list leaves the search hints unchanged.
        if (contentList != null && !contentList.isEmpty()) {
            searchView?.setSearchContent(contentList)
        }
    }

    /**
     * The position is stored even when the list is empty, for later column changes. Exposure and
     * click reporting are enabled only when the presenter reports adverts ready and the tab is
     * visible.
     */
    public override fun updateBannerAdvList(bannerList: ArrayList<DataAdvertPlan>?, pos: Int) {
        AppLogger.common(TAG, "updateBannerAdvList , isAdded =" + isAdded())
        if (!isAdded() || bannerView == null) {
            return
        }
        bannerPosition = pos
        if (bannerList != null && bannerList.size > 0) {
            var shouldReportExposure: Boolean =
                getPresenter() != null && getPresenter()!!.isAdvReady()
            shouldReportExposure = shouldReportExposure && isVisibleToUser()
            if (bannerExposure != null) {
                bannerExposure?.setShouldReportExposure(shouldReportExposure)
            }
            bannerAdapter?.setShouldReportClick(shouldReportExposure)
            bannerView?.setVisibility(View.VISIBLE)
            bannerView?.setBannerData(bannerList)
            // Stays 0 when the grid has no layout manager. Values are copied into locals for the
            // posted insert.
            var spanCount: Int = 0
            if (liveRoomAdapter != null) {
                val gridLayoutManager: GridLayoutManager? =
                    recyclerView?.getLayoutManager() as GridLayoutManager?
                if (gridLayoutManager != null) {
                    spanCount = gridLayoutManager.getSpanCount()
                }
                AppLogger.common(TAG, "updateBannerAdvList , insert bannerData position :" + pos)
                if (recyclerView?.isComputingLayout() == true) {
                    val targetPos: Int = pos
                    val targetSpan: Int = spanCount
                    recyclerView?.post(object : Runnable {
                        public override fun run() {
                            notifyBannerInserted(this@HomeLiveFragment, targetPos, targetSpan)
                        }
                    })
                } else {
                    liveRoomAdapter?.initBanner(pos, spanCount)
                }
            }
        } else {
            // Without plans, autoplay stops and the banner is hidden; the adapter's banner slot is
            // not changed here.
            AppLogger.common(TAG, "updateBannerAdvList , banner data is null , hide bannerView")
            pauseBanner()
            bannerView?.setVisibility(View.GONE)
        }
    }

    /**
     * Autoplay, the publish animation and banner exposure are stopped while the page is not in
     * front.
     */
    override fun onPause() {
        super.onPause()
        AppLogger.common(TAG, "onPause hashcode = " + hashCode())
        pauseBanner()
        toggleAnimation(false)
        if (bannerExposure != null) {
            bannerExposure?.setShouldReportExposure(false)
        }
    }

    override fun onResume() {
        super.onResume()
        toggleAnimation(true)
        resumeBanner()
        // Returning more than 60000 ms after a home press refreshes: pressed at t and resumed at
        // t+90s refreshes, while t+30s does not. The flag is cleared either way.
        if (homePressed) {
            val now: Long = System.currentTimeMillis()
            val pastTime: Long = now - homePressTime
            if (pastTime > (1 * 60000).toLong()) {
                swipeLayout?.setRefreshing(true)
            }
        }
        homePressed = false
        if (isVisibleToUser()) {
            if (getPresenter() != null) {
                getPresenter()?.reportEvent("index_live_show", "7", null)
            }
        }
        // Banner exposure is switched back on only when visible and adverts are ready.
        if (bannerExposure != null && isVisibleToUser() && getPresenter() != null) {
            bannerExposure?.setShouldReportExposure(getPresenter()?.isAdvReady() == true)
        }
        updateBoyfriendWidget(false, 0f)
    }

    override fun onDestroyView() {
        AppLogger.common(TAG, "onDestroyView")
        // Feed data and popups are cleared and the home watcher stopped before the view goes. The
        // skin host is released too.
        getPresenter()?.clearFeedList()
        liveRoomAdapter?.clearData()
        if (categoryAdapter != null) {
            categoryAdapter?.dismissPopup()
        }
        stopHomeWatch()
        skinHost = null
        super.onDestroyView()
        // Balances addDragListener from initLiveRoomList.
        MiniPlayerManager.getInstance().removeDragListener(this)
    }

    override fun onDestroy() {
        // Cleared only here, so the listener survives view recreation.
        itemClickListener = null
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The skeleton is built only on the first visible hint. Becoming visible registers the
        // home watcher and resumes the banner; hiding unregisters the watcher, pauses the banner
        // and stops exposure reporting.
        if (isVisibleToUser) {
            if (!skeletonShown) {
                initSkeleton()
                skeletonShown = true
            }
            exposureHelper?.scheduleReport()
            startHomeWatch()
            resumeBanner()
            AnalyticsUtil.logEventSimple(getContext(), "index_live_show")
            if (getPresenter() != null) {
                getPresenter()?.reportEvent("index_live_show", "7", null)
            }
            if (bannerExposure != null) {
                bannerExposure?.setShouldReportExposure(getPresenter()?.isAdvReady() == true)
            }
            updateCreateLiveVisibility()
        } else {
            if (bannerExposure != null) {
                bannerExposure?.setShouldReportExposure(false)
            }
            stopHomeWatch()
            pauseBanner()
        }
    }

    fun updateCreateLiveVisibility() {
        // Checks run in order and the first match wins: CapabilityOptionC, Code11 and the overseas
        // GP channel hide; Code0 or Code666 show. Anyone else is hidden only when a configuration
        // exists with the question switch off, so a null configuration shows the icon.
        if (CapabilityGuard.isAllowed(CapabilityRequest.CapabilityOptionC)) {
            // C 档无开播入口
            createLiveIcon?.let { ViewUtils.hide(it) }
            return
        }
        if (UserTypeChecker.instance.isCurrentCode11()) {
            createLiveIcon?.let { ViewUtils.hide(it) }
        } else if (CollectModule.getInstance().isOverseasGPChannel()) {
            createLiveIcon?.let { ViewUtils.hide(it) }
        } else if (UserTypeChecker.instance.isCurrentCode0() || UserTypeChecker.instance.isCurrentCode666()) {
            createLiveIcon?.let { ViewUtils.show(it) }
        } else {
            val configuration: DataConfiguration? = ServiceHub.getInstance()
                .accountService
                .getConfiguration()
            if (configuration != null && !configuration.isQuestionSwitch()) {
                createLiveIcon?.let { ViewUtils.hide(it) }
            } else {
                createLiveIcon?.let { ViewUtils.show(it) }
            }
        }
    }

    public override fun onLoadMore() {
        // Blocks repeat requests until overRefreshAndLoadMore clears the flag.
        if (getPresenter() == null || loadingMore) {
            return
        }
        loadingMore = true
        getPresenter()?.loadMoreFeed()
    }

    /**
     * Ends only the operation whose flag is set, enabling that gesture again and stopping its
     * spinner.
     */
    public override fun overRefreshAndLoadMore() {
        if (swipeLayout == null) {
            return
        }
        if (refreshing) {
            swipeLayout?.setRefreshEnabled(true)
            swipeLayout?.setRefreshing(false)
            refreshing = false
        }
        if (loadingMore) {
            swipeLayout?.setLoadMoreEnabled(true)
            swipeLayout?.setLoadingMore(false)
            loadingMore = false
        }
    }

    public override fun queryAndJumpToRoom(dataLiveRoomInfo: DataLiveRoomInfo?, pos: Int, bannerData: DataAdvertPlan?) {
        if (dataLiveRoomInfo == null) {
            AppLogger.common(TAG, "queryAndJumpToRoom data is null")
            return
        }
        // The default subtype is used unless the room has a positive source type, which is mapped
        // instead.
        var subtype: Long = 17009L
        val sourceType: Long = dataLiveRoomInfo!!.getRoomSourceType()
        if (sourceType > 0) {
            subtype = LiveRoomSourceDataBuilder.getRoomSourceSubtypeOfRoomSourceType(sourceType)
        }
        val mapParams: HashMap<String, String> = HashMap(3)
        mapParams.put("livelocation", "" + pos)
        mapParams.put("position", "" + selectedTagPosition)
        mapParams.put("position_name", "" + selectedTagName)
        // A room frame adds its goods id and sets livingroomframe to 1; otherwise livingroomframe
        // is 0.
        val roomFrameResp: DataUserRoomFrame? = dataLiveRoomInfo!!.getUserRoomFrameResp()
        var livingRoomFrame: Int = 0
        if (roomFrameResp != null) {
            mapParams.put("goodsid", "" + roomFrameResp!!.getGoodsId())
            livingRoomFrame = 1
        }
        mapParams.put("livingroomframe", "" + livingRoomFrame)

// 下发数据，广告上报数据绑定
        if (bannerData != null) {
            AdvParamsHelper.appendAdvParams(bannerData, mapParams)
        }
        val jumpParams: JumpParams = JumpParams()
        jumpParams.pageTopic = "consume"
        jumpParams.sourceSubType = subtype
        jumpParams.eventKey = "live_work_click"
        jumpParams.extraParams = mapParams
        // Advert data is attached to the jump only for Code0, Code12 and Code11 users.
        if (UserTypeChecker.instance.isCurrentCode0() || UserTypeChecker.instance.isCurrentCode12() || UserTypeChecker.instance.isCurrentCode11()) {
            LiveAdvReporter.applyAdvToMessage(dataLiveRoomInfo, jumpParams)
        }

        val presenter: HomeLivePresenter? = getPresenter()
        // The jump happens only when the presenter's data is ready, but the corner-mark click is
        // reported either way. Banner data present marks the jump as coming from an advert.
        if (presenter != null && presenter!!.isDataReady()) {
            enterLiveRoom(dataLiveRoomInfo!!.getRoomId(), jumpParams, bannerData != null)
        }
        getPresenter()?.reportCornerMark(dataLiveRoomInfo, "live_logo_click", "1")
    }

    @JvmField
    protected var titleArea: View? = null
    /**
     * Created in initLiveExposure; null before lazyLoad.
     */
    private var exposureHelper: ScrollExposureTracker? = null
    private var itemClickListener: ItemClickLiveRoom? = null
    /**
     * Makes sure setUserVisibleHint builds the skeleton once.
     */
    private var skeletonShown: Boolean = false
    private var boyfriendStub: ViewStub? = null
    private var boyfriendWidget: VirtualBoyfriendWidget? = null

    /**
     * Returns the fragment for chaining; the listener takes effect only under CapabilityOptionC.
     */
    fun setOnItemClickLiveRoom(room: ItemClickLiveRoom?): HomeLiveFragment {
        itemClickListener = room
        return this
    }

    /**
     * onRefresh runs before the tracker exists, so its clearExposedIds does nothing on this first
     * load.
     */
    override fun lazyLoad() {
        onRefresh()
        initLiveExposure()
    }

    public override fun setLoadMoreEnabled(enabled: Boolean) {
        swipeLayout?.setLoadMoreEnabled(enabled)
    }

    public override fun onRefresh() {
        // Exposed ids are cleared so every room in the fresh list can be reported again. Without a
        // presenter nothing loads and the refreshing flag stays unset.
        exposureHelper?.clearExposedIds()
        if (getPresenter() != null) {
            refreshing = true
            getPresenter()?.loadData()
            refreshCounter = 0
            AnalyticsUtil.logPageStart(getContext(), "find_refresh")
            AnalyticsUtil.logEventDetail(
                getContext(),
                "refresh_feed_tag", getCurrentPageId()
            )
        }
    }

    /**
     * Enables the EventBus subscription below, which turns a RefreshEvent into autoRefresh on the
     * main thread.
     */
    override fun isBindEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        autoRefresh()
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        skinHost = context as? SkinStateApi
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpanCount(ScreenUtils.isLargeScreenConfig(newConfig))
        reportPadWindowMode(newConfig)
        exposureHelper?.scheduleReport()
    }

    override fun createPresenter(): HomeLivePresenter {
        return HomeLivePresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * The skeleton is built from setUserVisibleHint instead.
     */
    public override fun isDefaultInitSkeleton(): Boolean {
        return false
    }

    /**
     * Built from swipeLayout, which stays null until initLiveRoomList runs, and the two-column
     * card skeleton layout.
     */
    override fun initSkeletonParams(): SkeletonParams {
        val params: SkeletonParams = SkeletonParams.a_2()
            .j(swipeLayout)
            .i(R.layout.skeleton_layout_live_card_biserial)
            .d()
        return params
    }

    @JvmField
    protected var context: Context? = null
    @JvmField
    protected var bgSkinView: ImageView? = null
    @JvmField
    protected var titleView: TextView? = null
    @JvmField
    protected var createLiveIcon: ImageView? = null
    private var publishAnimation: AnimationDrawable? = null
    @JvmField
    protected var searchIcon: ImageView? = null
    private var refreshCounter: Int = 0
    /**
     * Set to 94dp (93 + 1) in createLazyView.
     */
    private var headerHeight: Int = 0
    private var appBarLayout: AppBarLayout? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    @JvmField
    protected var titleLayout: ConstraintLayout? = null
    @JvmField
    protected var searchView: CommonSearchView? = null
    @JvmField
    protected var searchDivider: View? = null
    private var categoryRecycler: RecyclerView? = null
    private var categoryAdapter: HomeTagAdapter? = null
    private var bannerContainer: View? = null
    private var bannerExposure: BannerExposureReporter<*>? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    private var liveRoomAdapter: HomeLiveAdapter? = null

    /**
     * initSearchAndRank, initBannerView and initLiveRoomList run first, in that order, before the
     * top-bar views are looked up.
     */
    protected fun initView(rootView: View) {
        initSearchAndRank(rootView)
        initBannerView()
        initLiveRoomList(rootView)
        titleLayout = rootView.findViewById<ConstraintLayout>(R.id.cl_title)
        bgSkinView = rootView.findViewById(R.id.bg_skin_view)
        titleView = rootView.findViewById<TextView>(R.id.tv_title)
        createLiveIcon = rootView.findViewById<ImageView>(R.id.iv_create_live)
        searchIcon = rootView.findViewById<ImageView>(R.id.iv_search)
        appBarLayout = rootView.findViewById<AppBarLayout>(R.id.app_bar_layout)
        coordinatorLayout = rootView.findViewById<CoordinatorLayout>(R.id.coordinator)
        boyfriendStub = rootView.findViewById<ViewStub>(R.id.vs_boyfriend)
        titleArea = rootView.findViewById<View>(R.id.view_title_area)
        val title: TextView? = titleView
        if (title != null) {
            title.detachEdgeView()
        }
        // Edge insets are removed only when this is not the middle page.
        if (!isLiveMiddlePage()) {
            val coordinator: CoordinatorLayout? = coordinatorLayout
            if (coordinator != null) {
                coordinator.removeEdgeInsets()
            }
        }
        if (titleLayout != null) {
            titleLayout?.setAlpha(1f)
        }
        // CapabilityOptionC hides the top-bar views and makes the live container background
        // transparent.
        if (CapabilityGuard.isAllowed(CapabilityRequest.CapabilityOptionC)) {
            // C 档隐藏顶栏元素，容器背景透明
            if (bgSkinView != null) {
                bgSkinView?.setVisibility(View.GONE)
            }
            if (titleView != null) {
                titleView?.setVisibility(View.GONE)
            }
            if (createLiveIcon != null) {
                createLiveIcon?.setVisibility(View.GONE)
            }
            if (searchIcon != null) {
                searchIcon?.setVisibility(View.GONE)
            }
            rootView.findViewById<ConstraintLayout>(R.id.live_container).setBackgroundColor(0)
        } else {
            if (UserTypeChecker.instance.isCurrentCode0()) {
                if (searchIcon != null) {
                    searchIcon?.setVisibility(View.GONE)
                }
                // Low-memory devices get the static icon; others get the publish animation, whose
                // drawable is cast to AnimationDrawable and started in onResume.
                if (DeviceUtils.isMemoryLow()) {
                    if (createLiveIcon != null) {
                        createLiveIcon?.setImageResource(R.drawable.icon_create_live)
                    }
                } else {
                    if (createLiveIcon != null) {
                        createLiveIcon?.setImageResource(R.drawable.anim_home_room_publish)
                    }
                    publishAnimation = createLiveIcon?.getDrawable() as AnimationDrawable
                }
                val padding: Int = DensityUtils.dp2px(context, 4f)
                if (createLiveIcon != null) {
                    createLiveIcon?.setPadding(padding, padding, padding, padding)
                }
            }
        }
        if (createLiveIcon != null) {
            // Throttled so repeated taps do not open several create screens; each tap is reported
            // twice.
            createLiveIcon?.setOnClickListener(object : ThrottleClickListener() {
                public override fun onThrottleClick(v: View) {
                    CreateLiveActivity.launch(this@HomeLiveFragment.getActivity())
                    getPresenter()?.reportEvent("click_publish_live", "1", null)
                    AnalyticsUtil.logEventSimple(this@HomeLiveFragment.context, "publish_live")
                }
            })
        }
        if (searchIcon != null) {
            searchIcon?.setOnClickListener(tabClickListener)
        }
        // The current skin is applied once at creation so the bar matches before any update
        // callback.
        if (skinHost != null) {
            setNvgSkinElement(skinHost?.getCurrentSkin())
        }
        // The first column count comes from the device, and later ones from configuration changes.
        updateSpanCount(ScreenUtils.isLargeScreenDevice3(context))
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                onAppBarOffsetChanged(this@HomeLiveFragment, appBarLayout, verticalOffset)
            }
        })
    }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.live_fragment_home_live, container, false)
        // The context and skin host must be set before initView, which uses both.
        context = getContext()
        skinHost = context as? SkinStateApi
        headerHeight = DensityUtils.dp2px(context, 93 + 1f)
        initView(view)
        // Registers the watcher on view creation; setUserVisibleHint registers and unregisters it
        // later.
        startHomeWatch()
        return view
    }

    protected fun startHomeWatch() {
        AppLogger.common(TAG, "HomeWatcher startHomeWatch ")
        // The watcher is created once and reused; register is called each time.
        if (homeWatcher == null) {
            homeWatcher = HomeWatcher(getContext())
            homeWatcher?.setListener(this)
        }
        homeWatcher?.register()
    }

    protected fun stopHomeWatch() {
        // Reached from both the hidden hint and onDestroyView; any exception from unregister is
        // logged instead of thrown.
        if (homeWatcher != null) {
            try {
                AppLogger.common(TAG, "HomeWatcher startHomeWatch ")
                homeWatcher?.unregister()
            } catch (e: Exception) {
                AppLogger.common(TAG, "stopHomeWatch: " + e.message)
            }
        }
    }

    private var homeWatcher: HomeWatcher? = null

    companion object {

        /**
         * No arguments are set, so under CapabilityOptionC the card style uses its fallback
         * values.
         */
        @JvmStatic
        fun newInstance(): HomeLiveFragment {
            return HomeLiveFragment()
        }

        /**
         * Stores the card style in the arguments, where initLiveRoomList reads it only under
         * CapabilityOptionC.
         */
        @JvmStatic
        fun newInstance(fontSize: Float, corner: Float, spacingHorizontal: Float): HomeLiveFragment {
            val bundle: Bundle = Bundle()
            bundle.putFloat(EXTRA_FONT_SIZE, fontSize)
            bundle.putFloat(EXTRA_CORNER, corner)
            bundle.putFloat(EXTRA_CARD_MARGIN, spacingHorizontal)
            val fragment: HomeLiveFragment = HomeLiveFragment()
            fragment.setArguments(bundle)
            return fragment
        }

        private const val TAG: String = "HomeLiveFragment"
        const val PAGE_NAME: String = "Android_HomeLiveFragment"
        const val EXTRA_FONT_SIZE: String = "extra_font_size"
        const val EXTRA_CORNER: String = "extra_corner"
        const val EXTRA_CARD_MARGIN: String = "extra_card_margin"
    }
}
