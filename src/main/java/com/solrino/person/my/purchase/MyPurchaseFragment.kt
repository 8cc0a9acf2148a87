/*
 * Shows the user's purchased items in a paged, pull-to-refresh list and sends view and click
 * analytics for them. On lazy load it hands the fragment arguments to MyPurchasePresenter2, starts
 * a refresh and may swap in an exposure tracker chosen by the presenter's bizType. The presenter
 * answers through the PurchaseListView callbacks (updateData, appendData, showOrHideEmptyView and
 * the load-more switches), which fill the TimelineAdapter and drive the SwipeToLoadLayout. Scroll
 * stops feed both the near-end load-more check and the ScrollExposureTracker, whose callbacks turn
 * the fully visible position range into analytics events, while item taps are routed by item type
 * to presenter navigation methods.
 */
package com.solrino.person.my.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.utils.BookExposureTracker
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.unitydata.TimelineItemResp
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class MyPurchaseFragment : LazyLoadFragment<MyPurchasePresenter2>(), PurchaseListView {
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null

    /**
     * Created in setupRecyclerView, so it is null until createLazyView has run; every use goes
     * through a safe call or an early return.
     */
    private var adapter: TimelineAdapter? = null
    /**
     * Replaced by reportBizTypeExposure or reportRadioExposure after lazy load, so resetExposure
     * reports through whichever tracker was assigned last.
     */
    private var exposureTracker: ScrollExposureTracker? = null


    override fun getCurrentPageId(): String {
        return "my_purchase_list"
    }

    companion object {
        const val TAG = "MyCollectFragment"
        const val KEY_BIZ_TYPE = "bizType"
        const val KEY_BUSINESS_TYPE = "businessType"

        /**
         * A null businessType is stored as 0, so that key is always present in the bundle, while
         * bizType may be stored as null.
         */
        fun newInstance(bizType: String?, businessType: Int?): MyPurchaseFragment {
            val fragment = MyPurchaseFragment()
            val args = Bundle()
            args.putString(KEY_BIZ_TYPE, bizType)
            args.putInt(KEY_BUSINESS_TYPE, businessType ?: 0)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * readArguments is handed the bundle before the refresh request goes out, so the presenter has
     * its arguments when the first page is asked for.
     */
    private fun initData() {
        presenter?.readArguments(arguments)
        refreshListener.onRefresh()
    }

    private fun reportExposure() {
        // Only these two bizType values install a new tracker; for any other value the list
        // tracker from setupRecyclerView stays in use.
        if (presenter?.bizType == "") {
            reportBizTypeExposure()
        } else if (presenter?.bizType == BizType.RADIO_DRAMA.code.toString()) {
            reportRadioExposure()
        }
    }

    /**
     * loadMoreIfNeeded returns early for every state other than idle (0), so only a scroll that
     * has come to rest can start a page load.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            loadMoreIfNeeded(recyclerView, newState)
        }
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView must run before setupRecyclerView, which wires listeners and the adapter onto
        // the views it looks up.
        val root = inflater.inflate(R.layout.fragment_my_purchase, parent, false)
        initView(root)
        setupRecyclerView()
        return root
    }


    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeLayout)
            .i(R.layout.skeleton_layout_rect_horizontal_line_three)
            .d()
    }

    private fun initView(root: View?) {
        swipeLayout = root?.findViewById(R.id.swipe_to_load_layout)
        recyclerView = root?.findViewById(R.id.swipe_target)
        emptyViewStub = root?.findViewById(R.id.vs_empty_view)
    }

    override fun lazyLoad() {
        initData();
        // reportExposure follows initData because it branches on presenter.bizType, and initData
        // is where the presenter receives the arguments.
        reportExposure()
    }

    private fun setupRecyclerView() {
        swipeLayout?.setOnLoadMoreListener(loadMoreListener)
        swipeLayout?.setOnRefreshListener(refreshListener)
        swipeLayout?.setRefreshEnabled(true)
        swipeLayout?.setLoadMoreEnabled(true)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addOnScrollListener(scrollListener)
        // The adapter carries three callbacks: onItemClickListener leads to refundRadioDrama,
        // setOnItemClickListener2 takes the type-routed itemClickListener, and
        // onItemActionListener handles play taps.
        adapter = TimelineAdapter().apply { onItemClickListener = itemClickAction }
        adapter?.setOnItemClickListener2(itemClickListener)
        adapter?.onItemActionListener = itemPlayAction
        recyclerView?.adapter = adapter

        // This tracker reports the fully visible range through reportListExposureCallback and is
        // attached after the adapter is set.
        exposureTracker = ScrollExposureTracker().apply {
            setListener { firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition ->
                reportListExposureCallback(
                    firstCompletelyVisibleItemPosition,
                    lastCompletelyVisibleItemPosition
                )
            }
        }
        exposureTracker?.attachRecyclerView(recyclerView)
    }

    private fun reportListExposureCallback(
        firstCompletelyVisibleItemPosition: Int,
        lastCompletelyVisibleItemPosition: Int
    ) {
        // src wraps this same list, so the items added to radios below end up in the JSON passed
        // to the presenter.
        val radios: MutableList<DataAnalysisRadioDramaSet> = ArrayList()
        val src = DataAnalysisRadioDramaSetList(radios = radios)
        // The range is inclusive at both ends; positions without a TimelineItemResp are skipped,
        // an item without radioDramaResp still gets radioId 0, and location is 1-based, so
        // position 0 is sent as 1.
        for (i in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
            val timelineItemResp = adapter?.getItem(i) as? TimelineItemResp ?: continue
            val radioDramaId = DataAnalysisRadioDramaSet()
            radioDramaId.radioId = timelineItemResp.radioDramaResp?.radioDramaId ?: 0L
            radioDramaId.location = i + 1
            radios.add(radioDramaId)
        }
        // The presenter and BookExposureTracker get the same range together with the whole item
        // list, not only the visible slice.
        presenter?.reportPurchaseExposure(
            adapter?.getItemList(),
            firstCompletelyVisibleItemPosition,
            lastCompletelyVisibleItemPosition,
            GsonUtil.toJsonWithClass(src, DataAnalysisRadioDramaSetList::class.java)
        )
        BookExposureTracker.reportTimelineShow(
            context,
            adapter?.itemList,
            firstCompletelyVisibleItemPosition,
            lastCompletelyVisibleItemPosition
        )
    }

    /**
     * Makes the current tracker report what is on screen now; updateData calls this after a full
     * data replace.
     */
    private fun resetExposure() {
        exposureTracker?.reportExposure()
    }

    private fun reportBizTypeExposure() {
        if (presenter == null) {
            return
        }
        // Both typed reporters build a fresh tracker with setScrollState(3) and attach it to the
        // same RecyclerView the list tracker was attached to.
        exposureTracker = ScrollExposureTracker().apply { setScrollState(3) }
        exposureTracker?.setListener { firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition ->
            reportBizTypeExposureCallback(
                firstCompletelyVisibleItemPosition,
                lastCompletelyVisibleItemPosition
            )
        }
        exposureTracker?.attachRecyclerView(recyclerView)
    }

    private fun reportRadioExposure() {
        if (presenter == null) {
            return
        }
        exposureTracker = ScrollExposureTracker().apply { setScrollState(3) }
        exposureTracker?.setListener { firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition ->
            reportRadioExposureCallback(
                firstCompletelyVisibleItemPosition,
                lastCompletelyVisibleItemPosition
            )
        }
        exposureTracker?.attachRecyclerView(recyclerView)
    }

    private fun reportRadioExposureCallback(
        firstCompletelyVisibleItemPosition: Int,
        lastCompletelyVisibleItemPosition: Int
    ) {
        // Copies the field into a local so the loop works with one non-null adapter.
        val adapter = adapter ?: return
        val ids = StringBuilder()
        val radios: MutableList<DataAnalysisRadioDramaSet> = ArrayList()
        val src = DataAnalysisRadioDramaSetList(radios = radios)
        // Unlike the list callback, items without radioDramaResp are dropped here. Ids are joined
        // with dashes: visible ids 5 and 9 give radioId "5-9" plus two JSON entries whose
        // locations come from i + 1.
        for (i in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
            val timelineItemResp = adapter.getItem(i) as? TimelineItemResp? ?: continue
            val radioDramaResp = timelineItemResp.radioDramaResp ?: continue
            val radioDramaId = DataAnalysisRadioDramaSet()
            radioDramaId.radioId = (radioDramaResp.radioDramaId)
            radioDramaId.location = i + 1
            radios.add(radioDramaId)
            if (ids.isNotEmpty()) {
                ids.append("-")
            }
            ids.append(radioDramaResp.radioDramaId)
        }
        // The per-item JSON goes into the extras, while params carry member_type only when a login
        // record exists, plus tab_type and the dash-joined ids; each callback sends exactly one
        // event.
        val map = HashMap<String, String>(2)
        map["radios"] = GsonUtil.toJsonWithClass(src, DataAnalysisRadioDramaSetList::class.java)
        val params = HashMap<String, String>(5)
        val loginResp = LoginInfoManager.getInstance().dataLogin
        if (loginResp != null) {
            params["member_type"] = loginResp.memberType.toString()
        }
        params["tab_type"] = presenter.bizType ?: ""
        params["radioId"] = ids.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "my_purchase_content"
        )
            .setEventType("3")
            .setParams(params)
            .setExtras(map)
            .build()
    }

    private fun reportBizTypeExposureCallback(
        firstCompletelyVisibleItemPosition: Int,
        lastCompletelyVisibleItemPosition: Int
    ) {
        // LinkedHashMap keeps biz types in first-seen order, so events are sent in the order their
        // first item appears in the range.
        val map = LinkedHashMap<String, StringBuilder?>()
        for (i in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
            val timelineItemResp = adapter?.getItem(i) as? TimelineItemResp? ?: continue
            // Items without radioDramaResp are skipped even for the set types, whose ids come from
            // radioDramaSetResp instead.
            if (timelineItemResp.radioDramaResp == null) {
                continue
            }
            val bizTypeStr = timelineItemResp.bizType.toString()
            // exist decides both whether a new builder is stored and whether a comma must go
            // before the next id.
            val exist = map[bizTypeStr] != null
            val stringBuilder = if (exist) {
                map[bizTypeStr]
            } else {
                StringBuilder().apply {
                    map[bizTypeStr] = this
                }
            }
            // Ids of the same biz type are joined with commas
            val bizType = timelineItemResp.bizType
            // Example: two visible items of this type with radio drama ids 5 and 9 give "5,9". A
            // bizType outside these four branches still leaves an empty builder in the map, so it
            // produces an event with empty content.
            if (bizType == BizType.RADIO_DRAMA.code) {
                if (exist) {
                    stringBuilder?.append(",")
                }
                stringBuilder?.append(timelineItemResp.radioDramaResp?.radioDramaId ?: "")
            } else if (bizType == BizType.RADIO_DRAMA_SET.code) {
                if (exist) {
                    stringBuilder?.append(",")
                }
                stringBuilder?.append(timelineItemResp.radioDramaSetResp?.setId ?: "")
            } else if (bizType == BizType.RECORD.code) {
                if (exist) {
                    stringBuilder?.append(",")
                }
                stringBuilder?.append(timelineItemResp.radioDramaResp?.radioDramaId ?: "")
            } else if (bizType == BizType.RECORD_SET.code) {
                if (exist) {
                    stringBuilder?.append(",")
                }
                stringBuilder?.append(timelineItemResp.radioDramaSetResp?.setId ?: "")
            }
        }
        // Sends one analytics event per biz type, with content and biz_type as extras and the same
        // member_type and tab_type params as the radio callback.
        for ((bizType, sb) in map) {
            val map = HashMap<String, String>(2)
            map["content"] = sb.toString()
            map["biz_type"] = bizType

            val params = HashMap<String, String>(5)
            val loginResp = LoginInfoManager.getInstance().dataLogin
            if (loginResp != null) {
                params["member_type"] = loginResp.memberType.toString()
            }
            params["tab_type"] = presenter.bizType ?: ""
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "my_purchase_content"
            )
                .setEventType("3")
                .setParams(params)
                .setExtras(map)
                .build()
        }
    }

    private fun loadMoreIfNeeded(recyclerView: RecyclerView?, newState: Int) {
        if (newState != 0) {
            return
        }
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // itemCount comes from the adapter's item list, and nothing loads unless the
            // presenter's loadMoreEnabled is true.
            val itemCount = adapter?.getItemList()?.size ?: 0
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            if (lastVisibleItem != RecyclerView.NO_POSITION) {
                // Start loading the next page when the last three items come into view
                if (presenter.loadMoreEnabled == true) {
                    // Example: with 20 items and last visible position 17, 17 + 3 >= 20 starts
                    // loading; at position 16 it does not.
                    if (lastVisibleItem + 3 >= itemCount) {
                        swipeLayout?.autoLoadMore()
                    }
                }
            }
        }
    }

    /**
     * Both pull-to-refresh and initData go through this listener, so the first page load is the
     * same presenter call as a manual refresh.
     */
    private val refreshListener: SwipeRefreshListener = SwipeRefreshListener { presenterRefresh() }

    private val itemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            // Positions that do not hold a TimelineItemResp are ignored, and item types other than
            // those listed below do nothing.
            val item = adapter?.getItem(position) as? TimelineItemResp ?: return
            when (item.itemType) {
                1 -> {
                    presenter?.openLiveRoom(item)
                    presenter?.reportLiveClick(item.roomResp)
                }

                70 -> {
                    presenter?.openNovel(item)
                    BookExposureTracker.reportBookClick(context, item.novelV2Resp)
                }

                12 -> {
                    presenter?.openNovelDetail(item)
                }

                // These two types share the radio drama open call and its click report.
                105, 106 -> {
                    presenter?.openRadioDrama(item)
                    presenter?.reportRadioClick(item.radioDramaResp)
                }


                4 -> {
                    presenter?.openVideo(item)
                }

                7 -> {
                    presenter?.openCategory(item)
                }

                8 -> {
                    presenter?.openCategory(item)
                }

            }
        }

        override fun onItemLongClick(view: View?, position: Int) {
        }
    }

    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener { presenterLoadMore() }
    private val itemClickAction: (Int) -> Unit = { position -> presenterItemClick(position) }
    private val itemPlayAction: (Int) -> Unit = { position -> handleItemPlay(position) }

    /**
     * Bound to the adapter's onItemClickListener; passes null to the presenter when the position
     * holds no TimelineItemResp.
     */
    private fun presenterItemClick(itemPosition: Int) {
        presenter?.refundRadioDrama(adapter?.getItem(itemPosition) as? TimelineItemResp)
    }

    /**
     * Items whose radio drama has a memorial number open directly through the jump service with no
     * click report; others go through the presenter and are reported. Items without radioDramaResp
     * do nothing.
     */
    private fun handleItemPlay(itemPosition: Int) {
        val item = adapter?.getItem(itemPosition) as? TimelineItemResp
        item?.radioDramaResp?.let { radioDramaResp ->
            if (radioDramaResp.radioDramaMemorialNoResp?.hasMemorialNo() == true) {
                JumpServiceLocator.getInstance().radioJumpService
                    .openRadioDrama(context, radioDramaResp)
            } else {
                presenter?.openRadioDrama(item)
                presenter?.reportRadioClick(item.radioDramaResp)
            }
        }
    }



    /**
     * Reached both from the swipe layout's load-more gesture and from autoLoadMore in
     * loadMoreIfNeeded.
     */
    private fun presenterLoadMore() {
        presenter?.requestPurchaseList()
    }

    private fun presenterRefresh() {
        presenter?.refresh()
    }

    override fun createPresenter(): MyPurchasePresenter2 {
        return MyPurchasePresenter2()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun hideLoading() {
        swipeLayout?.setRefreshing(false)
    }

    /**
     * Clears both indicators, so one call ends whichever of refresh or load-more was running.
     */
    override fun overRefreshAndLoadMore() {
        swipeLayout?.setRefreshing(false)
        swipeLayout?.setLoadingMore(false)
    }

    /**
     * Bottom padding is turned on exactly when load-more is turned off.
     */
    override fun setLoadMoreEnabled(enabled: Boolean) {
        swipeLayout?.setLoadMoreEnabled(enabled)
        adapter?.hasBottomPadding = !enabled
    }

    override fun showNoMoreData(noMore: Boolean) {
        adapter?.setHasMore(!noMore)
    }

    /**
     * Showing the empty view also clears the adapter, so old rows are removed when it appears.
     */
    override fun showOrHideEmptyView(show: Boolean) {
        if (show) {
            adapter?.clearItems()
            showEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is kept and later calls return
     * early.
     */
    private fun showEmptyView() {
        if (emptyView != null) {
            return
        }
        emptyView = emptyViewStub?.inflate()
        emptyView?.findViewById<TextView>(R.id.empty_tv)?.text =
            ResourceUtils.getString(R.string.person_purchase_empty_text)
    }

    override fun updateData(pageData: List<TimelineItemResp>?) {
        adapter?.setItems(pageData)

        // Exposure is re-reported one second after a full replace, through whichever tracker
        // exposureTracker holds by then; appendData does not do this.
        recyclerView?.postDelayed({
            resetExposure()
        }, 1000)
    }

    override fun appendData(pageData: List<TimelineItemResp>?) {
        pageData?.let {
            adapter?.addAllItems(it)
        }
    }

    /**
     * Shows a dialog for the given item rather than changing the list: its cancel button calls
     * removeFromCollection with the item, and its confirm button only closes the dialog.
     */
    override fun insertItem(item: TimelineItemResp) {
        val dialog = CommonUseDialog(activity)
        dialog.hideTitleView().setCloseBtnVisibility(View.GONE)
            .setMessge(R.string.content_lose_efficacy)
            .setCancelBtnText(R.string.cancle_collection)
            .setConfirmBtnText(R.string.got_it)
            .setConfirmClickListener { v ->
                dismissDialog(dialog, v)
            }
            .setCancelClickListener { v ->
                presenter.removeFromCollection(item)
            }
            .show()
    }

    private fun dismissDialog(dialog: CommonUseDialog, v: View) {
        dialog.dismiss()
    }
}
