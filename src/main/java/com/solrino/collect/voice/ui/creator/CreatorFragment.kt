/*
 * Drives a creator listing screen: a three-column grid of creators in a swipe-to-refresh list,
 * with a horizontal featured strip inserted as the grid's header. Views are bound when the lazy
 * view is created, but the adapters, grid layout, exposure trackers and refresh listener are set
 * up only in lazyLoad, after which the presenter is asked to observe recommendations. The
 * presenter sends results back through the CreatorView callbacks: showCreators fills the grid,
 * appendCreators fills the featured strip, and setRefreshing swaps the list for an empty state.
 * Scroll exposure trackers on both lists pass the visible range to reporting methods that send
 * analytics events, and a range identical to the last one reported is skipped.
 */
package com.solrino.collect.voice.ui.creator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.utils.GsonUtil
import com.solrino.basemodule.view.CircleRefreshHeaderView
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.network.data.DataCreatorItem
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import account.ServiceHub
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener

/** 创作者中心 */
class CreatorFragment : LazyLoadFragment<CreatorPresenter>(), CreatorView {

    /**
     * These five lateinit views are bound in initView, called from createLazyView, so touching any
     * of them before that point throws.
     */
    private lateinit var swipeRefreshLayout: SwipeToLoadLayout
    private lateinit var rvCreator: UxinRecyclerView
    private lateinit var emptyStub: ViewStub
    private lateinit var ivSearch: ImageView
    private lateinit var ivTitle: TextView

    /**
     * The featured-strip views and both adapters stay null until lazyLoad runs with a context, so
     * every use of them goes through safe calls.
     */
    private var featuredHeaderView: View? = null
    private var featuredRecycler: UxinRecyclerView? = null
    private var featuredHeaderTitle: TextView? = null
    private var creatorAdapter: CreatorAdapter? = null
    private var featuredAdapter: CreatorFeatureAdapter? = null
    /**
     * Inflated from emptyStub only on the first setRefreshing(true) and kept afterwards, because a
     * ViewStub can be inflated just once.
     */
    private var emptyView: View? = null
    private var emptyTitle: TextView? = null
    private var emptyButton: TextView? = null
    /**
     * These stay null when the presenter was null at setup, and every call on them then does
     * nothing.
     */
    private var creatorExposure: ScrollExposureTracker? = null
    private var featuredExposure: ScrollExposureTracker? = null
    /**
     * These hold the last visible range reported for each list, and a callback with the same first
     * and last positions is dropped. Because they start at 0, a first callback for the range 0..0
     * matches and sends nothing.
     */
    private var creatorFirstPosition = 0
    private var creatorLastPosition = 0
    private var featuredFirstPosition = 0
    private var featuredLastPosition = 0

    override fun createPresenter(): CreatorPresenter {
        return CreatorPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.voice_fragment_creator, container, false)
        initView(view)
        return view
    }

    /**
     * Without a context nothing here runs, so there are no adapters, trackers or refresh listener.
     */
    override fun lazyLoad() {
        context?.let { context ->
            creatorAdapter = CreatorAdapter(context)
            // Paging is off: hasMore is false here and load-more is disabled on the swipe layout
            // below, so a refresh is the only way to request data.
            creatorAdapter?.setLoadingFooter(true)
            creatorAdapter?.setHasMore(false)

            // The featured header is added to the grid adapter before that adapter is attached to
            // the list. It is skipped if initFeaturedHeader produced no view.
            val featuredView = initFeaturedHeader()
            if (featuredView != null) {
                creatorAdapter?.addHeader(featuredView)
            }

            rvCreator.adapter = creatorAdapter
            // With SPAN_COUNT 3, each item of view type 0 takes 1 span, so creators sit three to a
            // row. The header and any other view type take all 3 spans and get a row of their own.
            val layoutManager = GridLayoutManager(context, SPAN_COUNT)
            layoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val adapter = creatorAdapter
                        // Only item view type 0 takes a single column; everything else fills the row
                        if (adapter != null &&
                            adapter.getItemViewType(position) == 0
                        ) {
                            return SPAN_SINGLE
                        }
                        return SPAN_COUNT
                    }
                }
            // This lets GridLayoutManager cache span indexes instead of working them out again
            // through getSpanSize on each lookup.
            layoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true
            rvCreator.layoutManager = layoutManager
            rvCreator.addItemDecoration(CreatorItemDecoration())

            // This runs after the adapter and layout manager are in place, because the tracker
            // attaches to rvCreator.
            initCreatorExposure()

            swipeRefreshLayout.setLoadMoreEnabled(false)
            swipeRefreshLayout.setOnRefreshListener { requestRefreshData() }
            // Called last, so the list, trackers and refresh listener already exist when results
            // arrive.
            presenter.initRecommendObserver()
        }
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeRefreshLayout)
            .i(R.layout.voice_skeleton_layout_creators)
            .d()
    }

    override fun getCurrentPageId(): String {
        return CREATOR_PAGE_ID
    }

    /**
     * Each time the fragment becomes visible, the presenter records a page show; onResume repeats
     * this only while the fragment is already visible to the user.
     */
    override fun markFragmentVisible() {
        super.markFragmentVisible()
        presenter?.trackCreatorShow()
    }

    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            presenter?.trackCreatorShow()
        }
        // The featured exposure is reported again on resume only once either list holds data.
        // reportRecommendExpose still drops it if the visible range equals the last one sent.
        if ((creatorAdapter?.itemList?.isNotEmpty() == true) ||
            (featuredAdapter?.itemList?.isNotEmpty() == true)
        ) {
            featuredExposure?.reportExposure()
        }
    }

    private fun requestRefreshData() {
        presenter.requestRecommend()
    }

    /**
     * Fills the main grid, tags the adapter with the presenter's normalItemId and asks the creator
     * tracker to schedule a report for what is now visible.
     */
    override fun showCreators(creators: List<DataCreatorItem?>?) {
        creatorAdapter?.setItems(creators)
        creatorAdapter?.moduleId = presenter?.normalItemId
        creatorExposure?.scheduleReport()
    }

    /**
     * This fills the featured strip, not the grid. A null or empty list hides the header title,
     * and one second later the featured range is reported through the recycler's post queue;
     * nothing is scheduled when the recycler is null.
     */
    override fun appendCreators(creators: List<DataCreatorItem?>?) {
        featuredAdapter?.setItems(creators)
        featuredAdapter?.userId = presenter?.titleItemId
        setFeaturedVisible(!creators.isNullOrEmpty())
        featuredRecycler?.postDelayed({ triggerFeaturedExposure() }, 1000L)
    }

    override fun onLoadComplete() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * True inflates the empty state on first use, refreshes its texts and shows it in place of the
     * list. False hides the empty state, if it was ever inflated, and shows the list again.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            if (emptyView == null) {
                emptyView = createEmptyView()
            }
            updateEmptyText()
            emptyView?.visibility = View.VISIBLE
            rvCreator.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            rvCreator.visibility = View.VISIBLE
        }
    }

    /**
     * When the swipe layout has no parent or is not attached to a window, data is requested from
     * the presenter directly and the list is left as it is.
     */
    override fun autoRefresh() {
        if (swipeRefreshLayout.parent == null || !swipeRefreshLayout.isAttachedToWindow) {
            presenter.requestRecommend()
            return
        }
        // Posted to the layout's queue; the list jumps to the top before the refresh indicator
        // turns on.
        swipeRefreshLayout.post {
            rvCreator.scrollToPosition(0)
            swipeRefreshLayout.isRefreshing = true
        }
    }

    private fun initView(view: View) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_to_load_layout)
        rvCreator = view.findViewById(R.id.swipe_target)
        emptyStub = view.findViewById(R.id.empty_view)
        ivSearch = view.findViewById(R.id.iv_search)
        // The anchor view only supplies the context, and search opens with an empty string.
        ivSearch.setOnClickListener { onSearchClick(view, it) }
        swipeRefreshLayout.setRefreshHeaderView(CircleRefreshHeaderView(view.context))
        ivTitle = view.findViewById(R.id.tv_title)
        ivTitle.detachEdgeView()
    }

    private fun onSearchClick(anchor: View, clicked: View) {
        JumpServiceLocator.getInstance()
            .appJumpService
            .openSearch(anchor.context, "")
    }

    /**
     * The texts are chosen each time the empty state is shown, because the disabled flag is read
     * anew. A disabled service gets the disable tip and a retry label; otherwise the
     * empty-categories text and button label are used.
     */
    private fun updateEmptyText() {
        val isDisable = ServiceHub.getInstance().commonExpandService.isServiceDisabled()
        if (isDisable) {
            emptyTitle?.setText(R.string.base_disable_service_tips)
            emptyButton?.setText(R.string.voice_voice_list_error_retry)
        } else {
            emptyTitle?.setText(R.string.voice_home_categories_empty)
            emptyButton?.setText(R.string.voice_home_categories_button)
        }
    }

    private fun createEmptyView(): View {
        val view = emptyStub.inflate()
        emptyTitle = view.findViewById(R.id.empty_title)
        emptyButton = view.findViewById(R.id.empty_button)
        // Debounced so that rapid repeated taps fire once. The action depends on the disabled flag
        // at tap time: it either retries through autoRefresh or opens the group page with
        // DEFAULT_SOURCE_TYPE.
        emptyButton?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    if (ServiceHub.getInstance().commonExpandService.isServiceDisabled()) {
                        autoRefresh()
                    } else {
                        JumpServiceLocator.getInstance()
                            .appShellService
                            .openGroupPage(activity, false, 0, DEFAULT_SOURCE_TYPE)
                    }
                }
            },
        )
        return view
    }

    /**
     * Builds the featured strip as a standalone view, inflated without a parent so it can be given
     * to the grid adapter as a header, and returns null without a context. The adapter's callback
     * passes the tapped value to presenter.loadWorkList.
     */
    private fun initFeaturedHeader(): View? {
        context?.let { context ->
            featuredHeaderView = View.inflate(context, R.layout.item_creator_header, null)
            featuredHeaderTitle = featuredHeaderView?.findViewById(R.id.tv_header)
            featuredRecycler = featuredHeaderView?.findViewById(R.id.rv_featured)
            featuredAdapter = CreatorFeatureAdapter(context) {
                presenter.loadWorkList(it)
            }
            featuredRecycler?.apply {
                layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = featuredAdapter
                addItemDecoration(CreatorItemDecoration())
            }
            // The strip starts hidden until appendCreators gets a non-empty list. Only the title
            // is toggled; the recycler itself stays visible.
            setFeaturedVisible(false)
            initFeaturedExposure()
        }
        return featuredHeaderView
    }

    private fun setFeaturedVisible(visible: Boolean) {
        featuredHeaderTitle?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Without a presenter the tracker is never created, so the scheduleReport call in showCreators
     * and every creator exposure report do nothing.
     */
    private fun initCreatorExposure() {
        if (presenter == null) {
            return
        }
        creatorExposure = ScrollExposureTracker()
        creatorExposure?.setScrollState(3)
        creatorExposure?.setListener { firstVisibleItem, lastVisibleItem ->
            reportCreatorExpose(firstVisibleItem, lastVisibleItem)
        }
        creatorExposure?.attachRecyclerView(rvCreator)
    }

    private fun initFeaturedExposure() {
        if (presenter == null) {
            return
        }
        featuredExposure = ScrollExposureTracker()
        featuredExposure?.setScrollState(3)
        featuredExposure?.setListener { firstVisibleItem, lastVisibleItem ->
            reportRecommendExpose(firstVisibleItem, lastVisibleItem)
        }
        featuredExposure?.attachRecyclerView(featuredRecycler)
    }

    /**
     * Sends one user_expose event that lists the visible creators' uids. Nothing is sent while
     * presenter.recommendLoaded is true, when the adapter or its items are null, or when the range
     * repeats the last one.
     */
    private fun reportCreatorExpose(firstVisibleItem: Int, lastVisibleItem: Int) {
        if (presenter?.recommendLoaded == true) {
            return
        }
        val adapter = creatorAdapter ?: return
        val itemList = adapter.items ?: return
        if (creatorFirstPosition == firstVisibleItem &&
            creatorLastPosition == lastVisibleItem
        ) {
            return
        }
        creatorFirstPosition = firstVisibleItem
        creatorLastPosition = lastVisibleItem
        // For range 1..3 over items with uids a, b and c: i=1 appends b and a comma, since 1<3 and
        // 2<3; i=2 appends c with no comma, since 3 is not below the size; i=3 is past the end.
        // The result is "b,c".
        val userId = StringBuilder()
        // The tracker has already taken the header off, so the inclusive range indexes the item
        // list. A null item or uid, or the footer past its end, adds neither the id nor its
        // separator.
        for (i in firstVisibleItem..lastVisibleItem) {
            val item = itemList.getOrNull(i)
            if (item != null) {
                item.userResp?.uidStr?.let { uid ->
                    userId.append(uid)
                    if (i < lastVisibleItem && i + 1 < itemList.size) {
                        userId.append(",")
                    }
                }
            }
        }
        // Member type is added only for a logged-in user. module_id is empty when titleItemId is
        // null, and every extra value is turned into a string before sending.
        val eventParams = HashMap<String, String>(2)
        eventParams["userId"] = userId.toString()
        val map = HashMap<String, Any>(5)
        val dataLogin = LoginInfoManager.getInstance().dataLogin
        if (dataLogin != null) {
            map["member_type"] = dataLogin.memberType
        }
        map["module_id"] = presenter.titleItemId?.toString().orEmpty()
        map["module_type"] = 23
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "user_expose")
            .setEventType("3")
            .setExtraParams(map.mapValues { it.value.toString() })
            .setEventParams(eventParams)
            .report()
    }

    private fun triggerFeaturedExposure() {
        featuredExposure?.reportExposure()
    }

    /**
     * Reports the visible featured range as two events: a consume event with the drama sets of
     * every visible creator, and a user_expose event with their uids.
     */
    private fun reportRecommendExpose(firstVisibleItem: Int, lastVisibleItem: Int) {
        if (presenter?.recommendLoaded == true) {
            return
        }
        if (featuredFirstPosition == firstVisibleItem &&
            featuredLastPosition == lastVisibleItem
        ) {
            return
        }
        // The range is saved before the adapter check, so a call made while featuredAdapter is
        // null still marks that range as reported.
        featuredFirstPosition = firstVisibleItem
        featuredLastPosition = lastVisibleItem
        val dramaSets = ArrayList<DataAnalysisRadioDramaSet>()
        val dataAnalysisRadioDramaSetList =
            DataAnalysisRadioDramaSetList(dramaSets)
        val adapter = featuredAdapter ?: return
        val audios = StringBuilder()
        val users = StringBuilder()
        // location counts across all visible creators, starting at 1. If the first creator has two
        // drama sets and the second has three, they get locations 1, 2 and 3, 4, 5; a missing
        // setId or bizType becomes 0.
        var location = 1
        for (i in firstVisibleItem..lastVisibleItem) {
            val item = adapter.getItem(i)
            if (item != null) {
                audios.append(item.userResp?.uidStr)
                // A separator follows each non-null item except the one at lastVisibleItem, so
                // uids u0, u1 and u2 over range 0..2 give "u0-u1-u2". audios and users are built
                // the same way and hold the same text.
                if (i < lastVisibleItem) {
                    audios.append("-")
                }
                users.append(item.userResp?.uidStr)
                if (i < lastVisibleItem) {
                    users.append("-")
                }
                item.itemRespList?.let { dramaItem ->
                    val width = dramaItem.size
                    for (j in 0 until width) {
                        val dataAnalysisRadioDramaSet = DataAnalysisRadioDramaSet()
                        dataAnalysisRadioDramaSet.radiosetId =
                            (dramaItem[j].radioDramaSetResp?.setId ?: 0L)
                        dataAnalysisRadioDramaSet.biz_type =
                            (dramaItem[j].radioDramaSetResp?.bizType ?: 0)
                        dataAnalysisRadioDramaSet.location = location++
                        dramaSets.add(dataAnalysisRadioDramaSet)
                    }
                }
            }
        }

        // The drama sets go out as JSON of the DataAnalysisRadioDramaSetList wrapper built around
        // dramaSets, which the loop above filled.
        val eventParams = HashMap<String, String>(2)
        eventParams["audios"] =
            GsonUtil.toJsonWithClass(
                dataAnalysisRadioDramaSetList,
                DataAnalysisRadioDramaSetList::class.java,
            )

        val map = HashMap<String, Any>(5)
        val dataLogin = LoginInfoManager.getInstance().dataLogin
        if (dataLogin != null) {
            map["member_type"] = dataLogin.memberType
        }

        // creator_id carries the hyphen-joined uid string, together with module type
        // PLAYER_MODULE_TYPE.
        val reportEventParams = HashMap<String, String>(4)
        reportEventParams["module_type"] = PLAYER_MODULE_TYPE
        reportEventParams["creator_id"] = audios.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "expose_music_recommend_music")
            .setEventType("3")
            .setExtraParams(map.mapValues { it.value.toString() })
            .setEventParams(eventParams)
            .setRelationData(reportEventParams)
            .report()

        // This second event follows the same shape as reportCreatorExpose, with the hyphen-joined
        // uids and its own module_type.
        val eventParams2 = HashMap<String, String>(2)
        eventParams2["userId"] = users.toString()
        val map2 = HashMap<String, Any>(5)
        if (dataLogin != null) {
            map2["member_type"] = dataLogin.memberType
        }
        map2["module_id"] = presenter.titleItemId?.toString().orEmpty()
        map2["module_type"] = 22
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "user_expose")
            .setEventType("3")
            .setExtraParams(map2.mapValues { it.value.toString() })
            .setEventParams(eventParams2)
            .report()
    }

    /**
     * SPAN_COUNT is the grid's column count and SPAN_SINGLE the share taken by one creator cell;
     * getCurrentPageId returns CREATOR_PAGE_ID.
     */
    companion object {
        private const val SPAN_SINGLE = 1
        private const val SPAN_COUNT = 3
        private const val CREATOR_PAGE_ID = "mw_creator"
        private const val DEFAULT_SOURCE_TYPE = "0"
        private const val PLAYER_MODULE_TYPE = "22"
    }
}
