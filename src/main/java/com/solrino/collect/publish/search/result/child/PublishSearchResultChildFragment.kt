/*
 * Shows one tab of search results in the publish search screen and returns the user's pick to the
 * hosting PublishSearchActivity. newInstance packs the arguments into a Bundle. createLazyView
 * inflates the layout, binds the views and reads those arguments back. The tab id and content type
 * then choose the layout manager, the adapter and the empty text. lazyLoad triggers the first
 * refresh through the presenter, which answers through the SearchResultChildView callbacks:
 * showSearchResults, showPartyResults, showEmptyView, hideLoading and setLoadMoreEnable. Goods and
 * POI tabs collect a multi-selection that is mirrored into the activity and confirmed with a
 * button, while work and topic rows finish the activity on a single click.
 */
package com.solrino.collect.publish.search.result.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.ItemClickListener
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.R
import com.solrino.collect.publish.search.PublishSearchActivity
import com.solrino.collect.publish.search.goods.SearchGoodsAdapter
import com.solrino.collect.publish.search.poi.PoiSearchAdapter
import com.solrino.collect.publish.search.topic.PublishSearchTopicAdapter
import com.solrino.collect.publish.search.work.SearchWorkAdapter
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.party.DataPartyInfo
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.location.LocationInfo
import com.solrino.sharedbox.location.LocationListener2
import com.solrino.sharedbox.location.LocationManager2
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.RecyclerviewPreloadUtil
import com.solrino.unitydata.DataGoodsProductResp
import com.solrino.unitydata.TimelineItemResp
import ui.click.DebouncedClickListener
import decoration.GridSpaceDecoration

/**
 * Fragment for displaying search results of a specific content type.
 * 展示指定内容类型的搜索结果 Fragment
 */
class PublishSearchResultChildFragment : LazyLoadFragment<SearchResultChildPresenter>(),
    SwipeRefreshListener, OnLoadMoreListener, SearchResultChildView,
    SearchGoodsAdapter.SelectionListener, PoiSearchAdapter.SelectionListener,
    OnAdapterItemClickListener, ItemClickListener {

    // View components
    private var swipeLayout: SwipeToLoadLayout? = null
    /**
     * These views stay null until initView runs from createLazyView, so every use goes through a
     * safe call.
     */
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var skeletonContainer: FrameLayout? = null
    private var confirmTextView: TextView? = null
    private var goodsConfirmGroup: Group? = null

    /**
     * Each initData call creates just one of these four adapters, chosen by tabId and contentType;
     * the others stay null, and calls made on them are skipped.
     */
    private var workAdapter: SearchWorkAdapter? = null
    private var goodsAdapter: SearchGoodsAdapter? = null
    private var topicAdapter: PublishSearchTopicAdapter? = null
    private var poiAdapter: PoiSearchAdapter? = null

    // Arguments
    private var contentType: Int? = null
    /**
     * These are filled by initData from the arguments Bundle; they are null only if the fragment
     * has no arguments at all.
     */
    private var tabId: Int? = null
    private var keyWords: String? = null
    private var searchType: Int? = null
    private var groupId: Int? = null // 从那个圈子跳转的话题页面

    /**
     * This is set only on tab 64, and only when an activity is attached. Null or false makes
     * refresh and load-more search without coordinates.
     */
    private var locationEnabled: Boolean? = null

    companion object {
        /**
         * This is the analytics event name reported by trackBindContentClick.
         */
        const val BIND_CONTENT_CLICK = "bind_content_click"

        fun newInstance(
            contentType: Int?,
            tabId: Int?,
            keyWords: String?,
            searchType: Int?,
            groupId: Int?
        ): PublishSearchResultChildFragment {
            // Null parameters are left out of the Bundle, so initData falls back to its getInt
            // defaults for them (content type 1, others 0) rather than storing null.
            val fragment = PublishSearchResultChildFragment()
            val bundle = Bundle()
            contentType?.let { bundle.putInt("content_type", it) }
            tabId?.let { bundle.putInt("tab_id", it) }
            keyWords?.let { bundle.putString("key_words", it) }
            searchType?.let { bundle.putInt("search_type", it) }
            groupId?.let { bundle.putInt("group_id", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createLazyView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initData must run after initView, because it sets the adapter and layout manager on
        // recyclerView and the text on emptyView, which initView looks up.
        val view = inflater?.inflate(R.layout.fragment_search_publish_content_child, container, false)
        initView(view)
        initData()
        return view
    }

    /**
     * The first load reuses onRefresh, so it follows the same location and reset path as a
     * pull-to-refresh.
     */
    override fun lazyLoad() {
        onRefresh()
    }

    override fun initSkeletonParams(): SkeletonParams {
        // Tab 118 takes precedence over contentType. For example, tabId 118 with contentType 2
        // still uses the product skeleton, and any other tab uses the topic skeleton only when
        // contentType is 2.
        val skeletonRes = when (tabId) {
            118 -> R.layout.publish_layout_search_child_product_skeleton
            else -> when (contentType) {
                2 -> R.layout.publish_layout_search_child_topic_skeleton
                else -> R.layout.publish_layout_search_child_work_skeleton
            }
        }
        return SkeletonParams.a_2()
            .j(skeletonContainer)
            .i(skeletonRes)
            .d()
    }

    private fun initView(root: View?) {
        skeletonContainer = root?.findViewById(R.id.skeleton_container)
        confirmTextView = root?.findViewById(R.id.tv_confirm)
        goodsConfirmGroup = root?.findViewById(R.id.group_goods_confirm)
        swipeLayout = root?.findViewById(R.id.swipeToLoadLayout)
        recyclerView = root?.findViewById(R.id.swipe_target)
        emptyView = root?.findViewById(R.id.empty_view)
        // The refresh and load-more listeners are registered here, so swipe gestures call back
        // into onRefresh and onLoadMore.
        RecyclerviewPreloadUtil.setup(recyclerView, swipeLayout)
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
    }

    private fun initData() {
        val args = arguments
        // When arguments exist, these getInt calls never return null. A missing content type
        // becomes 1, which selects the work list below.
        contentType = args?.getInt("content_type", 1)
        tabId = args?.getInt("tab_id", 0)
        keyWords = args?.getString("key_words")
        searchType = args?.getInt("search_type", 0)
        groupId = args?.getInt("group_id", 0) // 从圈子页面跳转到话题详情

        setEmptyText()
        // The branch order matters: tabs 118 and 64 ignore contentType entirely, and only the
        // remaining tabs split into topic or work lists.
        when (tabId) {
            118 -> initGoodsList()
            64 -> {
                activity?.let {
                    // The permission is checked once per initData call and is not rechecked on
                    // later refreshes.
                    locationEnabled = LocationManager2.checkPermission(it)
                }
                initPoiList()
            }
            else -> {
                goodsConfirmGroup?.visibility = View.GONE
                recyclerView?.layoutManager = LinearLayoutManager(context)
                // Any value other than 1, including null when there are no arguments, selects the
                // topic adapter.
                if (contentType != 1) {
                    topicAdapter = PublishSearchTopicAdapter()
                    topicAdapter?.setOnItemClickListener(this)
                    recyclerView?.adapter = topicAdapter
                } else {
                    workAdapter = SearchWorkAdapter()
                    workAdapter?.setFooterListener(this)
                    recyclerView?.adapter = workAdapter
                }
            }
        }
    }

    /**
     * The empty-state text is picked by tab only; unmatched tabs, including the work lists, show
     * the topic empty string.
     */
    private fun setEmptyText() {
        val textView = emptyView?.findViewById<TextView>(R.id.empty_tv)
        when (tabId) {
            105 -> textView?.text = getString(R.string.publish_search_result_radio_empty)
            109, 106 -> textView?.text = getString(R.string.publish_search_result_music_empty)
            118 -> textView?.text = getString(R.string.publish_search_result_goods_empty)
            64 -> textView?.text = getString(R.string.publish_search_result_poi_empty)
            else -> textView?.text = getString(R.string.publish_search_result_topic_empty)
        }
    }

    private fun initGoodsList() {
        val gridLayoutManager = GridLayoutManager(context, 2)
        // The grid has two columns; the span lookup lets full-width rows stretch across both.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Rows whose view type is -1 span both columns and all other rows take one. For
                // example, two product cells share a row, while a -1 row sits alone.
                return if (goodsAdapter?.getItemViewType(position) == -1) 2 else 1
            }
        }
        recyclerView?.layoutManager = gridLayoutManager
        // Two spacing values from dp are converted to pixels so the gaps scale with screen
        // density.
        recyclerView?.addItemDecoration(
            GridSpaceDecoration(
                2,
                DisplayUtils.dpToPxInt(10),
                DisplayUtils.dpToPxInt(8),
                true
            )
        )

        // Selections already held by the activity are handed to the adapter, so returning to this
        // tab shows the earlier picks. The label shows 0 when that list is null or empty.
        goodsAdapter = SearchGoodsAdapter()
        (activity as? PublishSearchActivity)?.let {
            val selectedItems = it.getGoodsList()
            goodsAdapter?.selectedGoods = selectedItems
            // publish_select_goods_confirm is a format string that takes the selected count; the
            // POI tab reuses it.
            confirmTextView?.text = String.format(
                getString(R.string.publish_select_goods_confirm),
                if (!selectedItems.isNullOrEmpty()) selectedItems.size else 0
            )
        }
        goodsAdapter?.selectionListener = this
        recyclerView?.adapter = goodsAdapter

        // The debounced listener keeps a quick double tap from tracking or finishing twice.
        confirmTextView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                (activity as? PublishSearchActivity)?.let {
                    trackBindContentClick(118, getSelectedGoodsIds())
                    // The adapter's current selection is passed back, not the activity's copy; the
                    // two are kept in step by onSelectionChanged2.
                    it.finishWithGoods(goodsAdapter?.selectedGoods)
                }
            }
        })
    }

    private fun initPoiList() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        poiAdapter = PoiSearchAdapter()
        (activity as? PublishSearchActivity)?.let {
            val selectedItems = it.getPoiList()
            poiAdapter?.selectedPois = selectedItems
            confirmTextView?.text = String.format(
                getString(R.string.publish_select_goods_confirm),
                if (!selectedItems.isNullOrEmpty()) selectedItems.size else 0
            )
        }
        poiAdapter?.listener = this
        recyclerView?.adapter = poiAdapter
        confirmTextView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // With no PublishSearchActivity attached, the tap is ignored. Unlike the goods
                // tab, no analytics event is sent here.
                val act = activity as? PublishSearchActivity ?: return
                act.finishWithPois(poiAdapter?.selectedPois)
            }
        })
    }

    fun getSelectedGoodsIds(): String {
        val items = goodsAdapter?.selectedGoods
        // Null and empty selections both give an empty string. Otherwise the ids are comma-joined
        // in selection order; for example, goods 3 and 7 give "3,7".
        if (items.isNullOrEmpty()) return ""
        return items.map { it.goodsId }.joinToString(",")
    }

    override fun onRefresh() {
        // Current selections are pushed to the presenter before every reset search. For tabs
        // without these adapters, null is passed.
        presenter?.setGoodsList(goodsAdapter?.selectedGoods)
        presenter?.setPoiList(poiAdapter?.selectedPois)
        // Location is requested only for the POI tab with permission. A location failure still
        // searches, with null coordinates, so a refresh is never left without a result.
        if (tabId == 64 && locationEnabled == true) {
            LocationManager2.startLocating(activity, object : LocationListener2 {
                override fun onLocationSuccess(location: LocationInfo) {
                    // 搜索
                    presenter?.resetAndSearch(
                        contentType,
                        keyWords,
                        searchType,
                        location.latitude,
                        location.longitude
                    )
                }

                // The super call keeps the interface's default handling before the coordinate-free
                // search.
                override fun onLocationError(errCode: Int?) {
                    super.onLocationError(errCode)
                    // 没有定位 直接搜索
                    presenter?.resetAndSearch(contentType, keyWords, searchType, null, null)
                }
            })
        } else {
            // Without location, the three-argument overload is used and no coordinates are sent.
            presenter?.resetAndSearch(contentType, keyWords, searchType)
        }
    }

    /**
     * This only stops any refresh or load-more spinner that is still running; the next page is
     * requested from onLoadMore.
     */
    override fun loadMore() {
        swipeLayout?.let { if (it.isRefreshing) it.setRefreshing(false) }
        swipeLayout?.let { if (it.isLoadingMore) it.setLoadingMore(false) }
    }

    override fun onLoadMore() {
        // This uses the same location rules as onRefresh, but calls search instead of
        // resetAndSearch, so the next page is appended rather than the list being reset.
        if (tabId == 64 && locationEnabled == true) {
            LocationManager2.startLocating(activity, object : LocationListener2 {
                override fun onLocationSuccess(location: LocationInfo) {
                    // 搜索
                    presenter?.search(
                        contentType,
                        keyWords,
                        searchType,
                        location.latitude,
                        location.longitude
                    )
                }

                override fun onLocationError(errCode: Int?) {
                    super.onLocationError(errCode)
                    // 没有定位 直接搜索
                    presenter?.search(contentType, keyWords, searchType, null, null)
                }
            })
        } else {
            presenter?.search(contentType, keyWords, searchType)
        }
    }

    /**
     * The presenter's has-more flag is fanned out to the swipe layout and to every adapter; the
     * null ones are skipped.
     */
    override fun setLoadMoreEnable(enable: Boolean) {
        swipeLayout?.isLoadMoreEnabled = enable
        workAdapter?.setHasMore(enable)
        goodsAdapter?.setHasMore(enable)
        topicAdapter?.setHasMore(enable)
        poiAdapter?.setHasMore(enable)
    }

    override fun showSearchResults(items: List<DataSearchResp>?, isRefresh: Boolean?) {
        // A refresh replaces the list contents, while a later page is appended. Tabs 118 and 64
        // reveal the confirm bar only once results arrive.
        if (isRefresh == true) {
            when (tabId) {
                118 -> {
                    goodsConfirmGroup?.visibility = View.VISIBLE
                    // Topic tabs whose results come through here also fall into the else branch,
                    // which writes to workAdapter.
                    goodsAdapter?.setItems(items)
                }
                64 -> {
                    goodsConfirmGroup?.visibility = View.VISIBLE
                    poiAdapter?.setItems(items)
                }
                else -> workAdapter?.setItems(items)
            }
        } else {
            // A null page on load-more is dropped, leaving the current rows untouched.
            items?.let {
                when (tabId) {
                    118 -> goodsAdapter?.addAllItems(items)
                    64 -> poiAdapter?.addAllItems(items)
                    else -> workAdapter?.addAllItems(items)
                }
            }
        }
    }

    // 展示话题类型
    override fun showPartyResults(items: List<DataPartyInfo>?, isRefresh: Boolean?) {
        // 展示搜索结果
        if (isRefresh == true) {
            // Topic results always go to topicAdapter, whatever the tab.
            topicAdapter?.setItems(items)
        } else {
            items?.let { topicAdapter?.addAllItems(items) }
        }
    }

    override fun showEmptyView() {
        // The early return keeps repeated empty callbacks from clearing the adapters again.
        if (emptyView?.visibility == View.VISIBLE) return

        workAdapter?.clearItems()
        goodsAdapter?.clearItems()
        topicAdapter?.clearItems()
        poiAdapter?.clearItems()

        // The confirm bar is hidden so no selection can be confirmed against an empty list.
        goodsConfirmGroup?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    /**
     * 隐藏空数据视图
     */
    override fun hideLoading() {
        // The early return keeps a repeated call from changing visibility again.
        if (emptyView?.visibility == View.GONE) return
        emptyView?.visibility = View.GONE
    }

    override fun createPresenter(): SearchResultChildPresenter {
        return SearchResultChildPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * 获取所有已选择的商品信息
     * [selectedItems] 已选中的商品元素
     */
    override fun onSelectionChanged2(selectedItems: ArrayList<DataGoodsProductResp>?) {
        // A null list is ignored, so the label keeps its last count. The activity copy is updated
        // on every change, so initGoodsList can restore it later.
        if (selectedItems != null) {
            confirmTextView?.text = String.format(
                getString(R.string.publish_select_goods_confirm),
                selectedItems.size
            )
            (activity as? PublishSearchActivity)?.setGoodsList(selectedItems)
            (activity as? PublishSearchActivity)?.setJumpFlag(true)
        }
    }

    /**
     * 获取所有已选择的地点信息
     * [selectedItems] 已选中的地点元素
     */
    override fun onSelectionChanged(selectedItems: ArrayList<DataPOISimpleResp>?) {
        if (selectedItems != null) {
            confirmTextView?.text = String.format(
                getString(R.string.publish_select_goods_confirm),
                selectedItems.size
            )
            (activity as? PublishSearchActivity)?.setPoiList(selectedItems)
            (activity as? PublishSearchActivity)?.setJumpFlag(true)
        }
    }

    override fun onItemClick2(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        // Both adapter click callbacks delegate here, so the row-type dispatch lives in one place.
        onItemClicked(adapter?.getItem(position))
    }

    // The topic list is a BaseListRecyclerAdapter, which reports row clicks here.
    override fun onItemClick(adapter: BaseListRecyclerAdapter<*>?, view: View?, position: Int) {
        onItemClicked(adapter?.getItem(position))
    }

    private fun onItemClicked(item: Any?) {
        val act = activity as? PublishSearchActivity ?: return
        when {
            // For single radio or album rows, the drama id and biz type are tracked, then returned
            // to the activity. A row without drama data does nothing.
            item is TimelineItemResp && (item.isItemTypeRadio() || item.isItemTypeAlbum()) -> {
                item.getRadioDramaResp()?.let {
                    trackBindContentClick(
                        it.bizType,
                        it.radioDramaId.toString()
                    )
                    act.finishWithWork(it.radioDramaId, it.bizType, it.coverPic, it.title)
                }
            }
            // For set rows, the set id stands in for the work id, with the set cover and title.
            item is TimelineItemResp && (item.isItemTypeRadioSet() || item.isItemTypeAlbumSet()) -> {
                item.getRadioDramaSetResp()?.let {
                    trackBindContentClick(it.bizType, it.setId.toString())
                    act.finishWithWork(it.setId, it.bizType, it.setPic, it.setTitle)
                }
            }
            item is DataPartyInfo -> {
                // A true flag opens the topic's comments within the group passed in as groupId and
                // does not finish the activity. Otherwise, the topic is returned to the activity.
                // Clicks on any other item type are ignored.
                if (act.getJumpTopicDetails() == true) {
                    groupId?.let {
                        // 跳转活动详情
                        JumpServiceLocator.getInstance().groupJumpService
                            .openTimelineComments(context, item.id, it)
                    }
                } else {
                    act.finishWithTopic(item.id, item.title, item.activityStatus)
                }

            }
        }
    }

    private fun trackBindContentClick(bizType: Int, id: String) {
        val act = activity ?: return
        // The map carries two entries, the biz type and the content id, and is reported against
        // the page "default" with event type "1". No event is sent while the fragment is detached
        // from its activity.
        val map = HashMap<String, String>(4)
        map["biz_type"] = bizType.toString()
        map["bind_content_id"] = id
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                act,
                "default",
                BIND_CONTENT_CLICK
            )
            .setType("1")
            .setParams(map)
            .report()
    }
}
