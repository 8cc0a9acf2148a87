/*
 * Shows a refreshable, paged list of DataSelectPia items. On creation it inflates the subclass
 * layout, finds the list and swipe layout, wires a PiaThemeAdapter and asks the presenter to load
 * data. The presenter drives the screen back through the VideoSelectView callbacks, while swipe
 * gestures and an idle-scroll check call the presenter's onRefresh and onLoadMore. Subclasses
 * supply the layout and may add a header, react after setup or observe scrolling; item clicks open
 * other screens.
 */
package com.solrino.video.pia.activity

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.video.R
import com.solrino.video.TopicDetailActivity
import com.solrino.video.network.data.DataMaterialDetail
import com.solrino.video.network.data.DataSelectPia
import com.solrino.video.network.data.DataTopicDetail
import com.solrino.video.pia.adapter.PiaThemeAdapter
import com.solrino.video.pia.presenter.BaseListPresenter
import pialistener.PiaActionListener
import video.ui.VideoSelectView

abstract class BasePiaShowActivity : BaseMVPActivity<BaseListPresenter?>(), VideoSelectView {
    /**
     * Swipe-up load-more and pull-to-refresh gestures reach the presenter through these two
     * listeners, registered in setupViews.
     */
    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener { this.requestLoadMore() }
    private val refreshListener: SwipeRefreshListener = SwipeRefreshListener { this.requestRefresh() }
    /**
     * Scroll-state changes run the near-end check that can trigger loading more, and scroll deltas
     * go to the open onScrolled hook so subclasses need no listener of their own.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            checkLoadMore(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            this@BasePiaShowActivity.onScrolled(recyclerView, dx, dy)
        }
    }
    /**
     * Each click is ignored when its data is null; only the more and play clicks are logged, after
     * the target screen is started.
     */
    private val actionListener: PiaActionListener = object : PiaActionListener {
        override fun onMoreClick(detail: DataTopicDetail?) {
            if (detail == null) {
                return
            }
            MaterialActivity.STARTER.launch(this@BasePiaShowActivity, detail.id, detail.title)
            onTrackMoreClick()
        }

        override fun onPlayClick(position: Int, materialDetail: DataMaterialDetail?, topicDetail: DataTopicDetail?) {
            if (materialDetail == null) {
                return
            }
            if (topicDetail == null) {
                return
            }
            DubbingVideoPlayActivity.STARTER.launch(
                this@BasePiaShowActivity,
                materialDetail.materialResp.id,
                null,
                topicDetail.id,
                2
            )
            onTrackPlayClick()
        }

        override fun onTopicClick(detail: DataTopicDetail?) {
            if (detail == null) {
                return
            }
            TopicDetailActivity.start(this@BasePiaShowActivity, detail.id, detail.title, false)
        }
    }
    /**
     * These stay null until initView and setupViews run, so the methods here that touch them check
     * for null and otherwise do nothing.
     */
    var titleBar: TitleBar? = null
    var swipeToLoadLayout: SwipeToLoadLayout? = null
    var recyclerView: UxinRecyclerView? = null
    var emptyView: View? = null
    var adapter: PiaThemeAdapter? = null

    abstract fun getLayoutId(): Int

    /**
     * Runs after views, listeners and adapter are set up but before the first load, so overrides
     * can use the adapter and views.
     */
    open fun onViewsReady() {}

    /**
     * Called once in setupViews; a non-null view becomes the adapter's header before the adapter
     * is attached to the list.
     */
    open fun createHeaderView(): View? {
        return null
    }

    private fun onTrackPlayClick() {
        AnalyticsManager.getInstance().buildEvent(this, "default", "piathemegroup_play").setEventType("1").commit()
    }

    private fun onTrackMoreClick() {
        AnalyticsManager.getInstance().buildEvent(this, "default", "piathemegroup_more_click").setEventType("1").commit()
    }

    open fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    protected open fun initView() {
        this.titleBar = this.findViewById<TitleBar?>(R.id.title_bar)
        this.recyclerView = this.findViewById<UxinRecyclerView?>(R.id.swipe_target)
        this.swipeToLoadLayout = this.findViewById<SwipeToLoadLayout?>(R.id.swipe_to_load_layout)
    }

    protected fun setRefreshEnabled(enable: Boolean) {
        if (this.swipeToLoadLayout != null) {
            this.swipeToLoadLayout!!.setRefreshEnabled(enable)
        }
    }

    private fun initData() {
        this.presenter?.loadData()
    }

    /**
     * Order matters: views must be found before setupViews wires them, and the adapter must exist
     * before initData, since updateData and appendData drop results while the adapter is null.
     */
    protected override fun onCreateExecute(savedInstanceState: Bundle?) {
        this.setContentView(this.getLayoutId())
        this.initView()
        this.setupViews()
        this.onViewsReady()
        this.initData()
    }

    private fun requestRefresh() {
        this.presenter?.onRefresh()
    }

    private fun requestLoadMore() {
        this.presenter?.onLoadMore()
    }

    /**
     * Replaces the adapter's items; a null list is ignored, so the current items stay on screen.
     */
    override fun updateData(dataList: List<DataSelectPia?>?) {
        if (dataList == null) {
            return
        }
        if (this.adapter != null) {
            this.adapter!!.setItems(dataList)
        }
    }

    override fun appendData(dataList: List<DataSelectPia?>?) {
        if (dataList == null) {
            return
        }
        if (this.adapter != null) {
            this.adapter!!.addAllItems(dataList)
        }
    }

    override fun setLoadMoreEnabled(isEnable: Boolean) {
        if (this.swipeToLoadLayout != null) {
            this.swipeToLoadLayout!!.setLoadMoreEnabled(isEnable)
        }
    }

    /**
     * A ViewStub can be inflated only once, so the null check on emptyView keeps later calls from
     * inflating it again; the tip text is set just at that first inflation.
     */
    private fun inflateEmptyView() {
        if (this.emptyView == null) {
            this.emptyView = this.findViewById<ViewStub>(R.id.vs_empty_view).inflate()
            this.findViewById<TextView>(R.id.empty_tv).text =
                ResourceUtils.getString(R.string.video_pia_show_empty_tips)
        }
    }

    override fun showOrHideEmptyView(isShow: Boolean) {
        if (isShow) {
            this.inflateEmptyView()
            this.emptyView?.visibility = View.VISIBLE
        } else {
            this.emptyView?.visibility = View.GONE
        }
    }

    private fun setupViews() {
        this.swipeToLoadLayout?.setOnLoadMoreListener(this.loadMoreListener)
        this.swipeToLoadLayout?.setOnRefreshListener(this.refreshListener)
        this.swipeToLoadLayout?.setLoadMoreEnabled(true)
        this.recyclerView?.setLayoutManager(LinearLayoutManager(this))
        this.adapter = PiaThemeAdapter()
        val header = this.createHeaderView()
        if (header != null) {
            this.adapter?.addHeader(header)
        }
        this.adapter?.setLoadingFooter(true)
        this.adapter?.setListener(this.actionListener)
        this.recyclerView?.setAdapter(this.adapter)
        this.recyclerView?.addOnScrollListener(this.scrollListener)
    }

    /**
     * Clears both the refresh and load-more indicators, whichever one was running.
     */
    override fun overRefreshAndLoadMore() {
        if (this.swipeToLoadLayout != null) {
            this.swipeToLoadLayout!!.setRefreshing(false)
            this.swipeToLoadLayout!!.setLoadingMore(false)
        }
    }

    private fun checkLoadMore(recyclerView: RecyclerView, newState: Int) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs only when scrolling stops, not on
        // every frame.
        if (newState == 0) {
            val layoutManager = recyclerView.getLayoutManager()
            if (layoutManager is LinearLayoutManager) {
                // Counts only the adapter's item list; with no adapter or no list the count is 0.
                val itemCount = if (this.adapter == null) 0 else this.adapter!!.getItemList()?.size ?: 0
                var last = layoutManager.findLastVisibleItemPosition()
                // Start loading the next page once the last visible item is within three of the end
                if (last != -1 && this.presenter?.hasMore == true) {
                    // Example: with 20 items, last visible position 17 becomes 20 and triggers
                    // autoLoadMore, while 16 becomes 19 and does not. A position of -1, meaning
                    // nothing is visible, or hasMore not true skips this.
                    last += 3
                    if (last >= itemCount) {
                        this.swipeToLoadLayout?.autoLoadMore()
                    }
                }
            }
        }
    }
}
