/*
 * Shows the user's collected music items in a RecyclerView, as a three-column grid when showStyle
 * is 0 or a linear list when it is 1, with pages loaded through CollectListPresenter. Loading
 * starts in lazyLoad: onRefresh asks for the first page, and onTimelineLoaded replaces the list on
 * a refresh or appends to it otherwise. More pages are requested either by SwipeToLoadLayout or
 * when scrolling stops near the end. A tap starts background playback and reports a click event. A
 * long press opens a bottom menu whose option asks the presenter to remove the collect. A
 * ScrollExposureTracker reports visible ranges while the fragment is visible, and bizType and
 * showStyle are read from the arguments in initView.
 */
package com.solrino.radio.library.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.view.CommonDialog
import com.solrino.radio.R
import com.solrino.radio.library.CollectListPresenter
import com.solrino.radio.library.ScrollCallback
import com.solrino.radio.library.ListControl
import com.solrino.radio.library.TimelineListView
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.unitydata.TimelineItemResp
import account.ServiceHub
import app.ui.LoginClickListener

/**
 * 音乐收藏 Fragment。
 *
 * 包含：CollectListPresenter + TimelineListView。
 */
class MusicCollectFragment : LazyLoadFragment<CollectListPresenter>(), TimelineListView,
        OnLoadMoreListener, View.OnClickListener, ListControl {

    /**
     * Each view is bound in initView and stays null until createLazyView runs, so every use goes
     * through a safe call.
     */
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var recyclerView: RecyclerView? = null
    private var llPlayAll: LinearLayout? = null
    private var playView: CommonPlayView? = null

    /**
     * Each layout manager is created on first need and kept, so toggling showStyle back and forth
     * reuses the same instance.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    private var adapter: MusicCollectAdapter? = null
    /**
     * Read from the arguments and passed to the presenter's load requests and to the exposure
     * report.
     */
    private var bizType = 0

    /**
     * Public so StickMenuClickListener can dismiss it; showItemMenu also checks it so that a
     * second menu is not opened while one is showing.
     */
    var menuDialog: CommonDialog? = null
    /**
     * Set from outside; it receives every onScrolled callback of the list.
     */
    var scrollListener: ScrollCallback? = null
    /**
     * Replaced with a new tracker each time initExposeTracker or initRecommendLoader runs.
     */
    private var exposeTracker: ScrollExposureTracker? = null
    /**
     * 0 selects the grid and 1 the linear list in updateLayoutManager; any other value assigns no
     * layout manager.
     */
    private var showStyle = 1

    /**
     * The first data request starts before the tracker is attached, and the tracker is attached
     * only if a presenter exists.
     */
    override fun lazyLoad() {
        initData()
        initExposeTracker()
    }

    /**
     * Only stops the load-more spinner; it does not reload.
     */
    override fun onRefresh2() {
        swipeToLoadLayout?.setLoadingMore(false)
    }

    /**
     * Called with the position of a removed row. If no row follows it, the whole list is reloaded
     * instead of edited. Otherwise the row is removed and every row from that position to the end
     * is rebound so their positions shift. For example, with 5 items and position 2: index 3
     * exists, the row is removed, the size becomes 4, and notifyItemRangeChanged(2, 2) runs.
     */
    override fun onDataCount(position: Int) {
        val currentItem = adapter?.getItem(position)
        if (currentItem != null) {
            ToastUtils.showText(getString(R.string.radio_drama_favorite_cancel))
        }
        val nextItem = adapter?.getItem(position + 1)
        if (nextItem == null) {
            onRefresh()
            return
        }
        adapter?.removeItem(position)
        val itemCount = adapter?.itemList?.size
        if (itemCount != null) {
            adapter?.notifyItemRangeChanged(position, itemCount - position)
        }
    }

    /**
     * A null list is ignored. On a refresh the first item decides the play-all bar, with type
     * -1001 hiding it and any other type showing it. The items are then replaced and the scroll to
     * the top is posted so it runs after the new layout. A page that is not a refresh is appended
     * as is.
     */
    override fun onTimelineLoaded(list: List<TimelineItemResp>?, isRefresh: Boolean) {
        if (list == null) {
            return
        }
        if (isRefresh) {
            val firstResp = list[0]
            if (firstResp?.itemType == -1001) {
                llPlayAll?.visibility = View.GONE
            } else {
                llPlayAll?.visibility = View.VISIBLE
            }
            adapter?.setItems(list)
            recyclerView?.post { smoothScrollToTop() }
            // Exposure is reported only while the fragment is shown, so hidden tabs do not report.
            if (isVisibleToUser()) {
                exposeTracker?.scheduleReport()
            }
        } else {
            adapter?.addAllItems(list)
        }
    }

    /**
     * Each time the fragment is shown it reloads from the first page.
     */
    override fun onShow() {
        onRefresh()
    }

    /**
     * Passes the flag to the presenter's refresh switch, then syncs load-more with whatever the
     * presenter reports.
     */
    override fun setEditable(editable: Boolean) {
        presenter?.setRefreshEnabled(editable)
        val canLoadMore = presenter?.canLoadMore() == true
        swipeToLoadLayout?.setLoadMoreEnabled(canLoadMore)
    }

    override fun createPresenter(): CollectListPresenter {
        return CollectListPresenter()
    }

    /**
     * Load-more stays enabled only while the presenter says more pages exist.
     */
    override fun onLoadComplete() {
        val canLoadMore = presenter?.canLoadMore() == true
        swipeToLoadLayout?.setLoadMoreEnabled(canLoadMore)
    }

    override fun createLazyView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.radio_fragment_music_collect, container, false)
        // initView must run first, because bindListeners attaches to the views and the adapter
        // that it creates.
        initView(rootView)
        bindListeners()
        return rootView
    }

    /**
     * The whole current set list is handed to playback together with the tapped set. The click
     * event is reported only when the item carries a set response.
     */
    private fun handleItemClick(resp: TimelineItemResp?) {
        if (resp == null) {
            return
        }
        val setResp = resp.radioDramaSetResp
        val dataRadioList = adapter?.radioDramaSets
        ServiceHub.getInstance().radioModuleService.playDramaInBackground(
            context,
            getUI().pageName,
            dataRadioList,
            setResp,
            false,
            true,
            true
        )
        if (setResp != null) {
            reportClickRecommend(
                setResp.radioDramaId,
                setResp.setId,
                setResp.bizType,
                setResp.chargeType
            )
        }
    }

    /**
     * Views are bound and the arguments read before updateLayoutManager, since it depends on
     * showStyle. Refresh and load-more start disabled and are enabled later by setEditable or
     * onLoadComplete.
     */
    private fun initView(rootView: View) {
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout)
        appBarLayout = rootView.findViewById(R.id.app_bar_layout)
        recyclerView = rootView.findViewById(R.id.rv_music_list)
        llPlayAll = rootView.findViewById(R.id.ll_play_all)
        playView = rootView.findViewById(R.id.iv_play_view)
        val args = arguments
        // Bundle.getInt returns 0 when a key is missing, so showStyle falls back to 1 only when
        // there are no arguments at all.
        bizType = args?.getInt("bizType") ?: 0
        showStyle = args?.getInt("showStyle") ?: 1
        swipeToLoadLayout?.setRefreshEnabled(false)
        swipeToLoadLayout?.setLoadMoreEnabled(false)
        updateLayoutManager()
        adapter = MusicCollectAdapter(context)
        adapter?.setViewMode(showStyle)
        recyclerView?.adapter = adapter
        adapter?.setLoadingFooter(true)
        adapter?.setHasMore(false)
    }

    private fun bindListeners() {
        swipeToLoadLayout?.setOnLoadMoreListener(this)
        llPlayAll?.setOnClickListener(this)
        adapter?.setOnItemClickListener2(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val resp = adapter?.getItem(position)
                handleItemClick(resp)
            }

            override fun onItemLongClick(view: View, position: Int) {
                showItemMenu(position)
            }
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollListener?.onListScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops and the last visible row is within 3 of the item count, and
                // the presenter can load more, a load is triggered. For example, with 20 items and
                // the last visible row at 17, 17 + 3 >= 20 loads more. GridLayoutManager is a
                // LinearLayoutManager, so both styles pass this check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val list = adapter?.itemList
                        val size = list?.size ?: 0
                        val lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition()
                        if (lastVisibleItemPosition != RecyclerView.NO_POSITION && presenter!!.canLoadMore() &&
                            lastVisibleItemPosition + 3 >= size
                        ) {
                            swipeToLoadLayout?.autoLoadMore()
                        }
                    }
                }
            }
        })
    }

    /**
     * Play-all refreshes the play view's state and opens the full current set list.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.ll_play_all) {
            playView?.updatePlayState()
            val dataRadioList = adapter?.radioDramaSets
            ServiceHub.getInstance().radioModuleService.openDramaList(
                context, getUI().pageName, dataRadioList, false, false, true
            )
        }
    }

    override fun onLoadMore() {
        // The next page is requested with the same bizType as the first page.
        presenter?.getMoreData(bizType)
    }

    fun onRefresh() {
        // Asks the presenter for the first page again, so the list is replaced rather than
        // appended.
        presenter?.getNewData(bizType)
    }

    /**
     * Reports exposure again on return to the page, but only if the fragment is the visible tab.
     */
    override fun onResume() {
        super.onResume()
        if (isVisibleToUser()) {
            exposeTracker?.scheduleReport()
        }
    }

    /**
     * Each spinner is stopped only if it is running.
     */
    override fun overRefreshAndLoadMore() {
        if (swipeToLoadLayout?.isRefreshing() == true) {
            swipeToLoadLayout?.setRefreshing(false)
        }
        if (swipeToLoadLayout?.isLoadingMore() == true) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
    }

    override fun scrollToTop() {
        // Posted so it runs after any pending layout; it also expands the app bar.
        recyclerView?.post { scrollTopAndExpand() }
    }

    /**
     * Becoming the visible tab triggers an exposure report.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            exposeTracker?.scheduleReport()
        }
    }

    /**
     * A style change is ignored while a request is in flight. Otherwise the layout manager is
     * swapped and the adapter is set again so rows are recreated under the new manager. All rows
     * are then rebound in the new view mode, and a new tracker is attached to the list.
     */
    override fun setSelectedCount(style: Int) {
        val presenter = presenter
        if (presenter != null && presenter.getRequesting()) {
            return
        }
        showStyle = style
        updateLayoutManager()
        recyclerView?.adapter = adapter
        if (adapter != null) {
            adapter!!.setViewMode(showStyle)
            adapter!!.notifyItemRangeChanged(0, adapter!!.itemCount)
            recyclerView?.smoothScrollToPosition(0)
        }
        initExposeTracker()
    }

    override fun getUI(): BaseView {
        return this
    }

    /** 上报曝光埋点。 */
    private fun reportExpose(firstItem: Int, lastItem: Int) {
        val collectAdapter = adapter ?: return
        val radioIds = StringBuilder()
        val hashMap: MutableMap<String, String> = HashMap(4)
        for (i in firstItem..lastItem) {
            val item = adapter?.getItem(i)
            if (item != null) {
                if (item.itemType == -1001) {
                    return
                }
                val resp = item.radioDramaSetResp
                radioIds.append(resp?.setId)
                if (i < lastItem) {
                    radioIds.append("-")
                }
            }
        }
        hashMap["radiosetId"] = radioIds.toString()
        hashMap["biz_type"] = bizType.toString()
        val extra: MutableMap<String, Any?> = HashMap(4)
        val userInfo = LoginInfoManager.getInstance().dataLogin
        userInfo?.let { extra["member_type"] = it.memberType }
        extra["tab_type"] = bizType
        val contentSence: MutableMap<String, String> = HashMap(2)
        contentSence["switch_style"] = showStyle.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context, "consume", "expose_music_recommend_music"
            ).setEventType("3")
            .setPmObject(extra).setParams(hashMap).setChoose(contentSence).report()
    }

    private fun initData() {
        // Loading starts with the first page.
        onRefresh()
    }

    /**
     * The old manager's views are removed and the manager detached before the new one is set. In
     * the grid, the empty, visitor-empty and footer rows span all three columns, and every other
     * row takes one column.
     */
    private fun updateLayoutManager() {
        recyclerView?.layoutManager?.removeAllViews()
        recyclerView?.layoutManager = null
        val currentStyle = showStyle
        if (currentStyle == 0) {
            if (gridLayoutManager == null) {
                gridLayoutManager = GridLayoutManager(activity, 3)
            }
            gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = adapter?.getItemViewType(position)
                    if (viewType == adapter?.layoutEmpty ||
                        viewType == adapter?.layoutVisitorEmpty
                    ) {
                        return gridLayoutManager?.spanCount ?: 1
                    }
                    val mAdapter = adapter
                    if (mAdapter != null && mAdapter.isFooterPosition(position)) {
                        return gridLayoutManager?.spanCount ?: 1
                    }
                    return 1
                }
            }
            recyclerView?.layoutManager = gridLayoutManager
        } else if (currentStyle == 1) {
            if (linearLayoutManager == null) {
                linearLayoutManager = LinearLayoutManager(activity)
            }
            recyclerView?.layoutManager = linearLayoutManager
        }
    }

    /**
     * Jumps to the first row without animation. A zero offset on the AppBarLayout behavior puts
     * the bar back in its fully expanded position.
     */
    private fun scrollTopAndExpand() {
        recyclerView?.scrollToPosition(0)
        val layoutParams = appBarLayout?.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior as AppBarLayout.Behavior?
            behavior?.setTopAndBottomOffset(0)
        }
    }

    /** 初始化曝光 tracker。 */
    private fun initExposeTracker() {
        if (presenter == null) {
            return
        }
        exposeTracker = ScrollExposureTracker()
        exposeTracker?.setScrollState(3)
        exposeTracker?.setListener { firstVisible, lastVisible ->
            reportExpose(
                firstVisible, lastVisible
            )
        }
        exposeTracker?.attachRecyclerView(recyclerView)
    }

    /** 初始化曝光 tracker，可见区间交给 presenter 处理。 */
    private fun initRecommendLoader() {
        exposeTracker = ScrollExposureTracker()
        exposeTracker?.setListener { firstVisible, lastVisible ->
            loadRecommendOnExpose(
                firstVisible, lastVisible
            )
        }
        exposeTracker?.attachRecyclerView(recyclerView)
    }

    /** 把当前列表和可见区间交给 presenter 处理。 */
    private fun loadRecommendOnExpose(firstVisible: Int, lastVisible: Int) {
        // The presenter receives the full item list plus the range, tab and style.
        presenter?.reportExposeEvent(adapter?.itemList, firstVisible, lastVisible, bizType, showStyle)
    }

    /** 点击推荐项埋点。 */
    private fun reportClickRecommend(radioId: Long, setId: Long, bizType: Int, payType: Int) {
        // The LinkedHashMap keeps the parameters in insertion order.
        val hashMap: MutableMap<String, String> = LinkedHashMap()
        hashMap["radiosetId"] = setId.toString()
        hashMap["radioId"] = radioId.toString()
        hashMap["biz_type"] = bizType.toString()
        hashMap["audio_charge_type"] = payType.toString()
        val extra: MutableMap<String, Any?> = HashMap(5)
        val userInfo = LoginInfoManager.getInstance().dataLogin
        userInfo?.let { extra["member_type"] = it.memberType }
        // Here bizType is the parameter, the set's own bizType, which shadows the field.
        extra["tab_type"] = bizType
        val contentSence: MutableMap<String, String> = HashMap(2)
        contentSence["switch_style"] = showStyle.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context, "consume", "click_music_recommend_music"
            ).setEventType("1")
            .setPmObject(extra).setParams(hashMap).setChoose(contentSence).report()
    }

    /**
     * Holds the item and position captured at the long press, so the action applies to that row
     * even if the list changes while the menu is open.
     */
    private class StickMenuClickListener(
        private val resp: TimelineItemResp?,
        private val fragment: MusicCollectFragment,
        private val position: Int
    ) : LoginClickListener() {
        /**
         * Set ids are preferred; a drama-only item reports setId 0. The uncollect click is
         * reported before the removal is requested. The dialog is dismissed even when the item is
         * null.
         */
        override fun onLoginRequired(view: View) {
            var currentResp = resp
            if (currentResp != null) {
                val dramaResp = currentResp.radioDramaResp
                val setResp = currentResp.radioDramaSetResp
                var payType = 0
                var setId: Long = 0
                var radioLongValue: Long = 0
                if (setResp != null) {
                    radioLongValue = setResp.radioDramaId
                    setId = setResp.setId
                    payType = setResp.chargeType
                } else if (dramaResp != null) {
                    radioLongValue = dramaResp.radioDramaId
                    payType = dramaResp.chargeType
                }
                fragment.presenter?.reportUncollectClick(
                    radioLongValue,
                    setId,
                    payType,
                    currentResp.bizType,
                    fragment.showStyle
                )
                fragment.presenter?.removeCollect(
                    currentResp.contentId, currentResp.bizType, position
                )
            }
            fragment.menuDialog?.dismiss()
        }
    }

    /**
     * Only one menu is shown at a time. Items of radio type get the cancel-stick label and all
     * others the cancel-favorite label.
     */
    private fun showItemMenu(position: Int) {
        val mAdapter = adapter ?: return
        val mDialog = menuDialog
        if (mDialog != null && mDialog.isShowing) {
            return
        }
        val commonDialog = CommonDialog(activity)
        menuDialog = commonDialog
        val item = adapter?.getItem(position)
        val mActivity = activity
        val res = if (item != null && item.isItemTypeRadio) {
            R.string.radio_cancel_stick_drama
        } else {
            R.string.radio_cancle_favorite
        }
        val listener = StickMenuClickListener(item, this, position)
        commonDialog.addOptions(
            arrayOf<CharSequence?>(mActivity?.getString(res)), listener
        )
        commonDialog.setCancelButton(
            getString(R.string.radio_pack_up_menu), { view: View? ->
                menuDialog?.dismiss()
            }
        )
        AnimationHelper.setupBottomSheetWindow(commonDialog)
        commonDialog.showDialog(true)
    }

    /** 平滑滚动到顶部。 */
    private fun smoothScrollToTop() {
        // Animated scroll, used after a refresh; unlike scrollTopAndExpand it leaves the app bar
        // as it is.
        recyclerView?.smoothScrollToPosition(0)
    }

    companion object {
        /**
         * 创建 Fragment 实例。
         */
        fun newInstance(bizType: Int?, showStyle: Int?): MusicCollectFragment {
            // A null bizType or showStyle is stored as 0, so instances built here default to the
            // grid style.
            val args = Bundle()
            args.putInt("bizType", bizType ?: 0)
            args.putInt("showStyle", showStyle ?: 0)
            val fragment = MusicCollectFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
