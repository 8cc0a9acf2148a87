/*
 * Shows a user's collected radio dramas in a lazily loaded list that can switch between a
 * three-column grid and a single column, with paging, long-press uncollect and exposure analytics.
 * The fragment builds its views in createLazyView, starts loading and exposure tracking in
 * lazyLoad, and asks CollectListPresenter for pages; the presenter answers through the
 * TimelineListView callbacks (onTimelineLoaded, onLoadComplete, onDataCount,
 * overRefreshAndLoadMore). The fields bizType and showStyle come from the arguments and are passed
 * into every presenter request and analytics report. Exposure reports are scheduled after a
 * refresh, on resume and when the page becomes visible.
 */
package com.solrino.radio.library.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.view.CommonDialog
import com.solrino.radio.R
import com.solrino.radio.library.CollectListPresenter
import com.solrino.radio.library.ListControl
import com.solrino.radio.library.ScrollCallback
import com.solrino.radio.library.TimelineListView
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.unitydata.TimelineItemResp
import app.ui.LoginClickListener

class AlbumCollectFragment : LazyLoadFragment<CollectListPresenter>(), TimelineListView, OnLoadMoreListener,
    ListControl {

    companion object {
        private const val KEY_BIZ_TYPE = "bizType"

        private const val KEY_SHOW_STYLE = "showStyle"

        /**
         * A null bizType or showStyle is stored as 0, so a fragment made here starts in grid
         * style.
         */
        fun newInstance(bizType: Int?, showStyle: Int?): AlbumCollectFragment {
            val args = Bundle()
            args.putInt(KEY_BIZ_TYPE, bizType ?: 0)
            args.putInt(KEY_SHOW_STYLE, showStyle ?: 0)
            val fragment = AlbumCollectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Kept as a field so a second long press is ignored while the menu is open and so the option
     * handler can dismiss it.
     */
    var dialog: CommonDialog? = null

    private var recyclerView: RecyclerView? = null
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var adapter: AlbumCollectionAdapter? = null

    private var bizType: Int = 0
    /**
     * Only 0 (grid) and 1 (list) are handled by updateLayoutManager.
     */
    private var showStyle: Int = 1

    var scrollCallback: ScrollCallback? = null
    private var exposureHelper: ScrollExposureTracker? = null

    override fun createPresenter(): CollectListPresenter {
        return CollectListPresenter()
    }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.radio_fragment_album_collect, container, false)
        // initView must run before setupListeners, because the listeners are set on the adapter
        // and RecyclerView that initView creates.
        initView(view)
        setupListeners()
        return view
    }

    /**
     * Does nothing until a presenter exists; each call builds a new tracker and attaches it to the
     * current RecyclerView.
     */
    private fun setupExposure() {
        if (presenter == null) return
        exposureHelper = ScrollExposureTracker().apply {
            setScrollState(3)
            setListener { firstVisiblePos, lastVisiblePos ->
                adapter ?: return@setListener

                val sb = StringBuilder()
                // Visible drama ids are joined with dashes, so items with ids 11, 12 and 13 give
                // "11-12-13"; items the adapter returns as null are skipped.
                for (i in firstVisiblePos..lastVisiblePos) {
                    val timelineItem = adapter?.getItem(i)
                    timelineItem?.let {
                        // One visible item with this bizType cancels the whole report for this
                        // pass, not just that item.
                        if (it.bizType == -1001) {
                            return@setListener
                        }
                        sb.append(it.radioDramaResp?.radioDramaId)
                        if (i < lastVisiblePos) {
                            sb.append("-")
                        }
                    }
                }

                val hashMap = HashMap<String, String>(4)
                hashMap["radioId"] = "$sb"
                hashMap["biz_type"] = "$bizType"

                val dataSchemeJump = HashMap<String, String>(2)
                dataSchemeJump["position"] = "1"

                val eventJump = HashMap<String, Any>(4)
                LoginInfoManager.getInstance().dataLogin?.let {
                    eventJump["member_type"] = it.memberType
                }
                eventJump["tab_type"] = bizType

                val eventParams = HashMap<String, String>(5)
                eventParams["switch_style"] = showStyle.toString()
                Analytics.getInstance()
                    .createEventBuilderForPage(context, "consume", "expose_CD")
                    .setEventType("3")
                    .setPmObject(eventJump)
                    .setContentParams(hashMap)
                    .setRelationData(dataSchemeJump)
                    .setExtraParams(eventParams)
                    .report()
            }
            // Runs inside apply, so the new tracker is bound to the list before being stored in
            // exposureHelper.
            attachRecyclerView(recyclerView)
        }
    }

    private fun setupPreloadExposure() {
        exposureHelper = ScrollExposureTracker().apply {
            setListener { firstVisiblePos, lastVisiblePos ->
                presenter?.reportExposeEvent(
                    adapter?.itemList,
                    firstVisiblePos,
                    lastVisiblePos,
                    bizType,
                    showStyle
                )
            }
            attachRecyclerView(recyclerView)
        }
    }

    /**
     * Old child views are cleared and the manager detached first, so the next manager lays the
     * list out from scratch.
     */
    private fun updateLayoutManager() {
        recyclerView?.layoutManager?.removeAllViews()
        recyclerView?.layoutManager = null
        when (showStyle) {
            0 -> {
                if (gridLayoutManager == null) {
                    // Created once and reused on later style switches, so its span lookup is set
                    // only at creation.
                    gridLayoutManager = GridLayoutManager(activity, 3)
                    gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val itemType: Int? = adapter?.getItemViewType(position)
                            // Empty-state rows and the footer take all three spans so they fill
                            // the width; other rows take one cell.
                            if (itemType == adapter?.layoutEmpty ||
                                itemType == adapter?.layoutVisitorEmpty ||
                                adapter?.isFooterPosition(position) == true) {
                                return gridLayoutManager?.spanCount ?: 1
                            }
                            return 1
                        }
                    }
                }
                recyclerView?.layoutManager = gridLayoutManager
            }

            1 -> {
                if (linearLayoutManager == null) {
                    linearLayoutManager = LinearLayoutManager(activity)
                }
                recyclerView?.layoutManager = linearLayoutManager
            }
        }
    }

    /**
     * Returns early with no adapter or when the menu is already showing, so repeated long presses
     * open at most one dialog.
     */
    private fun showCancelFavoriteMenu(position: Int) {
        adapter ?: return
        if (dialog != null && dialog?.isShowing == true) {
            return
        }
        dialog = CommonDialog(activity)
        val resp = adapter?.getItem(position)
        // A single option, the cancel-favorite label, is passed to the dialog.
        val itemList = Array<CharSequence?>(1) {
            activity?.getString(R.string.radio_cancle_favorite)
        }

        dialog?.addOptions(itemList, FavoriteCancelClickListener(resp, this, position))
        dialog?.setCancelButton(getString(R.string.radio_pack_up_menu)) { dialog?.dismiss() }
        AnimationHelper.setupBottomSheetWindow(dialog)
        dialog?.showDialog(true)
    }

    /**
     * Captures the item and position when the menu opens, so the removal targets the row that was
     * long-pressed.
     */
    private class FavoriteCancelClickListener(
        private val resp: TimelineItemResp?,
        private val fragment: AlbumCollectFragment,
        private val position: Int
    ) : LoginClickListener() {
        override fun onLoginRequired(view: View) {
            if (resp != null) {
                val radioDrama = resp.radioDramaResp
                val radioDramaSet = resp.radioDramaSetResp
                var drama: Long = 0L
                var dramaSet: Long = 0L
                var chargeType: Int = 0
                // Data from the drama set wins: it gives drama id, set id and charge type; a plain
                // drama gives only id and charge type, and with neither all three stay zero.
                if (radioDramaSet != null) {
                    drama = radioDramaSet.radioDramaId
                    dramaSet = radioDramaSet.setId
                    chargeType = radioDramaSet.chargeType
                } else if (radioDrama != null) {
                    drama = radioDrama.radioDramaId
                    chargeType = radioDrama.chargeType
                }
                fragment.presenter?.reportUncollectClick(
                    drama,
                    dramaSet,
                    chargeType,
                    resp.getBizType(),
                    fragment.showStyle
                )

                // The uncollect click is reported before removal is requested; the dialog is
                // dismissed in every case, even when resp is null.
                fragment.presenter?.removeCollect(resp.contentId, resp.getBizType(), position)
            }
            fragment.dialog?.dismiss()
        }
    }

    /**
     * Shows the cancel toast only if the row still exists at that position.
     */
    override fun onDataCount(position: Int) {
        val timelineItemResp = adapter?.getItem(position)
        if (timelineItemResp != null) {
            ToastUtils.showText(getString(R.string.radio_drama_favorite_cancel))
        }
        val nextItemResp = adapter?.getItem(position + 1)
        // When no row follows the removed one, the whole list is fetched again instead of removed
        // in place.
        if (nextItemResp == null) {
            onRefresh()
        } else {
            // For example, with ten rows and position 4, one row is removed and rows 4 through 8
            // are rebound so their positions update.
            adapter?.removeItem(position)
            adapter?.itemList?.size?.let {
                adapter?.notifyItemRangeChanged(position, it - position)
            }
        }
    }

    override fun onTimelineLoaded(dramaList: List<TimelineItemResp>?, refresh: Boolean) {
        // A null page is ignored and leaves the current rows unchanged.
        dramaList ?: return
        if (refresh) {
            adapter?.setItems(dramaList)
            // Posted so the scroll runs after the adapter has applied the new rows.
            recyclerView?.post { recyclerView?.smoothScrollToPosition(0) }
            // Exposure is reported only while the page is visible, so hidden tabs send no events.
            if (isVisibleToUser) {
                exposureHelper?.scheduleReport()
            }
        } else {
            // Pages after the first are appended to the rows already shown.
            adapter?.addAllItems(dramaList)
        }
    }

    override fun onLoadMore() {
        presenter?.getMoreData(bizType)
    }

    override fun onRefresh2() {
        swipeToLoadLayout?.setLoadingMore(false)
    }

    override fun onLoadComplete() {
        // Load-more stays enabled only while the presenter reports another page.
        swipeToLoadLayout?.setLoadMoreEnabled(presenter?.canLoadMore() == true)
    }

    override fun onShow() {
        onRefresh()
    }

    /**
     * Always asks for the first page, and this is the path used by onShow, initData and the
     * removal of a last row.
     */
    fun onRefresh() {
        presenter?.getNewData(bizType)
    }

    override fun setEditable(editable: Boolean) {
        // Refresh permission goes to the presenter, and load-more is rechecked at the same time.
        presenter?.setRefreshEnabled(editable)
        swipeToLoadLayout?.setLoadMoreEnabled(presenter?.canLoadMore() == true)
    }

    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            exposureHelper?.scheduleReport()
        }
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Loading starts before the tracker is created, so the first refresh result may arrive before
     * exposure tracking exists.
     */
    override fun lazyLoad() {
        initData()
        setupExposure()
    }

    fun initData() {
        onRefresh()
    }

    /**
     * Each indicator is stopped only if it is running.
     */
    override fun overRefreshAndLoadMore() {
        if (swipeToLoadLayout?.isRefreshing() == true) {
            swipeToLoadLayout?.setRefreshing(false)
        }
        if (swipeToLoadLayout?.isLoadingMore() == true) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
    }

    override fun scrollToTop() {
        recyclerView?.post {
            recyclerView?.scrollToPosition(0)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            exposureHelper?.scheduleReport()
        }
    }

    override fun setSelectedCount(showStyle: Int) {
        // Style changes are ignored while a request is running.
        if (presenter?.getRequesting() == true) {
            return
        }
        this.showStyle = showStyle
        updateLayoutManager()
        // The adapter is set again after the manager swap so rows are recreated for the new
        // layout.
        recyclerView?.adapter = adapter
        adapter?.let {
            it.setMode(showStyle)
            // Every row is rebound so it takes the new display mode.
            it.notifyItemRangeChanged(0, it.itemCount)
            recyclerView?.smoothScrollToPosition(0)
        }
        // A fresh tracker is attached, so exposure data after the switch carries the new
        // showStyle.
        setupExposure()
    }

    private fun initView(view: View) {
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout)
        recyclerView = view.findViewById(R.id.swipe_target)
        bizType = arguments?.getInt(KEY_BIZ_TYPE) ?: 0
        // Bundle.getInt already returns 0 for a missing key, so 1 is used only when the fragment
        // has no arguments.
        showStyle = arguments?.getInt(KEY_SHOW_STYLE) ?: 1

        // Pull-to-refresh and load-more start off; load-more is enabled later through
        // onLoadComplete or setEditable.
        swipeToLoadLayout?.setRefreshEnabled(false)
        swipeToLoadLayout?.setLoadMoreEnabled(false)

        updateLayoutManager()
        adapter = AlbumCollectionAdapter(context)
        adapter?.setMode(showStyle)
        recyclerView?.adapter = adapter
        // The loading footer is on with hasMore false until the first page arrives.
        adapter?.setLoadingFooter(true)
        adapter?.setHasMore(false)
    }

    private fun setupListeners() {
        swipeToLoadLayout?.setOnLoadMoreListener(this)

        adapter?.setOnItemClickListener2(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                adapter ?: return
                val item = adapter?.getItem(position)
                item?.let {
                    openRadioDrama(it)
                }
            }

            override fun onItemLongClick(view: View, position: Int) {
                showCancelFavoriteMenu(position)
            }
        })

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Paging is checked only when scrolling stops, not on each scrolled pixel.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Load the next page once the last visible item is within 3 of the end
                        val layoutManager: RecyclerView.LayoutManager = recyclerView.layoutManager ?: return
                        // GridLayoutManager extends LinearLayoutManager, so this check covers both
                        // display styles.
                        if (layoutManager is LinearLayoutManager) {
                            val total = adapter?.itemList?.size ?: 0
                            val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
                            if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                                val canLoadMore = presenter?.canLoadMore() == true
                                val count: Int = lastVisibleItemPosition + 3
                                // For example, with 20 rows and the last visible at position 17,
                                // 17 + 3 = 20 reaches the total and the next page is loaded.
                                if (canLoadMore && count >= total) {
                                    swipeToLoadLayout?.autoLoadMore()
                                    return
                                }
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll deltas are passed to the host through scrollCallback when one is set.
                scrollCallback?.onListScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun openRadioDrama(item: TimelineItemResp) {
        // Rows without drama data do nothing on click; for the rest the click is reported before
        // the comment page opens.
        val radioDrama = item.radioDramaResp ?: return
        presenter?.reportClickEvent(radioDrama.radioDramaId, bizType, showStyle)
        JumpServiceLocator.getInstance().radioJumpService.openRadioComment(
            context,
            radioDrama.radioDramaId,
            1,
            radioDrama.recommendSource,
            radioDrama.bizType
        )
    }

}
