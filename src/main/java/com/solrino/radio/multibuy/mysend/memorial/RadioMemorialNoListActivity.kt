/*
 * Shows the memorial numbers given away for one drama in a grid with pull-to-refresh and
 * load-more, acting as the MySendMemorialView for MemorialNoListPresenter. start puts the drama id
 * in the intent. onCreateExecute inflates the binding, builds the grid, hands the id to the
 * presenter and starts a refresh, then wires up the listeners. Refresh and load-more gestures call
 * back into the presenter, which drives the adapter, empty view, count header and load-more state
 * through the view methods. The grid has 3 columns, or 5 on a large screen, and the count is
 * updated on configuration changes.
 */
package com.solrino.radio.multibuy.mysend.memorial

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.utils.ScreenUtils
import com.solrino.data.radio.DataRadioDramaUserMemorialNoResp
import com.solrino.radio.R
import com.solrino.radio.multibuy.mysend.MemorialNoAdapter
import com.solrino.sharedbox.utils.DisplayUtils
import kotlin.jvm.JvmStatic
import radio.binding.RadioActivityMemorialNoListBinding
import decoration.SpaceItemDecoration

/**
 * 我已赠送纪念号页面
 */
class RadioMemorialNoListActivity : BaseMVPActivity<MemorialNoListPresenter>(), MySendMemorialView, View.OnClickListener {
    /**
     * Set to null in onDestroy. Every view access goes through a safe call, so presenter callbacks
     * that arrive late change nothing.
     */
    private var binding: RadioActivityMemorialNoListBinding? = null

    /**
     * Inflated from the stub the first time it is shown, then reused.
     */
    private var emptyView: View? = null

    private var dramaId = 0L // 纪念号的广播剧Id

    private val adapterLazy: MemorialNoAdapter by lazy {
        MemorialNoAdapter(true)
    }

    private fun inflateEmptyView() {
        // An existing empty view ends the call early, so the stub is inflated at most once.
        emptyView?.also {
            return
        }
        emptyView = binding?.vsEmptyView?.inflate()
    }

    private fun updateSpanCount(largeScreen: Boolean) {
        (binding?.swipeTarget?.layoutManager as? GridLayoutManager)?.also { layoutManager ->
            val spanCount = spanCountFor(largeScreen)
            // The adapter is redrawn only when the count really changes, for example from 3 to 5
            // after moving to a large-screen configuration.
            if (layoutManager.spanCount != spanCount) {
                layoutManager.spanCount = spanCount
                adapter.notifyDataSetChanged()
            }
        }
    }

    private val adapter: MemorialNoAdapter
        get() = adapterLazy

    private fun initData() {
        // A missing extra gives drama id 0, which is passed on to the presenter unchanged.
        dramaId = intent.getLongExtra(dramaIdKey, 0L)
        presenter?.setDramaId(dramaId)
        presenter?.refresh()
    }


    private fun initListener() {
        binding?.ivBack?.setOnClickListener(this)

        binding?.swipeToLoadLayout?.setOnRefreshListener(object : SwipeRefreshListener {
            override fun onRefresh() {
                presenter?.refresh()
            }
        })

        binding?.swipeToLoadLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                presenter?.loadNextPage()
            }
        })
    }

    private fun initView() {
        val largeScreen = ScreenUtils.isLargeScreenDevice3(this)
        val normalScreen = spanCountFor(largeScreen)
        val layoutManager = GridLayoutManager(this, normalScreen)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A footer spans the whole row, 3 or 5 cells, and every other item takes one cell.
                // spanCount is read at lookup time, so the footer follows later changes made by
                // updateSpanCount.
                return if (adapter.isFooterPosition(position)) {
                    layoutManager.spanCount
                } else 1
            }
        }
        binding?.swipeTarget?.apply {
            adapter = this@RadioMemorialNoListActivity.adapter
            this.layoutManager = layoutManager
            addItemDecoration(
                SpaceItemDecoration(
                    DisplayUtils.dpToPxInt(3),
                    DisplayUtils.dpToPxInt(5),
                    DisplayUtils.dpToPxInt(11),
                    DisplayUtils.dpToPxInt(5),
                    DisplayUtils.dpToPxInt(11),
                    0
                )
            )
        }

        binding?.swipeToLoadLayout?.setRefreshEnabled(true)
        binding?.swipeToLoadLayout?.setLoadMoreEnabled(true)
    }

    private fun spanCountFor(largeScreen: Boolean) = if (largeScreen) {
        SPAN_COUNT_WIDE
    } else {
        SPAN_COUNT_NORMAL
    }

    override fun createPresenter(): MemorialNoListPresenter {
        return MemorialNoListPresenter()
    }

    /**
     * The presenter calls this for pages after a refresh, and the items are added to those already
     * in the adapter. A null list is ignored.
     */
    override fun setMemorials(dataList: List<DataRadioDramaUserMemorialNoResp>?) {
        dataList ?: return
        adapter.addAllItems(dataList)
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(binding?.swipeToLoadLayout)
            .i(R.layout.radio_skeleton_layout_memorial_no_list)
            .d()
    }

    companion object {
        private const val SPAN_COUNT_NORMAL = 3
        private const val SPAN_COUNT_WIDE = 5

        private const val dramaIdKey = "key_radio_drama_id"

        @JvmStatic
        fun start(context: Context?, dramaId: Long) {
            // Without a context nothing is started.
            if (context == null) {
                return
            }
            //传入广播剧id
            val intent = Intent(context, RadioMemorialNoListActivity::class.java)
            intent.putExtra(dramaIdKey, dramaId)
            context.startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_back) {
            finish()
        }
    }

    /**
     * The number of grid columns follows the screen size of the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpanCount(ScreenUtils.isLargeScreenConfig(newConfig))
    }

    /**
     * initView has to run before initData, because refresh calls setLoadMoreEnabled at once, and
     * that call uses the swipe layout and the adapter.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        val viewBinding = RadioActivityMemorialNoListBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)
        initView()
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding after destruction leaves presenter callbacks with no views to
        // update.
        binding = null
    }

    /**
     * Ends both the refresh and the load-more indicators. The presenter calls this after each
     * finished or failed page.
     */
    override fun overRefreshAndLoadMore() {
        binding?.swipeToLoadLayout?.setRefreshing(false)
        binding?.swipeToLoadLayout?.setLoadingMore(false)
    }

    override fun showMemorialCount(count: Int) {
        binding?.tvMemorialCount?.text = resources.getString(R.string.radio_claim_record_send_count_title, count)
    }

    /**
     * The same flag goes to the adapter, so the swipe layout and the list footer agree on whether
     * more pages exist.
     */
    override fun setLoadMoreEnabled(enabled: Boolean) {
        binding?.swipeToLoadLayout?.setLoadMoreEnabled(enabled)
        adapter.setHasMore(enabled)
    }

    /**
     * Hiding before the empty view has ever been inflated does nothing.
     */
    override fun showOrHideEmptyView(show: Boolean) {
        if (show) {
            inflateEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * The presenter uses this on a refresh, and it hands the whole list to setItems rather than to
     * addAllItems.
     */
    override fun appendMemorials(dataList: List<DataRadioDramaUserMemorialNoResp>?) {
        adapter.setItems(dataList)
    }

    override fun getUI(): BaseView {
        return this
    }
}
