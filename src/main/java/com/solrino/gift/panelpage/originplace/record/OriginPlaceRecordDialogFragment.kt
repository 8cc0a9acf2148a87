/*
 * Shows a paged list of origin-place call records in a centered dialog that only its close button
 * dismisses. show stores the optional entry type, source page id and anchor id in the data bundle.
 * On view creation, initView wires the refresh layout and the list, then initData hands the stored
 * values to the presenter, starts a refresh and reports the show. The presenter drives the view
 * back through triggerRefresh, showRecords, the enable setters and overRefreshAndLoadMore, while
 * swipe gestures call refresh and loadPage.
 */
package com.solrino.gift.panelpage.originplace.record

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.panelpage.network.data.DataOriginPlaceRecord
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.setVisibleOrHidden
import app.diff.ListUtils

/**
 * 原动力打call记录Dialog。
 */
class OriginPlaceRecordDialogFragment :
    BaseMVPDialogFragment<OriginPlaceRecordPresenter>(), View.OnClickListener, OriginPlaceRecordView,
    SwipeRefreshListener, OnLoadMoreListener {

    companion object {
        private const val TAG = "OriginPlaceRecordDialogFragment"
        private const val KEY_FROM_TYPE = "FROM_TYPE"
        private const val KEY_SOURCE_PAGE_ID = "data_source_page_id"
        private const val KEY_ANCHOR_ID = "data_anchorId"

        /**
         * Each argument is put in the bundle only when non-null.
         */
        fun show(fragmentManager: FragmentManager?, fromType: Int?, sourcePageId: String?, anchorId: Long?) {
            if (null == fragmentManager) {
                return
            }
            val fragment = OriginPlaceRecordDialogFragment()
            fragment.data = Bundle().apply {
                fromType?.let { putInt(KEY_FROM_TYPE, it) }
                sourcePageId?.let { putString(KEY_SOURCE_PAGE_ID, it) }
                anchorId?.let { putLong(KEY_ANCHOR_ID, it) }
            }
            GiftFragmentHelper.addByTag(fragmentManager, fragment, TAG)
        }
    }

    /**
     * Created on first use, so one adapter stays attached for the dialog's life.
     */
    private val adapter by lazy { createAdapter() }
    private var refreshLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var emptyText: TextView? = null

    override fun getAnimStyle(): Int = R.style.gift_common_dialog_anim

    override fun getDimAmount(): Float = 0.8f

    override fun getGravity(): Int = Gravity.CENTER

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Outside taps don't close the dialog, leaving the close button as the way out.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_close_record) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.live_dialog_origin_place_call_record, container, false)
            .also {
                initView(it)
                initData()
            }
    }

    override fun onLoadMore() {
        presenter?.loadPage()
    }

    override fun onRefresh() {
        presenter?.refresh()
    }

    override fun createPresenter(): OriginPlaceRecordPresenter = OriginPlaceRecordPresenter()

    override fun triggerRefresh() {
        // Shows the refresh indicator when the presenter starts a load itself.
        refreshLayout?.isRefreshing = true
    }

    override fun getUI(): BaseView = this

    override fun overRefreshAndLoadMore() {
        // Clears whichever of the refreshing and loading-more states is set.
        refreshLayout?.run {
            if (isRefreshing) {
                isRefreshing = false
            }
            if (isLoadingMore) {
                isLoadingMore = false
            }
        }
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        refreshLayout?.isLoadMoreEnabled = enable
        // Also shows or removes the adapter's loading footer, so it matches the layout's load-more
        // state.
        adapter.setLoadingFooter(enable)
    }

    override fun setRefreshEnable(enable: Boolean) {
        refreshLayout?.isRefreshEnabled = enable
    }

    override fun showOrHideEmptyView(show: Boolean) {
        // The stub is inflated on the first call only and dropped afterwards, because a ViewStub
        // can be inflated once.
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyText = emptyView?.findViewById(R.id.empty_tv)
            emptyText?.setTextColor(ResourceUtils.getColor(R.color.color_FF989A9B))
            emptyText?.setText(R.string.live_origin_place_dialog_record_empty)
            emptyViewStub = null
        }
        emptyView?.setVisibleOrHidden(show)
    }

    override fun showRecords(records: List<DataOriginPlaceRecord>?, bottomText: String?, showEmptyView: Boolean) {
        // A null bottom text keeps the footer text already set.
        if (null != bottomText) {
            adapter.setFooterText(bottomText)
        }
        if (showEmptyView) {
            // On a full load the empty view follows whether the records are empty, and a copy
            // replaces the adapter's items.
            showOrHideEmptyView(records.isNullOrEmpty())
            adapter.replaceItems(ListUtils.copyList(records?.toMutableList()))
        } else {
            // On a paged load, the ListUtils.subtractList result of the current items and the new
            // records goes to setItems, which appends it.
            val diff = ListUtils.subtractList(adapter.items, records?.toMutableList())
            diff?.let {adapter.setItems(it)}
        }
    }

    private fun createAdapter(): OriginPlaceRecordAdapter = OriginPlaceRecordAdapter()

    private fun initData() {
        data?.apply {
            getString(KEY_SOURCE_PAGE_ID)?.let {
                presenter?.setSourcePageId(it)
            }
            // Bundle reads return 0 for absent keys.
            presenter?.setEnterId(getInt(KEY_FROM_TYPE))
            presenter?.setAnchorId(getLong(KEY_ANCHOR_ID))
        }
        // Runs the first load right after the presenter is configured.
        onRefresh()
        presenter?.reportShow()
    }

    private fun initView(view: View?) {
        emptyViewStub = view?.findViewById(R.id.empty_view)
        view?.findViewById<View>(R.id.iv_close_record)?.setOnClickListener(this)
        refreshLayout = view?.findViewById(R.id.swipe_to_load_layout)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        recyclerView = view?.findViewById(R.id.swipe_target)
        recyclerView?.adapter = adapter
        // Both gestures start disabled until the presenter enables them.
        setLoadMoreEnable(false)
        setRefreshEnable(false)
    }
}
