/*
 * A lazily loaded fragment that lists collected voice items as a three-column grid (showStyle 0)
 * or a single-column list (showStyle 1), and lets the user open an item or cancel its favorite.
 * Loading goes through CollectListPresenter: onRefresh and onLoadMore request pages for bizType,
 * and the presenter answers through onTimelineLoaded, onLoadComplete, onDataCount and
 * overRefreshAndLoadMore. A ScrollExposureTracker reports the set ids of visible rows, and item
 * clicks send a click event before navigating. Switching style with setSelectedCount rebuilds the
 * layout manager and the tracker but keeps the same adapter, so the loaded items survive the
 * switch.
 */
package com.solrino.radio.library.voices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.LoginClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.view.CommonDialog
import com.solrino.radio.R
import com.solrino.radio.library.CollectListPresenter
import com.solrino.radio.library.ListControl
import com.solrino.radio.library.ScrollCallback
import com.solrino.radio.library.TimelineListView
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.unitydata.TimelineItemResp
import player.PlayProgressEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uxa.UxaPageProvider
import router.UxRouter

@Suppress("LongMethod", "TooManyFunctions")
class VoicesCollectFragment : LazyLoadFragment<CollectListPresenter>(), TimelineListView, OnLoadMoreListener, ListControl {

    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    var menuDialog: CommonDialog? = null
    /**
     * Tab key sent with every presenter request and analytics event; read from the arguments in
     * initView.
     */
    private var bizType: Int = 0
    /**
     * Both layout managers are created at most once and cached, so switching styles back and forth
     * reuses them.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var adapter: VoicesCollectAdapter? = null
    var scrollListener: ScrollCallback? = null
    private var exposureTracker: ScrollExposureTracker? = null
    /**
     * 0 selects the grid and 1 the list; any other value leaves the RecyclerView without a layout
     * manager.
     */
    private var showStyle = 1

    /**
     * Only clears the load-more indicator; it does not fetch anything.
     */
    override fun onRefresh2() {
        swipeToLoadLayout?.setLoadingMore(false)
    }

    override fun createPresenter(): CollectListPresenter {
        return CollectListPresenter()
    }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.radio_fragment_voices_collect, container, false)
        // initView must run before setupListeners, because the listeners attach to the adapter and
        // RecyclerView that initView creates.
        initView(view)
        setupListeners()
        return view
    }

    override fun isBindEventBus(): Boolean = true

    override fun getUI(): BaseView {
        return this
    }

    override fun lazyLoad() {
        // The first load runs before the tracker is set up; the tracker needs the RecyclerView
        // built in createLazyView.
        initData()
        setupExposureTracker()
    }

    fun initData() {
        onRefresh()
    }

    override fun onShow() {
        // Refetches the first page each time the fragment is shown, replacing the current items.
        onRefresh()
    }

    private fun setupExposureTracker() {
        // Without a presenter no tracker is created, and later scheduleReport calls do nothing.
        if (presenter == null) {
            return
        }
        val tracker = ScrollExposureTracker()
        this.exposureTracker = tracker
        tracker.setScrollState(3)
        tracker.setListener { start, end ->
            val adapter = adapter ?: return@setListener
            // Joins the set ids of visible rows with dashes, e.g. start 2, end 4 with set ids 10,
            // 11, 12 gives "10-11-12"; a null setId is appended as the text null.
            val radiosetIds = StringBuilder()
            for (i in start..end) {
                val item = adapter.getItem(i)
                if (item != null) {
                    // One row of type -1001 anywhere in the range cancels the whole report.
                    if (item.itemType == -1001) {
                        return@setListener
                    }
                    val radioDramaSetResp = item.radioDramaSetResp
                    val radioSetId = radioDramaSetResp?.setId
                    radiosetIds.append(radioSetId)
                    if (i < end) {
                        radiosetIds.append("-")
                    }
                }
            }

            val exposureParam = HashMap<String, String>(4)
            exposureParam["radiosetId"] = radiosetIds.toString()
            exposureParam["biz_type"] = bizType.toString()

            // member_type is included only while a login exists.
            val attr = HashMap<String, Any>(4)
            val accountRsp = LoginInfoManager.getInstance().dataLogin
            if (accountRsp != null) {
                attr["member_type"] = accountRsp.memberType
            }
            attr["tab_type"] = bizType

            val exposureExt = HashMap<String, String>(2)
            exposureExt["switch_style"] = showStyle.toString()

            Analytics.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "expose_music_recommend_music"
            ).setType("3")
                .setPmObject(attr)
                .setParams(exposureParam)
                .setExtraParams(exposureExt)
                .commit()
        }
        tracker.attachRecyclerView(recyclerView)
    }

    /**
     * Every play progress event makes the adapter refresh its play indicators on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PlayProgressEvent?) {
        if (event == null) {
            return
        }
        adapter?.refreshPlayStatus()
    }

    /**
     * The bizType parameter shadows the field, so tab_type here is the clicked item's bizType,
     * while the exposure report uses the fragment's bizType.
     */
    private fun reportRecommendClick(radioDramaId: Long, radioSetId: Long, bizType: Int, chargeType: Int) {
        val params = LinkedHashMap<String, String>()
        params["radiosetId"] = radioSetId.toString()
        params["radioId"] = radioDramaId.toString()
        params["biz_type"] = bizType.toString()
        params["audio_charge_type"] = chargeType.toString()

        val attr = HashMap<String, Any>(4)
        val accountRsp = LoginInfoManager.getInstance().dataLogin
        if (accountRsp != null) {
            attr["member_type"] = accountRsp.memberType
        }
        attr["tab_type"] = bizType

        val reportExt = LinkedHashMap<String, String>()
        reportExt["switch_style"] = showStyle.toString()

        Analytics.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_music_recommend_music"
        ).setType("1")
            .setPmObject(attr)
            .setParams(params)
            .setExtraParams(reportExt)
            .commit()
    }

    private fun showItemMenu(position: Int) {
        if (adapter == null) {
            return
        }
        // Prevents stacking a second menu while one is open.
        if (menuDialog?.isShowing == true) {
            return
        }
        // A new dialog is built on each long press, and its single option is bound to the item and
        // position captured here.
        menuDialog = CommonDialog(activity)
        val item = adapter?.getItem(position)
        menuDialog?.addOptions(
            arrayOf(
                activity
                    ?.getString(R.string.radio_cancle_favorite)
            ),
            CancelFavoriteListener(item, this, position)
        )
        menuDialog?.setCancelButton(getString(R.string.radio_pack_up_menu)) { v: View? ->
            if (menuDialog != null) {
                menuDialog!!.dismiss()
            }
        }
        AnimationHelper.setupBottomSheetWindow(menuDialog)
        menuDialog?.showDialog(true)
    }

    private fun initView(view: View) {
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout)
        recyclerView = view.findViewById(R.id.swipe_target)
        // getInt returns 0 for a missing key, so the fallback after ?: applies only when there are
        // no arguments at all.
        bizType = arguments?.getInt("bizType") ?: 0
        showStyle = arguments?.getInt("showStyle") ?: 1
        // Pull-to-refresh stays off; load more starts off and is turned on by onLoadComplete when
        // the presenter has more pages.
        swipeToLoadLayout?.isRefreshEnabled = false
        swipeToLoadLayout?.isLoadMoreEnabled = false
        // The layout manager is set before the adapter is attached.
        setupLayoutManager()
        adapter = VoicesCollectAdapter(context).apply {
            setViewMode(showStyle)
        }
        recyclerView?.adapter = adapter
        adapter?.setLoadingFooter(true)
        adapter?.setHasMore(false)
    }

    private fun setupListeners() {
        swipeToLoadLayout?.setOnLoadMoreListener(this)
        adapter?.setOnItemClickListener2(object : com.solrino.base.baseclass.mvp.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val resp = adapter?.getItem(position)
                openVoiceDetail(resp)
            }

            override fun onItemLongClick(v: View, position: Int) {
                showItemMenu(position)
            }
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                // GridLayoutManager extends LinearLayoutManager, so this check covers both styles.
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val totalItemCount: Int = adapter?.getItemList()?.size ?: 0
                    val lastItem = layoutManager.findLastVisibleItemPosition()
                    if (lastItem != -1 && presenter?.canLoadMore() == true) {
                        // Prefetches when idle within three rows of the end, e.g. 20 items with
                        // last visible 17 gives 20 >= 20 and loads; last visible 16 gives 19 and
                        // does not.
                        if (lastItem + 3 >= totalItemCount) {
                            swipeToLoadLayout?.autoLoadMore()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Forwards scroll deltas to whoever set scrollListener.
                scrollListener?.onListScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun setupLayoutManager() {
        // Clears the old manager's views before it is replaced, so no views laid out by the
        // previous style stay attached.
        recyclerView?.layoutManager?.removeAllViews()
        recyclerView?.layoutManager = null
        val layoutManager = when (showStyle) {
            0 -> {
                if (gridLayoutManager == null) {
                    gridLayoutManager = GridLayoutManager(activity, 3).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                val itemViewType = adapter?.getItemViewType(position)
                                // Empty, visitor-empty and footer rows take the full width; with
                                // spanCount 3 they get 3 spans and normal rows get 1.
                                val isEmptyItem = itemViewType == adapter?.layoutEmpty ||
                                        itemViewType == adapter?.layoutVisitorEmpty ||
                                        adapter?.isFooterPosition(position) == true
                                return when {
                                    isEmptyItem -> gridLayoutManager?.spanCount ?: 1
                                    else -> 1
                                }
                            }
                        }
                    }
                }
                gridLayoutManager
            }
            1 -> {
                if (linearLayoutManager == null) {
                    linearLayoutManager = LinearLayoutManager(activity)
                }
                linearLayoutManager
            }
            else -> null
        }
        recyclerView?.layoutManager = layoutManager
    }

    /**
     * Handles the item at position once its favorite is cancelled, showing the toast only when
     * that item still exists in the adapter.
     */
    override fun onDataCount(position: Int) {
        val item = adapter?.getItem(position)
        if (item != null) {
            ToastUtils.showText(getString(R.string.radio_drama_favorite_cancel))
        }
        val next = adapter?.getItem(position + 1)
        // When nothing follows the item, the whole list is refetched instead of removing it
        // locally.
        if (next == null) {
            onRefresh()
        } else {
            // Removes the row and rebinds the rows after it; e.g. 5 items with position 1 removed
            // leaves 4, giving range (1, 3).
            adapter?.removeItem(position)
            val itemCount = adapter?.getItemList()?.size
            if (itemCount != null) {
                adapter?.notifyItemRangeChanged(position, itemCount - position)
            }
        }
    }

    fun onRefresh() {
        presenter?.getNewData(bizType)
    }

    override fun onLoadMore() {
        presenter?.getMoreData(bizType)
    }

    override fun onTimelineLoaded(items: List<TimelineItemResp?>?, isRefresh: Boolean) {
        // A null list is ignored and keeps the current items.
        items ?: return
        // A refresh replaces the items, scrolls to the top after layout and schedules exposure
        // only while visible; any other load appends.
        if (isRefresh) {
            adapter?.setItems(items)
            recyclerView?.post { recyclerView?.smoothScrollToPosition(0) }
            if (isVisibleToUser()) {
                exposureTracker?.scheduleReport()
            }
        } else {
            adapter?.addAllItems(items)
        }
    }

    override fun onLoadComplete() {
        // Load more stays enabled only while the presenter reports more pages.
        swipeToLoadLayout?.isLoadMoreEnabled = presenter?.canLoadMore() == true
    }

    override fun overRefreshAndLoadMore() {
        // Clears whichever indicator is active, so this is safe to call after either a refresh or
        // a load more.
        if (swipeToLoadLayout?.isRefreshing() == true) {
            swipeToLoadLayout?.setRefreshing(false)
        }
        if (swipeToLoadLayout?.isLoadingMore() == true) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
    }

    private fun openVoiceDetail(resp: TimelineItemResp?) {
        resp ?: return
        // Items without a set response cannot be opened and send no click event.
        val radio = resp.radioDramaSetResp ?: return
        val postcard = UxRouter.instance.buildPostcard("/voice/voice_detail")
            .withLong("radioDramaId", radio.radioDramaId)
            .withLong("radioDramaSetId", radio.setId)
        val ctx = context
        // The source page id is added only when the hosting context implements UxaPageProvider.
        if (ctx is UxaPageProvider) {
            postcard.withString("key_source_page", ctx.getUxaPageId())
        }
        postcard.navigation()
        // The click is reported after navigation starts, using the item's own bizType and
        // chargeType.
        reportRecommendClick(
            radio.radioDramaId,
            radio.setId,
            radio.bizType,
            radio.chargeType
        )
    }

    override fun scrollToTop() {
        // Posted so the jump runs after any pending layout pass.
        recyclerView?.post { recyclerView?.scrollToPosition(0) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Exposure is scheduled each time the page becomes visible, and on resume below while it
        // stays visible.
        if (isVisibleToUser) {
            exposureTracker?.scheduleReport()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisibleToUser()) {
            exposureTracker?.scheduleReport()
        }
    }

    override fun setEditable(editable: Boolean) {
        // Passes the flag to the presenter first, then recomputes load more from the presenter's
        // updated state.
        presenter?.setRefreshEnabled(editable)
        swipeToLoadLayout?.isLoadMoreEnabled = presenter?.canLoadMore() == true
    }

    override fun setSelectedCount(mode: Int) {
        // A style switch is ignored while a request is in flight.
        if (presenter?.getRequesting() == true) {
            return
        }
        showStyle = mode
        setupLayoutManager()
        // The adapter is attached again so the new layout manager binds its own views.
        recyclerView?.adapter = adapter
        adapter?.apply {
            setViewMode(showStyle)
            notifyItemRangeChanged(0, itemCount)
            recyclerView?.smoothScrollToPosition(0)
        }
        // Creates a fresh tracker bound to the new layout; the field drops the previous one.
        setupExposureTracker()
    }

    /**
     * Menu action that cancels the favorite for one row, holding the item and position from the
     * long press.
     */
    private class CancelFavoriteListener(
        private val resp: TimelineItemResp?,
        private val fragment: VoicesCollectFragment,
        private val position: Int
    ) : LoginClickListener() {
        override fun onLoginRequired(v: View) {
            resp?.let { item ->
                val radio = item.radioDramaResp
                val set = item.radioDramaSetResp
                val radioDramaId: Long
                val radioDramaSetId: Long
                val chargeType: Int
                // Ids come from the set when present, otherwise from the drama with set id 0,
                // otherwise all zero.
                if (set != null) {
                    radioDramaId = set.radioDramaId
                    radioDramaSetId = set.setId
                    chargeType = set.chargeType
                } else if (radio != null) {
                    radioDramaId = radio.radioDramaId
                    radioDramaSetId = 0L
                    chargeType = radio.chargeType
                } else {
                    radioDramaId = 0L
                    radioDramaSetId = 0L
                    chargeType = 0
                }
                // The uncollect event is reported before removal is requested; the position passed
                // to removeCollect is the row the fragment updates later.
                fragment.presenter?.reportUncollectClick(
                    radioDramaId,
                    radioDramaSetId,
                    chargeType,
                    item.bizType,
                    fragment.showStyle
                )
                fragment.presenter?.removeCollect(item.contentId, item.bizType, position)
            }
            // The menu is dismissed even when the item is null.
            if (fragment.menuDialog != null) {
                fragment.menuDialog!!.dismiss()
            }
        }
    }

    companion object {
        const val LOG_TAG = "Android_VoicesCollectFragment"
        /**
         * A null bizType or showStyle becomes 0, so a null style opens the grid.
         */
        fun newInstance(bizType: Int?, showStyle: Int?): VoicesCollectFragment {
            val args = Bundle()
            args.putInt("bizType", bizType ?: 0)
            args.putInt("showStyle", showStyle ?: 0)
            val fragment = VoicesCollectFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
