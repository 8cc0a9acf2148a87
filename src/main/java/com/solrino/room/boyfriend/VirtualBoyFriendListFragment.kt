/*
 * Shows one tab of a virtual-lover live feed in a pull-to-refresh list and opens the live room of
 * a tapped row. The first load runs once, when the fragment is both visible and resumed. initData
 * sets the presenter's mode from the tab argument, and results are handled in the
 * BoyfriendFeedView callbacks showFeedList, finishRefresh and overRefreshAndLoadMore. The adapter
 * is created lazily on the first result and kept across view recreation, and a
 * ScrollExposureTracker reports which rows were shown. Pull-to-refresh and load-more start
 * disabled and are then gated by the host activity: refresh only while it is expanded, load-more
 * only while it is collapsed and more pages remain.
 */
package com.solrino.room.boyfriend

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.basemodule.view.CircleRefreshHeaderView
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.live.DataVirtualLoverFeed
import com.solrino.room.R
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import app.diff.ListUtils
import noble.JumpParams
import adv.LiveAdvReporter

class VirtualBoyFriendListFragment : BaseMVPFragment<VirtualBoyfriendPresenter2>(), BoyfriendFeedView, SwipeRefreshListener, OnLoadMoreListener, OnItemClickListener {
    companion object {
        const val TAB_ID_ARG = "TAB_ID"
        /**
         * Stores the tab id in the arguments bundle. initData reads it back and does nothing at
         * all when arguments are missing.
         */
        fun newInstance(tabId: Int): VirtualBoyFriendListFragment {
            val bundle = Bundle()
            val fragment = VirtualBoyFriendListFragment()
            bundle.putInt(TAB_ID_ARG, tabId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: VirtualBoyfriendAdapter? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var skeletonLayout: ConstraintLayout? = null
    /**
     * Set when a refresh or load-more starts. overRefreshAndLoadMore uses these flags to pick
     * which swipe indicator to stop, then clears them.
     */
    private var refreshing = false
    private var loadingMore = false

    // 是否已经触发过数据加载
    private var dataRequested = false
    private var analytics: ScrollExposureTracker? = null
    private var host: BoyfriendActivityView? = null
    /**
     * Written only by showError, with whatever cursor is passed there, and readable from outside.
     */
    var nextCursor: String? = null
        private set
    /**
     * Holds the last hasMore given to handleFeedResult. updateLoadMoreEnabled combines it with the
     * host's collapsed state.
     */
    private var hasMore = true

    private fun initData() {
        val bundle = arguments
        if (bundle != null) {
            // Marks the first load as a refresh. overRefreshAndLoadMore can then re-enable
            // pull-to-refresh, which setupSwipeLayout turned off.
            refreshing = true
            val tabId = bundle.getInt(TAB_ID_ARG)
            // The tab id becomes the presenter's mode. The adapter scene and the virtualLovertab
            // event field are both read from that mode.
            getPresenter().setMode(tabId)
            val call = HashMap<String, String>()
            call["virtualLovertab"] = "" + tabId
            // The deep link type is reported as 0 when no host is attached.
            call["isdeeplink"] = "" + if (host != null) host!!.getDeepLinkType() else 0
            trackEvent("virtualLover_feed_show", "7", call)
        }
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.swipe_target)
        swipeLayout = view.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
        val header: View = CircleRefreshHeaderView(context)
        if (swipeLayout != null) {
            swipeLayout!!.setRefreshHeaderView(header)
        }
        skeletonLayout = view.findViewById<ConstraintLayout>(R.id.skeleton)
    }

    private fun initAnalytics() {
        // Reused across tracker callbacks and cleared at the start of each report, so only the
        // current visible range is sent.
        val liveRooms: MutableList<DataLiveRoomInfo> = ArrayList()
        analytics = ScrollExposureTracker()
        analytics!!.setListener { first: Int, last: Int ->
            val adapter = adapter ?: return@setListener
            val feedList = adapter.dataList
            if (feedList != null && feedList.size > 0) {
                liveRooms.clear()
                // first and last are treated as inclusive positions, and rows without a room are
                // skipped. For example, first=2 and last=5 with one roomless row reports three
                // rooms.
                for (i in first..last) {
                    val item = feedList[i]
                    if (null == item) {
                        continue
                    }
                    val live = item.getRoomResp() ?: continue
                    // The row position is stored on the room before it is added to the batch.
                    live.setLocation(i)
                    liveRooms.add(live)
                    val call = HashMap<String, String>(4)
                    call["livelocation"] = "" + i
                    call["user"] = "" + live.getUid()
                    call["living_room"] = "" + live.getId()
                    call["virtualLovertab"] = "" + presenter?.mode
                    call["isdeeplink"] = "" + if (host != null) host!!.getDeepLinkType() else 0
                    trackEvent("virtualLove_feedItem_show", "3", call)
                }
                // The whole batch is reported once per callback, after the per-row show events.
                LiveAdvReporter.reportHeatingShowList(liveRooms, context)
            }
        }
        analytics?.attachRecyclerView(recyclerView)
    }

    private fun setupAdapter() {
        // Creates the adapter once, whether reached through finishRefresh or handleFeedResult; a
        // recreated view is bound to the existing adapter. The tracker is attached only after the
        // adapter and layout manager exist.
        if (null == adapter) {
            adapter = VirtualBoyfriendAdapter(context)
            adapter!!.setItemClickListener(this)
            if (adapter != null) {
                adapter!!.setScene(getPresenter().mode)
            }
            if (recyclerView != null) {
                recyclerView!!.setLayoutManager(WrapLinearLayoutManager(context))
            }
            if (recyclerView != null) {
                recyclerView!!.setAdapter(adapter)
            }
            initAnalytics()
        } else if (recyclerView != null && recyclerView!!.adapter !== adapter) {
            recyclerView!!.setLayoutManager(WrapLinearLayoutManager(context))
            recyclerView!!.setAdapter(adapter)
            analytics?.attachRecyclerView(recyclerView)
            updateRefreshEnabled()
            updateLoadMoreEnabled()
        }
    }

    private fun setupSwipeLayout() {
        if (swipeLayout != null) {
            swipeLayout!!.setOnRefreshListener(this)
        }
        if (swipeLayout != null) {
            swipeLayout!!.setOnLoadMoreListener(this)
        }
        if (swipeLayout != null) {
            swipeLayout!!.setRefreshEnabled(false)
        }
        if (swipeLayout != null) {
            swipeLayout!!.setLoadMoreEnabled(false)
        }
    }

    /**
     * 尝试加载数据（包含生命周期检查）
     */
    private fun tryLoadData() {
        // 如果已经请求过数据，或者Fragment不可见/未resume，则跳过
        if (dataRequested || !isVisible || !isResumed) {
            return
        }
        // Set before initData so the second caller (onViewCreated or onResume) returns early. It
        // is never reset, so a recreated view reuses the kept adapter instead of loading again.
        dataRequested = true
        initData()
    }

    override fun showLoading() {
        if (null != host) {
            // Host scrolling is allowed only when the list already has rows. With no adapter or an
            // empty list it is disabled.
            host!!.setScrollEnabled((adapter?.dataList?.size ?: 0) > 0)
        }
    }

    override fun hideLoading() {
        if (null != recyclerView) {
            skin.support.SkinCompat.setBackground(recyclerView, R.drawable.rect_skin_ffffff_ltc9_rtc9)
        }
    }

    override fun showError(cursor: String?) {
        nextCursor = cursor
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(skeletonLayout)
            .i(R.layout.skeleton_layout_rect_horizontal_line_three)
            .d()
    }

    override fun createPresenter(): VirtualBoyfriendPresenter2 {
        return VirtualBoyfriendPresenter2()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 在onViewCreated中也尝试加载，双重保险
        tryLoadData()
    }

    override fun showFeedList(type: Int, gif: String?, feedList: List<DataVirtualLoverFeed>?, hasMore: Boolean?) {
        // hasMore must be non-null here; a null value throws NullPointerException.
        handleFeedResult(type, gif, feedList, hasMore!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement BoyfriendActivityView, or the cast throws
        // ClassCastException. host is never cleared afterwards.
        host = context as BoyfriendActivityView
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View =
            inflater.inflate(R.layout.fragment_virtual_boy_friend_layout, container, false)
        initView(rootView)
        setupSwipeLayout()
        // Only a retained adapter is rebound here. On a first creation the adapter is built later,
        // when finishRefresh or handleFeedResult runs.
        if (adapter != null) {
            setupAdapter()
        }
        return rootView
    }

    override fun onItemClick(itemView: View?, position: Int) {
        if (adapter == null) {
            return
        }
        // Rejects negative positions and positions at or past the list size before indexing.
        if (adapter!!.dataList == null || position < 0) {
            return
        }
        if (position >= (if (adapter!!.dataList != null) adapter!!.dataList!!.size else 0)) {
            return
        }
        val dataLiveRoomInfo = adapter!!.dataList!![position]
        if (dataLiveRoomInfo != null) {
            val live = dataLiveRoomInfo.getRoomResp() ?: return
            val jumpParams = JumpParams()
            jumpParams.source = 11010L
            // deepLink is true for any non-zero deep link type, and false when there is no host.
            jumpParams.deepLink = host != null && host!!.getDeepLinkType() != 0
            // Advertising data is applied to the jump only when the room has an entry message id
            // other than 0.
            if (live.getRoomAdvCommon() != null && live.getRoomAdvCommon().getEntryMessageId() != 0L) {
                LiveAdvReporter.applyAdvToMessage(live, jumpParams)
            }
            JumpServiceLocator.getInstance().liveJumpService
                .jumpToLiveRoomFilterPlayBack(context, getPageName(), live.getRoomId(), jumpParams)
            // The click event is tracked after the jump, with the same fields as the show event.
            val data = HashMap<String, String>(4)
            data["livelocation"] = "" + position
            data["user"] = "" + dataLiveRoomInfo.getRoomResp().getUid()
            data["living_room"] = "" + dataLiveRoomInfo.getRoomResp().getId()
            data["virtualLovertab"] = "" + presenter?.mode
            data["isdeeplink"] = "" + if (host != null) host!!.getDeepLinkType() else 0
            trackEvent("virtualLove_feedItem_click", "1", data)
        }
    }

    override fun onItemLongClick(itemView: View?, position: Int) {}
    override fun onLoadMore() {
        // The flag lets overRefreshAndLoadMore stop the load-more indicator once the result is
        // handled.
        loadingMore = true
        if (null != presenter) {
            presenter.loadMore()
        }
    }

    override fun onRefresh() {
        refreshing = true
        if (null != presenter) {
            presenter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()

        // 在onResume中也尝试加载
        tryLoadData()
    }

    override fun overRefreshAndLoadMore() {
        if (null != swipeLayout) {
            if (refreshing) {
                // Refresh is enabled before the spinner is stopped, then updateRefreshEnabled
                // replaces it with the host's expanded state. The flag is cleared so a later
                // load-more completion leaves refresh alone.
                swipeLayout!!.setRefreshEnabled(true)
                if (swipeLayout != null) {
                    swipeLayout!!.setRefreshing(false)
                }
                updateRefreshEnabled()
                refreshing = false
            }
            if (loadingMore) {
                if (swipeLayout != null) {
                    // Mirrors the refresh branch. updateLoadMoreEnabled then narrows load-more
                    // back to the collapsed state and hasMore.
                    swipeLayout!!.setLoadMoreEnabled(true)
                }
                if (swipeLayout != null) {
                    swipeLayout!!.setLoadingMore(false)
                }
                updateLoadMoreEnabled()
                loadingMore = false
            }
        }
    }

    fun hasFeedData(): Boolean {
        // Returns false when there is no adapter or the list is null or empty.
        return (adapter?.dataList?.size ?: 0) > 0
    }

    override fun finishRefresh() {
        // Ensures the adapter exists and is bound even when no list result has been delivered.
        setupAdapter()
    }

    fun handleFeedResult(
        type: Int,
        gif: String?,
        feedList: List<DataVirtualLoverFeed>?,
        hasMore: Boolean
    ) {
        // Kept so that later collapse and expand changes can recompute load-more through
        // updateLoadMoreEnabled.
        this.hasMore = hasMore
        setupAdapter()

        // 设置是否还有更多数据
        if (null != swipeLayout) {
            // Load-more follows hasMore alone here, without the host's collapsed check that
            // updateLoadMoreEnabled applies.
            swipeLayout!!.setLoadMoreEnabled(hasMore)
        }
        if (null != adapter) {
            // Type 1 replaces the list with a copy of the new page and sets the host background
            // from gif. Any other type appends.
            if (type == 1) {
                if (null != host) {
                    host!!.setBackgroundImage(gif)
                }
                adapter!!.refreshData(ListUtils.copyList(feedList), hasMore)
            } else if (null != adapter) {
                // appendData receives the result of ListUtils.subtractList on the current list and
                // the new page, not the raw page.
                adapter!!.appendData(ListUtils.subtractList(adapter!!.dataList, feedList), hasMore)
            }
        }
        // Asks the tracker for an exposure report after every result, whether it was a refresh or
        // an append.
        analytics?.scheduleReport()
    }

    fun updateLoadMoreEnabled() {
        if (null != swipeLayout) {
            // Comparing with false just yields the condition. Load-more is enabled only when a
            // host exists, it is collapsed and hasMore is true; for example, collapsed with
            // hasMore false gives false.
            swipeLayout!!.setLoadMoreEnabled(false != if (null == host) false else host!!.isCollapsed() && hasMore)
        }
    }

    fun updateRefreshEnabled() {
        if (null != swipeLayout) {
            // Refresh is enabled only while the host reports itself expanded; with no host it
            // stays disabled.
            swipeLayout!!.setRefreshEnabled(false != if (null == host) false else host!!.isExpanded())
        }
    }

    override fun trackEvent(uxaEventKey: String, uxaActType: String, map: Map<String, String>?) {
        // Events are dropped while no host is attached.
        if (null != host) {
            host!!.trackEvent(uxaEventKey, uxaActType, map)
        }
    }
}
