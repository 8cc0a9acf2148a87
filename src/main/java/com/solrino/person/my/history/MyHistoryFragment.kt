/*
 * Shows a paged history list for one business type, with pull-to-refresh, automatic load-more, a
 * selection mode for batch deletion and scroll exposure reporting. The fragment is the view side
 * of PlayHistoryPresenter: gestures become presenter calls such as refresh, loadPage, the open
 * methods and deleteHistory, and the presenter pushes results back through the HistoryListView
 * callbacks updateData, appendData, setItems and showOrHideEmptyView. HistoryAdapter holds both
 * the items and the per-position selection flags that the edit bar and delete flow read. Views are
 * looked up in createLazyView, but nothing loads until lazyLoad parses the arguments, attaches an
 * exposure tracker chosen by bizType and fires the first refresh. A host screen turns editing on
 * or off with setEditMode and listens through deleteFinishedCallback and loadStateListener.
 */
package com.solrino.person.my.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.R.id as ViewIds
import com.solrino.person.utils.BookExposureTracker
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.unitydata.TimelineItemResp
import app.config.constants.AppConstants

/**
 * 我的浏览记录
 */
class MyHistoryFragment : LazyLoadFragment<PlayHistoryPresenter>(), HistoryListView {
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    /**
     * Stub for the empty-state layout; it is inflated at most once, in showEmptyView, and the
     * result is kept in emptyView.
     */
    private var emptyStub: ViewStub? = null
    private var emptyView: View? = null
    /**
     * Stub for the bottom edit bar; showEditBar inflates it the first time edit mode is turned on.
     */
    private var editBarStub: ViewStub? = null
    private var editBar: View? = null

    private var deleteView: TextView? = null
    private var selectAllView: TextView? = null

    private var adapter: HistoryAdapter? = null
    /**
     * Invoked by setItems when the presenter reports deleted items, before they are removed from
     * the adapter.
     */
    var deleteFinishedCallback: (() -> Unit)? = null
    /**
     * Receives true when the list has items and false when the empty state is shown; fired from
     * markFragmentVisible and showOrHideEmptyView.
     */
    var loadStateListener: ((Boolean) -> Unit)? = null
    /**
     * Tracker for the exposure reporting set up in initData or one of the init*Exposure methods;
     * it stays null for biz types that none of them handle.
     */
    private var exposureHelper: ScrollExposureTracker? = null

    override fun createPresenter(): PlayHistoryPresenter {
        return PlayHistoryPresenter()
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_my_history,
            container, false
        )

        // initView must run before setupViews, because setupViews configures the views that
        // initView looks up.
        initView(rootView)
        setupViews()
        return rootView
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Load-more is checked only when scrolling stops, not on every scroll frame.
            loadMoreIfNeeded(recyclerView, newState)
        }
    }

    private fun setupViews() {
        swipeLayout?.setOnLoadMoreListener(loadMoreListener)
        swipeLayout?.setOnRefreshListener(refreshListener)
        // Both gestures start enabled; setEditMode later turns refresh off, and setLoadMoreEnabled
        // changes load-more from presenter results.
        swipeLayout?.isRefreshEnabled = true
        swipeLayout?.isLoadMoreEnabled = true
        recyclerView?.layoutManager  = LinearLayoutManager(context)
        recyclerView?.addOnScrollListener(scrollListener)
        adapter = HistoryAdapter().apply {
            setOnItemClickListener2(itemClickListener)
        }
        recyclerView?.adapter = adapter
    }

    /**
     * Starts a load-more once the list is idle and the last visible row is within three rows of
     * the end. With 20 items, a last visible position of 16 gives 16 + 3 = 19 < 20, so it returns;
     * at position 17, 20 is not less than 20, so autoLoadMore runs. Nothing happens while the
     * presenter reports no more pages, or when no row is visible.
     */
    private fun loadMoreIfNeeded(recyclerView: RecyclerView?, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        // A null adapter or item list counts as zero items.
        val offlineItemCount =
            if (adapter == null || adapter?.itemList == null) 0 else adapter?.itemList
                ?.size ?: 0
        //当前可见的最后一个Item的Position;
        val lastPosition =
            layoutManager.findLastVisibleItemPosition() //如果-1,说明没有Item;
        if (lastPosition == -1) return
        //如果当前还有更多物品
        if (presenter?.hasMore == true) {
            // The margin of three rows makes the next page start loading just before the user
            // reaches the bottom.
            if (lastPosition + 3 < offlineItemCount) {
                return
            }
            //触发加载更多操作;
            swipeLayout?.autoLoadMore()
        }
    }



    private fun initView(rootView: View) {
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout)
        recyclerView = rootView.findViewById(R.id.swipe_target)
        emptyStub = rootView.findViewById(R.id.vs_empty_view)
        editBarStub = rootView.findViewById(ViewIds.vs_edit_bar)
    }

    /**
     * In select mode a tap toggles that row's selection; otherwise the tap opens the item. Long
     * presses are ignored.
     */
    private val itemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            val isSelectMode = adapter?.isSelectMode()
            if (isSelectMode == true) {
                deleteItemAt(position)
            } else {
                openItem(position)
            }
        }

        override fun onItemLongClick(view: View?, position: Int) {}
    }

    /**
     * Pull-to-refresh reloads from the first page; initData also calls this listener directly to
     * start the first load.
     */
    private val refreshListener: SwipeRefreshListener = SwipeRefreshListener {
        presenter?.refresh()
    }

    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        presenter?.loadPage()
    }

    /**
     * Sends the tapped item to a presenter action chosen by its itemType code; codes not listed
     * here do nothing. It returns early when the position has no TimelineItemResp.
     */
    private fun openItem(position: Int) {
        val item = adapter?.getItem(position) as? TimelineItemResp? ?: return
        when (item.itemType) {
            1 -> {
                presenter?.openLiveRoom(item)
                presenter?.reportLiveClick(item.roomResp)
            }
            4,
            12,
            13,
            107 -> {
                // The same type codes either open a video or go to shareItem, depending on the
                // flag on videoResp.
                if (item.videoResp.isPlayLetVideoBySubType) {
                    presenter?.openVideo(item)
                } else {
                    presenter?.shareItem(item)
                }
            }
            62 -> {
                presenter?.showRadioSetDialog(item)
                presenter?.reportDefaultRadioClick(item.radioDramaSetResp)
            }
            8, 23 -> {
                presenter?.openNovel(item)
            }
            37 -> {
                presenter?.playRadio(item)
            }
            105, 106, 108, 109 -> {
                presenter?.openRadioDrama(item)
                // Among these four codes, 109 is reported with reportDefaultRadioClick, the same
                // call used for code 62; the others use reportRadioClick.
                if (item.itemType == 109) {
                    presenter?.reportDefaultRadioClick(item.radioDramaSetResp)
                } else {
                    presenter?.reportRadioClick(item.radioDramaSetResp)
                }
            }
            70 -> {
                presenter?.openNovelV2(item)
                BookExposureTracker.reportBookClick(context, item.novelV2Resp)
            }
        }
    }

    /**
     * Only flips the selection flag at this position; deletion waits until the delete button is
     * tapped and the user confirms.
     */
    private fun deleteItemAt(position: Int) {
        adapter?.toggleSelection(position)
        updateEditBarState()
    }

    private fun showEmptyView() {
        // The stub can be inflated only once, so later calls reuse the view made here.
        if (emptyView != null) return
        emptyView = emptyStub?.inflate()
        val emptyTextView: TextView? = emptyView?.findViewById(R.id.empty_tv)
        emptyTextView?.setText(ResourceUtils.getString(R.string.person_history_empty_text))
    }

    /**
     * Inflates the edit bar on first use, picks the delete button background from the app type and
     * user type, wires both buttons to editClickListener, and constrains the list's bottom to the
     * bar's top so the bar does not cover the last rows.
     */
    private fun showEditBar() {
        if (editBar != null) {
            return
        }
        editBar = editBarStub?.inflate()
        deleteView = editBar?.findViewById(ViewIds.tv_wait_to_deletes)
        selectAllView = editBar?.findViewById(R.id.tv_select_all)
        // 按应用类型选用删除按钮背景
        val constCode: Int? = AppConstants.appType
        // App type codes 8 and 64 take the first background; otherwise, the two user type checks
        // choose between the other two drawables.
        val resourceId = if (constCode == 8 ||
            constCode == 64
        ) {
            R.drawable.rect_915af6_c6
        } else {
            if (UserTypeChecker.instance.isCurrentCode801() ||
                UserTypeChecker.instance.isCurrentCode802()
            ) {
                R.drawable.person_rect_watch_history_delete_background
            } else {
                R.drawable.rect_ff8383_c6
            }
        }
        deleteView?.setBackgroundResource(resourceId)
        selectAllView?.setOnClickListener(editClickListener)
        deleteView?.setOnClickListener(editClickListener)
        val lp = swipeLayout?.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            // If the bar was not inflated, this falls back to 0.
            lp.bottomToTop = editBar?.id ?: 0
        }
    }

    /**
     * Turns selection mode on or off in the adapter, shows or hides the edit bar, and disables
     * pull-to-refresh while editing. A repeated call with the current mode returns at once, so the
     * bar is not toggled twice.
     */
    fun setEditMode(isEdit: Boolean) {
        if (adapter?.isSelectMode() == isEdit) {
            return
        }
        adapter?.enableSelectMode(isEdit)
        setEditBarVisible(isEdit)
        swipeLayout?.isRefreshEnabled = !isEdit
        updateEditBarState()
    }

    override fun markFragmentVisible() {
        super.markFragmentVisible()
        // Reports whether the list has items each time the fragment becomes visible, so the host
        // can sync without waiting for new data.
        loadStateListener?.invoke((adapter?.itemCount ?: 0) > 0)
    }

    private fun setEditBarVisible(visible: Boolean) {
        if (visible) {
            showEditBar()
            editBar?.visibility = View.VISIBLE
        } else {
            editBar?.visibility = View.GONE
        }
    }

    /**
     * Refreshes the edit bar from the adapter's selection flags, and only while in select mode.
     * For example, 3 selected of 10 gives a full-opacity button whose text is formatted with 3,
     * and a "select all" label. With 10 of 10 selected, the label switches to the cancel text.
     * With none selected, the button is dimmed to 0.4 and shows the plain delete text.
     */
    private fun updateEditBarState() {
        if (adapter?.isSelectMode() == true) {
            // Only entries that are exactly true count; null flags are not treated as selected.
            val selectSize = adapter?.getSelected()?.count { it == true } ?: 0
            val isDeleteEnable = selectSize > 0
            deleteView?.alpha = if (isDeleteEnable) 1f else 0.4f
            deleteView?.text = if (isDeleteEnable) {
                context?.resources?.getString(R.string.down_select_delete, selectSize)
            } else {
                ResourceUtils.getString(R.string.common_delete)
            }
            if (isDeleteEnable && selectSize == adapter?.itemCount) {
                selectAllView?.text = ResourceUtils
                    .getString(R.string.down_cancel_select_all)
            } else {
                selectAllView?.text = ResourceUtils
                    .getString(R.string.down_select_all)
            }
        }
    }

    /**
     * Both edit bar buttons share this listener, and it tells them apart by view id.
     */
    private val editClickListener: View.OnClickListener = View.OnClickListener { v: View? ->
        val viewId = v?.id
        if (viewId == ViewIds.tv_select_all) {
            selectAll()
        } else if (viewId == ViewIds.tv_wait_to_deletes) {
            deleteSelectedItems()
        }
    }

    private fun selectAll() {
        // The adapter decides whether this selects or clears everything; the bar text is then
        // recomputed to match.
        adapter?.toggleAll()
        updateEditBarState()
    }

    /**
     * Collects the items whose selection flag is true, using each flag's index as the adapter
     * position. A failed cast adds null, which is filtered out when the delete is confirmed.
     */
    private fun deleteSelectedItems() {
        val toDelList = mutableListOf<TimelineItemResp?>()
        adapter?.getSelected()?.forEachIndexed { index, b ->
            if (b == true) {
                toDelList.add(adapter?.getItem(index) as? TimelineItemResp)
            }
        }
        showDeleteConfirm(toDelList)
    }

    private fun showDeleteConfirm(items: MutableList<TimelineItemResp?>?) {
        // With nothing selected, no dialog opens and nothing is sent to the presenter.
        if (items.isNullOrEmpty()) {
            return
        }
        CommonUseDialog(activity)
            .hideTitleView()
            .setMessge(R.string.del_history_task_des)
            .setConfirmBtnText(R.string.common_confirm)
            .setCancelBtnText(R.string.common_cancel)
            .setConfirmClickListener {
                // The list is passed on only after confirmation; rows leave the screen when the
                // presenter answers through setItems.
                presenter.deleteHistory(items.filterNotNull())
            }.show()
    }

    /**
     * The close button is hidden, so the dialog offers only two choices: confirm just dismisses
     * it, and cancel asks the presenter to cancel the collection of this item.
     */
    override fun insertItem(item: TimelineItemResp) { // 内容失效时展示dialog
        val dialog = CommonUseDialog(activity)
        dialog.hideTitleView()
            .setCloseBtnVisibility(View.GONE)
            .setMessge(R.string.content_lose_efficacy)
            .setCancelBtnText(R.string.cancle_collection)
            .setConfirmBtnText(R.string.got_it)
            .setConfirmClickListener {
                dialog.dismiss()
            }
            .setCancelClickListener {
                presenter.cancelCollect(item)
            }.show()
    }

    /**
     * Despite its name, this removes the given items from the adapter, after the presenter has
     * deleted them. It first invokes deleteFinishedCallback, then redraws the whole list, and
     * shows the empty state if no rows remain.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<TimelineItemResp>) {
        deleteFinishedCallback?.invoke()
        adapter?.items?.removeAll(items)
        adapter?.notifyDataSetChanged()
        showOrHideEmptyView(adapter?.itemCount == 0)
    }

    override fun appendData(items: List<TimelineItemResp>?) {
        items?.let {
            adapter?.addAllItems(it)
        }
        // Appended rows can change whether everything is selected, so the edit bar text is
        // recomputed.
        updateEditBarState()
    }

    override fun getCurrentPageId(): String {
        return "my_visit_history_list"
    }

    override fun hideLoading() {
        swipeLayout?.isRefreshing = false
    }

    override fun overRefreshAndLoadMore() {
        swipeLayout?.isRefreshing = false
        swipeLayout?.isLoadingMore = false
    }

    override fun setLoadMoreEnabled(flag: Boolean) {
        swipeLayout?.isLoadMoreEnabled = flag
        // When load-more is off, the adapter is told to add bottom padding instead.
        adapter?.hasBottomPadding = !flag
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun showNoMoreData(flag: Boolean) {
        // The flag is inverted because the adapter tracks whether more data exists.
        adapter?.setHasMore(!flag)
    }

    /**
     * Showing the empty state also clears the adapter's items, so no stale rows stay behind the
     * empty view. The empty view is inflated on first use, and loadStateListener receives the
     * opposite of show.
     */
    override fun showOrHideEmptyView(show: Boolean) {
        if (show) {
            adapter?.clearItems()
            showEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        loadStateListener?.invoke(!show)
    }

    /**
     * Replaces all rows, for example after a refresh. The exposure report is posted 1000 ms later,
     * after the new rows have had a layout pass, rather than running against the previous rows. It
     * does nothing if no tracker was set up.
     */
    override fun updateData(items: List<TimelineItemResp>?) {
        adapter?.setItems(items)
        updateEditBarState()
        recyclerView?.postDelayed({
            exposureHelper?.reportExposure()
        }, 1000)
    }

    /**
     * The order matters: initData parses arguments, so bizType is known before initByBizType picks
     * a tracker. initByBizType may replace the tracker created in initData.
     */
    override fun lazyLoad() {
        initData()
        initByBizType()
    }

    private fun initData() {
        presenter?.parseArguments(arguments)
        // Only this biz type gets the book exposure tracker here; it reports the visible range of
        // adapter.itemList.
        if (TextUtils.equals(BizType.CH_NOVEL.code.toString(), presenter?.bizType)) { // 如果是中长篇历史记录的曝光
            exposureHelper = ScrollExposureTracker().apply {
                setListener { from, to ->
                    BookExposureTracker.reportTimelineShow(context, adapter?.itemList, from, to)
                }
                attachRecyclerView(recyclerView)
            }
        }
        // Starts the first page load through the same path as pull-to-refresh.
        refreshListener.onRefresh()
    }

    /**
     * 根据不同业务类型 初始化不同曝光
     */
    private fun initByBizType() {
        // An empty bizType is the all-types tab. The radio and voice codes get their own trackers,
        // and any other value keeps the tracker from initData, if there is one.
        if (presenter.bizType.equals("")) { // 全部
            initNovelExposure()
        } else if (presenter.bizType.equals(BizType.RADIO_DRAMA.code.toString())) { // 电台
            initRadioExposure()
        } else {
            if (presenter.bizType.equals(BizType.VOICE.code.toString())) { // 新音频
                initAudioExposure()
            }
        }
    }

    /**
     * 初始化新音频曝光上报
     */
    private fun initAudioExposure() {
        // Each visible range becomes one report: every TimelineItemResp in from..to adds an entry
        // with its set id (0 if missing), a 1-based location and its bizType. The set ids are also
        // joined with "-" into the radiosetId page parameter. For example, positions 2..4 with set
        // ids 11, 12, 13 give locations 3, 4, 5 and "11-12-13". The event is still sent when the
        // range is empty.
        if (presenter == null) return
        exposureHelper = ScrollExposureTracker().apply {
            setScrollState(3)
            setListener { from, to ->
                val adapter = adapter ?: return@setListener
                val localTrackerExposeAudioIds = mutableListOf<DataAnalysisRadioDramaSet>()
                val localTrackerExposeAudioIdList =
                    DataAnalysisRadioDramaSetList().apply {
                        audios = localTrackerExposeAudioIds
                    }
                val radioSetIds = StringBuilder()
                if (from <= to) {
                    for (itemPosition in from..to) {
                        val item = adapter.getItem(itemPosition) as? TimelineItemResp?
                        if (item != null) {
                            val analysis = DataAnalysisRadioDramaSet()
                            analysis.radiosetId = item.radioDramaSetResp?.setId ?: 0
                            analysis.location = itemPosition + 1
                            analysis.biz_type = item.bizType
                            localTrackerExposeAudioIds.add(analysis)
                            radioSetIds.append(item.radioDramaSetResp?.setId ?: 0)
                            if (itemPosition < to) {
                                radioSetIds.append("-")
                            }
                        }
                    }
                }
                val params = HashMap<String, String>(2)
                params["audios"] = GsonUtil.toJsonWithClass(
                    localTrackerExposeAudioIdList,
                    DataAnalysisRadioDramaSetList::class.java
                )
                val context = HashMap<String, String>(5)
                LoginInfoManager.getInstance().dataLogin?.let {
                    context["member_type"] = it.memberType.toString()
                }
                // A null bizType is reported as an empty tab_type.
                context["tab_type"] = presenter.bizType ?: ""
                context["radiosetId"] = radioSetIds.toString()
                AnalyticsManager.getInstance()
                    .createEventBuilderForPage(this@MyHistoryFragment.context, "consume", "my_visit_history_content")
                    .setEventType("3")
                    .setPageParams(context)
                    .setParams(params)
                    .report()
            }
            attachRecyclerView(recyclerView)
        }
    }

    /**
     * 初始化全部曝光上报
     */
    private fun initNovelExposure() {
        // Groups the set ids of the visible items by bizType into comma-joined strings and sends
        // one report per group. For example, positions 0..2 holding radio drama sets 5 and 7 and a
        // voice set 9 give two reports, with content "5,7" and "9". Items with other biz types are
        // skipped, so a range with none of the listed types sends nothing.
        if (presenter == null) return
        exposureHelper = ScrollExposureTracker()
        exposureHelper?.apply {
            setScrollState(3)
            setListener { from, to ->
                val adapter = adapter ?: return@setListener
                val map = mutableMapOf<String, StringBuilder>()
                if (from <= to) { // 获取曝光数据
                    for (index in from..to) {
                        val timelineItemResp = adapter.getItem(index) as? TimelineItemResp?
                        if (timelineItemResp != null) {
                            when (timelineItemResp.bizType) {
                                // Radio drama and record items share this branch, but each keeps
                                // its own map entry, keyed by its bizType.
                                BizType.RADIO_DRAMA.code, BizType.RECORD.code -> {
                                    val radioDrama = timelineItemResp.radioDramaSetResp
                                    val builder = map[timelineItemResp.bizType.toString()]
                                    builder?.let {
                                        it.append(",").append(radioDrama?.setId)
                                    } ?: run {
                                        val temp = StringBuilder()
                                        temp.append(radioDrama?.setId)
                                        map[timelineItemResp?.bizType.toString()] = temp
                                    }
                                }
                                BizType.RADIO_DRAMA_SET.code, BizType.RECORD_SET.code, BizType.VOICE.code -> {
                                    val radioDramaSet = timelineItemResp.radioDramaSetResp
                                    val builder = map[timelineItemResp.bizType.toString()]
                                    builder?.let {
                                        it.append(",").append(radioDramaSet?.setId)
                                    } ?: run {
                                        val temp = StringBuilder()
                                        temp.append(radioDramaSet?.setId)
                                        map[timelineItemResp?.bizType.toString()] = temp
                                    }
                                }
                            }
                        }
                    }
                }
                map.forEach { (bizType, contentIds) -> // 上报
                    val params = HashMap<String, String>(5)
                    params["content"] = contentIds.toString()
                    params["biz_type"] = bizType
                    val context = HashMap<String, String>(5)
                    LoginInfoManager.getInstance().dataLogin?.let {
                        context["member_type"] = it.memberType.toString()
                    }
                    context["tab_type"] = presenter.bizType ?: ""
                    AnalyticsManager.getInstance()
                        .createEventBuilderForPage(this@MyHistoryFragment.context, "consume", "my_visit_history_content")
                        .setEventType("3")
                        .setPageParams(context)
                        .setParams(params)
                        .report()
                }
            }
            attachRecyclerView(recyclerView)
        }
    }

    /**
     * 初始化电台曝光上报
     */
    private fun initRadioExposure() {
        // Like the audio tracker, but each entry carries the radio drama id instead of the set id,
        // the JSON goes under "radios", and no id list is added to the page parameters.
        if (presenter == null) return
        exposureHelper = ScrollExposureTracker()
        exposureHelper?.apply {
            setScrollState(3)
            setListener { from, to ->
                val adapter = adapter ?: return@setListener
                val data = mutableListOf<DataAnalysisRadioDramaSet>()
                val analysis = DataAnalysisRadioDramaSetList(radios = data)
                if (from <= to) { // 获取曝光数据
                    for (index in from..to) {
                        val timelineItemResp = adapter.getItem(index) as? TimelineItemResp?
                        if (timelineItemResp != null) {
                            val expose = DataAnalysisRadioDramaSet()
                            // A missing radio drama set response is reported as id 0, at a 1-based
                            // location.
                            expose.radioId = timelineItemResp.radioDramaSetResp?.radioDramaId ?: 0
                            expose.location = index + 1
                            data.add(expose)
                        }
                    }
                }
                val params = HashMap<String, String>(2)
                params["radios"] = GsonUtil.toJsonWithClass(
                    analysis,
                    DataAnalysisRadioDramaSetList::class.java
                )
                val context = HashMap<String, String>(5)
                LoginInfoManager.getInstance().dataLogin?.let {
                    context["member_type"] = it.memberType.toString()
                }
                context["tab_type"] = presenter.bizType ?: ""
                AnalyticsManager.getInstance()
                    .createEventBuilderForPage(this@MyHistoryFragment.context, "consume", "my_visit_history_content")
                    .setEventType("3")
                    .setPageParams(context)
                    .setParams(params)
                    .report()
            }
            attachRecyclerView(recyclerView)
        }
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeLayout)
            .i(R.layout.person_skeleton_layout_my_history)
            .d()
    }

    companion object {
        const val TAG = "MyCollectFragment"
        const val BIZ_TYPE_KEY = "bizType"
        const val BUSINESS_TYPE_KEY = "businessType"

        /**
         * Packs the arguments that parseArguments reads in initData. A null businessType is stored
         * as 0, while bizType is stored as given, null included.
         */
        fun newInstance(bizType: String?, businessType: Int?): MyHistoryFragment {
            val fragment = MyHistoryFragment()
            val args = Bundle()
            args.putString(BIZ_TYPE_KEY, bizType)
            args.putInt(BUSINESS_TYPE_KEY, businessType ?: 0)
            fragment.arguments = args
            return fragment
        }
    }
}
