/*
 * Shows the home page's activity-collection tab: a header image that follows the list scroll, a
 * refreshable and pageable list of partitions, and analytics events for what is on screen. Nothing
 * is built until lazyLoad runs. It finds the views, binds listeners, installs a six-span grid with
 * a placeholder header and asks the presenter to load the list. The presenter answers through the
 * ActiveListView callbacks, which store the tab config and fill, extend or clear the adapter.
 * Lifecycle, hidden and user-visible changes all go through dispatchVisibility, which uses the
 * stored config to reload or clear the header image and to report the page show.
 */
package com.solrino.radio.active

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoaderImpl
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.basemodule.view.CircleRefreshHeaderView
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.radio.R
import com.solrino.radio.network.data.DataActivePartitionResp
import com.solrino.radio.network.data.DataActiveTabConfigResp
import account.ServiceHub
import refresh.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页-fragment(活动合集)
 */
class ActiveTabFragment : LazyLoadFragment<ActiveTabPresenter>(), ActiveListView,
    OnLoadMoreListener, SwipeRefreshListener {

    companion object {
        const val TAG = "Android_ActiveTabFragment"
        /**
         * Scroll distance in pixels over which the header image fades from fully opaque to fully
         * transparent.
         */
        const val FADE_DISTANCE = 500
        /**
         * Fallback width and height for the header image when the config gives a zero for either
         * one. They are used both as the resize size and as the aspect ratio.
         */
        const val DEFAULT_WIDTH = 375
        const val DEFAULT_HEIGHT = 530


        fun newInstance(): ActiveTabFragment {
            return ActiveTabFragment()
        }
    }

    /**
     * reportIndexShow reads the page id through ui, so it resolves to getCurrentPageId below.
     */
    override fun getUI(): BaseView = this
    /**
     * The skeleton is started explicitly in lazyLoad, after initViews has assigned swipeLayout,
     * which initSkeletonParams passes on.
     */
    override fun isDefaultInitSkeleton(): Boolean = false

    /**
     * Returns true so that onEventMainThread can receive RefreshEvent.
     */
    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Assigned in createLazyView. initViews and showTabConfig read it, so they must run after the
     * view has been created.
     */
    private lateinit var rootView: View
    private var headerImage: ImageView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: RadioActiveAdapter? = null
    private var emptyStub: ViewStub? = null
    private var emptyView: View? = null
    private var titleCallback: ActiveTitleCallback? = null

    //config
    private var config: DataActiveTabConfigResp? = null
    /**
     * These hold the last values given to setPaddings, so that padding set before the views exist
     * is applied once initViews finds swipeLayout.
     */
    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0

    //其他变量
    private var scrollOffset = 0

    /**
     * Uses swipeLayout, so it only works after initViews has run.
     */
    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeLayout)
            .i(R.layout.radio_skeleton_layout_activetab)
            .d()
    }

    /**
     * Refresh and load-more gestures come back to onRefresh and onLoadMore on this fragment.
     */
    private fun bindListeners() {
        swipeLayout?.apply {
            setOnRefreshListener(this@ActiveTabFragment)
            setOnLoadMoreListener(this@ActiveTabFragment)
        }

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // 头图随列表上移并逐渐淡出
                scrollOffset += dy
                // When the list cannot scroll further up it is at the top, so the offset is reset
                // and the header returns exactly to its resting place even if the summed dy values
                // drifted.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollOffset = 0
                }
                // The header moves up by the same distance as the content.
                headerImage?.translationY = -scrollOffset * 1f
                if (scrollOffset > FADE_DISTANCE) {
                    headerImage?.alpha = 0f
                } else {
                    // Example: scrollOffset 250 gives translationY -250 and alpha 1 - 250/500 =
                    // 0.5. Beyond 500 the alpha stays 0 while the translation keeps growing.
                    headerImage?.alpha = 1 - scrollOffset * 1f / FADE_DISTANCE
                }
            }
        })
    }

    /**
     * Must run before bindListeners and initSkeleton, which use the views found here.
     */
    private fun initViews() {
        headerImage = rootView.findViewById(R.id.iv_active_image)
        swipeLayout = rootView.findViewById(R.id.active_swipe_layout)
        recyclerView = rootView.findViewById(R.id.swipe_target)
        emptyStub = rootView.findViewById(R.id.vs_empty_view)
        swipeLayout?.detachEdgeView()
        // Reapplies any padding that was stored before swipeLayout existed.
        setPaddings(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom
        )

        val headerView = CircleRefreshHeaderView(context)
        swipeLayout?.setRefreshHeaderView(headerView)

        // Impressions are reported only when the scroll settles, not on every frame.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems()
                }
            }
        })
    }

    /**
     * Returns early until showTabConfig has stored a config. The image is prefetched and placed
     * into headerImage by the listener once the resource is ready.
     */
    private fun loadHeaderImage() {
        val resp = config ?: return
        var width = resp.width
        var height = resp.height
        // Example: width 750 and height 0 are both replaced, giving a resize size of 375x530 and a
        // ratio of "375:530".
        if (width == 0 || height == 0) {
            width = DEFAULT_WIDTH
            height = DEFAULT_HEIGHT
        }
        UxinImageLoader.getInstance().prefetchUrl(
            headerImage?.context,
            resp.headPic,
            ImageLoadOptions.create()
                .enableBitmapResult()
                .setResizeSizePx(width, height)
                .enableCircle()
                .setListener(object : ImageLoadListener<Any>() {
                    override fun onResourceReady(resource: Any?): Boolean {
                        ImageLoaderImpl.setImageObject(headerImage, resource)
                        return super.onResourceReady(resource)
                    }
                })
        )

        // Fixing the aspect ratio to width:height keeps the view's size matched to the image. The
        // layout params are cast, so the image has to sit directly in a ConstraintLayout.
        headerImage?.let {
            val layoutParams = it.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "$width:$height"
        }
    }

    /**
     * Walks the visible positions from first to last and sends one show event per item. The loop
     * ends through the first == last breaks, which makes sure the last position is handled exactly
     * once.
     */
    private fun reportVisibleItems() {
        val recyclerView = recyclerView ?: return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            var first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            val tempList: MutableList<Long> = mutableListOf()
            while (first <= last) {
                val tempData = adapter?.getItem(first)
                // When getItem returns null, no id is recorded, the type is null, eventName stays
                // empty and nothing is sent.
                if (tempData != null) {
                    // 同一分区只上报一次
                    if (tempList.contains(tempData.id)) {
                        if (first == last) {
                            break
                        }
                        first++
                        continue
                    }
                    tempList.add(tempData.id)
                }
                // If there is no account, the nullable chain's toString() yields the string
                // "null", and that string is what gets reported.
                val relationData = HashMap<String, String>(4)
                relationData["member_type"] =
                    ServiceHub.getInstance()
                        .accountService?.account?.memberType.toString()
                var eventType = "3"
                var eventName = ""
                var pmObjectData: MutableMap<String, Any>? = null
                // Types without a branch, such as 6, leave eventName empty and send nothing. Types
                // 8, 9 and 13 share event_pic_show and are told apart by relation type "1", "2"
                // and "3".
                when (tempData?.type) {
                    1 -> { //头条推荐活动
                        eventName = "event_top_recommend_show"
                        tempData.topVideoResp?.let { resp ->
                            val videoSet = resp.radioDramaSetResp
                            if (videoSet != null) {
                                if (videoSet.isVideoType) {
                                    relationData["media_type"] = "video"
                                } else {
                                    relationData["media_type"] = "img"
                                }
                            }
                        }
                    }
                    2 -> { //banner活动
                        eventName = "event_banner_show"
                    }
                    3 -> { //动态剧集活动
                        eventName = "event_episode_list_show"
                    }
                    5 -> { //动态温柔音乐活动
                        eventName = "event_music_show"
                    }
                    7 -> {//动态头套商城活动
                        eventName = "event_kigurumi_goods_show"
                    }
                    8 -> {//动态图文采集活动
                        relationData["type"] = "1"
                        eventName = "event_pic_show"
                    }
                    9 -> {//动态图文配置（专题）活动
                        relationData["type"] = "2"
                        eventName = "event_pic_show"
                    }
                    13 -> {//动态图文配置（合集）活动
                        relationData["type"] = "3"
                        eventName = "event_pic_show"
                    }
                    10 -> { //动态社区活动
                        eventName = "event_community_show"
                    }
                    11 -> {//动态小视频活动
                        tempData.dataHomeVideoContent?.let {
                            relationData["video_id"] = it.id.toString()
                        }
                        eventName = "event_short_video_show"
                    }
                    // Only this type builds a separate pm object. uid and member_type are added
                    // only when an account exists, while radioId and the partition id are always
                    // added.
                    4 -> { //动态还有活动
                        eventName = "event_radio_set_show"
                        val accountService = ServiceHub.getInstance().accountService
                        val account = accountService.account
                        pmObjectData = HashMap(4)
                        if (account != null) {
                            pmObjectData["uid"] = account.uid.toString()

                            pmObjectData["member_type"] = account.memberType.toString()
                        }
                        pmObjectData["radioId"] = tempData.radioIds.toString()
                        pmObjectData["radioplay_fenqu_type"] = tempData.id.toString()
                    }
                    12 -> { //抽奖活动
                        eventType = "3"
                        eventName = "event_lottery_show"
                    }
                }


                // pmObjectData is non-null only for type 4, so only those events carry a pm
                // object.
                if (!TextUtils.isEmpty(eventName)) {
                    val eventBuilder = AnalyticsManager.getInstance()
                        .createEventBuilderForPage(
                            context,
                            "consume",
                            eventName
                        )
                        .setEventType(eventType)
                        .setRelationData(relationData)

                    pmObjectData?.let {
                        eventBuilder.setPmObject(it)
                    }
                    eventBuilder.send()
                }
                if (first == last) {
                    break
                }
                first++
            }
        }
    }

    /**
     * showTabConfig pushes the config title through this callback, so the callback must be set
     * before the config arrives for the title to show.
     */
    fun setTitleCallback(titleCallback: ActiveTitleCallback?) {
        this.titleCallback = titleCallback
    }


    /**
     * Does nothing with the list before lazyLoad, because adapter is still null then.
     */
    fun dispatchVisibility(visible: Boolean) {
        adapter?.let {
            for ((index, value) in it.getItemList()!!.withIndex()) {
                if (value.type == 1 ||
                    value.type == 12 ||
                    value.type == 11 ||
                    value.type == 13 ||
                    value.type == 8
                ) {
                    // The header count is added because the placeholder header occupies the first
                    // adapter positions. The payload is the effective visibility, so these items
                    // see false whenever the fragment itself is not visible.
                    it.notifyItemChanged(index + it.getHeaderCount(), isFragmentVisible() && visible)
                }
            }
        }
        // The header is loaded only when both flags are true. Otherwise the bitmap is cleared and
        // fetched again on the next visible call.
        if (visible && isFragmentVisible()) {
            loadHeaderImage()
            reportIndexShow()
        } else {
            headerImage?.setImageBitmap(null)
        }
    }

    /**
     * Stores the config so that later visibility changes can reload the header. The background
     * color is applied only when the config gives a non-empty color.
     */
    override fun showTabConfig(config: DataActiveTabConfigResp?) {
        this.config = config
        config?.let {
            titleCallback?.updateTitle(it.title)
            if (!TextUtils.isEmpty(it.color)) {
                rootView.setBackgroundColor(DensityUtils.parseColor(it.color))
            }
            loadHeaderImage()
        }
    }

    /**
     * A ViewStub can be inflated only once, so emptyStub is dropped after the first inflate and
     * later calls just toggle emptyView. Starting a refresh also clears the current items.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            if (emptyView == null) {
                emptyStub?.let {
                    emptyView = it.inflate()
                    emptyStub = null
                }
            }
            emptyView?.visibility = View.VISIBLE
            adapter?.clearItems()
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * Replaces the whole list.
     */
    override fun updateData(activePartitionResp: List<DataActivePartitionResp>) {
        adapter?.setItems(activePartitionResp)
    }


    /**
     * Appends a further page to the existing items.
     */
    override fun appendData(activePartitionResp: List<DataActivePartitionResp>) {
        adapter?.addAllItems(activePartitionResp)
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        swipeLayout?.setLoadMoreEnabled(enable)
    }

    override fun createPresenter(): ActiveTabPresenter {
        return ActiveTabPresenter()
    }

    /**
     * Posted so the scroll to the top and the refresh indicator run after any pending layout of
     * the list.
     */
    override fun autoRefresh() {
        super.autoRefresh()
        recyclerView?.post {
            recyclerView?.scrollToPosition(0)
            swipeLayout?.isRefreshing = true
        }
    }

    /**
     * Clears whichever of the two indicators is active, so the same call ends both a refresh and a
     * load-more.
     */
    override fun hideLoading() {
        if (swipeLayout?.isRefreshing() == true) {
            swipeLayout?.isRefreshing = false
        }
        if (swipeLayout?.isLoadingMore() == true) {
            swipeLayout?.isLoadingMore = false
        }
    }

    override fun getCurrentPageId(): String {
        return "index_recommend_event"
    }

    override fun lazyLoad() {

        initViews()
        bindListeners()
        initSkeleton()
        // Six spans. Item span sizes are decided by the adapter and decoration, not here.
        val layoutManager = GridLayoutManager(context, 6)
        recyclerView?.layoutManager = layoutManager
        // Guards against stacking a second decoration if this runs again on the same RecyclerView.
        if (recyclerView?.itemDecorationCount == 0) {
            recyclerView?.addItemDecoration(ActiveGridDecoration(context))
        }
        adapter = RadioActiveAdapter()
        recyclerView?.adapter = adapter

        placeholderView = View(context)
        placeholderView?.let {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (DensityUtils.getScreenWidth(context) * 0.464f).toInt()
            )
            adapter?.addHeader(it)
        }

        adapter?.setLoadingFooter(true)
        adapter?.setHasMore(false)
        // The first page uses the same presenter call as onLoadMore.
        presenter?.loadActiveList()
    }

    private var placeholderView: View? = null

    /**
     * Inflated without a parent. The lazy-loading base class attaches the returned view.
     */
    override fun createLazyView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = View.inflate(context, R.layout.radio_fragment_active_layout, null)
        return rootView
    }

    /**
     * An external refresh request scrolls to the top and shows the refresh indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        autoRefresh()
    }

    /**
     * onHiddenChanged, onStart, onStop and setUserVisibleHint all funnel into dispatchVisibility
     * with the new visibility.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dispatchVisibility(!hidden)
    }

    override fun onLoadMore() {
        presenter?.loadActiveList()
    }

    /**
     * A pull to refresh is handed to the presenter's refresh, as opposed to loadActiveList for the
     * next page.
     */
    override fun onRefresh() {
        presenter?.refresh()
    }

    override fun onStart() {
        super.onStart()
        dispatchVisibility(true)
    }

    override fun onStop() {
        super.onStop()
        dispatchVisibility(false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatchVisibility(isVisibleToUser)
    }


    /**
     * Sends the page show with event type "7", this page's id and the source page id. member_type
     * becomes "null" when there is no account.
     */
    fun reportIndexShow() {

        val relationData = HashMap<String, String>(2)
        relationData["member_type"] = ServiceHub.getInstance()
            .accountService?.account?.memberType.toString()

        AnalyticsTracker.trackWithParamsNoContext(
            "consume",
            "index_recommend_event_show", "7", relationData,
            ui.currentPageId, AnalyticsTracker.getSourcePageId2(context)
        )
    }

    /**
     * The values are always stored. If swipeLayout is not yet found, the padding is applied later
     * by initViews.
     */
    fun setPaddings(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
        swipeLayout?.setPadding(left, top, right, bottom)
    }
}
