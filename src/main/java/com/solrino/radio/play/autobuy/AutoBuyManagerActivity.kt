/*
 * Shows the user's dramas that have an auto-buy switch and lets each switch be toggled, with the
 * presenter doing the loading and the switch updates. The first page is requested in
 * onCreateExecute. Later pages are requested by the same loadAutoBuyList call, either from the
 * swipe layout's load-more or from the scroll preload check. Results come back through the
 * AutoBuyView overrides, which fill the adapter, flip a row's switch, toggle load-more and show or
 * hide a lazily inflated empty view.
 */
package com.solrino.radio.play.autobuy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.radio.extension.hideView
import com.solrino.radio.extension.showView
import com.solrino.radio.play.autobuy.adapter.AutoBuyManagerAdapter
import com.solrino.radio.play.autobuy.presenter.AutoBuyManagerPresenter
import com.solrino.radio.play.autobuy.ui.AutoBuyView

/**
 * 自动购买管理页
 * */
class AutoBuyManagerActivity : BaseMVPActivity<AutoBuyManagerPresenter>(),
    AutoBuyView {

    companion object Starter {

        /**
         * No extras are put on the intent, so the screen always fetches its own list after it
         * opens.
         */
        fun start(context: Context) {
            Intent(context, AutoBuyManagerActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

    var swipeToLoadLayout: SwipeToLoadLayout? = null
    var recyclerView: UxinRecyclerView? = null
    var emptyView: View? = null
    var adapter: AutoBuyManagerAdapter? = null

    override fun isOpenEdgeToEdge(): Boolean = true

    /**
     * initView runs before initData so that the adapter and the swipe layout already exist when
     * the presenter delivers its first results; otherwise the safe calls would silently drop them.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.radio_activity_auto_buy_manager)
        initView()
        initData()
    }

    override fun createPresenter(): AutoBuyManagerPresenter {
        return AutoBuyManagerPresenter()
    }

    override fun getUI(): AutoBuyManagerActivity {
        return this
    }

    private fun initData() {
        getPresenter()?.loadAutoBuyList()
    }

    private fun initView() {
        swipeToLoadLayout = findViewById<SwipeToLoadLayout?>(R.id.swipe_to_load_layout)
        recyclerView = findViewById<UxinRecyclerView?>(R.id.swipe_target)
        swipeToLoadLayout?.setOnLoadMoreListener(loadMoreListener)
        // Pull-to-refresh is off, so after the first load the list only grows from the bottom
        // through load-more.
        swipeToLoadLayout?.isRefreshEnabled = false
        swipeToLoadLayout?.isLoadMoreEnabled = true
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = AutoBuyManagerAdapter(itemSwitchListener)
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(scrollListener)
    }

    private val loadMoreListener = OnLoadMoreListener {
        getPresenter()?.loadAutoBuyList()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            checkPreload(recyclerView, newState)
        }
    }

    // Triggers load-more once the list stops scrolling within three items of its end
    private fun checkPreload(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // The count comes from the adapter's list, or 0 if no adapter. With 20 items, a last
            // visible position of 17 gives 17 + 3 >= 20 and triggers a load; position 16 gives 19
            // and does not.
            val count = adapter?.getItemList()?.size ?: 0
            val position = layoutManager.findLastVisibleItemPosition()
            // The "== true" check treats a null answer from getHasData as false, so no load is
            // attempted then.
            if (position != RecyclerView.NO_POSITION && getPresenter().getHasData() == true) {
                if (position + 3 >= count) {
                    swipeToLoadLayout?.autoLoadMore()
                }
            }
        }
    }

    /**
     * isOn is the row's current state, so the presenter is asked for the opposite value. The
     * position is passed along so the result can update the same row.
     */
    private val itemSwitchListener: (Int, Long, Boolean) -> Unit = { position, radioDramaId, isOn ->
        AppLogger.radioInfo("AutoBuyManagerActivity auto buy switch click !")
        getPresenter()?.updateAutoBuySwitch(position, !isOn, radioDramaId)
    }

    private fun showAutoBuyToast(isOn: Boolean) {
        if (isOn) {
            ToastUtils.showResource(R.string.radio_auto_buy_opened_toast)
        } else {
            ToastUtils.showResource(R.string.radio_auto_buy_closed_toast)
        }
    }

    override fun updateData(data: List<DataRadioDrama?>?) {
        adapter?.setItems(data)
    }

    override fun appendData(data: List<DataRadioDrama?>?) {
        if (data == null) return
        adapter?.addAllItems(data)
    }

    /**
     * Despite its name, this updates the switch at the given row and shows the opened or closed
     * toast for the new state.
     */
    override fun setLoadMoreState(position: Int, isOpenAutoBuy: Boolean) {
        adapter?.updateSwitchState(position, isOpenAutoBuy)
        showAutoBuyToast(isOpenAutoBuy)
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        swipeToLoadLayout?.isLoadMoreEnabled = enabled
    }

    override fun overLoadMore() {
        // Clearing the loading flag ends the load-more indicator, so the next load-more can start.
        swipeToLoadLayout?.isLoadingMore = false
    }

    override fun showOrHideEmptyView(isShow: Boolean) {
        // showEmptyView inflates the stub on first use before it is shown. Hiding before any
        // inflation does nothing, because emptyView is still null.
        if (isShow) {
            showEmptyView()
            emptyView?.showView()
        } else {
            emptyView?.hideView()
        }
    }

    private fun showEmptyView() {
        // A ViewStub can only be inflated once, so the inflated view is kept in emptyView and
        // reused afterwards. The text is set after inflation because empty_tv only exists in the
        // hierarchy from then on.
        if (emptyView == null) {
            val stub = findViewById<ViewStub>(R.id.vs_empty_view)
            emptyView = stub.inflate()
            val emptyTv = findViewById<TextView>(R.id.empty_tv)
            emptyTv.text = ResourceUtils.getString(R.string.radio_auto_buy_empty_data)
        }
    }
}
