/*
 * Shows category tags in a wrapping flexbox list whose pages come from CategoriesPresenter, with
 * pull-to-refresh and load-more driven by swipeToLoadLayout. onListViewCreated sets up the list,
 * the listeners and the empty view, then starts the first refresh. The presenter answers through
 * showContent, which fills the adapter and calls setLoadMoreEnable; that updates hasMore, which
 * the idle-scroll check reads before asking for the next page. Scrolling is turned into a 0..1
 * progress value for the discover listener. Tag clicks and the tags visible on screen are reported
 * to Analytics, and the visible ones are grouped into one exposure event per module and label
 * type.
 */
package com.solrino.collect.voice.ui.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import account.ServiceHub
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.ethanhua.skeleton.SkeletonParams
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.ui.discover.DiscoverOffsetListener
import com.solrino.collect.voice.ui.discover.home.HomeRefreshCallback
import com.solrino.collect.voice.view.CategoryRefreshHeaderView
import com.solrino.common.analytics.Analytics
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp

class CategoriesFragment :
    BaseListLazyLoadMVPFragment<CategoriesPresenter, CategoryListAdapter>(),
    CategoriesView,
    CategoryListAdapter.OnTagClickListener {
    /**
     * Told when a refresh starts (onRefresh, onFragmentShown) and told it completed 500 ms after
     * overRefreshAndLoadMore; cleared in onDestroy.
     */
    private var headerListener: HomeRefreshCallback? = null
    /**
     * Receives scroll progress between 0 and 1 from the scroll listener, scrollToTopAndRefresh,
     * onFragmentShown and onBeforeInflate.
     */
    private var discoverListener: DiscoverOffsetListener? = null

    private var emptyTitleView: TextView? = null
    private var emptyButtonView: TextView? = null
    /**
     * Running sum of vertical scroll deltas since the last reset to the top.
     */
    private var scrollOffset: Int = 0
    /**
     * -1 means no progress has been computed yet; onBeforeInflate and onFragmentShown both check
     * the sign.
     */
    private var scrollProgress: Float = -1f
    /**
     * Checks for load-more only once scrolling settles, not on every scrolled frame.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            loadMoreIfNearEnd(recyclerView, newState)
        }
    }
    /**
     * Raw pixel distance of scroll that maps to full progress (1.0); it is not converted from dp.
     */
    private val DEFAULT_SCROLL_THRESHOLD = 100
    private var scrollThreshold = DEFAULT_SCROLL_THRESHOLD
    private var exposureTracker: ScrollExposureTracker? = null
    /**
     * The list the current tracker was attached to, so a recreated RecyclerView gets a new
     * tracker.
     */
    private var exposureTrackedView: RecyclerView? = null

    /** 是否有更多数据（用于控制加载更多） */
    private var hasMore = true

    companion object {
        const val TAG = "CategoriesFragment"
        /**
         * Passed as the type argument when the empty-view button opens the group page.
         */
        private const val DEFAULT_TYPE = "0"

        fun newInstance(): CategoriesFragment = CategoriesFragment()
    }

    override fun createPageView(): CategoriesFragment = this

    override fun getCurrentPageId(): String = "mw_index_category"

    override fun getPageName(): String = "CategoriesFragment"

    override fun createPresenter(): CategoriesPresenter = CategoriesPresenter()

    /**
     * The adapter forwards tag clicks to onItemClick of this fragment.
     */
    override fun createAdapter(): CategoryListAdapter = CategoryListAdapter().apply { setListener(this@CategoriesFragment) }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeToLoadLayout)
            .i(R.layout.voice_skeleton_layout_categories)
            .d()
    }

    override fun onListViewCreated(mRootView: ViewGroup?, savedInstanceState: Bundle?) {
        super.onListViewCreated(mRootView, savedInstanceState)
        titleBar?.visibility = View.GONE

        // ROW plus WRAP lays tags left to right and starts a new line when a row is full; STRETCH
        // gives the items in one line the same height.
        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
        }
        recyclerView?.layoutManager = flexboxLayoutManager
        // Only the right edge gets 12 dp of padding.
        recyclerView?.setPadding(0, 0, DisplayUtils.dpToPxInt(12), 0)
        recyclerView?.addOnScrollListener(scrollListener)

        swipeToLoadLayout.setRefreshHeaderView(CategoryRefreshHeaderView(context, null))
        adapter?.setLoadingFooter(true)

        initEmptyView()
        initScrollListener()
        // The first load is started here because canAutoRefresh returns false.
        onRefresh()
    }

    override fun canAutoRefresh(): Boolean = false

    /** 自动刷新 */
    fun autoRefresh() {
        // Posting defers the scroll and refresh until the layout's queued work has run.
        swipeToLoadLayout?.post {
            scrollToTopAndRefresh()
        }
    }

    /**
     * Example: with 30 items, a last visible position of 21 gives 21 + 9 = 30 >= 30 and triggers
     * load-more, while 20 gives 29 and does not.
     */
    private fun loadMoreIfNearEnd(recyclerView: RecyclerView?, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView?.layoutManager as? FlexboxLayoutManager ?: return
        val itemCount = adapter?.itemList?.size ?: 0
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // 滚动到距离底部 9 个 tag 的位置自动加载下一页
        if (lastVisibleItem != RecyclerView.NO_POSITION && hasMore && lastVisibleItem + 9 >= itemCount) {
            swipeToLoadLayout?.autoLoadMore()
        }
    }

    /**
     * Resets the progress to 0 and notifies the discover listener before scrolling, so its state
     * matches the top of the list.
     */
    private fun scrollToTopAndRefresh() {
        scrollOffset = 0
        scrollProgress = 0f
        discoverListener?.onOffsetChanged(0f)
        recyclerView.scrollToPosition(0)
        swipeToLoadLayout.setRefreshing(true)
    }

    override fun onRefresh() {
        headerListener?.onRefreshStart()
        presenter?.refresh()
    }

    override fun onLoadMore() {
        presenter?.loadMore()
    }

    override fun overRefreshAndLoadMore() {
        super.overRefreshAndLoadMore()
        swipeToLoadLayout.postDelayed({ headerListener?.onRefreshComplete() }, 500)
    }

    /**
     * Only shows the empty view while the adapter has no items; a false value changes nothing
     * here.
     */
    override fun showRefreshing(show: Boolean) {
        if (show && adapter?.itemCount == 0) {
            showOrHideEmptyView(true)
        }
    }

    /**
     * On refresh the items are replaced or, for empty data, cleared with the empty view shown. On
     * load-more only non-empty pages are appended. In both cases the new hasMore flag is applied.
     */
    override fun showContent(data: List<TimelineItemResp>?, refresh: Boolean, hasMore: Boolean) {
        if (refresh) {
            if (data.isNullOrEmpty()) {
                showOrHideEmptyView(true)
                adapter?.clearItems()
            } else {
                showOrHideEmptyView(false)
                adapter?.setItems(data)
            }
            // Exposure is reported one second after a refresh, giving the new items time to lay
            // out; nothing is sent if no tracker exists yet.
            recyclerView.postDelayed({ exposureTracker?.reportExposure() }, 1000L)
        } else if (!data.isNullOrEmpty()) {
            adapter?.addAllItems(data)
        }
        setLoadMoreEnable(hasMore)
    }

    fun getScrollProgress(): Float = scrollProgress

    fun setScrollProgress(progress: Float) {
        scrollProgress = progress
    }

    fun getHeaderListener(): HomeRefreshCallback? = headerListener

    fun setHeaderListener(listener: HomeRefreshCallback?) {
        headerListener = listener
    }

    fun setDiscoverListener(listener: DiscoverOffsetListener?) {
        discoverListener = listener
    }

    fun getDiscoverListener(): DiscoverOffsetListener? = discoverListener

    /**
     * Restores the refresh indicator if a load is still running, and replays the saved progress so
     * the shared header matches this page.
     */
    override fun onFragmentShown() {
        super.onFragmentShown()
        if (presenter?.isLoading() == true) {
            headerListener?.onRefreshStart()
        }
        if (scrollProgress >= 0) {
            discoverListener?.onOffsetChanged(scrollProgress)
        }
    }

    override fun onBeforeInflate(container: ViewGroup?, savedInstanceState: Bundle?) {
        // Before any scroll has been measured, the discover listener is set to the top state.
        if (scrollProgress < 0) {
            discoverListener?.onOffsetChanged(0f)
        }
        super.onBeforeInflate(container, savedInstanceState)
        skeletonId = R.color.transparent
    }

    override fun onDestroy() {
        super.onDestroy()
        headerListener = null
        discoverListener = null
    }

    override fun getEmptyTextResId(): Int = R.string.voice_home_categories_empty

    override fun getItemDecoration(): RecyclerView.ItemDecoration = CategoryItemDecoration()

    /**
     * Both this and onResume may start tracking; startExposureTracking returns early when the
     * current list already has a tracker.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            startExposureTracking()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            startExposureTracking()
        }
    }

    /**
     * Attaches a new tracker only when the list has none yet, for example after its view is created.
     */
    private fun startExposureTracking() {
        // An existing tracker is kept only while it belongs to the current RecyclerView instance.
        if (exposureTracker != null && exposureTrackedView === recyclerView) return
        exposureTrackedView = recyclerView
        exposureTracker = ScrollExposureTracker().apply {
            setScrollState(3)
            // Each visible range the tracker reports is turned into grouped exposure events.
            setListener { firstPosition, lastPosition ->
                reportCategoryExposure(this@CategoriesFragment, this@CategoriesFragment.adapter, firstPosition, lastPosition)
            }
            attachRecyclerView(recyclerView)
        }
    }

    /**
     * hasMore, the swipe layout's load-more switch and the adapter's footer state are all set from
     * the same flag.
     */
    override fun setLoadMoreEnable(enable: Boolean) {
        hasMore = enable
        swipeToLoadLayout?.setLoadMoreEnabled(enable)
        adapter?.setHasMore(enable)
    }

    /**
     * The text is refreshed before each show, so it reflects the account state at that moment.
     */
    override fun showOrHideEmptyView(isShow: Boolean) {
        if (isShow) {
            updateEmptyViewText()
        }
        super.showOrHideEmptyView(isShow)
    }

    private fun initEmptyView() {
        // Inflated against centerContainer only for its layout params; it is not attached and
        // starts hidden until showOrHideEmptyView shows it.
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.layout_home_categories_empty,
            centerContainer,
            false
        ).apply {
            visibility = View.GONE
        }
        emptyTitleView = emptyView.findViewById(R.id.empty_title)
        emptyButtonView = emptyView.findViewById<TextView>(R.id.empty_button)?.apply {
            setOnClickListener(emptyButtonClickListener)
        }
        replaceEmptyView(
            emptyView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * While account deletion is in progress the empty view shows the disabled-service tip with a
     * retry button; otherwise it shows the categories empty text and button.
     */
    private fun updateEmptyViewText() {
        val isDeletionInProgress =
            ServiceHub.getInstance().accountService.isDeletionInProgress()

        if (isDeletionInProgress) {
            emptyTitleView?.setText(R.string.base_disable_service_tips)
            emptyButtonView?.setText(R.string.voice_voice_list_error_retry)
        } else {
            emptyTitleView?.setText(ResourceUtils.getString(getEmptyTextResId()))
            emptyButtonView?.setText(R.string.voice_home_categories_button)
        }
    }

    private val emptyButtonClickListener = object : DebouncedClickListener() {
        // When deletion is in progress the button retries through autoRefresh; otherwise it opens
        // the group page.
        override fun onDebouncedClick(v: View?) {
            if (v?.id == R.id.empty_button) {
                val isDeletionInProgress =
                    ServiceHub.getInstance().accountService.isDeletionInProgress()

                if (isDeletionInProgress) {
                    autoRefresh()
                } else {
                    val jumpService = JumpServiceLocator.getInstance().appShellService
                    jumpService.openGroupPage(
                        activity,
                        false,
                        0,
                        DEFAULT_TYPE,
                    )
                }
            }
        }
    }

    private fun initScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Example with threshold 100: an offset of 40 gives 0.4, and 150 gives 1.0. A negative
            // offset is clamped to 0. The offset keeps growing past the threshold, so scrolling
            // back up from 150 must cover more than 50 px before the progress drops below 1.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                if (scrollOffset < scrollThreshold) {
                    scrollProgress = scrollOffset * 1.0f / scrollThreshold
                    if (scrollProgress > 1.0f) {
                        scrollProgress = 1.0f
                    } else if (scrollProgress < 0.0f) {
                        scrollProgress = 0.0f
                    }
                    discoverListener?.onOffsetChanged(scrollProgress)
                } else {
                    scrollProgress = 1.0f
                    discoverListener?.onOffsetChanged(scrollProgress)
                }
            }
        })
    }

    override fun onItemClick(type: Int?, tagId: Long?) {
        reportTagClick(tagId)
    }

    /**
     * A null tag id sends nothing. member_type falls back to 0 without login data, and the module
     * fields are added only when the presenter finds the item.
     */
    private fun reportTagClick(tagId: Long?) {
        if (tagId == null) return

        val eventParam = mutableMapOf<String, String>()
        eventParam["tag_id"] = tagId.toString()

        val busiMap = mutableMapOf<String, Any>()
        val memberType = LoginInfoManager.getInstance().getDataLogin()?.getMemberType() ?: 0
        busiMap["member_type"] = memberType.toString()

        // Resolves the clicked tag's item through the presenter to get its plan id and item type.
        val p = presenter.getItemById(tagId)
        p?.let {
            busiMap["module_id"] = it.getPlanId()
            busiMap["module_type"] = it.getItemType()
        }

        Analytics.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "music_tag_click"
        )
            .setEventType("1")
            .setRelationData(busiMap.mapValues { it.value.toString() })
            .setEventParams(eventParam)
            .commit()
    }
}

/**
 * The visible range is grouped by plan id plus label type, and each group sends one exposure
 * event. Its tag ids are joined with commas, the module fields come from the first item and
 * module_location comes from the last item's label.
 */
private fun reportCategoryExposure(
    fragment: CategoriesFragment,
    adapter: CategoryListAdapter?,
    firstPosition: Int,
    lastPosition: Int
) {
    val allData = adapter?.getItemList() ?: return
    val size = allData.size
    val busiMap = mutableMapOf<String, ArrayList<TimelineItemResp>>()

    for (i in firstPosition..lastPosition) {
        // The tracker's range can run past the loaded items, so the loop stops at the list size.
        if (size <= i) break
        val label = adapter?.getItem(i)?.getCategoryLabelResp()
        // Items without a label or without a label type are left out of every group.
        label?.type ?: continue
        adapter?.getItem(i)?.let { p ->
            val labelType = label.type ?: 0
            // The key joins the two values as text; for example, plan id 7 and label type 2 give
            // "72".
            val typeKey = "" + p.getPlanId() + labelType
            val arrayList = busiMap.get(typeKey)
            if (arrayList != null) {
                arrayList.add(p)
            } else {
                ArrayList<TimelineItemResp>().apply {
                    add(p)
                    busiMap.put(typeKey, this)
                }
            }
        }
    }
    for (entry in busiMap) {
        val eventParam = mutableMapOf<String, String>()
        val tagBuilder = StringBuilder()
        var moduleLocation = 1
        for (i in entry.value.indices) {
            val label = entry.value.get(i).getCategoryLabelResp()
            tagBuilder.append(label?.id)
            if (i < entry.value.size - 1) {
                tagBuilder.append(",")
            }
            // After the loop this holds the last item's moduleLocation, or 1 when its label or
            // value is null.
            moduleLocation = entry.value.get(i).getCategoryLabelResp()?.moduleLocation ?: 1
        }
        eventParam["tag_id"] = tagBuilder.toString()

        val busiParamMap = mutableMapOf<String, Any>()
        val memberType = LoginInfoManager.getInstance().getDataLogin()?.getMemberType() ?: 0
        busiParamMap["member_type"] = memberType.toString()
        if (entry.value.size > 0) {
            val item = entry.value.first()
            busiParamMap["module_id"] = item.getPlanId()
            busiParamMap["module_type"] = item.getItemType()
        }
        busiParamMap["module_location"] = moduleLocation
        Analytics.getInstance().createEventBuilderForPage(
            fragment.context,
            "consume",
            "music_tag_expose"
        )
            .setEventType("3")
            .setRelationData(busiParamMap.mapValues { it.value.toString() })
            .setEventParams(eventParam)
            .commit()
    }
}
