/*
 * Runs a timeline feed screen: it inflates a swipe-to-load layout around a RecyclerView, forwards
 * pull-to-refresh and load-more to the presenter, and shows the items the presenter hands back
 * through updateData and appendData. setSelectedTab swaps the layout manager, adapter and item
 * decoration as a set, choosing a two-column staggered grid or a single column, so it needs
 * createLazyView to have run first. Exposure is reported in two ways: the ScrollExposureTracker
 * sends index ranges that become per-item analytics events, and reportVisibleItems runs when
 * scrolling goes idle or after new data. EventBus events and comment-send callbacks, which are
 * keyed by this fragment's hashCode, patch adapter items in place.
 */
package com.solrino.collect.dynamic.flow

import account.ServiceHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.R
import com.solrino.collect.comment.utils.CommentSendManager
import com.solrino.collect.comment.utils.DataCommentWrite
import com.solrino.collect.comment.utils.SendCommentListener
import com.solrino.collect.dynamic.analysis.DataDynamicExposure
import com.solrino.collect.dynamic.flow.view.TimelineItemListener
import com.solrino.collect.dynamic.view.BottomSlideRecyclerView
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.collect.yocamediaplayer.manager.PlayerManager
import com.solrino.common.analytics.Analytics
import com.solrino.data.comment.DataComment
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.dynamic.DynamicCommentHelper
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.dynamic.InputCommentDialog
import com.solrino.sharedbox.dynamic.ResultStatus
import com.solrino.sharedbox.location.LocationInfo
import com.solrino.sharedbox.utils.RecyclerviewPreloadUtil
import com.solrino.unitydata.TimelineItemResp
import app.config6.PrefsKeys
import decoration.SpaceItemDecoration
import app.feed.FeedPageType
import app.log.AppLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.publish.PublishDraft
import adv.LiveAdvReporter
import chat.JumpServiceLocator
import me.nereo.multi_image_selector.image.Image

/**
 * 动态流转基类
 * */
abstract class DynamicBaseFragment<U : TimelineFlowView, P : DynamicHomePresenter<U>> :
    LazyLoadFragment<P>(),
    TimelineFlowView,
    SwipeRefreshListener,
    OnLoadMoreListener,
    SendCommentListener {
    /**
     * Set in createLazyView; every other view reference is looked up from it in initViews.
     */
    var rootLayout: ConstraintLayout? = null
    var swipeToLoadLayout: SwipeToLoadLayout? = null
    var recyclerView2: BottomSlideRecyclerView? = null
    /**
     * Inflated at most once by setRefreshEnabled(true), then cleared; emptyView keeps the inflated
     * result from then on.
     */
    var emptyViewStub: ViewStub? = null
    var emptyView: View? = null
    /**
     * layoutManager, itemDecoration and adapter are replaced together on every setSelectedTab call
     * and installed on recyclerView2 in that same call.
     */
    protected var layoutManager: RecyclerView.LayoutManager? = null
    protected var itemDecoration: RecyclerView.ItemDecoration? = null
    var adapter: DynamicListAdapter? = null

    /**
     * Created in initViews and attached to the list in setSelectedTab; flushExposure asks it to
     * report again after data changes.
     */
    var exposureTracker: ScrollExposureTracker? = null
    /**
     * Gets every onScrolled delta, and onScrollIdle from dismissLoading; nothing in this class
     * assigns it.
     */
    var scrollListener: DynamicScrollListener? = null

    /**
     * 动态流传递评论工具对象给组件
     */
    var commentDialog: InputCommentDialog? = null

    /**
     * Holds only the dy of the most recent onScrolled call, not the total scroll offset.
     */
    var scrollY = 0
    protected var skeletonContainer: FrameLayout? = null
    private var locationHelper: LocationInfo? = null
    private var dynamicActions = DynamicActionHelper.getInstance()

    /**
     * 初始化曝光追踪器
     * */
    private fun initExposureTracker() {
        // The tracker's range callback is the only route into reportExposureRange.
        exposureTracker =
            ScrollExposureTracker().apply {
                setListener { startPosition, endPosition ->
                    reportExposureRange(startPosition, endPosition)
                }
            }
    }

    /**
     * 上报指定区间内条目的曝光
     * */
    private fun reportExposureRange(
        startPosition: Int,
        endPosition: Int,
    ) {
        // Does nothing when there is no adapter.
        val itemList = adapter?.dataList ?: return
        val size = itemList.size
        // The range is inclusive, and the loop stops at the first position past the list: with
        // start 3, end 6 and a size of 5, only positions 3 and 4 are reported.
        for (position in startPosition..endPosition) {
            if (size <= position) {
                return
            }
            val item = itemList[position]
            // Type -1000 always reports community_event_show with position 0. Type 30 reports the
            // position minus headerItemCount, so position 4 with one header becomes 3. Every other
            // type fires the raffle, playlist-cover and item-show events.
            when (item.itemType) {
                -1000 -> reportEventShow(0)
                30 -> reportEventShow(position - (adapter?.headerItemCount ?: 0))
                else -> {
                    reportRaffleShow(item)
                    presenter?.reportPlaylistCoverShow(item)
                    reportItemShow(
                        getExposureEventName(item.isItemTypeRoom),
                        getExposureEventId(item.isItemTypeRoom),
                        item,
                        position,
                    )
                }
            }
            if (position == endPosition) break
        }
    }

    /**
     * 刷新曝光状态
     * */
    private fun flushExposure() {
        exposureTracker?.reportExposure()
    }

    /**
     * Finds the feed item whose dynamic id equals the comment's rootId. The result is an itemList
     * index with no header offset, or -1 when nothing matches.
     */
    private fun findCommentPosition(comment: DataComment?): Int {
        val rootId = comment?.rootId
        val adapterItems = adapter?.itemList
        val index = adapterItems?.indexOfFirst { it?.dynamicModel?.id == rootId } ?: -1
        return if (index >= 0) index else -1
    }

    /**
     * Room items map to liveroom_show and 13005; null and false both count as not a room and map
     * to community_dynamic_show and 13004.
     */
    private fun getExposureEventName(isRoom: Boolean?): String = if (isRoom == true) "liveroom_show" else "community_dynamic_show"

    private fun getExposureEventId(isRoom: Boolean?): Long = if (isRoom == true) 13005L else 13004L

    /**
     * The same hashCode key is used for CommentSendManager registration, unregistration and
     * sendComment, which ties this fragment's sends to its listener slot.
     */
    private fun getInstanceKey(): Int = hashCode()

    private fun buildExposure(
        resp: TimelineItemResp?,
        position: Int,
    ): DataDynamicExposure {
        val data =
            DataDynamicExposure().apply {
                dynamic_type = 1
                biz_type = resp?.bizType
                dynamic = resp?.dynamicModel?.id
                user = resp?.dynamicModel?.userResp?.id
                group = resp?.tagResp?.id
                audio = resp?.audioResp?.id
                val bindResp = resp?.dynamicModel?.dynamicBindResp
                // A bound drama takes precedence over a bound set, and a set over goods, so only
                // one of these branches fills in its ids.
                if (bindResp != null) {
                    if (bindResp.bindDramaResp != null) {
                        radioId = bindResp.bindDramaResp?.radioDramaId
                    } else if (bindResp.bindSetResp != null) {
                        radioId = bindResp.bindSetResp?.radioDramaId
                        radiosetId = bindResp.bindSetResp?.setId
                    } else if (!bindResp.bindGoodsRespList.isNullOrEmpty()) {
                        // Goods ids are joined with commas and no trailing separator, so ids 11
                        // and 12 give "11,12".
                        bindResp.bindGoodsRespList?.let { goodsList ->
                            val goodIds = StringBuilder()
                            for (goodsRes in goodsList) {
                                if (goodIds.isNotEmpty()) {
                                    goodIds.append(",")
                                }
                                goodIds.append(goodsRes.goodsId)
                            }
                            goodsid = goodIds.toString()
                        }
                    }

                    // POI ids are collected separately from the drama, set and goods branch, so
                    // they can appear alongside any of them.
                    if (!bindResp.bindPoiRespList.isNullOrEmpty()) {
                        bindResp.bindPoiRespList?.let { poiList ->
                            val bindPois = StringBuilder()
                            for (poi in poiList) {
                                if (bindPois.isNotEmpty()) {
                                    bindPois.append(",")
                                }
                                bindPois.append(poi.id)
                            }
                            poiid = bindPois.toString()
                        }
                    }
                }

                topic = resp?.dynamicModel?.groupActivityResp?.id
                location = position
                dynamic_style = presenter?.dynamicEventTracker?.dynamicStyle
                item_source = resp?.itemSource
            }
        return data
    }

    /**
     * Adds the list scroll listener and registers this fragment with CommentSendManager;
     * onDestroyView removes that registration with the same key.
     */
    private fun registerScrollListener() {
        recyclerView2?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Visible-item reporting runs only once scrolling settles, not on every frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleItems()
                    }
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollY = dy
                    scrollListener?.onScrolled(recyclerView, dx, dy)
                }
            },
        )
        // Registering here means comment callbacks can arrive as soon as the view exists, before
        // any dialog has been opened.
        CommentSendManager.registerSendListener(hashCode(), this)
    }

    /**
     * Needs rootLayout to be inflated already, or every lookup below returns null.
     */
    private fun initViews() {
        swipeToLoadLayout = rootLayout?.findViewById(R.id.swipe_to_load_layout)
        recyclerView2 = rootLayout?.findViewById(R.id.swipe_target)
        emptyViewStub = rootLayout?.findViewById(R.id.empty_view)
        // The fragment itself serves as both the refresh and the load-more listener, which route
        // to presenter.onRefresh and presenter.onLoadMore.
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)
        swipeToLoadLayout?.setLoadMoreEnabled(true)
        swipeToLoadLayout?.setRefreshEnabled(true)
        skeletonContainer = rootLayout?.findViewById(R.id.skeleton_container)
        RecyclerviewPreloadUtil.setup(recyclerView2, swipeToLoadLayout)
        // The tracker is created here but only gets a RecyclerView later, in setSelectedTab.
        initExposureTracker()
    }

    /**
     * Uses the video response for video items and the image-text response otherwise. An item is
     * reported only when lotteryStatus is non-zero and the id is non-zero.
     */
    private fun reportRaffleShow(resp: TimelineItemResp?) {
        if (resp == null) {
            return
        }
        val dynamicId: Long = if (resp.isItemTypeVideo) {
            val videoResp = resp.videoResp
            if (videoResp != null && videoResp.lotteryStatus != 0) videoResp.id else 0
        } else {
            val imgTxtResp = resp.imgTxtResp
            if (imgTxtResp != null && imgTxtResp.lotteryStatus != 0) imgTxtResp.id else 0
        }
        if (dynamicId == 0L) {
            return
        }
        val map = HashMap<String, String>(2)
        map["dynamic"] = dynamicId.toString()
        Analytics
            .getInstance()
            .createEventBuilderForPage(context, "default", "raffle_marking_show")
            .setEventType("3")
            .setRelationData(map)
            .send()
    }

    /**
     * Adds the header count to turn the itemList index into an adapter position: index 2 with one
     * header gives 3. Both values are passed to addComment.
     */
    private fun handleCommentSent(comment: DataComment?) {
        val position = findCommentPosition(comment)
        if (position < 0) {
            return
        }
        if (adapter != null) {
            dynamicActions.addComment(commentDialog, position + adapter!!.headerItemCount, comment, position, adapter)
        }
    }

    /**
     * 更新动态的评论信息和点赞状态
     * @param resourceId 动态Id
     * @param followStatus 状态值
     * @param praiseNum 点赞数量
     * @param commentNum 评论数量
     * @param type 回调类型
     */
    private fun syncCommentAndLikeStatus(
        resourceId: Long?,
        followStatus: Boolean? = null,
        praiseNum: Long? = null,
        commentNum: Int? = null,
        type: Any,
    ) {
        adapter?.syncCommentAndLikeStatus(resourceId, followStatus, praiseNum, commentNum, type)
    }

    /**
     * Does nothing unless isExposureEnabled, which is false by default, and unless a layout
     * manager is set.
     */
    private fun reportVisibleItems() {
        if (!isExposureEnabled) return
        val lm = layoutManager ?: return

        val firstVisible: Int?
        val startPosition: Int
        val endPosition: Int

        when (lm) {
            is LinearLayoutManager -> {
                // For a linear list both ends shift down by one and are clamped: visible positions
                // 0..5 become indices 0..4, because the -1 start is raised to 0.
                firstVisible = lm.findFirstVisibleItemPosition()
                startPosition = (firstVisible!! - 1).coerceAtLeast(0)
                endPosition = (lm.findLastVisibleItemPosition() - 1).coerceAtMost(adapter?.itemList?.lastIndex ?: -1)
            }

            is StaggeredGridLayoutManager -> {
                // For a staggered grid the range runs from the smallest first-visible position to
                // the largest last-visible one, with no shift. With 2 spans, firsts [4,5] and
                // lasts [9,8] give 4..9.
                val firstVisibleArray = IntArray(lm.spanCount)
                val lastVisibleArray = IntArray(lm.spanCount)
                lm.findFirstVisibleItemPositions(firstVisibleArray)
                lm.findLastVisibleItemPositions(lastVisibleArray)
                firstVisible = firstVisibleArray.minOrNull()
                startPosition = (firstVisibleArray.minOrNull() ?: -1).coerceAtLeast(0)
                endPosition = (lastVisibleArray.maxOrNull() ?: -1).coerceAtMost(adapter?.itemList?.lastIndex ?: -1)
            }

            else -> return
        }
        // toMutableList copies only the list, so the location written below changes the adapter's
        // own item objects.
        val list = adapter?.itemList?.toMutableList() ?: return

        // Each room item gets its index in the full itemList as its location, whatever its
        // visibility.
        for (i in list.indices) {
            list[i].roomResp?.location = i
        }
        // onDataReady runs when the raw first visible position is 0, and this happens before the
        // range check below can return.
        if (firstVisible == 0) {
            onDataReady()
        }
        val visibleItems: MutableList<TimelineItemResp> =
            if (startPosition in 0..endPosition && endPosition < list.size) {
                list.subList(startPosition, endPosition + 1).toMutableList()
            } else {
                return
            }
        // 分别收集非直播间和直播间条目的动态Id上报曝光
        val activityVideoIds = visibleItems.filter { !it.isItemTypeRoom }.mapNotNull { it.dynamicModel?.id }
        val activityLiveRoomIds = visibleItems.filter { it.isItemTypeRoom }.mapNotNull { it.dynamicModel?.id }
        presenter.reportExposure(activityVideoIds.toMutableList(), activityLiveRoomIds.toMutableList(), getSourceId())
        // Only room items that carry a roomResp go to the live ad heating report.
        LiveAdvReporter.reportHeatingShow(
            visibleItems.filter { it.isItemTypeRoom }.mapNotNull { it.roomResp }.toMutableList(),
            context,
            ui.pageName,
        )
    }

    /**
     * Forwards a follow state, not a like, to the adapter for the given resource id.
     */
    private fun updateLikeStatus(
        resourceId: Long?,
        isFollow: Boolean?,
    ) {
        adapter?.updateFollowStatus(resourceId, isFollow)
    }

    private fun scheduleExposureCheck() {
        // Waits 500 ms after new data before reading visible positions; still subject to
        // isExposureEnabled.
        recyclerView2?.postDelayed({ reportVisibleItems() }, 500)
    }

    /**
     * 社区活动条目曝光埋点
     * @param position 条目的位置
     */
    private fun reportEventShow(position: Int) {
        // dynamic_style may be null when there is no tracker, which is why the map allows null
        // values.
        val map = HashMap<String, String?>()
        map["dynamic_style"] = presenter?.dynamicEventTracker?.dynamicStyle?.toString()
        map["position"] = position.toString()
        Analytics
            .getInstance()
            .createEventBuilderForPage(context, "consume", "community_event_show")
            .setEventType("3")
            .setRelationData(map)
            .send()
    }

    /**
     * The base parameters come from the presenter's tracker, or an empty map when it is absent.
     * Then source_module, living_room (only for items with a room) and is_live (1 or 0) are added.
     * item_source travels separately as extra data.
     */
    private fun reportItemShow(
        pageName: String,
        sourceModule: Long,
        resp: TimelineItemResp,
        position: Int,
    ) {
        val relationData = HashMap<String, String>(2)
        relationData["item_source"] = resp.itemSource.toString()
        val relationMap: MutableMap<String, String?> = presenter.dynamicEventTracker?.buildParams(resp, position) ?: HashMap()
        relationMap["source_module"] = sourceModule.toString()
        resp.roomResp?.let { relationMap["living_room"] = it.id.toString() }
        relationMap["is_live"] = (if (resp.dynamicModel?.userResp?.roomResp?.isLiving == true) 1 else 0).toString()
        val builder =
            Analytics
                .getInstance()
                .createEventBuilderForPage(context, "consume", pageName)
                .setEventType("3")
                .setRelationData(relationMap)
        // The resolveKey lookup uses the dynamic id as text, or an empty string when there is no
        // id. request_id is attached only when that lookup returns non-null.
        val requestId = mPresenter?.resolveKey(resp.dynamicModel?.id?.toString() ?: "")
        (if (requestId != null) builder.setNowPageData(mapOf(Pair("request_id", requestId))) else builder)
            .setExtraData(relationData)
            .send()
    }

    override fun startPostsDetail(
        resp: TimelineItemResp?,
        shareTargetView: View?,
        fromComment: Boolean,
    ) {
        // A null item opens nothing; otherwise the item and the view to share go to the group jump
        // service along with fixed numeric arguments.
        if (resp != null) {
            JumpServiceLocator
                .getInstance()
                .groupJumpService
                .openTimelineWithView(
                    activity,
                    resp,
                    18001L,
                    FeedPageType.DYNAMIC,
                    0,
                    0,
                    140,
                    fromComment,
                    shareTargetView,
                )
        }
    }

    override fun showItem(resp: TimelineItemResp?) {
        // Posted to the list so the removal happens after the current frame's work.
        recyclerView2?.post { adapter?.removeItem(resp) }
    }

    override fun getItemListener(): DynamicListAdapter? = adapter

    /**
     * 动态流因场景而异,提供方法给不同的fragment return此场景唯一的id，以便提供给子类重写
     *
     * @return int 各自子fragment的唯一id,本父类返回默认0
     */
    open fun getSourceId(): Int = 0

    /**
     * DOUBLE_STYLE selects a 2-column staggered grid, the double adapter and FlowItemDecoration
     * with itemSpacing for both gaps. Any other value, including null, selects a single column
     * built by createAdapter.
     */
    override fun setSelectedTab(selectedTabId: Int?) {
        when (selectedTabId) {
            DOUBLE_STYLE -> {
                layoutManager =
                    WrapStaggeredGridLayoutManager(
                        2,
                        StaggeredGridLayoutManager.VERTICAL,
                    )
                adapter =
                    DynamicDoubleListAdapter(
                        context,
                        getPresenter2(),
                        pageOffset,
                        extraId,
                        pageName,
                        presenter as TimelineItemListener,
                    )
                itemDecoration =
                    FlowItemDecoration(
                        context,
                        GridLayoutManager.VERTICAL,
                        2,
                        itemSpacing,
                        itemSpacing,
                    )
                // The double-style background is skinned only when isBackgroundEnabled; the
                // single-column branch always clears it.
                if (isBackgroundEnabled) {
                    skin.support.SkinCompat.setBackground(recyclerView2, R.drawable.dynamic_bg_double_style)
                }
            }

            else -> {
                layoutManager = WrapLinearLayoutManager(context)
                adapter = createAdapter()
                itemDecoration = SpaceItemDecoration(0, 0)
                recyclerView2?.background = null
            }
        }
        recyclerView2?.layoutManager = layoutManager
        // Only the decoration at index 0 is removed before the new one is added, so repeated calls
        // swap that one slot instead of stacking decorations.
        recyclerView2?.let { list ->
            if (list.itemDecorationCount > 0) {
                list.removeItemDecorationAt(0)
            }
            itemDecoration?.let { decoration ->
                list.addItemDecoration(decoration)
            }
        }
        exposureTracker?.attachRecyclerView(recyclerView2)
        // The new adapter starts with its loading footer on and hasMore false, until
        // setLoadMoreEnabled says otherwise; the adapter is set last, after the layout manager.
        adapter?.setLoadingFooter(true)
        adapter?.setHasMore(false)
        adapter?.hasBackground = exposureFilter
        recyclerView2?.adapter = adapter
    }

    /**
     * Because this returns false, dismissLoading turns pull-to-refresh off after each load unless
     * a subclass overrides it.
     */
    override fun isRefreshing(): Boolean = false

    /**
     * Used only by double style, as both spacing arguments of FlowItemDecoration.
     */
    open val itemSpacing: Int
        get() = 12

    override fun isLoadingMore(): Boolean = false

    override fun getPresenter2(): FeedPageType = FeedPageType.COMMUNITY_SQUARE

    open val pageOffset: Int
        get() = 0

    open val extraId: Long
        get() = 0L

    /**
     * Builds the single-column adapter; setSelectedTab calls it for every non-double style, so a
     * subclass can override it.
     */
    open fun createAdapter(): DynamicSingleListAdapter {
        return DynamicSingleListAdapter(
            context,
            getPresenter2(),
            pageOffset,
            extraId,
            pageName,
            isOwnerPage,
            getLastUpdateTime(),
            presenter as TimelineItemListener,
            this,
        )
    }

    override fun scrollToPosition(position: Int) {
        // Removes the adapter item at the given position, posted to the list.
        recyclerView2?.post { adapter?.removeItemAt(position) }
    }

    override fun getRecyclerView(): RecyclerView? = recyclerView2

    /**
     * Null or empty input does nothing. The 1-pixel scrollBy moves the list, if it can move, so
     * onScrolled and scrollListener fire with no user gesture.
     */
    override fun appendData(resp: MutableList<out TimelineItemResp>?) {
        if (!resp.isNullOrEmpty()) {
            adapter?.addAllItems(resp)
            recyclerView2?.scrollBy(0, 1)
        }
    }

    /**
     * Stops both the refresh and the load-more indicators, then tells scrollListener that
     * scrolling is idle.
     */
    override fun dismissLoading() {
        if (swipeToLoadLayout?.isRefreshing == true) {
            swipeToLoadLayout?.setRefreshing(false)
        }
        swipeToLoadLayout?.setRefreshEnabled(isRefreshing())
        if (swipeToLoadLayout?.isLoadingMore == true) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
        scrollListener?.onScrollIdle()
    }

    override fun updateInteraction(
        position: Int,
        likeCount: Int,
        isZanFlag: Long,
        isCollect: Int,
        isZan: Boolean,
    ) {
        // Keeps the returned dialog so onSendImgCommentInsert can reset it; the callback carries
        // the interaction flags into the eventual send.
        commentDialog = dynamicActions.showCommentDialog(activity, pageName, isCollect, CommentSendCallback(isZan, isZanFlag, isCollect, this))
    }

    /**
     * Copied into adapter.hasBackground on every setSelectedTab.
     */
    protected open val exposureFilter: Boolean?
        get() = null

    open val isExposureEnabled: Boolean
        get() = false

    protected open fun onDataReady() {
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        // true clears all items and shows the empty view, inflating the stub on first use; false
        // only hides the empty view.
        if (enabled) {
            adapter?.clearItems()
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
     * Falls back to returning the position itself when there is no adapter.
     */
    override fun getViewTypeAt(position: Int): Int = adapter?.getItemType2(position) ?: position

    override fun lazyLoad() {
        // The first lazy load is a full refresh through the presenter.
        onRefresh()
    }

    /**
     * Relies on skeletonContainer, which initViews sets.
     */
    override fun initSkeletonParams(): SkeletonParams =
        SkeletonParams
            .a_2()
            .j(skeletonContainer)
            .i(R.layout.skeleton_layout_group)
            .d()

    override fun createLazyView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The order matters: initViews finds recyclerView2, which registerScrollListener then
        // needs.
        rootLayout =
            inflater?.inflate(R.layout.group_fragment_base_dynamic, container, false) as ConstraintLayout?
        initViews()
        registerScrollListener()
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.info(TAG, "onDestroyView: removeUpdates")
        // The same hashCode key as the registration in registerScrollListener.
        CommentSendManager.unregisterSendListener(hashCode())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: DynamicEvent?) {
        // Null events and events with contentId 0 are ignored.
        if (event == null) {
            return
        }
        if (event.contentId == 0L) {
            return
        }
        // Follow events update follow state only. Like events send liked and count with no comment
        // count, comment events send only the comment count, and the two combined types send all
        // three. Other types are ignored.
        when (event.contentType) {
            DynamicEvent.ContentType.ContentTypeFollow -> updateLikeStatus(event.contentId, event.isFollowed)

            DynamicEvent.ContentType.ContentTypeLike ->
                syncCommentAndLikeStatus(
                    event.contentId,
                    event.isLiked,
                    event.likeCount,
                    null,
                    event.contentType,
                )

            DynamicEvent.ContentType.ContentTypeComment ->
                syncCommentAndLikeStatus(
                    event.contentId,
                    null,
                    null,
                    event.commentCount,
                    event.contentType,
                )

            DynamicEvent.ContentType.ContentTypeCommentAndLike, DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount ->
                syncCommentAndLikeStatus(
                    event.contentId,
                    event.isLiked,
                    event.likeCount,
                    event.commentCount,
                    event.contentType,
                )
            else -> {
            }
        }
    }

    override fun onLoadMore() {
        presenter?.onLoadMore()
    }

    override fun onRefresh() {
        presenter?.onRefresh()
    }

    override fun getUI(): BaseView = this

    override fun isBindEventBus(): Boolean = true

    override fun createPresenter(): P? = null

    override fun onSendImgCommentInsert(
        localComment: DataComment?,
        videoId: Long?,
    ) {
        // The input is marked for reset as soon as the local image comment is inserted, before the
        // server confirms it.
        commentDialog?.markPendingReset()
    }

    /**
     * Image sends are matched by the local comment, text sends by the server's model; both are
     * located through rootId.
     */
    override fun onSendImgCommentSuccess(
        apiModel: DataComment?,
        localComment: DataComment?,
        id: Long?,
    ) {
        handleCommentSent(localComment)
    }

    override fun onSendTxtCommentSuccess(
        apiModel: DataComment?,
        commentId: Long?,
    ) {
        handleCommentSent(apiModel)
    }

    override fun onSendImgCommentFailed(
        commentId: DataComment?,
        videoId: Long?,
    ) {
    }

    /**
     * 更新分享状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareResult(event: ResultStatus) {
        // Ignores events once the view is destroyed, and events whose errorCode is not this view's
        // hashCode, which is how results for other screens are filtered out.
        if (ui.isDestoryed || event.errorCode != ui.hashCode()) {
            return
        }
        when (event.status) {
            // Status 4 starts a video download using the presenter's file name and size, with size
            // defaulting to 0.
            4 -> {
                ServiceHub
                    .getInstance()
                    .videoModuleService
                    .downloadVideo(
                        context,
                        ui.hashCode(),
                        event.errorCode,
                        presenter?.downloadFileName,
                        presenter?.downloadFileSize ?: 0,
                    )
            }

            200 -> {
                showToast(R.string.share_success)
                // After a successful share, a pending share id triggers a type-21 comment send.
                // The id and biz type are then reset to 0, so the next success does not send it
                // again.
                if (PrefsKeys.lastShareId != 0L) {
                    DynamicCommentHelper.sendComment(
                        21,
                        PrefsKeys.lastShareId,
                        PrefsKeys.lastShareBizType,
                        0,
                        ui.pageName,
                    )
                    PrefsKeys.lastShareId = 0
                    PrefsKeys.lastShareBizType = 0
                }
            }

            100 -> {
                showToast(R.string.share_fail)
            }

            101 -> {
                showToast(R.string.share_cancel)
            }

            else -> {
            }
        }
    }

    /**
     * This constant is passed into the single-column adapter by createAdapter.
     */
    override fun getLastUpdateTime(): Long = 19001L

    /**
     * Called when the more dialog is dismissed; nothing happens by default.
     */
    open fun onItemDismissed(resp: TimelineItemResp?) {
    }

    override fun notifyItemChanged(
        data: TimelineItemResp?,
        position: Int,
    ) {
        // Shows the more dialog rather than refreshing an item. Delete goes straight to the
        // presenter; report goes to the presenter only when checkLoginOrRedirect returns false.
        dynamicActions.showMoreDialog(
            activity,
            isOwnerPage,
            data,
            object : OnMoreClickListener {
                override fun onDelete() {
                    presenter?.deleteDynamic(data)
                }

                override fun onReport() {
                    if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                        presenter?.onReportClick(data)
                    }
                }

                override fun onDismissed() {
                    onItemDismissed(data)
                }
            },
        )
    }

    open val isBackgroundEnabled: Boolean
        get() = true

    override fun setLoadMoreEnabled(enabled: Boolean) {
        // Keeps the layout's load-more gesture and the adapter's footer state in step.
        swipeToLoadLayout?.setLoadMoreEnabled(enabled)
        adapter?.setHasMore(enabled)
    }

    open val isOwnerPage: Boolean
        get() = false

    override fun updateData(resp: MutableList<out TimelineItemResp>?) {
        // Non-empty data replaces all items, scrolls to the top, hides the empty view and re-runs
        // both exposure paths. Null or empty data only clears items and leaves the empty view as
        // it is.
        if (!resp.isNullOrEmpty()) {
            adapter?.setItems(resp)
            recyclerView2?.post { recyclerView2?.smoothScrollToPosition(0) }
            emptyView?.visibility = View.GONE
            flushExposure()
            scheduleExposureCheck()
        } else {
            adapter?.clearItems()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(publishDraft: PublishDraft?) {
        if (publishDraft == null) {
            return
        }
        // Only the first item whose realId matches the draft is updated, since the method returns
        // after it.
        adapter?.itemList?.forEachIndexed { index, resp ->
            if (resp.realId == publishDraft.draftId) {
                // Image-text items also take the draft's images; video items take the same text,
                // drama, party and cover fields but no images.
                if (resp.isItemTypeImgtxt) {
                    resp.imgTxtResp?.apply {
                        this.title = publishDraft.title
                        this.dynamicTitle = publishDraft.content
                        this.imgList = publishDraft.images
                        this.bindDramaResp = publishDraft.radioDrama
                        this.groupActivityResp = publishDraft.party
                        this.introduce = publishDraft.coverUrl
                    }
                } else if (resp.isItemTypeVideo) {
                    resp.videoResp?.apply {
                        this.title = publishDraft.title
                        this.dynamicTitle = publishDraft.content
                        this.bindDramaResp = publishDraft.radioDrama
                        this.introduce = publishDraft.coverUrl
                        this.groupActivityResp = publishDraft.party
                    }
                }
                // Adds the header count because itemList indices exclude header rows.
                adapter?.notifyItemChanged(index + (adapter?.headerItemCount ?: 0))
                return
            }
        }
    }

    /**
     * Holds the interaction flags captured when the dialog opened and turns each send into a
     * CommentSendManager request under the fragment's key.
     */
    private inner class CommentSendCallback(
        private val isZan: Boolean,
        private val isZanFlag: Long,
        private val isCollect: Int,
        private val fragment: DynamicBaseFragment<*, *>,
    ) : InputCommentDialog.OnSendListener {
        override fun onSend(
            inputText: CharSequence?,
            images: List<Image>?,
        ) {
            // The current player position is attached only when isZan is true and a player exists;
            // otherwise the time is 0.
            val localVideoTime =
                if (isZan && PlayerManager.getInstance().getCurrentPlayer() != null) {
                    PlayerManager.getInstance().getCurrentPlayer().currentPosition
                } else {
                    0
                }
            CommentSendManager.sendComment(
                inputText?.toString(),
                images,
                DataCommentWrite(isZanFlag, isCollect, isZanFlag, isCollect, localVideoTime.toLong()),
                fragment.pageName,
                fragment.context,
                fragment.getInstanceKey(),
            )
        }
    }

    companion object {
        const val TAG = "DynamicBaseFragment"
        /**
         * The tab id that setSelectedTab treats as the two-column style.
         */
        const val DOUBLE_STYLE = 2
    }
}
