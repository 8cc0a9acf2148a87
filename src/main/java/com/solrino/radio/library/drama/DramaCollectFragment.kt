/*
 * Presents a paged list of saved radio dramas and novels that the presenter loads, shown either as
 * a three-column grid (showStyle 0) or as a linear list (showStyle 1), with optional filter rows
 * for sort order and finish status above it. Loading starts lazily: lazyLoad reads the persisted
 * sortType and endStatus, asks the presenter for the first page, then attaches a
 * ScrollExposureTracker. The presenter answers through the view callbacks, which fill or extend
 * the adapter, splice recommended items into the list, remove an unfavorited entry or rebuild the
 * filter rows. sortType, endStatus and showStyle are read by loading, persistence, click tracking
 * and exposure reporting, so every event carries the current filter state.
 */
package com.solrino.radio.library.drama

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.LoginClickListener
import chat.JumpServiceLocator
import com.ethanhua.skeleton.SkeletonParams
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
import com.solrino.data.novel.DataNovelDetailWithUserInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.radio.R
import com.solrino.radio.library.ListControl
import com.solrino.radio.library.ScrollCallback
import com.solrino.radio.library.drama.DramaFilterAdapter.OnFilterSelectedListener
import com.solrino.radio.library.drama.RadioDramaTimelineAdapter.GuessLikeListener
import com.solrino.radio.library.drama.guess.GuessYouLikeActivity
import com.solrino.radio.network.data.DataRadioCategoryConditionBean
import com.solrino.radio.network.data.DataSelectConfigList
import com.solrino.radio.utils.RadioPrefsUtils
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import uxa.UxaPageProvider

class DramaCollectFragment : LazyLoadFragment<CollectDramaPresenter>(), DramaCollectionView, OnLoadMoreListener,
    ListControl {
    /**
     * Assigned in createLazyView; setFilterStatus, applyFilterStatus and showFilterConfig call
     * requestLayout on it, so they must not run before the view is created.
     */
    private lateinit var rootView: View
    private var recyclerView: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var exposureHelper: ScrollExposureTracker? = null
    /**
     * Holds the last range passed to reportExposure. An identical range arriving again is ignored,
     * so each range is reported once until it changes.
     */
    private var exposeStart = 0
    private var exposeEnd = 0
    /**
     * 0 selects the grid layout manager and 1 the linear one. Any other value leaves the list
     * without a layout manager after setupLayoutManager.
     */
    var showStyle = 1
    var optionDialog: CommonDialog? = null
    /**
     * sortType and endStatus use -1 for "not chosen". They are read with -1 as the default,
     * replaced by the first filter option in showFilterConfig, and sent with every load, click and
     * exposure event.
     */
    var sortType = 0
    var endStatus = 0
    private var bizType = 0
    private var gridLayoutManager: GridLayoutManager? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var appBarLayout: AppBarLayout? = null
    private var filterContainer: LinearLayout? = null
    private var adapter: RadioDramaTimelineAdapter? = null
    /**
     * 0 hides the filter container (GONE and alpha 0); any other value shows it.
     */
    private var filterStatus = 1
    /**
     * Holds the last config given to showFilterConfig, so applyFilterStatus can rebuild the rows
     * when the container is empty.
     */
    private var selectConfig: DataSelectConfigList? = null

    override fun onResume() {
        super.onResume()
        // Exposure is only scheduled while visible. setUserVisibleHint covers the case where the
        // fragment becomes visible after it has resumed.
        if (isVisibleToUser()) {
            exposureHelper?.scheduleReport()
        }
    }

    override fun createPresenter(): CollectDramaPresenter {
        return CollectDramaPresenter()
    }

    /**
     * Order matters. initData triggers the first load, and initExposure then attaches a tracker;
     * it returns early if the presenter is not yet created.
     */
    override fun lazyLoad() {
        initData()
        initExposure()
    }

    override fun scrollToTop() {
        // Posting defers the reset until after the pending layout pass, so the scroll and the app
        // bar reset apply to the laid-out list.
        recyclerView?.let { recyclerView?.post { resetScrollPosition(this@DramaCollectFragment) } }
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.radio_fragment_drama_collect, container, false)
        initView(rootView)
        bindListeners()
        return rootView
    }

    private fun initView(rootView: View) {
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout)
        appBarLayout = rootView.findViewById(R.id.app_bar_layout)
        recyclerView = rootView.findViewById(R.id.rv_drama_list)
        filterContainer = rootView.findViewById(R.id.ll_filter)
        val arguments = arguments
        // Without arguments, showStyle falls back to 1 (list) here, whereas newInstance turns a
        // null showStyle into 0 (grid).
        bizType = arguments?.getInt("bizType") ?: 0
        showStyle = arguments?.getInt("showStyle") ?: 1
        filterStatus = arguments?.getInt(FILTER_STATUS_KEY) ?: 0
        // Both gestures start disabled. Load-more is switched on later, and only when the last
        // item is reached and the presenter reports isSelectable.
        swipeLayout?.setRefreshEnabled(false)
        swipeLayout?.setLoadMoreEnabled(false)
        // setupLayoutManager reads showStyle, so it must run after the arguments have been read.
        setupLayoutManager()
        adapter = RadioDramaTimelineAdapter(getContext())
        adapter?.setListMode(showStyle)
        recyclerView?.setAdapter(adapter)
        adapter?.setLoadingFooter(true)
        adapter?.setHasMore(false)
    }

    private fun bindListeners() {
        swipeLayout?.setOnLoadMoreListener(this)
        adapter?.setOnItemClickListener2(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item: TimelineItemResp? = adapter?.getItem(position)
                // The resource is opened before the click is tracked; both return silently when
                // the item or its payload is null.
                openResource(item)
                trackItemClick(item, position)
            }

            override fun onItemLongClick(view: View, position: Int) {
                showItemMenu(position)
            }
        })
        adapter?.setGuessLikeListener(object : GuessLikeListener {
            override fun onMoreClicked() {
                GuessYouLikeActivity.launchFromPage(context, 2)
            }

            override fun onChangeClicked(position: Int) {
                presenter.loadRankList(position)
            }
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a settled list is checked, so load-more is considered once per scroll
                // gesture instead of on every scroll frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.getLayoutManager()
                // GridLayoutManager extends LinearLayoutManager, so this check covers both display
                // styles.
                if (layoutManager is LinearLayoutManager) {
                    val itemSize: Int = adapter?.getItemList()?.size ?: 0
                    val lastVisible: Int = layoutManager.findLastVisibleItemPosition()
                    if (lastVisible != RecyclerView.NO_POSITION) {
                        // This is the prefetch threshold. With 20 items, a last visible position
                        // of 17 gives 17 + 3 = 20 >= 20 and starts loading; a position of 16 does
                        // not.
                        if (presenter?.isSelectable == true && lastVisible + 3 >= itemSize) {
                            swipeLayout?.autoLoadMore()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Raw scroll deltas are forwarded to the host's ScrollCallback, which is set
                // through setScrollListener.
                scrollHandler?.onListScrolled(recyclerView, dx, dy)
            }
        })
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Collapsing or expanding the app bar changes which items are visible, so
                // load-more is re-evaluated on each offset change.
                swipeLayout?.setLoadMoreEnabled(isLastItemVisible() && presenter?.isSelectable == true)
            }
        })
    }

    /**
     * The setter is private, so the callback is only replaced through setScrollListener.
     */
    var scrollHandler: ScrollCallback? = null
        private set

    fun setScrollListener(scrollHandler: ScrollCallback?) {
        this.scrollHandler = scrollHandler
    }

    /**
     * Called on the first load and after every style switch. Each call replaces the tracker and
     * attaches the new one to the same RecyclerView.
     */
    private fun initExposure() {
        if (presenter == null) {
            return
        }
        // A style switch sets up a new tracker for the new layout manager; the old one keeps its
        // scroll listener on the list, so its exposure listener is dropped.
        exposureHelper?.clearListener()
        exposureHelper = ScrollExposureTracker()
        exposureHelper?.setScrollState(3)
        exposureHelper?.setListener(ScrollExposureTracker.ExposureListener { start: Int, end: Int ->
            reportExposure(
                this@DramaCollectFragment,
                start,
                end
            )
        })
        // The listener forwards each reported range to reportExposure, which drops repeats and
        // emits the analytics events.
        exposureHelper?.attachRecyclerView(recyclerView)
    }

    /**
     * Builds one click_radioplay event. Items without a radio drama payload produce no event.
     */
    private fun trackItemClick(item: TimelineItemResp?, position: Int) {
        if (item == null) {
            return
        }
        val dataRadioDrama: DataRadioDrama? = item.radioDramaResp
        if (dataRadioDrama == null) {
            return
        }
        val pageMap: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
        pageMap.put("workId", dataRadioDrama.radioDramaId.toString() + "")
        val dataModelMap: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
        // Click type is 3 for ordinary items and 9 for items of type -1003, which showDramas
        // creates for recommended entries. Those items also carry their recommend source, or "0"
        // when it is absent.
        var clickType = 3
        if (item.itemType == -1003) {
            val recommendSource: String? = item.getRadioDramaResp()?.getRecommendSource()?.toString()
            dataModelMap.put("recommend_source_type", recommendSource ?: "0")
            clickType = 9
        }
        dataModelMap.put("radioplay_click_type", clickType.toString() + "")
        val businessMap: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
        businessMap.put("radioId", dataRadioDrama.radioDramaId.toString() + "")
        val loginInfo: DataLogin? = LoginInfoManager.getInstance().getDataLogin()
        // member_type is empty when there is no login data, so clicks without login data are still
        // tracked.
        businessMap.put("member_type", if (loginInfo != null) loginInfo.memberType.toString() + "" else "")
        businessMap.put("radio_charge_type", dataRadioDrama.chargeType.toString() + "")
        businessMap.put("biz_type", dataRadioDrama.bizType.toString() + "")
        // The current style, sort and finish filters go into both the business map and the choose
        // map, so clicks can be split by view settings.
        businessMap.put("choose", showStyle.toString() + "")
        val selectMap: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
        selectMap.put("switch_style", showStyle.toString() + "")
        selectMap.put("switch_collation", sortType.toString() + "")
        selectMap.put("filter_status_finish", endStatus.toString() + "")
        val userMap: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
        val info: DataLogin? = LoginInfoManager.getInstance().getDataLogin()
        userMap.put("member_type", if (info != null) info.memberType.toString() + "" else "")
        userMap.put("uid", LoginInfoManager.getInstance().getUid().toString() + "")
        // source_page is only added when the host context supplies a UXA page id.
        if (context is UxaPageProvider) {
            userMap.put("source_page", (context as UxaPageProvider).getUxaPageId() ?: "")
        }
        userMap.put("radioplay_recommend_type", item.getRecommendType().toString() + "")
        userMap.put("biz_type", dataRadioDrama.bizType.toString() + "")
        userMap.put("radioplay_fenqu_type", clickType.toString() + "")
        userMap.put("radioId", dataRadioDrama.radioDramaId.toString() + "")
        userMap.put("radio_charge_type", dataRadioDrama.chargeType.toString() + "")
        userMap.put("position", position.toString() + "")
        userMap.put("user", LoginInfoManager.getInstance().getUid().toString() + "")
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_radioplay")
            .setSourceType("1")
            .setRelationData(pageMap)
            .setPmObject(businessMap)
            .setInput(dataModelMap)
            .setChoose(selectMap)
            .setExtension(userMap)
            .build()
    }

    private fun addFilterRow(
        radio: List<DataRadioCategoryConditionBean>,
        selectId: Int,
        listener: OnFilterSelectedListener?,
        topMargin: Int
    ) {
        // Rows are only built while the fragment is attached to an activity, because the row
        // RecyclerView needs it as its context.
        val activity: Activity? = getActivity()
        if (activity == null) {
            return
        }
        val sortRc = RecyclerView(activity)
        val layoutParams: LinearLayout.LayoutParams? = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams?.setMargins(0, topMargin, 0, 0)
        // Each call appends one full-width row. showFilterConfig clears the container first, so
        // rows do not pile up across rebuilds.
        sortRc.setLayoutParams(layoutParams)
        sortRc.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        val adapter = DramaFilterAdapter(selectId)
        // selectId is used as the scroll position. Posting waits until the row has been laid out,
        // and a value of 0 needs no scroll.
        if (selectId > 0) {
            sortRc.post { scrollRecyclerTo(sortRc, selectId) }
        }
        adapter.setFilterListener(listener)
        sortRc.setAdapter(adapter)
        adapter.setItems(radio)
        filterContainer?.addView(sortRc)
    }

    private fun setupLayoutManager() {
        val currentLayoutManager: RecyclerView.LayoutManager? = recyclerView?.getLayoutManager()
        // The old manager is cleared and detached first, which lets the cached grid and linear
        // managers be swapped back and forth on the same RecyclerView.
        currentLayoutManager?.removeAllViews()
        recyclerView?.setLayoutManager(null)
        val columnCount = 3
        when (showStyle) {
            0 -> {
                // The grid manager and its span lookup are created once and reused on later
                // switches.
                if (gridLayoutManager == null) {
                    gridLayoutManager = GridLayoutManager(activity, columnCount)
                    gridLayoutManager?.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val type: Int? = adapter?.getItemViewType(position)
                            // Empty states, the guess title and the footer span all columns, so
                            // they render full width; every other item takes one of the three
                            // columns. Example: with a span count of 3, a footer position returns
                            // 3 and a drama cell returns 1.
                            return if (type == adapter?.layoutCollectionEmpty || type == adapter?.layoutGuessTitle
                                || type == adapter?.layoutGuessLikeEmpty || type == adapter?.layoutVisitorEmpty
                                || adapter?.isFooterPosition(position) == true
                            ) {
                                gridLayoutManager?.getSpanCount() ?: 1
                            } else {
                                1
                            }
                        }
                    })
                }
                recyclerView?.setLayoutManager(gridLayoutManager)
            }

            // The linear manager is likewise created once and reused on later switches.
            1 -> if (null == linearLayoutManager) {
                linearLayoutManager = LinearLayoutManager(getActivity())
                recyclerView?.setLayoutManager(linearLayoutManager)
            } else {
                recyclerView?.setLayoutManager(linearLayoutManager)
            }

            else -> {}
        }
    }

    private fun showItemMenu(position: Int) {
        // A second long-press while the menu is showing is ignored.
        if (optionDialog != null && optionDialog?.isShowing() == true) {
            return
        }
        optionDialog = CommonDialog(getActivity())
        val item: TimelineItemResp? = adapter?.getItem(position)
        // The label of the single option depends on whether the item is a radio-type entry.
        val isRadioDrama: Boolean =
            item != null && item.isItemTypeRadio()
        val options: Array<String?> = arrayOf<String?>(
            (getActivity()?.getString(if (isRadioDrama) R.string.radio_cancel_stick_drama else R.string.radio_cancle_favorite))
        )
        optionDialog?.addOptions(
            options,
            object : LoginClickListener() {
                override fun onLoginRequired(v: View) {
                    if (item != null) {
                        val dataRadioDrama: DataRadioDrama? = item.getRadioDramaResp()
                        val dataRadioDramaSet: DataRadioDramaSet? = item.getRadioDramaSetResp()
                        var radioDramaId: Long = 0
                        var radioDramaSetId: Long = 0
                        var chargeType = 0
                        // A drama set takes priority, and its drama id, set id and charge type are
                        // reported. A plain drama reports set id 0. With neither, all three values
                        // stay 0.
                        if (dataRadioDramaSet != null) {
                            radioDramaId = dataRadioDramaSet.radioDramaId
                            radioDramaSetId = dataRadioDramaSet.setId
                            chargeType = dataRadioDramaSet.chargeType
                        } else if (dataRadioDrama != null) {
                            radioDramaId = dataRadioDrama.radioDramaId
                            chargeType = dataRadioDrama.chargeType
                        }
                        // The click is reported before the unfavorite request is sent, and both
                        // carry the current style and filters.
                        presenter?.reportUncollectClick(
                            radioDramaId,
                            radioDramaSetId,
                            chargeType,
                            item.bizType,
                            showStyle,
                            sortType,
                            endStatus
                        )
                        presenter?.unfavoriteDrama(item.contentId, item.bizType, position)
                    }
                    // The dialog closes whether or not an item was found at the position.
                    optionDialog?.dismiss()
                }
            })
        optionDialog?.setCancelButton(
            getString(R.string.radio_pack_up_menu),
            { optionDialog?.dismiss() })
        AnimationHelper.setupBottomSheetWindow(optionDialog)
        optionDialog?.showDialog(true)
    }

    private fun openResource(item: TimelineItemResp?) {
        if (item == null) {
            return
        }
        // Novels go to the novel detail page and stop here; every other item needs a radio drama
        // payload.
        if (item.isItemTypeNovel()) {
            val novel: DataNovelDetailWithUserInfo? = item.getNovelResp()
            if (novel == null) {
                return
            }
            JumpServiceLocator.getInstance().novelJumpService
                .openNovelDetail(context, getPageName(), novel)
            return
        }
        val dataRadioDrama: DataRadioDrama? = item.getRadioDramaResp()
        if (dataRadioDrama == null) {
            return
        }
        // from is 1 for radio-type items and 2 otherwise. It is passed along with the drama's
        // recommend source and bizType.
        val from: Int = if (item.isItemTypeRadio()) 1 else 2
        JumpServiceLocator.getInstance()
            .radioJumpService
            .openRadioComment(
                getContext(),
                dataRadioDrama.radioDramaId,
                from,
                dataRadioDrama.recommendSource,
                dataRadioDrama.bizType
            )
    }

    override fun getCurrentPageId(): String {
        return PAGE_ID
    }

    override fun showEmptyState() {
        // An empty state triggers the next page load through the same path as a load-more gesture.
        onLoadMore()
    }

    override fun onRefresh2() {
        // Only ends the load-more indicator, since refreshing was disabled in initView.
        swipeLayout?.setLoadingMore(false)
    }

    override fun showLoadingState() {
        // Uses the same rule as the app bar listener: load-more is allowed only when the last item
        // is on screen, the list is idle and the presenter reports isSelectable.
        swipeLayout?.setLoadMoreEnabled(isLastItemVisible() && presenter?.isSelectable == true)
    }

    /**
     * A null list changes nothing. A refresh replaces all items, scrolls to the top and reports
     * exposure if visible, while a later page is appended without scrolling.
     */
    override fun showTimelineItems(list: List<TimelineItemResp>?, isRefresh: Boolean) {
        if (list == null) {
            return
        }
        if (isRefresh) {
            adapter?.setItems(list)
            recyclerView?.post { smoothScrollToTop(this) }
            if (isVisibleToUser()) {
                exposureHelper?.scheduleReport()
            }
        } else {
            adapter?.addAllItems(list)
        }
    }

    /**
     * Applies visibility immediately without building any rows; applyFilterStatus also builds them
     * when none exist.
     */
    fun setFilterStatus(type: Int) {
        filterStatus = type
        filterContainer?.setVisibility(if (type == 0) View.GONE else View.VISIBLE)
        if (type == 0) {
            filterContainer?.setAlpha(0f)
        } else {
            filterContainer?.setAlpha(1f)
        }
        rootView.requestLayout()
    }

    fun applyFilterStatus(type: Int) {
        filterStatus = type
        // An empty container means no rows exist yet, so they are built from the cached config,
        // which applies the visibility itself. With no cached config, nothing changes.
        if (filterContainer != null && filterContainer?.childCount == 0) {
            showFilterConfig(selectConfig)
        } else {
            filterContainer?.setVisibility(if (type == 0) View.GONE else View.VISIBLE)
            if (type == 0) {
                filterContainer?.setAlpha(0f)
            } else {
                filterContainer?.setAlpha(1f)
            }
            rootView.requestLayout()
        }
    }

    override fun setEditable(editable: Boolean) {
        presenter?.setEditMode(editable)
        // Switching edit mode changes isSelectable, so load-more availability is recomputed right
        // after.
        swipeLayout?.setLoadMoreEnabled(isLastItemVisible() && presenter?.isSelectable == true)
    }

    override fun onLoadMore() {
        // Sends the current bizType and filters, so a filter change followed by onRefresh reloads
        // with the new values.
        presenter?.loadCollectPage(bizType, sortType, endStatus)
    }

    /**
     * True only for a non-empty list whose last item is on screen while the list is idle. Example:
     * with 12 items, a last visible position of 11 in an idle list gives true, while position 10,
     * or any scroll in progress, gives false. A layout manager that is not linear-based also gives
     * false.
     */
    private fun isLastItemVisible(): Boolean {
        val layoutManager = recyclerView?.getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            val listItem: MutableList<TimelineItemResp?>? = adapter?.getItemList()
            val visibleCount = listItem?.size ?: 0
            val lastItemPosition: Int =
                layoutManager.findLastVisibleItemPosition()
            if (visibleCount > 0 && lastItemPosition != RecyclerView.NO_POSITION && lastItemPosition >= visibleCount - 1) {
                return recyclerView?.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
            }
        }
        return false
    }

    fun onRefresh() {
        presenter?.refreshCollectList(bizType, sortType, endStatus)
    }

    /**
     * Replaces everything after position with the given dramas as -1003 items. When the counts
     * differ, the tail is removed and the new items are inserted. Example: with 10 items and
     * position 4, dramaStart is 5 and removeSize is 5, so 6 new dramas remove 5 items and insert
     * 6. When the counts match, the existing items are rewritten in place and a "GuessLike" change
     * payload is sent.
     */
    override fun showDramas(list: List<DataRadioDrama>, position: Int) {
        val adapter: RadioDramaTimelineAdapter = adapter ?: return
        val dataList: MutableList<TimelineItemResp?>? = adapter.getItemList()
        if (dataList == null) {
            return
        }
        val dramaStart: Int = position + 1
        val listItem: MutableList<TimelineItemResp?>? = adapter.getItemList()
        val removeSize: Int = (listItem?.size ?: 0) - dramaStart
        if (removeSize != list.size) {
            var i = 0
            while (i < removeSize) {
                // Each pass removes whatever now sits at dramaStart, so removeSize passes clear
                // the whole tail. The size check skips passes once the list is already short
                // enough.
                if ((adapter.getItemList()?.size ?: 0) > dramaStart) {
                    dataList.remove(adapter.getItem(dramaStart))
                }
                i++
            }
            adapter.notifyItemRangeRemoved(dramaStart, removeSize)

            val rec: MutableList<TimelineItemResp?> = ArrayList<TimelineItemResp?>()
            for (dataRadioDrama in list) {
                val recItem = TimelineItemResp()
                recItem.setRadioDramaResp(dataRadioDrama)
                recItem.setItemType(-1003)
                rec.add(recItem)
            }
            // New items go in at dramaStart, right after position, so the block keeps its place in
            // the list.
            dataList.addAll(dramaStart, rec)

            adapter.notifyItemRangeInserted(dramaStart, rec.size)
        } else {
            var index = dramaStart
            for (dataRadioDrama in list) {
                // Indexes beyond the list end are skipped without advancing, so a shorter list
                // only updates the items that exist.
                val size = adapter.itemList?.size ?: 0
                if (size > index) {
                    val timelineItem = adapter.getItem(index)
                    if (timelineItem is TimelineItemResp) {
                        timelineItem.setRadioDramaResp(dataRadioDrama)
                        timelineItem.setItemType(-1003)
                    }
                    ++index
                }
            }
            adapter.notifyItemRangeChanged(dramaStart, removeSize, "GuessLike")
        }
        // The replaced items are new content, so exposure is rescheduled.
        exposureHelper?.scheduleReport()
    }

    override fun setSelectedCount(showStyle: Int) {
        // Style switches are ignored while a load is running.
        if (presenter?.isLoading == true) {
            return
        }
        this.showStyle = showStyle
        setupLayoutManager()
        // The adapter is re-assigned after the manager change so its items are bound again under
        // the new layout.
        recyclerView?.adapter = adapter
        adapter?.let {
            it.setListMode(this.showStyle)
            it.notifyItemRangeChanged(0, it.itemCount)
            recyclerView?.smoothScrollToPosition(0)
            // A new tracker is built because the layout manager has changed.
            initExposure()
        }
    }

    override fun onShow() {
        onRefresh()
    }

    /**
     * Called after an unfavorite. It shows the matching toast, then either reloads the list or
     * removes the single row.
     */
    override fun showTotalCount(position: Int) {
        val item: TimelineItemResp? = adapter?.getItem(position)
        val isRadioDrama: Boolean =
            item != null && item.isItemTypeRadio()
        ToastUtils.showText(if (isRadioDrama) getString(R.string.radio_drama_stick_cancel) else getString(R.string.radio_drama_favorite_cancel))
        val nextItem: TimelineItemResp? = adapter?.getItem(position + 1)
        // When nothing follows, or the next item has type -1002, the whole list is reloaded
        // instead. Otherwise, for example with 8 items and a removal at 3, 7 remain and changes
        // are sent for 4 items starting at position 3.
        if (nextItem == null || nextItem.getItemType() == -1002) {
            onRefresh()
        } else {
            adapter?.removeItem(position)
            val itemSize: Int? = adapter?.itemList?.size
            if (itemSize != null) {
                adapter?.notifyItemRangeChanged(position, itemSize - position)
            }
        }
    }

    fun initData() {
        // -1 is the default when nothing is stored; showFilterConfig later replaces it with the
        // first option's id.
        sortType = RadioPrefsUtils.getPref(getActivity(), "collection_sort_type", -1) as Int
        endStatus = RadioPrefsUtils.getPref(getActivity(), "collection_end_status", -1) as Int
        // The refresh uses the values just read.
        onRefresh()
    }

    override fun overRefreshAndLoadMore() {
        // Each indicator is only stopped if it is currently running.
        if (swipeLayout?.isRefreshing == true) {
            swipeLayout?.setRefreshing(false)
        }
        if (swipeLayout?.isLoadingMore == true) {
            swipeLayout?.setLoadingMore(false)
        }
    }

    /**
     * Rebuilds both filter rows from config and applies the filterStatus visibility. It returns
     * without changes when detached or when given null.
     */
    override fun showFilterConfig(config: DataSelectConfigList?) {
        val activity: Activity? = getActivity()
        if (activity == null) {
            return
        }
        if (config == null) {
            return
        }
        // Old rows are removed first, because addFilterRow only appends.
        filterContainer?.removeAllViews()
        selectConfig = config
        val sorts = config.sortTypeList
        if (sorts != null && sorts.size > 0) {
            // An unset sort takes the first option's id and persists it, so the next initData
            // restores it.
            if (sortType == -1) {
                val bean: DataRadioCategoryConditionBean? = sorts[0]
                if (bean != null) {
                    sortType = bean.id
                    RadioPrefsUtils.putPref(activity, "collection_sort_type", sortType)
                }
            }
            addFilterRow(
                sorts, sortType, object : OnFilterSelectedListener {
                    override fun onFilterSelected(position: Int, id: Int) {
                        if (getActivity() == null) return
                        // The new value is persisted before onRefresh, so both the reload and
                        // later sessions use it.
                        showWaitingDialog()
                        sortType = position
                        RadioPrefsUtils.putPref(getActivity(), "collection_sort_type", sortType)
                        onRefresh()
                    }
                }, 0
            )
        } else {
            // Without sort options, the sort is reset to -1 and persisted.
            sortType = -1
            RadioPrefsUtils.putPref(activity, "collection_sort_type", sortType)
        }
        val status = config.updateTypeList
        if (status != null && status.size > 0) {
            // An unset finish status takes the first option's id and persists it, the same way as
            // the sort row.
            if (endStatus == -1) {
                val bean: DataRadioCategoryConditionBean? = status[0]
                if (bean != null) {
                    endStatus = bean.id
                    RadioPrefsUtils.putPref(activity, "collection_end_status", endStatus)
                }
            }
            addFilterRow(
                status, endStatus, object : OnFilterSelectedListener {
                    override fun onFilterSelected(position: Int, id: Int) {
                        if (getActivity() == null) return
                        showWaitingDialog()
                        endStatus = position
                        RadioPrefsUtils.putPref(getActivity(), "collection_end_status", endStatus)
                        onRefresh()
                    }
                }, DisplayUtils.dp2px(10)
            )
        } else {
            // Without finish-status options, the status is reset to -1 and persisted.
            endStatus = -1
            RadioPrefsUtils.putPref(activity, "collection_end_status", endStatus)
        }
        filterContainer?.setVisibility(if (filterStatus == 0) View.GONE else View.VISIBLE)
        if (filterStatus == 0) {
            filterContainer?.setAlpha(0f)
        } else {
            filterContainer?.setAlpha(1f)
        }
        rootView.requestLayout()
    }

    override fun showProgress(position: Int) {
        // Notifies only this row, with a "stopRefreshAnim" payload.
        adapter?.notifyItemChanged(position, "stopRefreshAnim")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            exposureHelper?.scheduleReport()
        }
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(recyclerView)
            .i(R.layout.skeleton_layout_rect_horizontal_line_three)
            .d()
    }

    companion object {
        private const val PAGE_ID = "index_collectionlist"
        /**
         * Null arguments become 0, so a null showStyle opens the grid and a null filterStatus
         * hides the filters.
         */
        fun newInstance(bizType: Int?, showStyle: Int?, filterStatus: Int?): DramaCollectFragment {
            val fragment = DramaCollectFragment()
            val bundle = Bundle()
            bundle.putInt("bizType", bizType ?: 0)
            bundle.putInt("showStyle", showStyle ?: 0)
            bundle.putInt(FILTER_STATUS_KEY, filterStatus ?: 0)
            fragment.arguments = bundle
            return fragment
        }

        private const val FILTER_STATUS_KEY = "filter_status"
        private fun smoothScrollToTop(fragment: DramaCollectFragment) {
            fragment.recyclerView?.smoothScrollToPosition(0)
        }

        private fun scrollRecyclerTo(rv: RecyclerView, position: Int) {
            rv.scrollToPosition(position)
        }

        /**
         * Besides scrolling the list to the first item, this sets the app bar offset back to 0
         * when its behavior is an AppBarLayout.Behavior, which expands the bar fully.
         */
        private fun resetScrollPosition(f: DramaCollectFragment) {
            f.recyclerView?.scrollToPosition(0)
            val params = f.appBarLayout?.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                val behavior = params.behavior as AppBarLayout.Behavior?
                behavior?.setTopAndBottomOffset(0)
            }
        }

        /**
         * Groups the items in the inclusive range start..end by bizType and sends one
         * expose_radioplay event per group.
         */
        private fun reportExposure(f: DramaCollectFragment, start: Int, end: Int) {
            val adapter: RadioDramaTimelineAdapter = f.adapter ?: return
            // Repeated ranges from the tracker are dropped here.
            if (f.exposeStart == start && f.exposeEnd == end) {
                return
            }
            f.exposeStart = start
            f.exposeEnd = end

            val topMap = LinkedHashMap<String?, ArrayList<TimelineItemResp?>?>()
            if (start <= end) {
                var i = start
                while (true) {
                    // A single-position range reports nothing when the adapter holds more than one
                    // item. It is only reported when that position is the sole item.
                    if (start == end && adapter.itemCount > 1) {
                        break
                    }
                    val item = adapter.getItem(i)
                    if (item != null) {
                        // Items with bizType -1004, -1002 or -1001 are left out of every group.
                        if (item.bizType == -1004 ||
                            item.bizType == -1002 ||
                            item.bizType == -1001
                        ) {
                            // these item types are not reported
                        } else {
                            val key = item.bizType.toString()
                            // LinkedHashMap keeps the groups in first-seen order, so events are
                            // sent in list order.
                            var list = topMap[key]
                            if (list == null) {
                                list = ArrayList<TimelineItemResp?>()
                                topMap[key] = list
                            }
                            list.add(item)
                        }
                    }
                    if (i == end) {
                        break
                    }
                    ++i
                }
            }
            for (entry in topMap.entries) {
                val customMap: MutableMap<String?, String?> =
                    LinkedHashMap<String?, String?>()
                val strBuilder = StringBuilder()
                val strBuilderContentId = StringBuilder()
                // Example: in the "-1003" group, ids 11 and 12 with recommend sources 1 and 2 and
                // drama bizType 5 give a radioId of "11_1-12_2" and a content_id of
                // "11_1_5-12_2_5". In group "3", the same ids give "11-12" and "11_3-12_3".
                for (i in 0..<entry.value!!.size) {
                    val item = entry.value!!.get(i)
                    if ("-1003" == entry.key) {
                        strBuilder.append(item!!.radioDramaResp?.radioDramaId)
                            .append("_")
                            .append(item.radioDramaResp?.recommendSource)

                        // Like strBuilder, this builder is new for each group, so each event's
                        // content_id holds only that group's items.
                        strBuilderContentId.append(
                            item.radioDramaResp
                                ?.radioDramaId
                        )
                            .append("_")
                            .append(item.radioDramaResp?.recommendSource)
                            .append("_")
                            .append(item.radioDramaResp?.bizType)
                    } else {
                        strBuilder.append(item!!.radioDramaResp?.radioDramaId)

                        strBuilderContentId.append(
                            item.radioDramaResp
                                ?.radioDramaId
                        )
                            .append("_")
                            .append(item.bizType)
                    }
                    // The separator goes between items, never after the last one.
                    if (i < entry.value!!.size - 1) {
                        strBuilder.append("-")
                        strBuilderContentId.append("-")
                    }
                }
                customMap.put("radioId", strBuilder.toString())
                val typeMap = HashMap<String?, String?>(2)
                typeMap.put(
                    "position",
                    if ("-1003" == entry.key) "2" else "1"
                )
                val businessMap = HashMap<String?, Any?>(5)
                val loginInfo: DataLogin? = LoginInfoManager.getInstance().getDataLogin()
                if (loginInfo != null) {
                    // member_type is omitted when there is no login data.
                    businessMap.put("member_type", loginInfo.memberType)
                }
                // tab_type carries the fragment's bizType, not the bizType of the items.
                businessMap.put("tab_type", f.bizType)
                businessMap.put("content_id", strBuilderContentId.toString())
                val switchParamsMap = HashMap<String?, String?>(5)
                switchParamsMap.put("switch_style", f.showStyle.toString() + "")
                switchParamsMap.put("switch_collation", f.sortType.toString() + "")
                switchParamsMap.put("filter_status_finish", f.endStatus.toString() + "")
                AnalyticsManager.getInstance()
                    .createEventBuilderForPage(f.getContext(), "consume", "expose_radioplay")
                    .setSourceType("3")
                    .setPmObject(businessMap)
                    .setRelationData(customMap)
                    .setInput(typeMap)
                    .setChoose(switchParamsMap)
                    .build()
            }
        }
    }
}
