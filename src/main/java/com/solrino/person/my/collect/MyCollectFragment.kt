/*
 * Shows one tab of a user's collected items in a pull-to-refresh list, driven by
 * MyCollectPresenter through the CollectListView callbacks. createLazyView finds the views, wires
 * the RecyclerView, adapter and swipe listeners, then attaches the exposure tracker; lazyLoad
 * later hands the fragment arguments to the presenter and triggers the first refresh. The
 * presenter answers with updateData, appendData, empty-view, load-more and loading-state calls,
 * and item taps are routed back to the presenter according to the item type. Visible ranges
 * reported by the tracker are grouped by bizType and sent as analytics events whose page name
 * depends on whether the list is the user's own.
 */
package com.solrino.person.my.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.solrino.common.analytics.Analytics
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.unitydata.TimelineItemResp

class MyCollectFragment : LazyLoadFragment<MyCollectPresenter>(), CollectListView {

    companion object {

        const val TAG = "MyCollectFragment"

        const val BIZ_TYPE_KEY = "bizType"

        const val BUSINESS_TYPE_KEY = "businessType"

        const val REQUEST_UID_KEY = "request_uid"

        /**
         * A null businessType or uid is stored as 0, while a null bizType is stored as a null
         * string. The bundle is later handed to presenter.parseArguments in initData.
         */
        fun newInstance(
            bizType: String?,
            businessType: Int?,
            uid: Long?
        ): MyCollectFragment {
            return MyCollectFragment().apply {
                arguments = Bundle().also {
                    it.putString(BIZ_TYPE_KEY, bizType)
                    it.putInt(BUSINESS_TYPE_KEY, businessType ?: 0)
                    it.putLong(REQUEST_UID_KEY, uid ?: 0)
                }
            }
        }
    }

    /**
     * These view references stay null until createLazyView runs initView, which is why every use
     * goes through safe calls.
     */
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var adapter: MyCollectAdapter? = null
    private var analyticsTracker: ScrollExposureTracker? = null

    /**
     * Each scroll-state change is checked for a possible load-more trigger.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            checkLoadMore(recyclerView, newState)
        }
    }

    private val itemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            // Radio and album items open through onRadioDramaClick and novels through onItemClick.
            // Voice items play on their own, while single items play together with the full
            // adapter list. Any other type is ignored.
            adapter?.getItem(position)?.let {
                if (it.isItemTypeRadio || it.isItemTypeAlbum) {
                    presenter?.onRadioDramaClick(it)
                } else if (it.isItemTypeNovel) {
                    presenter?.onItemClick(it)
                } else if (it.isItemTypeVoice) {
                    presenter?.playDramaSet(it)
                } else if (it.isItemTypeSingle) {
                    presenter?.playDramaSet(
                        it,
                        adapter?.itemList
                    )
                }
            }
        }

        override fun onItemLongClick(view: View?, position: Int) {
        }
    }

    private val refreshListener = SwipeRefreshListener { refreshData() }
    private val loadMoreListener = OnLoadMoreListener { loadMoreData() }

    private fun initRecyclerView() {
        // Refresh and load-more are both enabled up front; setLoadMoreEnabled later toggles
        // load-more and the adapter's last-row padding together.
        swipeLayout?.setOnLoadMoreListener(loadMoreListener)
        swipeLayout?.setOnRefreshListener(refreshListener)
        swipeLayout?.setRefreshEnabled(true)
        swipeLayout?.setLoadMoreEnabled(true)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addOnScrollListener(scrollListener)
        adapter = MyCollectAdapter().also {
            it.setOnItemClickListener2(itemClickListener)
        }
        recyclerView?.adapter = adapter
    }

    private fun inflateEmptyView() {
        // A ViewStub can be inflated only once, so later calls reuse the inflated emptyView
        // instead of inflating it again.
        if (emptyView != null) {
            return
        }
        emptyView = emptyViewStub?.inflate()
        val tvEmptyView = emptyView?.findViewById<TextView>(R.id.empty_tv)
        tvEmptyView?.text = ResourceUtils.getString(R.string.person_collect_empty_text)
    }

    private fun loadMoreData() {
        presenter?.loadCollectList()
    }

    private fun refreshData() {
        presenter?.refresh()
    }

    /**
     * Confirm-button handler for the dialog shown by insertItem; the view argument is unused.
     */
    private fun dismissDialog(
        dialog: CommonUseDialog,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        dialog.dismiss()
    }

    /**
     * Cancel-button handler that asks the presenter to cancel the collection of the item the
     * dialog was shown for.
     */
    private fun cancelCollect(
        item: TimelineItemResp,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        presenter.cancelCollect(item)
    }

    private fun reportExposure() {
        analyticsTracker?.reportExposure()
    }

    private fun initData() {
        // The arguments go to the presenter before refreshData, so they are parsed before the
        // first refresh is requested.
        presenter?.parseArguments(arguments)
        refreshData()
    }

    private fun initView(view: View?) {
        swipeLayout = view?.findViewById(R.id.swipe_to_load_layout)
        recyclerView = view?.findViewById(R.id.swipe_target)
        emptyViewStub = view?.findViewById(R.id.vs_empty_view)
    }

    private fun initAnalytics() {
        // The tracker is created only when a presenter exists. It attaches to recyclerView, so it
        // is set up after initView and initRecyclerView.
        presenter?.let {
            analyticsTracker = ScrollExposureTracker()
            analyticsTracker?.let {
                it.setScrollState(3)
                // Each reported start-to-end range of positions is passed to reportVisibleItems.
                it.setListener { startPosition, endPosition ->
                    reportVisibleItems(
                        startPosition,
                        endPosition
                    )
                }
                it.attachRecyclerView(recyclerView)
            }
        }
    }

    private fun reportVisibleItems(
        startPosition: Int,
        endPosition: Int
    ) {
        val adapter = adapter ?: return

        val reportMap = mutableMapOf<String, ArrayList<TimelineItemResp>>()

        // The set-style report format is chosen from the tab's bizType rather than per item. In
        // that format, each set entry is also collected into listAudios.
        val isSingleType =
            presenter.bizType == BizType.VOICE.code.toString() ||
                presenter.bizType == BizType.RECORD_SET.code.toString()
        var dataAnalysisRadioDramaSetList: DataAnalysisRadioDramaSetList? = null
        var listAudios: ArrayList<DataAnalysisRadioDramaSet>? = null
        if (isSingleType) {
            listAudios = arrayListOf()
            dataAnalysisRadioDramaSetList = DataAnalysisRadioDramaSetList(
                listAudios
            )
        }

        // Visible items are grouped by their bizType string. For example, positions 0 to 3 holding
        // types A, B, A, A give A → items 0, 2, 3 and B → item 1.
        for (index in startPosition..endPosition) {
            adapter.getItem(index)?.let {
                var tempList = reportMap[it.bizType.toString()]
                if (tempList == null) {
                    tempList = arrayListOf()
                    reportMap[it.bizType.toString()] = tempList
                }
                tempList.add(it)
            }
        }

        for (entry in reportMap) {
            val idBuilder = StringBuilder()
            // Builds a comma-separated id list for each group. Dramas and records contribute
            // radioDramaId, while voice items and record sets contribute setId plus an audio entry
            // whose location is the item's 1-based index in the full adapter data. Items lacking
            // the needed response object are skipped.
            entry.value.forEachIndexed { index, resp ->
                if (resp.bizType.toString() == BizType.RADIO_DRAMA.code.toString() ||
                    resp.bizType.toString() == BizType.RECORD.code.toString()
                ) {
                    val itemData = resp.radioDramaResp ?: return@forEachIndexed
                    idBuilder.append(itemData.radioDramaId)
                } else if (resp.bizType.toString() == BizType.VOICE.code.toString() ||
                    resp.bizType.toString() == BizType.RECORD_SET.code.toString()
                ) {
                    val itemData = resp.radioDramaSetResp ?: return@forEachIndexed
                    idBuilder.append(itemData.setId)
                    val indexOfItem = adapter.dataList.indexOf(resp)
                    if (dataAnalysisRadioDramaSetList != null) {
                        DataAnalysisRadioDramaSet().also { item ->
                            item.radiosetId = itemData.setId
                            item.biz_type = itemData.bizType
                            item.location = indexOfItem + 1
                            listAudios?.add(item)
                        }
                    }
                }

                // No comma is added after the group's last element, so ids 5 and 8 give "5,8".
                if (index < entry.value.size - 1) {
                    idBuilder.append(",")
                }
            }

            val ext = HashMap<String, String>(4)
            ext["biz_type"] = entry.key

            val reportParams = HashMap<String, String>(2)
            // member_type is added only when login data is available.
            LoginInfoManager.getInstance().dataLogin?.let {
                reportParams["member_type"] = it.memberType.toString()
            }
            reportParams["tab_type"] = presenter.bizType.orEmpty()

            // For set-style tabs the ids become dash-separated, so "5,8" turns into "5-8", and the
            // audio entries are sent as JSON. Other tabs send the comma list as content.
            if (isSingleType) {
                reportParams["radiosetId"] = idBuilder.toString().replace(",", "-")
                ext["audios"] =
                    GsonUtil.toJsonWithClass(
                        dataAnalysisRadioDramaSetList,
                        DataAnalysisRadioDramaSetList::class.java
                    )
            } else {
                ext["content"] = idBuilder.toString()
            }

            // One event is reported for each bizType group, named my_collection_content for the
            // user's own list and his_collection_content otherwise.
            Analytics.getInstance().createEventBuilderForPage(
                context,
                "consume",
                if (presenter?.isSelf() == true) {
                    "my_collection_content"
                } else {
                    "his_collection_content"
                }
            )
                .setType("3")
                .setParams(reportParams)
                .setExtra(ext)
                .report()
        }
    }

    private fun checkLoadMore(
        recyclerView: RecyclerView?,
        newState: Int
    ) {
        // The check only runs once scrolling has come to rest.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        ((recyclerView?.layoutManager as? LinearLayoutManager)?.also {
            val totalItemCount = adapter?.itemList?.size ?: 0
            val lastVisibleItem = it.findLastVisibleItemPosition()
            // findLastVisibleItemPosition returns -1 when no item is visible, and nothing is
            // loaded in that case.
            if (lastVisibleItem == -1) {
                // do nothing
            } else if (presenter.canLoad == true) {
                // Start loading more once the last visible item is within three of the end.
                if (lastVisibleItem + 3 >= totalItemCount) {
                    // With 20 items, a last visible position of 17 gives 20 >= 20 and loads, while
                    // position 16 gives 19 and waits.
                    swipeLayout?.autoLoadMore()
                }
            }
        })
    }

    /**
     * Shows a dialog about the item. Confirming only closes the dialog, while the cancel button
     * hands the item to cancelCollect.
     */
    override fun insertItem(item: TimelineItemResp) {
        val dialog = CommonUseDialog(activity)
        dialog.hideTitleView()
            .setCloseBtnVisibility(View.GONE)
            .setMessge(R.string.content_lose_efficacy)
            .setCancelBtnText(R.string.cancle_collection)
            .setConfirmBtnText(R.string.got_it)
            .setConfirmClickListener { view -> dismissDialog(dialog, view) }
            .setCancelClickListener { view -> cancelCollect(item, view) }
            .show()
    }

    /**
     * Appends a further page to the list; a null list changes nothing.
     */
    override fun appendData(list: List<TimelineItemResp>?) {
        list?.let {
            adapter?.addAllItems(it)
        }
    }

    /**
     * The page id differs between the user's own list and another user's list, following isSelf.
     */
    override fun getCurrentPageId(): String {
        return if (presenter?.isSelf() == true) {
            "my_collection_list"
        } else {
            "his_collection_list"
        }
    }

    override fun lazyLoad() {
        // The first data request happens here, after the view has been created, rather than in
        // createLazyView.
        initData()
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2().j(swipeLayout)
            .i(R.layout.person_skeleton_layout_my_history)
            .d()
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_collect, container, false)
        // initView must run first because initRecyclerView and initAnalytics use the views it
        // finds, and initAnalytics attaches to the recyclerView that initRecyclerView has
        // configured.
        initView(view)
        initRecyclerView()
        initAnalytics()
        return view
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun createPresenter(): MyCollectPresenter {
        return MyCollectPresenter()
    }

    override fun hideLoading() {
        // Stops only the refresh indicator; overRefreshAndLoadMore also stops the load-more
        // indicator.
        swipeLayout?.setRefreshing(false)
    }

    override fun overRefreshAndLoadMore() {
        swipeLayout?.setRefreshing(false)
        swipeLayout?.setLoadingMore(false)
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        swipeLayout?.setLoadMoreEnabled(enable)
        // Once load-more is disabled, the adapter pads the last row so it clears the mini player.
        adapter?.bottomPaddingEnabled = !enable
    }

    override fun showNoMoreData(show: Boolean) {
        // The flag is inverted: showing the no-more-data state tells the adapter it has no more
        // items.
        adapter?.setHasMore(!show)
    }

    override fun showOrHideEmptyView(show: Boolean) {
        if (show) {
            // Showing the empty view also clears the adapter, so old rows are not left behind it.
            adapter?.clearItems()
            inflateEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun updateData(list: List<TimelineItemResp>?) {
        adapter?.setItems(list)
        // Exposure is reported after a 1000 ms delay, once the newly set rows have had time to be
        // laid out.
        recyclerView?.postDelayed(
            {
                reportExposure()
            },
            1000L
        )
    }
}
