/*
 * Shows a pull-to-load list of bean records in a live dialog fragment, fed by
 * PetBeanRecordPresenter through the FairyBeanView callbacks. onCreateViewExecute binds the layout
 * views and the adapter. onViewCreated then schedules the first load on a main-looper handler 300
 * ms later, which asks the presenter for records and reports a page show with the argument bundle.
 * Each pull-up asks the presenter again, and results either replace the list or are appended
 * depending on the loadMore flag. The empty view starts as a ViewStub and is inflated the first
 * time showLoading(true) arrives.
 */
package com.solrino.room.panel.pet

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.GetFoodDialogFragment.Companion.KEY_ACTIVITY_ID
import com.solrino.room.panel.pet.GetFoodDialogFragment.Companion.KEY_ANCHOR_ID
import com.solrino.room.panel.pet.adapter.PetBeanRecordAdapter
import com.solrino.room.panel.pet.data.DataFairyBeanRecord

class FairyBeanRecordFragment : BaseLiveMVPDialogFragment<PetBeanRecordPresenter>(),
    FairyBeanView {

    companion object {
        const val TAG = "FairyBeanRecordDialog"

        const val DELAY_MILLIS = 300L

        /**
         * A null id is not written, so the matching key is simply absent from the bundle. The
         * bundle becomes data, which loadRecords later hands to trackPageShow.
         */
        fun newInstance(activityId: Long?, anchorId: Long?): FairyBeanRecordFragment {
            val fragment = FairyBeanRecordFragment()
            val args = Bundle()
            activityId?.let {
                args.putLong(KEY_ACTIVITY_ID, it)
            }
            anchorId?.let {
                args.putLong(KEY_ANCHOR_ID, it)
            }
            fragment.data = args
            return fragment
        }
    }

    override fun getFragmentTag(): String = TAG

    /**
     * Created on first use in initData and bound to the main looper, so the delayed load runs on
     * the UI thread.
     */
    private val handler: LeakSafeHandler by lazy { createHandler() }

    private lateinit var titleBar: TitleBar
    private lateinit var swipeRefreshLayout: SwipeToLoadLayout
    private lateinit var recyclerView: UxinRecyclerView
    private lateinit var emptyStub: ViewStub
    private lateinit var recordAdapter: PetBeanRecordAdapter
    /**
     * Stays null until the stub is inflated. A ViewStub can be inflated only once, so this
     * reference is kept for every later visibility change.
     */
    private var emptyView: View? = null

    override fun createPresenter(): PetBeanRecordPresenter {
        return PetBeanRecordPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the delayed first load if the fragment is destroyed within the 300 ms window, so
        // loadRecords cannot run afterwards.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * recordAdapter is lateinit and assigned in onCreateViewExecute, so this must not be called
     * before the view is created. A tip that arrives while the list is empty is dropped.
     */
    override fun showMessage(tip: String) {
        // The tip is appended as an extra row only when records are already listed
        if (!recordAdapter.items.isNullOrEmpty()) {
            // The tip is a footer row (itemType 1) that shows its content.
            recordAdapter.addItem(DataFairyBeanRecord(num = 0L, createTime = null, content = tip, itemType = DataFairyBeanRecord.ITEM_TYPE_FOOTER))
        }
    }

    override fun showLoading(loading: Boolean) {
        // Runs on both branches, so a running load-more state is cleared whether loading starts or
        // stops.
        swipeRefreshLayout.setLoadingMore(false)
        if (loading) {
            // Inflates the stub only on the first call; later calls reuse the cached view.
            if (emptyView == null) {
                emptyView = inflateEmptyView()
            }
            emptyView?.visibility = View.VISIBLE
        } else {
            // If the stub was never inflated, emptyView is null and nothing happens.
            emptyView?.visibility = View.GONE
        }
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        swipeRefreshLayout.isLoadMoreEnabled = enable
    }

    override fun showFairyBeanRecords(
        loadMore: Boolean,
        data: List<DataFairyBeanRecord>
    ) {
        // true appends the page after the current rows; false replaces every row, as for the first
        // load.
        if (loadMore) {
            recordAdapter.addAllItems(data)
        } else {
            recordAdapter.items = data
        }
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_fairy_bean_record,
            container,
            false
        )

        titleBar = view.findViewById(R.id.title_bar)
        emptyStub = view.findViewById(R.id.empty)
        swipeRefreshLayout = view.findViewById(R.id.swipe_to_load_layout)
        initRecyclerView(view.findViewById(R.id.swipe_target))
        // Load-more starts enabled; the presenter can switch it off later through
        // setLoadMoreEnable.
        swipeRefreshLayout.isLoadMoreEnabled = true
        swipeRefreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }

        titleBar.setTitleColor(R.color.white)
        titleBar.setTitleBold()
        titleBar.setLeftCompoundDrawables(R.drawable.icon_live_back_white_crown, 0, 0, 0)
        titleBar.setLeftOnClickListener {
            onCloseClicked(it)
        }
        return view
    }

    private fun initData() {
        // The first request waits DELAY_MILLIS (300 ms) after the view is created.
        handler.postDelayed({
            loadRecords()
        }, DELAY_MILLIS)
    }

    private fun initRecyclerView(recyclerView: UxinRecyclerView) {
        this.recyclerView = recyclerView
        val layoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.VERTICAL,
            false
        )
        recyclerView.layoutManager = layoutManager
        recordAdapter = PetBeanRecordAdapter()
        recyclerView.adapter = recordAdapter
    }

    private fun onCloseClicked(it: View) {
        // fragmentManager is null once the fragment is detached, and then the close tap does
        // nothing.
        fragmentManager?.let {
            GiftModuleKotlinExtendBridge.removeWithRightOut(it, this)
        }
    }

    private fun onLoadMore() {
        presenter.loadBeanRecords()
    }

    private fun loadRecords() {
        presenter.loadBeanRecords()
        // Sends the argument bundle built in newInstance, which holds the activity and anchor ids
        // that were supplied.
        presenter.trackPageShow(data)
    }

    private fun createHandler(): LeakSafeHandler = LeakSafeHandler(
        Looper.getMainLooper()
    )

    /**
     * Reached only once, because showLoading caches the result in emptyView.
     */
    private fun inflateEmptyView(): View {
        val emptyView = emptyStub.inflate()
        // Each lookup uses a safe call, so if the inflated layout lacks empty_tv, its text and
        // color are left unchanged.
        emptyView.findViewById<TextView>(R.id.empty_tv)?.text =
            ResourceUtils.getString(R.string.live_pet_bean_record_empty)
        emptyView.findViewById<TextView>(R.id.empty_tv)?.setTextColor(ResourceUtils.getColor(R.color.color_989A9B))
        return emptyView
    }
}
