/*
 * Drives one tab of the publish search picker, choosing its list from the arguments: the goods
 * grid (tab 118), the POI list (tab 64), works, or topics. createLazyView finds the views and
 * builds the list. lazyLoad then calls onRefresh, which asks SearchChoosePresenter for data, on
 * tab 64 after an optional location fix. The presenter answers through the SearchChildView
 * callbacks, which fill, extend or empty the adapters and toggle load-more. Goods and POI
 * selections live in the hosting PublishSearchActivity: every change is pushed there and read back
 * on setup, on tab switches and in refreshFromResult, so the chosen items and the confirm count
 * stay in step across tabs.
 */
package com.solrino.collect.publish.search.choose.child

import android.app.Activity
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
import ui.click.DebouncedClickListener
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.ItemClickListener
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.store.LocationSettingsOpener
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
import decoration.GridSpaceDecoration
import app.log.AppLogger
import java.util.ArrayList
import java.util.HashMap

/**
 * Only the adapter matching tabId and contentType is ever created, so the other three adapter
 * fields stay null and their calls in the shared callbacks do nothing.
 */
class PublishSearchChildFragment : LazyLoadFragment<SearchChoosePresenter>(), SearchChildView,
    SwipeRefreshListener, OnLoadMoreListener, OnAdapterItemClickListener, ItemClickListener,
    SearchGoodsAdapter.SelectionListener, PoiSearchAdapter.SelectionListener {

    private var confirmText: TextView? = null
    private var goodsConfirmGroup: Group? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var promptView: View? = null
    private var enableLocationView: TextView? = null
    private var skeletonContainer: FrameLayout? = null
    private var workAdapter: SearchWorkAdapter? = null
    private var topicAdapter: PublishSearchTopicAdapter? = null
    private var goodsAdapter: SearchGoodsAdapter? = null
    private var poiAdapter: PoiSearchAdapter? = null
    /**
     * The next four values are read from the arguments in initData. Before that they are null, and
     * they also stay null if the fragment has no arguments.
     */
    private var contentType: Int? = null
    private var groupId: Int? = null
    private var tabId: Int? = null
    private var subTabId: Int? = null
    /**
     * Tri-state permission cache: null means not checked yet. It is filled by onRefresh and
     * updateLocationState, and the latter only acts when the fresh permission differs from it.
     */
    private var locationEnabled: Boolean? = null

    companion object {
        const val TAG = "PublishSearchChildFragment"
        /**
         * Event name posted by trackBindContentClick when a goods selection or a work is
         * confirmed.
         */
        const val BIND_CONTENT_CLICK_EVENT = "bind_content_click"
        fun newInstance(
            contentType: Int?,
            groupId: Int?,
            tabId: Int?,
            subTabId: Int?
        ): PublishSearchChildFragment {
            // Null values are simply not stored, so initData falls back to its defaults. For
            // example, newInstance(2, null, 105, 101) gives groupId 0 and a topic list, with the
            // radio-favorite empty text.
            val fragment = PublishSearchChildFragment()
            val bundle = Bundle()
            if (contentType != null) {
                bundle.putInt("content_type", contentType)
            }
            if (groupId != null) {
                bundle.putInt("group_id", groupId)
            }
            if (tabId != null) {
                bundle.putInt("tab_id", tabId)
            }
            if (subTabId != null) {
                bundle.putInt("sub_tab_id", subTabId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setupGoodsList() {
        // Two-column grid. The lookup below gives rows whose adapter view type is -1 the full
        // width of 2 spans; every other row, and every row while goodsAdapter is null, takes 1
        // span.
        val spanCount = 2
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = goodsAdapter?.getItemViewType(position)
                return if (viewType == -1) {
                    spanCount
                } else 1
            }
        }
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.addItemDecoration(GridSpaceDecoration(spanCount, DisplayUtils.dpToPxInt(10), DisplayUtils.dpToPxInt(8), true))
        goodsAdapter = SearchGoodsAdapter()
        if (activity is PublishSearchActivity) {
            val publishSearchActivity = activity as PublishSearchActivity
            val goodsList = publishSearchActivity.getGoodsList()
            // Starts from the selection already held by the activity, so goods picked on another
            // tab show as checked here and are counted on the confirm button.
            goodsAdapter?.selectedGoods = goodsList
            // Fills the count placeholder of the confirm string; a null or empty list shows 0.
            confirmText?.text = String.format(
                getString(R.string.publish_select_goods_confirm),
                if (goodsList != null && goodsList.isNotEmpty()) goodsList.size else 0
            )
        }
        goodsAdapter?.selectionListener = this
        recyclerView?.adapter = goodsAdapter

        confirmText?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (activity is PublishSearchActivity) {
                    // Tracks with biz type 118 and the selected goods ids joined by commas before
                    // handing the selection back to the activity.
                    trackBindContentClick(
                        118,
                        getSelectedGoodsIds()
                    )
                    val activity = activity as PublishSearchActivity
                    activity.finishWithGoods(goodsAdapter?.selectedGoods)
                }
            }
        })
    }

    private fun setupPoiList() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        poiAdapter = PoiSearchAdapter()
        if (activity is PublishSearchActivity) {
            val publishSearchActivity = activity as PublishSearchActivity
            val poiList = publishSearchActivity.getPoiList()
            // Starts from the activity's POI selection. The confirm button reuses the goods
            // confirm string, with the POI count.
            poiAdapter?.selectedPois = poiList
            confirmText?.text = String.format(
                getString(R.string.publish_select_goods_confirm),
                if (poiList != null && poiList.isNotEmpty()) poiList.size else 0
            )
        }
        poiAdapter?.listener = this
        recyclerView?.adapter = poiAdapter

        confirmText?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (activity is PublishSearchActivity) {
                    val activity = activity as PublishSearchActivity
                    activity.finishWithPois(poiAdapter?.selectedPois)
                }
            }
        })
    }

    /**
     * With the jump flag set, this adopts the activity's goods list, updates the count and puts
     * the layout into the refreshing state; the flag is cleared only when isOperatedSelectedList
     * is true. Without the flag, a tab switch adopts the list and redraws the rows. With neither,
     * nothing changes.
     */
    private fun refreshGoodsFromResult(isOperatedSelectedList: Boolean, isTabSwitch: Boolean) {
        if (activity is PublishSearchActivity) {
            val publishSearchActivity = activity as PublishSearchActivity
            val goodsList = publishSearchActivity.getGoodsList()
            if (publishSearchActivity.getJumpFlag()) {
                if (isOperatedSelectedList) {
                    publishSearchActivity.setJumpFlag(false)
                }
                goodsAdapter?.selectedGoods = goodsList
                confirmText?.text = String.format(
                    getString(R.string.publish_select_goods_confirm),
                    if (goodsList != null && goodsList.isNotEmpty()) goodsList.size else 0
                )
                // Enters the refreshing state rather than only redrawing the existing rows, as the
                // tab-switch branch does.
                swipeLayout?.setRefreshing(true)
                AppLogger.info(TAG, "refreshGoodsListFromResult isOperatedSelectedList")
            } else if (isTabSwitch) {
                goodsAdapter?.selectedGoods = goodsList
                confirmText?.text = String.format(
                    getString(R.string.publish_select_goods_confirm),
                    if (goodsList != null && goodsList.isNotEmpty()) goodsList.size else 0
                )
                // Rebinds every row so check marks follow the adopted list; replacing the field
                // alone does not redraw.
                goodsAdapter?.notifyDataSetChanged()
                AppLogger.info(TAG, "refreshGoodsListFromResult isTabSwitch")
            }
        }
    }

    /**
     * Same flow as refreshGoodsFromResult, applied to the POI adapter and the activity's POI list.
     */
    private fun refreshPoiFromResult(isOperatedSelectedList: Boolean, isTabSwitch: Boolean) {
        if (activity is PublishSearchActivity) {
            val publishSearchActivity = activity as PublishSearchActivity
            val poiList = publishSearchActivity.getPoiList()
            if (publishSearchActivity.getJumpFlag()) {
                if (isOperatedSelectedList) {
                    publishSearchActivity.setJumpFlag(false)
                }
                poiAdapter?.selectedPois = poiList
                confirmText?.text = String.format(
                    getString(R.string.publish_select_goods_confirm),
                    if (poiList != null && poiList.isNotEmpty()) poiList.size else 0
                )
                swipeLayout?.setRefreshing(true)
                AppLogger.info(TAG, "refreshPOIListFromResult isOperatedSelectedList")
            } else if (isTabSwitch) {
                poiAdapter?.selectedPois = poiList
                confirmText?.text = String.format(
                    getString(R.string.publish_select_goods_confirm),
                    if (poiList != null && poiList.isNotEmpty()) poiList.size else 0
                )
                poiAdapter?.notifyDataSetChanged()
                AppLogger.info(TAG, "refreshPOIListFromResult isTabSwitch")
            }
        }
    }

    /**
     * Posts the bind_content click event on the hosting activity's page, with the biz type and the
     * bound content id as string params. It does nothing once the fragment is detached.
     */
    private fun trackBindContentClick(bizType: Int, bindContentId: String) {
        val page = activity ?: return
        val param: MutableMap<String, String> = HashMap(4)
        param["biz_type"] = bizType.toString()
        param["bind_content_id"] = bindContentId
        AnalyticsManager.getInstance().createEventBuilderForPage(
            page,
            "default",
            BIND_CONTENT_CLICK_EVENT
        )
            .setEventType("1")
            .setParams(param)
            .setPageName("bind_content")
            .commit()
    }

    /**
     * Refreshes with the device's coordinates, city code and ad code. If locating fails, it
     * refreshes with all four location values null, so a result request is still made.
     */
    private fun requestLocation(activity: Activity) {
        LocationManager2.startLocating(activity, object : LocationListener2 {
            override fun onLocationSuccess(loc: LocationInfo) {
                presenter?.refresh(
                    contentType,
                    tabId,
                    subTabId,
                    groupId,
                    loc.longitude,
                    loc.latitude,
                    loc.getCityCode(),
                    loc.getAdCode()
                )
            }

            override fun onLocationError(errorCode: Int?) {
                super.onLocationError(errorCode)
                presenter?.refresh(contentType, tabId, subTabId, groupId, null, null, null, null)
            }
        })
    }

    /**
     * Arguments stored by newInstance; a missing key falls back to its default here: group 0,
     * content type 1, tab 0, sub tab 0.
     */
    private fun initData() {
        groupId = arguments?.getInt("group_id", 0)
        contentType = arguments?.getInt("content_type", 1)
        tabId = arguments?.getInt("tab_id", 0)
        subTabId = arguments?.getInt("sub_tab_id", 0)
        // Needs emptyView, so initView must already have run.
        updateEmptyText()
        if (tabId == 118) {
            setupGoodsList()
        } else if (tabId == 64) {
            // Runs before setupPoiList. It only acts when the fragment is visible, and with false
            // it never starts locating; it only sets the prompt and the permission cache.
            updateLocationState(false)
            setupPoiList()
        } else {
            recyclerView?.layoutManager = LinearLayoutManager(context)
            // Content type 1 and any other tab give the work list, whose footer reports clicks
            // through onItemClick2. Any other content type gives the topic list.
            if (contentType == 1) {
                workAdapter = SearchWorkAdapter()
                workAdapter?.setFooterListener(this)
                recyclerView?.adapter = workAdapter
            } else {
                topicAdapter = PublishSearchTopicAdapter()
                topicAdapter?.setOnItemClickListener(this)
                recyclerView?.adapter = topicAdapter
            }
        }
    }

    private fun initView(contentView: View?) {
        skeletonContainer =
            contentView?.findViewById(R.id.skeleton_container)
        confirmText = contentView?.findViewById(R.id.tv_confirm)
        goodsConfirmGroup =
            contentView?.findViewById(R.id.group_goods_confirm)
        swipeLayout =
            contentView?.findViewById(R.id.swipeToLoadLayout)
        recyclerView = contentView?.findViewById(R.id.swipe_target)
        emptyView = contentView?.findViewById(R.id.empty_view)
        promptView = contentView?.findViewById(R.id.cl_prompt)
        enableLocationView = contentView?.findViewById(R.id.tv_enable_location)
        // Both listeners are this fragment, so pull-to-refresh reaches onRefresh and scrolling to
        // the end reaches onLoadMore.
        RecyclerviewPreloadUtil.setup(recyclerView, swipeLayout)
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
    }

    private fun requestLocationIfNeeded(isVisibleUpdate: Boolean, activity: Activity) {
        if (isVisibleUpdate) {
            requestLocation(activity)
        }
    }

    private fun updateLocationPrompt(
        enable: Boolean,
        isVisibleUpdate: Boolean,
        activity: Activity
    ) {
        // Without permission the prompt stays up, and its button opens the system location
        // settings. With permission the prompt and its click handler are removed, and a visible
        // update also fetches a location and refreshes.
        if (!enable) {
            promptView?.visibility = View.VISIBLE
            enableLocationView?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    LocationSettingsOpener(context).open()
                }
            })
        } else {
            promptView?.visibility = View.GONE
            enableLocationView?.setOnClickListener(null)
            if (isVisibleUpdate) {
                requestLocation(activity)
            }
        }
    }

    /**
     * Picks the empty-state text from tabId and subTabId. On tabs 105, 118 and 64, an unmatched
     * sub tab returns early and keeps whatever text the layout already shows. Tabs 106 and 109
     * with an unmatched sub tab, and every other tab, get the topic empty text.
     */
    private fun updateEmptyText() {
        val emptyTextView: TextView? = emptyView?.findViewById(R.id.empty_tv)
        if (tabId == 105) {
            if (subTabId == 101) {
                emptyTextView?.text = getString(R.string.publish_search_content_radio_favorite_empty)
            } else if (subTabId == 102) {
                emptyTextView?.text = getString(R.string.publish_search_content_radio_purchase_empty)
            } else if (subTabId == 103) {
                emptyTextView?.text = getString(R.string.publish_search_content_radio_listened_empty)
            }
            return
        }
        if (tabId == 106 ||
            tabId == 109
        ) {
            // Unmatched sub tabs fall through to the default empty text below
            if (subTabId == 101) {
                emptyTextView?.text = getString(R.string.publish_search_content_albums_favorite_empty)
                return
            }
            if (subTabId == 102) {
                emptyTextView?.text = getString(R.string.publish_search_content_albums_purchase_empty)
                return
            }
            if (subTabId == 103) {
                emptyTextView?.text = getString(R.string.publish_search_content_songs_listened_empty)
                return
            }
        }
        if (tabId == 118) {
            if (subTabId == 104) {
                emptyTextView?.text = getString(R.string.publish_search_content_goods_purchase_empty)
            } else if (subTabId == 105) {
                emptyTextView?.text = getString(R.string.publish_search_content_goods_hot_empty)
            }
            return
        }
        if (tabId == 64) {
            if (subTabId == 106) {
                emptyTextView?.text = getString(R.string.publish_search_content_poi_nearby)
            } else if (subTabId == 107) {
                emptyTextView?.text = getString(R.string.publish_search_content_poi_checked_in)
            }
            return
        }
        emptyTextView?.text = getString(R.string.publish_search_result_topic_empty)
    }

    /**
     * 外部传入，是否指操作了已选列表
     */
    fun refreshFromResult(isOperatedSelectedList: Boolean, isTabSwitch: Boolean = false) {
        // Only the goods and POI tabs hold a selection. Before initData, tabId is null and the
        // call returns here.
        if (tabId != 118 && tabId != 64) {
            return
        }
        if (tabId == 118) {
            refreshGoodsFromResult(isOperatedSelectedList, isTabSwitch)
        } else {
            refreshPoiFromResult(isOperatedSelectedList, isTabSwitch)
        }
    }

    /**
     * isVisibleUpdate 是否指对可视的 Fragment 实例进行更新
     */
    fun updateLocationState(isVisibleUpdate: Boolean) {
        // Runs only for a visible POI tab with an attached activity, and only when the permission
        // differs from locationEnabled. Because onRefresh also fills that cache, a later call that
        // finds the same state returns without touching the prompt. Example: denied and cached
        // false, then granted with isVisibleUpdate true on sub tab 106: the prompt hides,
        // requestLocation refreshes with coordinates, and the cache becomes true.
        if (!isVisibleToUser()) {
            return
        }
        if (tabId != 64) {
            return
        }
        val activity = activity ?: return
        val enable = LocationManager2.checkPermission(activity)
        if (locationEnabled == enable) {
            return
        }
        // Sub tab 106 shows or hides the permission prompt. Sub tab 107 only fetches a location,
        // and only on a visible update. Any other sub tab just updates the cache.
        when (subTabId) {
            106 -> {
                updateLocationPrompt(enable, isVisibleUpdate, activity)
            }
            107 -> {
                requestLocationIfNeeded(isVisibleUpdate, activity)
            }
            else -> {}
        }
        locationEnabled = enable
    }

    /**
     * POI selection callback: a null list is ignored. Otherwise the confirm count is updated and
     * the list is stored in the activity, where setup and refreshFromResult read it back.
     */
    override fun onSelectionChanged(selectedList: ArrayList<DataPOISimpleResp>?) {
        if (selectedList == null) return
        confirmText?.text = String.format(
            getString(R.string.publish_select_goods_confirm),
            selectedList.size
        )
        if (activity is PublishSearchActivity) {
            val activity = activity as PublishSearchActivity
            activity.setPoiList(selectedList)
        }
    }

    /**
     * Goods counterpart of onSelectionChanged: it updates the count and stores the list in the
     * activity.
     */
    override fun onSelectionChanged2(selectedList: ArrayList<DataGoodsProductResp>?) {
        if (selectedList == null) return
        confirmText?.text = String.format(
            getString(R.string.publish_select_goods_confirm),
            selectedList.size
        )
        if (activity is PublishSearchActivity) {
            val activity = activity as PublishSearchActivity
            activity.setGoodsList(selectedList)
        }
    }

    override fun onItemClick2(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        // Footer-listener click path, used by the work list.
        onItemClicked(adapter?.getItem(position))
    }

    // The topic list is a BaseListRecyclerAdapter, which reports row clicks here.
    override fun onItemClick(adapter: BaseListRecyclerAdapter<*>?, view: View?, position: Int) {
        onItemClicked(adapter?.getItem(position))
    }

    /**
     * A radio or album item returns with its drama id, and a radio or album set with its set id.
     * In both cases a click is tracked before finishing, and nothing is done if the nested
     * response is null. A party item either opens its timeline comments within groupId, when the
     * activity asks for topic details, or returns the topic to the activity.
     */
    private fun onItemClicked(item: Any?) {
        if (activity is PublishSearchActivity) {
            val activity = activity as PublishSearchActivity
            if (item is TimelineItemResp) {
                val resp = item
                if (resp.isItemTypeRadio || resp.isItemTypeAlbum) {
                    val radioDramaResp = resp.radioDramaResp
                    if (radioDramaResp != null) {
                        trackBindContentClick(
                            radioDramaResp.bizType,
                            radioDramaResp.radioDramaId.toString()
                        )
                        activity.finishWithWork(
                            radioDramaResp.radioDramaId,
                            radioDramaResp.bizType,
                            radioDramaResp.coverPic,
                            radioDramaResp.title
                        )
                    }
                    return
                }
                if (resp.isItemTypeRadioSet || resp.isItemTypeAlbumSet) {
                    val radioDramaSetResp = resp.radioDramaSetResp
                    if (radioDramaSetResp != null) {
                        trackBindContentClick(
                            radioDramaSetResp.bizType,
                            radioDramaSetResp.setId.toString()
                        )
                        activity.finishWithWork(
                            radioDramaSetResp.setId,
                            radioDramaSetResp.bizType,
                            radioDramaSetResp.setPic,
                            radioDramaSetResp.setTitle
                        )
                    }
                    return
                }
            }
            if (item is DataPartyInfo) {
                if (activity.getJumpTopicDetails() == true) {
                    // Skipped when groupId is null. When arguments exist, initData sets it to at
                    // least the default of 0.
                    groupId?.let {
                        JumpServiceLocator.getInstance().groupJumpService.openTimelineComments(
                            context,
                            item.id,
                            it
                        )
                    }
                } else {
                    activity.finishWithTopic(item.id, item.title, item.activityStatus)
                }
            }
        }
    }

    // Stops the refresh and load-more indicators
    override fun loadMore() {
        swipeLayout?.let {
            // Each indicator is switched off only if it is running.
            if (it.isRefreshing()) {
                it.isRefreshing = false
            }
            if (it.isLoadingMore()) {
                it.isLoadingMore = false
            }
        }
    }

    override fun showSearchResults(list: MutableList<out DataSearchResp>?, isFirstPage: Boolean?) {
        // A first page replaces the adapter's items, even with a null list, and shows the confirm
        // bar on the goods and POI tabs. A later page is appended only when the list is not null.
        if (isFirstPage == true) {
            if (tabId == 118) {
                goodsConfirmGroup?.visibility = View.VISIBLE
                goodsAdapter?.setItems(list)
            } else if (tabId == 64) {
                goodsConfirmGroup?.visibility = View.VISIBLE
                poiAdapter?.setItems(list)
            } else {
                // On every other tab the results are treated as timeline items for the work list;
                // topic results arrive through showPartyResults instead.
                workAdapter?.setItems(list as List<TimelineItemResp>?)
            }
        } else if (list != null) {
            if (tabId == 118) {
                goodsAdapter?.addAllItems(list)
            } else if (tabId == 64) {
                poiAdapter?.addAllItems(list)
            } else {
                workAdapter?.addAllItems(list as List<TimelineItemResp>)
            }
        }
    }

    override fun showPartyResults(list: MutableList<out DataPartyInfo>?, isFirstPage: Boolean?) {
        if (isFirstPage == true) {
            topicAdapter?.setItems(list)
        } else if (list != null) {
            topicAdapter?.addAllItems(list)
        }
    }

    // Hides the empty view
    override fun hideLoading() {
        // Returns when the empty view is already gone. A null emptyView skips this check, and the
        // safe call below then does nothing.
        if (emptyView != null && emptyView?.visibility == View.GONE) {
            return
        }
        emptyView?.visibility = View.GONE
    }

    override fun createPresenter(): SearchChoosePresenter {
        return SearchChoosePresenter()
    }

    override fun lazyLoad() {
        onRefresh()
    }

    override fun createLazyView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView: View? =
            inflater?.inflate(R.layout.fragment_search_publish_content_child, container, false)
        initView(contentView)
        initData()
        return contentView
    }

    override fun initSkeletonParams(): SkeletonParams {
        // Tab 118 gets the product skeleton. Other tabs get the topic skeleton for content type 2
        // and the work skeleton otherwise, including a null content type.
        val layoutId =
            if (tabId == 118) R.layout.publish_layout_search_child_product_skeleton else if (contentType != 2) R.layout.publish_layout_search_child_work_skeleton else R.layout.publish_layout_search_child_topic_skeleton
        return SkeletonParams.a_2()
            .j(skeletonContainer)
            .i(layoutId)
            .d()
    }

    override fun onLoadMore() {
        // Locates before paging only when sub tab 106 has location known to be enabled. Every
        // other case pages without coordinates, and a failed fix pages with null location values.
        if (subTabId != 106 || locationEnabled != true) {
            presenter?.loadMore(
                contentType, tabId, subTabId, groupId
            )
        } else {
            LocationManager2.startLocating(activity, object : LocationListener2 {
                override fun onLocationSuccess(loc: LocationInfo) {
                    presenter?.loadMore(
                        contentType,
                        tabId,
                        subTabId,
                        groupId,
                        loc.longitude,
                        loc.latitude,
                        loc.getCityCode(),
                        loc.getAdCode()
                    )
                }

                override fun onLocationError(errorCode: Int?) {
                    super.onLocationError(errorCode)
                    presenter?.loadMore(contentType, tabId, subTabId, groupId, null, null, null, null)
                }
            })
        }
    }

    override fun onRefresh() {
        // Hands the current goods and POI selections to the presenter before each reload. A null
        // adapter passes null.
        presenter?.setGoodsList(goodsAdapter?.selectedGoods)
        presenter?.setPoiList(poiAdapter?.selectedPois)
        if (tabId == 64) {
            // First refresh on the POI tab: the permission is read once to fill the cache. That
            // cache then decides here, for either POI sub tab, whether to locate first.
            if (locationEnabled == null) {
                activity?.let {
                    locationEnabled = LocationManager2.checkPermission(it)
                }
            }
            if (locationEnabled == true) {
                LocationManager2.startLocating(activity, object : LocationListener2 {
                    override fun onLocationSuccess(loc: LocationInfo) {
                        presenter?.refresh(
                            contentType,
                            tabId,
                            subTabId,
                            groupId,
                            loc.longitude,
                            loc.latitude,
                            loc.getCityCode(),
                            loc.getAdCode()
                        )
                    }

                    override fun onLocationError(errorCode: Int?) {
                        super.onLocationError(errorCode)
                        presenter?.refresh(
                            contentType,
                            tabId,
                            subTabId,
                            groupId,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                })
                // Returns so the location-free refresh below does not also run.
                return
            }
        }
        presenter?.refresh(contentType, tabId, subTabId, groupId)
    }

    fun getTabIdValue(): Int {
        // Returns 0 when tabId is unset, before initData or without arguments.
        return tabId ?: 0
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        // Every adapter is updated; only the one that exists here is not null.
        swipeLayout?.setLoadMoreEnabled(enable)
        workAdapter?.setHasMore(enable)
        goodsAdapter?.setHasMore(enable)
        topicAdapter?.setHasMore(enable)
        poiAdapter?.setHasMore(enable)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Becoming visible counts as a tab switch. With the jump flag set, the flag is cleared
            // and the list refreshes with the activity's selection; otherwise the check marks are
            // redrawn. Location state is then rechecked with a visible update.
            refreshFromResult(true, true)
            updateLocationState(true)
        }
    }

    override fun showEmptyView() {
        // Returns when the empty view is already shown, so repeated calls do not clear the lists
        // again. Otherwise every adapter is cleared, the confirm bar is hidden and the empty view
        // is shown.
        if (emptyView != null && emptyView?.visibility == View.VISIBLE) {
            return
        }
        workAdapter?.clearItems()
        goodsAdapter?.clearItems()
        topicAdapter?.clearItems()
        poiAdapter?.clearItems()
        goodsConfirmGroup?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Joins the selected goods ids with commas: ids 11 and 42 give "11,42". A null or empty
     * selection gives an empty string.
     */
    fun getSelectedGoodsIds(): String {
        var goodIds = ""
        goodsAdapter?.selectedGoods?.let {
            if (it.isNotEmpty()) {
                goodIds = it.map { resp -> resp.goodsId }.joinToString(",")
            }
        }
        return goodIds
    }
}
