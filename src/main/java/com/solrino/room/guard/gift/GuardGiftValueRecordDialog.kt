/*
 * Dialog that lists guard gift value records for one anchor and stage, with pull-to-refresh and
 * load-more. newInstance stores both ids in the arguments. onCreateViewExecute builds the views,
 * then reads the ids and asks GuardValueRecordPresenter to reload and track the window show. Swipe
 * gestures go to the presenter, and the presenter calls the GuardValueRecordView methods to
 * replace or append adapter rows, toggle load-more, stop indicators and show the empty view. The
 * window's gravity, size, dim and animation are set in onActivityCreated.
 */
package com.solrino.room.guard.gift

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardValueRecord

class GuardGiftValueRecordDialog : BaseMVPLandDialogFragment<GuardValueRecordPresenter>(), GuardValueRecordView,
    OnLoadMoreListener, SwipeRefreshListener, View.OnClickListener {

    private var closeButton: ImageView? = null
    private var recyclerView: UxinRecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var emptyView: View? = null
    private var adapter: GuardGiftValueRecordAdapter? = null

    /**
     * Both stay 0 until initData copies them from the arguments. A missing key also reads back as
     * 0.
     */
    private var anchorUid: Long = 0
    private var stageId: Long = 0

    companion object {
        const val TAG = "GuardGiftValueRecordDialog"

        private const val ANCHOR_UID_KEY = "anchor_uid"
        private const val STAGE_ID_KEY = "stage_Id"

        fun newInstance(anchorUid: Long, stageId: Long): GuardGiftValueRecordDialog {
            return GuardGiftValueRecordDialog().apply {
                arguments = Bundle().apply {
                    putLong(ANCHOR_UID_KEY, anchorUid)
                    putLong(STAGE_ID_KEY, stageId)
                }
            }
        }
    }

    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.dialog_guard_gift_increase_layout, container, false)
        // initView must run first, because initData starts the presenter load, and the load's view
        // callbacks use the adapter and swipe layout set up there.
        initView(view)
        initData()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window settings are applied here instead of during view creation. A null dialog or
        // window is skipped.
        setupWindow()
    }

    private fun initData() {
        // Without arguments, nothing is loaded and no show event is tracked.
        arguments?.let {
            anchorUid = it.getLong(ANCHOR_UID_KEY)
            stageId = it.getLong(STAGE_ID_KEY)
            presenter?.reloadFor(anchorUid, stageId)
            presenter?.trackWindowShow(anchorUid, stageId)
        }
    }

    private fun initView(view: View?) {
        closeButton = view?.findViewById(R.id.iv_close)
        recyclerView = view?.findViewById(R.id.swipe_target)
        swipeLayout = view?.findViewById(R.id.swipe_to_load_layout)

        adapter = GuardGiftValueRecordAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        closeButton?.setOnClickListener(this)

        swipeLayout?.isRefreshing = false
        swipeLayout?.isLoadingMore = false
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
    }

    private fun showEmptyView() {
        // The ViewStub is inflated only on the first call, and emptyView is reused after that,
        // since a stub can be inflated only once.
        if (emptyView == null) {
            emptyView = rootView.findViewById<ViewStub>(R.id.empty_view_sub).inflate()
            (emptyView?.findViewById<View>(R.id.empty_tv) as TextView).setText(R.string.live_guard_gift_value_empty_txt)
        }
    }

    private fun setupWindow() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.transparent)
            val windowParams: WindowManager.LayoutParams = window.attributes
            windowParams.windowAnimations = R.style.live_common_dialog_anim
            windowParams.gravity = Gravity.CENTER
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setDimAmount(0.8f)
            window.attributes = windowParams
        }
    }

    override fun createPresenter(): GuardValueRecordPresenter = GuardValueRecordPresenter()

    /**
     * Any fragment already tagged TAG is removed in the same transaction that adds this one. A
     * null manager does nothing. Returns this so the call can be chained.
     */
    fun show(fm: FragmentManager?): GuardGiftValueRecordDialog {
        fm?.let {
            val transaction = fm.beginTransaction()
            val preDialog = fm.findFragmentByTag(TAG)
            if (preDialog != null) {
                transaction.remove(preDialog)
            }
            transaction.add(this, TAG)
            transaction.commitAllowingStateLoss()
        }
        return this
    }

    /**
     * Removes whatever fragment holds TAG, which need not be this instance.
     */
    fun remove(fm: FragmentManager?) {
        fm?.let {
            val frgment = fm.findFragmentByTag(TAG)
            if (frgment != null) {
                val transaction = fm.beginTransaction()
                transaction.remove(frgment)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getUI(): GuardGiftValueRecordDialog {
        return this
    }

    override fun onRefresh() {
        presenter?.reloadRecords()
    }

    override fun onLoadMore() {
        presenter?.loadRecords()
    }

    override fun setData6(recordList: MutableList<DataGuardValueRecord>?) {
        // A null or empty list is ignored, so the rows already shown stay in place. appendData
        // follows the same rule.
        if (!recordList.isNullOrEmpty()) {
            adapter?.items = recordList
        }
    }

    override fun appendData(recordList: MutableList<DataGuardValueRecord>?) {
        if (!recordList.isNullOrEmpty()) {
            adapter?.addItems(recordList)
        }
    }

    override fun setLoadMoreEnable(result: Boolean) {
        swipeLayout?.isLoadMoreEnabled = result
    }

    /**
     * Stops the refresh indicator when a refresh is running or load-more is off, and stops any
     * running load-more.
     */
    override fun overRefreshAndLoadMore() {
        swipeLayout?.run {
            if (isRefreshing || !isLoadMoreEnabled) {
                isRefreshing = false
            }
            if (isLoadingMore) {
                isLoadingMore = false
            }
        }
    }

    /**
     * true shows the lazily inflated empty view and clears all rows. false hides the empty view
     * only if it was inflated before.
     */
    override fun setRefreshing(isRefresh: Boolean) {
        if (isRefresh) {
            showEmptyView()
            emptyView?.isVisible = true
            adapter?.clearItems()
        } else {
            emptyView?.isGone = true
        }
    }

    override fun getCurrentPageId(): String {
        return "guardgift_page"
    }
}
