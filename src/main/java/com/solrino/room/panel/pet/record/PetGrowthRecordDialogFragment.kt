/*
 * Shows a dialog that lists a pet's growth records page by page, with PetGrowthRecordPresenter
 * driving it through the PetRecordView callbacks. The static show method packs the anchor,
 * activity and source page ids into the data bundle. Once the view is inflated, the fragment wires
 * its views, copies those ids into the presenter and asks for the first page. The presenter then
 * replaces or extends the adapter's list, toggles load-more and stops the swipe layout's spinners,
 * while pull-up gestures call back into it for the next page. The confirm button dismisses the
 * dialog, and taps outside do not.
 */
package com.solrino.room.panel.pet.record

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.adapter.PetGrowRecordAdapter
import com.solrino.room.panel.pet.data.PetGrowRecordData
import com.solrino.sharedbox.ext.setVisibleOrHidden

/**
 * 养成记录 弹窗
 */
class PetGrowthRecordDialogFragment :
    BaseLiveMVPDialogFragment<PetGrowthRecordPresenter>(),
    PetRecordView,
    View.OnClickListener,
    SwipeRefreshListener,
    OnLoadMoreListener {

    companion object {

        private const val KEY_ANCHOR_ID = "data_anchor_id"

        private const val KEY_ACTIVITY_ID = "data_activity_id"

        private const val KEY_SOURCE_PAGE_ID = "data_source_page_id"

        private const val TAG = "PetGrowthRecordDialogFragment"

        /**
         * 启动
         */
        fun show(
            manager: FragmentManager?,
            anchorId: Long?,
            activityId: Long?,
            sourcePageId: String? = null
        ) {
            // Without a manager nothing is created or shown.
            manager ?: return

            val dialog = PetGrowthRecordDialogFragment()

            val bundle = Bundle()

            // Null ids are left out of the bundle, so initData later reads them back as 0 from
            // getLong.
            anchorId?.let { bundle.putLong(KEY_ANCHOR_ID, it) }

            activityId?.let { bundle.putLong(KEY_ACTIVITY_ID, it) }

            sourcePageId?.let { bundle.putString(KEY_SOURCE_PAGE_ID, it) }

            // The arguments go into the base class's data bundle, which initData reads after
            // inflation.
            dialog.data = bundle

            GiftModuleKotlinExtendBridge.addByTag(manager, dialog, TAG)
        }
    }

    private var emptyViewStub: ViewStub? = null

    private var emptyView: View? = null

    private var swipeLayout: SwipeToLoadLayout? = null

    private var recyclerView: RecyclerView? = null

    private val adapter by lazy { PetGrowRecordAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            com.solrino.room.R.style.live_LibraryDialog
        )
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(
                R.layout.live_dialog_pet_growth_record,
                container,
                false
            )

        // initView runs first so the adapter and swipe layout exist before initData starts the
        // request that will update them.
        initView(view)

        initData()

        return view
    }

    private fun initData() {
        // Bundle.getLong returns 0 for a missing key, so an absent anchor or activity id reaches
        // the presenter as 0, the same as its default.
        data?.let {
            val anchorId = it.getLong(KEY_ANCHOR_ID)
            presenter?.anchorId = anchorId
        }

        data?.let {
            val activityId = it.getLong(KEY_ACTIVITY_ID)
            presenter?.activityId = activityId
        }

        // The source page id replaces the presenter's default only when one was supplied.
        data?.let {
            val sourcePageId = it.getString(KEY_SOURCE_PAGE_ID)
            sourcePageId?.let { pageId ->
                presenter?.sourcePageId = pageId
            }
        }

        // Requests page 1, and the list is filled when the presenter answers.
        onRefresh()

        presenter?.trackWindowShow()
    }

    private fun initView(view: View?) {
        emptyViewStub = view?.findViewById(R.id.empty_view)

        view?.findViewById<View>(R.id.tv_confirm)?.setOnClickListener(this)

        swipeLayout = view?.findViewById(R.id.swipe_to_load_layout)
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)

        recyclerView = view?.findViewById(R.id.swipe_target)
        recyclerView?.adapter = adapter

        // Both gestures start disabled. The presenter enables load-more only after a non-empty
        // page arrives, and refresh stays off unless setRefreshEnable(true) is called.
        setLoadMoreEnable(false)
        setRefreshEnable(false)
    }

    /**
     * Taps outside the dialog do not close it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getAnimStyle(): Int {
        return R.style.live_common_dialog_anim
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun createPresenter(): PetGrowthRecordPresenter {
        return PetGrowthRecordPresenter()
    }

    /**
     * Keeps the adapter's has-more flag in step with the layout, so both agree on whether further
     * pages may follow.
     */
    override fun setLoadMoreEnable(enable: Boolean) {
        swipeLayout?.setLoadMoreEnabled(enable)
        adapter.setHasMore(enable)
    }

    override fun setRefreshEnable(enable: Boolean) {
        swipeLayout?.setRefreshEnabled(enable)
    }

    /**
     * Sets the layout's refreshing flag, which overRefreshAndLoadMore later clears.
     */
    override fun triggerRefresh() {
        swipeLayout?.isRefreshing = true
    }

    /**
     * loadPage is called with no argument, so the presenter fetches its stored next page number.
     */
    override fun onLoadMore() {
        presenter?.loadPage()
    }

    override fun onRefresh() {
        presenter?.refresh()
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * The stub is inflated on first use and then dropped, because a ViewStub can be inflated only
     * once. Later calls just toggle the inflated view.
     */
    override fun showOrHideEmptyView(isShow: Boolean) {
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView>(R.id.empty_tv)
                ?.setText(R.string.live_pet_main_dialog_record_empty)
            emptyViewStub = null
        }
        emptyView?.setVisibleOrHidden(isShow)
    }

    /**
     * A clean load replaces the whole list and shows the empty view when nothing came back. A
     * later page goes to setItems and leaves the empty view as it is. Example: updateListState
     * passes (null, true), which empties the adapter and reveals the empty message.
     */
    override fun showGrowRecords(growRecords: MutableList<PetGrowRecordData>?, isClean: Boolean) {
        if (isClean) {
            showOrHideEmptyView(growRecords.isNullOrEmpty())

            adapter.replaceData(growRecords)
        } else {
            adapter.setItems(growRecords)
        }
    }

    /**
     * Each flag is cleared only if it is set, so the same call ends both a refresh and a page
     * load.
     */
    override fun overRefreshAndLoadMore() {
        if (swipeLayout?.isRefreshing == true) {
            swipeLayout?.isRefreshing = false
        }
        if (swipeLayout?.isLoadingMore == true) {
            swipeLayout?.isLoadingMore = false
        }
    }

    /**
     * dismissAllowingStateLoss avoids the exception that a plain dismiss throws once the host's
     * state has been saved.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_confirm) {
            dismissAllowingStateLoss()
        }
    }
}
