/*
 * Shows a paged list of traffic card orders for one anchor, with a header that holds explain text,
 * a banner carousel and a filter switch, plus an aide card with a follow button. The activity only
 * draws: the presenter holds the anchor uid, page number, filter id and more-data flag, and pushes
 * results back through the TrafficOrderManagerView callbacks. Startup must run in a fixed order:
 * views are found, the adapter and header are built, then the presenter parses the intent extras
 * and loads the first page. Later loads come from pull-to-refresh, a matching RefreshEvent, the
 * load-more gesture or scrolling near the end, and all of them call loadOrderList with the current
 * filter id.
 */
package com.solrino.room.trafficcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.BaseUI
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.common.utils.RouteUtils
import com.solrino.room.R
import com.solrino.room.adapter.BannerLiveRoomView
import com.solrino.room.network.data.DataTrafficOrderFilter
import com.solrino.room.network.data.DataTrafficOrderRespData
import com.solrino.room.network.data.DataWarmCardOfficialAideResp
import com.solrino.room.network.data.WarmCardBannerResp
import com.solrino.room.trafficcard.adapter.WarmCardBannerAdapter
import com.solrino.room.trafficcard.view.TrafficCardAideView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.popup.RelativePopupWindow
import refresh.RefreshEvent
import app.diff.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uxa.UxaPageProvider

/**
 * 流量卡订单管理页
 */
class TrafficOrderManagerActivity : BaseMVPActivity<TrafficOrderManagerPresenter>(),
    TrafficOrderManagerView {

    companion object {

        const val TAG = "TrafficOrderManagerActivity"

        /**
         * Key under which start stores the anchor uid; the presenter receives the whole extras
         * bundle in parseArguments.
         */
        const val EXTRA_ANCHOR_UID = "anchor_uid"

        /**
         * Returned by getCurrentPageId, so it is the page id passed to every report call as
         * currentPageId.
         */
        const val PAGE_ID = "flowcard_orderlist"

        fun start(context: Context, anchorUid: Long) {
            val intent = Intent(context, TrafficOrderManagerActivity::class.java).apply {
                putExtra(EXTRA_ANCHOR_UID, anchorUid)
            }
            // Starting an activity from a non-Activity context, such as an application or service
            // context, needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The caller's page id travels along as the source page only when the caller provides
            // one.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            context.startActivity(intent)
        }
    }

    private var titleBar: TitleBar? = null

    private var tvExplain: AppCompatTextView? = null
    private var tvFilter: TextView? = null
    private var filterPlaceholder: View? = null
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    private var emptyView: View? = null
    private var bannerView: BannerLiveRoomView<WarmCardBannerResp>? = null
    private var emptyViewStub: ViewStub? = null
    private var aideView: TrafficCardAideView? = null

    private var listAdapter: TrafficOrderScreenAdapter? = null

    /**
     * Created once by ensureLayoutParams and then shared by every row of every filter popup, as is
     * dividerLayoutParams below.
     */
    private var filterLayoutParams: LinearLayout.LayoutParams? = null
    private var dividerLayoutParams: LinearLayout.LayoutParams? = null
    private var bannerAdapter: WarmCardBannerAdapter? = null
    /**
     * Route target for the title bar's right button. It is filled only by updateAideOrBannerData,
     * so a tap before that passes null to RouteUtils.jump.
     */
    private var aideUid: String? = null
    private var aideResp: DataWarmCardOfficialAideResp? = null
    /**
     * Kept so that showOrHideEmptyView can hide the banner again when the last banner data was
     * empty.
     */
    private var bannerList: List<WarmCardBannerResp>? = null

    override fun createPresenter(): TrafficOrderManagerPresenter {
        return TrafficOrderManagerPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Runs on the main thread, so the reload it starts can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onEventMainThread(event: RefreshEvent) {
        // Only events matching this instance's hashCode trigger a reload. The page number is reset
        // to 1, and the current filter is kept.
        if (!event.matches(hashCode())) {
            return
        }
        refreshListener.onRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code and result code must both equal 101. Only then is the returned order's
        // status patched into its row in place, with no reload of the list.
        if (requestCode == 101 &&
            resultCode == 101
        ) {
            data?.let {
                // A missing extra gives order id 0 and status 0, which are passed to updateStatus
                // as they are.
                val orderId = it.getLongExtra("order_id", 0L)
                val orderStatus = it.getIntExtra("order_status", 0)
                val orderStatusText = it.getStringExtra("order_statusText")
                listAdapter?.updateStatus(orderId, orderStatus, orderStatusText)
            }
        }
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        // Order matters here. setupRecyclerView needs the views found by initView, and initData
        // must come after the adapter exists, because the presenter callbacks write to listAdapter
        // through null-safe calls and would drop the first page otherwise.
        setContentView(R.layout.activity_traffic_order_manager)
        initView()
        setupRecyclerView()
        initData()
        presenter?.reportListShow(currentPageId, 2)
    }

    override fun getCurrentPageId(): String {
        return PAGE_ID
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun onDestroy() {
        // The banner's auto scroll is stopped before the activity is torn down.
        bannerView?.stopAutoScroll()
        super.onDestroy()
    }

    private fun initData() {
        presenter?.let {
            val extras = intent?.extras
            // The extras are parsed before the first load, so that getFilterId and anchorUid
            // reflect the intent when loadOrderList runs.
            it.parseArguments(extras)
            it.loadOrderList(it.getFilterId())
        }
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        recyclerView = findViewById(R.id.swipe_target)
        emptyViewStub = findViewById(R.id.vs_empty_layout)
        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout)
        aideView = findViewById(R.id.trafficCardAideView)
        aideView?.setOnClickListener(clickListener)
        // The follow button gets its own throttled listener, so a tap on it does not go through
        // the debounced jump that the rest of the aide card uses.
        aideView?.btnFollow?.setOnClickListener(followClickListener)
        titleBar?.let {
            it.setRightOnClickListener(clickListener)
            it.setRightCompoundDrawables(0, 0, R.drawable.live_icon_skin_question, 0)
        }
    }

    private fun setupRecyclerView() {
        swipeToLoadLayout?.setOnRefreshListener(refreshListener)
        swipeToLoadLayout?.setOnLoadMoreListener(loadMoreListener)
        swipeToLoadLayout?.setRefreshEnabled(true)
        swipeToLoadLayout?.setLoadMoreEnabled(true)

        val layoutManager = LinearLayoutManager(this)
        recyclerView?.apply {
            setLayoutManager(layoutManager)
            addOnScrollListener(scrollListener)
        }
        listAdapter = TrafficOrderScreenAdapter()
        // The header is the adapter's first row. tvExplain, bannerView, tvFilter and
        // filterPlaceholder live inside it, so they stay null until this call has run.
        listAdapter?.addHeader(createHeaderView())
        listAdapter?.setOnItemClickListener2(itemClickListener)
        recyclerView?.adapter = listAdapter
    }

    private fun createHeaderView(): View? {
        // The view is inflated without a parent, so the root's layout params are lost; that is why
        // full width and wrap height are set explicitly below.
        val view = LayoutInflater.from(this)
            ?.inflate(R.layout.traffic_order_manager_header, null)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tvExplain = view?.findViewById(R.id.tv_explain)
        bannerView = view?.findViewById(R.id.banner_view)
        tvFilter = view?.findViewById(R.id.tv_filter)
        filterPlaceholder = view?.findViewById(R.id.v_placeholder_filter)
        tvFilter?.setOnClickListener(clickListener)
        val adapter = WarmCardBannerAdapter(this)
        adapter.setOnBannerClickListener { view1: View?, position: Int, resp: WarmCardBannerResp? ->
            onBannerClick(view1, position, resp)
        }
        bannerAdapter = adapter
        bannerView?.setAdapter(adapter)
        return view
    }

    private fun onBannerClick(view1: View?, position: Int, resp: WarmCardBannerResp?) {
        if (resp != null) {
            // A null banner item does nothing. Otherwise the jump happens first and the click
            // report follows.
            RouteUtils.jump(this, resp.jumpLink)
            presenter?.reportBannerClick(currentPageId, 2, resp.id)
        }
    }

    private val refreshListener: SwipeRefreshListener = SwipeRefreshListener {
        presenter?.let {
            // Resetting pageNum to 1 makes this a first-page reload. The load-more listener below
            // leaves pageNum as the presenter last set it.
            it.pageNum = 1
            it.loadOrderList(it.getFilterId())
        }
    }
    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        presenter?.let {
            it.loadOrderList(it.getFilterId())
        }
    }
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            checkLoadMore(recyclerView, newState)
        }
    }

    private val itemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            val data = listAdapter?.getItem(position)
            // A missing item gives id 0. The detail page opens only for a positive id, but the
            // click is reported in both cases.
            val orderId = data?.id ?: 0L
            if (orderId > 0) {
                TrafficOrderDetailActivity.start(
                    this@TrafficOrderManagerActivity,
                    orderId,
                    presenter.anchorUid
                )
            }
            presenter?.reportOrderCardClick(orderId, currentPageId, 2)
        }

        override fun onItemLongClick(view: View?, position: Int) {}
    }

    /**
     * Runs only when scrolling has stopped. It fires the load-more state early, and only while the
     * presenter reports more data; a null flag counts as no more.
     */
    private fun checkLoadMore(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        // Only data items are counted, not the header row, so list positions run one ahead of item
        // indices. With 10 items the last order sits at position 10, and a last visible position
        // of 7 already triggers, because 7 + 3 >= 10.
        val adapterCount = listAdapter?.items?.size ?: 0
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return
        }
        if (presenter.hasMoreData != true) {
            return
        }
        // Trigger loading a few items before the end of the list
        if (lastVisibleItemPosition + 3 >= adapterCount) {
            swipeToLoadLayout?.setLoadingMore(true)
        }
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            val id = v?.id ?: return
            // A single debounced listener serves the title bar's right view, the aide card and the
            // filter text, and chooses its action by view id; other ids do nothing.
            if (id == R.id.tv_right) {
                RouteUtils.jump(this@TrafficOrderManagerActivity, aideUid)
            } else if (id == R.id.trafficCardAideView) {
                aideResp?.let {
                    RouteUtils.jump(this@TrafficOrderManagerActivity, it.jumpLink)
                }
            } else if (id == R.id.tv_filter) {
                showFilterPopup()
            }
        }
    }

    /**
     * Following uses the uid from the last aide data. Before any aide data has arrived, a tap does
     * nothing.
     */
    private val followClickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(v: View) {
            if (v.id == R.id.btn_follow_aide) {
                aideResp?.let {
                    presenter?.followAnchor(it.uid)
                }
            }
        }
    }

    private fun showFilterPopup() {
        presenter?.let { presenter ->
            val filterList = presenter.getFilterList() ?: return@let
            val layoutFilters = LinearLayout(this)
            layoutFilters.orientation = LinearLayout.VERTICAL
            layoutFilters.setBackgroundResource(R.drawable.rect_ffffff_c9_st1_e9e8e8)
            val relativePopupWindow = RelativePopupWindow(layoutFilters, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            ensureLayoutParams()
            filterList.indices.forEach { index ->
                if (index > 0) {
                    val dividerView = View(this)
                    dividerView.layoutParams = dividerLayoutParams
                    dividerView.setBackgroundColor(ResourceUtils.getColor(R.color.color_e9e8e8))
                    layoutFilters.addView(dividerView)
                }
                val filter = filterList[index] ?: return@forEach
                val textView = TextView(this)
                textView.setPadding(
                    DisplayUtils.dp2px(24), DisplayUtils.dp2px(10),
                    DisplayUtils.dp2px(22), DisplayUtils.dp2px(10)
                )
                textView.text = filter.text
                val filterId = presenter.getFilterId()
                // The entry whose id equals the presenter's current filter id is drawn in the
                // highlight color; all others use the normal text color.
                val color = if (filterId == filter.id) R.color.color_FF8383 else R.color.color_text
                textView.setTextColor(ResourceUtils.getColor(color))
                textView.textSize = 15F
                textView.layoutParams = filterLayoutParams
                textView.setOnClickListener { view ->
                    onFilterSelected(filter, relativePopupWindow, view)
                }
                layoutFilters.addView(textView)
            }
            // The popup is shown at a fixed offset from the filter placeholder in the header
            // (-105dp horizontally, -10dp vertically). If the placeholder is null, the popup is
            // built but never shown.
            filterPlaceholder?.let {
                relativePopupWindow.showOnAnchor(it, 2, 2,
                    -DisplayUtils.dp2px(105), -DisplayUtils.dp2px(10))
            }
        }
    }

    private fun onFilterSelected(
        filterParams: DataTrafficOrderFilter,
        popupWindow: RelativePopupWindow,
        v1: View
    ) {
        // If the presenter rejects the choice, the label stays unchanged and the popup stays open.
        // On success the label takes the chosen text and the popup closes.
        val success = presenter.onFilterSelected(filterParams)
        if (success) {
            tvFilter?.text = filterParams.text
        } else {
            return
        }
        popupWindow.dismiss()
    }

    private fun ensureLayoutParams() {
        if (filterLayoutParams == null) {
            filterLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            filterLayoutParams?.gravity = Gravity.CENTER
        }
        if (dividerLayoutParams == null) {
            dividerLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxCached(0.5F)
            )
        }
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        swipeToLoadLayout?.setLoadMoreEnabled(enable)
    }

    override fun appendData(list: List<DataTrafficOrderRespData>?) {
        // Only what subtractList returns for the new page, measured against the current items, is
        // added. A null result adds nothing.
        val addList = ListUtils.subtractList(listAdapter?.items, list?.toMutableList())
        if (addList != null) {
            listAdapter?.addAllItems(addList)
        }
    }

    override fun updateData(list: List<DataTrafficOrderRespData>?) {
        // The list is replaced with a copy of the incoming data and is scrolled back to the top
        // only when rows exist.
        listAdapter?.setItems(ListUtils.copyList(list?.toMutableList()))
        val itemCount = listAdapter?.itemCount ?: 0
        if (itemCount > 0) {
            recyclerView?.scrollToPosition(0)
        }
    }

    override fun showNoMoreData(hasNoMore: Boolean) {
        listAdapter?.setHasMore(!hasNoMore)
    }

    override fun updateFollowStatus(b: Boolean?) {
        // The follow button is hidden only for true; both false and null leave it visible.
        val visibility = if (b == true) View.GONE else View.VISIBLE
        aideView?.setBtnFollowVisibility(visibility)
    }

    override fun overLoadMore() {
        // Both the refresh and load-more indicators are stopped, each only if it is running, so
        // one callback ends either kind of load.
        if (swipeToLoadLayout?.isRefreshing() == true) {
            swipeToLoadLayout?.setRefreshing(false)
        }
        if (swipeToLoadLayout?.isLoadingMore() == true) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
    }

    override fun updateAideOrBannerData(
        aideUid: String?,
        explainText: String?,
        aideData: DataWarmCardOfficialAideResp?,
        bannerList: List<WarmCardBannerResp>?
    ) {
        this.aideUid = aideUid
        this.aideResp = aideData
        this.bannerList = bannerList
        aideView?.setData(aideData)
        // An empty or null banner list hides the carousel and stops its scrolling; otherwise the
        // carousel is shown with the new list.
        if (bannerList.isNullOrEmpty()) {
            bannerView?.visibility = View.GONE
            bannerView?.stopAutoScroll()
        } else {
            bannerView?.visibility = View.VISIBLE
            bannerView?.setDataList(bannerList)
        }
        tvExplain?.text = explainText
    }

    override fun showOrHideEmptyView(hasNoData: Boolean) {
        if (hasNoData) {
            showEmptyView()
            // When there is no data, the existing rows are cleared as well as showing the empty
            // view, so stale orders from an earlier filter do not remain under it.
            listAdapter?.clearItems()
        }
        if (bannerList.isNullOrEmpty()) {
            bannerView?.visibility = View.GONE
            bannerView?.stopAutoScroll()
        }
        emptyView?.visibility = if (hasNoData) View.VISIBLE else View.GONE
    }

    private fun showEmptyView() {
        // The stub is inflated only once; later calls only toggle visibility in
        // showOrHideEmptyView.
        if (emptyView != null) {
            return
        }
        emptyView = emptyViewStub?.inflate()
        updateEmptyViewMargin(DensityUtils.isLandscape(this))
        val emptyTv = emptyView?.findViewById<TextView?>(R.id.empty_tv)
        emptyTv?.text = ResourceUtils.getString(R.string.live_traffic_card_order_manager_empty)
    }

    override fun initSkeletonParams(): SkeletonParams = SkeletonParams.a_2()
        .j(swipeToLoadLayout)
        .i(R.layout.skeleton_layout_rect_horizontal_line_three)
        .d()

    override fun isBindEventBusHere(): Boolean {
        return true
    }

    /**
     * Recomputes the empty view's margin for the new configuration. This does nothing until the
     * empty view has been inflated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateEmptyViewMargin(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun updateEmptyViewMargin(landscape: Boolean) {
        val view = emptyView ?: return
        val layoutParams = view.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            val topOffsetPx = DensityUtils.dip2px(this, 88F)
            // The height is derived from screen width. On a 1080px-wide screen it is 1080 * 75 /
            // 351 = 230 in integer math, and the top margin becomes 88dp in pixels plus 230.
            val heightPx = DensityUtils.getScreenWidth(this) * 75 / 351
            layoutParams.topMargin = topOffsetPx + heightPx
            view.layoutParams = layoutParams
        }
    }
}
