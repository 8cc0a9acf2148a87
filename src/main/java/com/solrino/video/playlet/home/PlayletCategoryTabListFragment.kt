/*
 * Shows the playlets of one category as a grid that can be pulled to refresh and, when enabled,
 * scrolled to load more. The category and index ids come from the arguments bundle built by
 * newInstance and are handed to the presenter before the views are built. The first lazy load
 * starts a presenter refresh, and the presenter reports back through showPlaylets,
 * setLoadMoreEnable, showOrHideEmptyView and overRefreshAndLoadMore. The grid uses 4 columns on
 * large screens and 2 otherwise, and is rechecked on every configuration change.
 */
package com.solrino.video.playlet.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.basemodule.view.CircleRefreshHeaderView
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataPlayletUIItem
import com.solrino.video.playlet.adapter.PlayletHomeAdapter
import com.solrino.video.playlet.adapter.PlayletSpacingDecoration
import uxa.UxaPageProvider

/**
 * Description: 短剧里面的分类页面，每个分类下面的多部短剧
 */
class PlayletCategoryTabListFragment : LazyLoadFragment<PlayletListPresenter>(),
    PlayletHomeView, SwipeRefreshListener, OnLoadMoreListener {

    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: PlayletHomeAdapter? = null
    private var emptyView: View? = null


    private fun initView(rootView: View?) {
        swipeToLoadLayout = rootView?.findViewById(R.id.swipe_to_load_layout)
        // The fragment listens for both gestures itself and passes each to the presenter.
        swipeToLoadLayout?.setRefreshHeaderView(CircleRefreshHeaderView(context))
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)
        recyclerView = rootView?.findViewById(R.id.swipe_target)
        // 默认2列，大屏时改为4列
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.addItemDecoration(PlayletSpacingDecoration())
        // At this point the adapter is still null, so only the span count changes and no notify
        // happens.
        updateSpanCount(ScreenUtils.isLargeScreenDevice3(context))
        // The adapter is created after loadArguments has run, so getTypeId already returns the id
        // from the arguments.
        adapter = PlayletHomeAdapter().also {
            it.setLoadingFooter(isMiniShowing)
            it.setSelectedId(presenter?.getTypeId())
        }
        recyclerView?.setAdapter(adapter)
        // Load more starts off and is turned on by the presenter. The adapter now exists, so its
        // has-more footer state is set along with the layout flag.
        setLoadMoreEnable(false)
        setRefreshEnable(true)
    }

    private fun loadArguments() {
        // 获取传入的参数 typeId 和 indexId
        val typeId = arguments?.getLong(KEY_TYPE_ID) ?: 0L
        val indexId = arguments?.getLong(KEY_INDEX_ID) ?: 0L
        presenter.setIds(typeId, indexId)
    }

    /**
     * 根据屏幕类型更新列数
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSpanCount(isLargeScreen: Boolean) {
        // This returns early before initView has set a GridLayoutManager.
        val layoutManager = recyclerView?.layoutManager as? GridLayoutManager ?: return
        // 大屏4列（isLargeScreen=true），其他2列（isLargeScreen=false）
        layoutManager.setSpanCount(if (isLargeScreen) 4 else 2)
        // Existing rows are rebound so they are laid out with the new column count, for example 2
        // to 4 after rotating a large tablet.
        adapter?.notifyDataSetChanged()
    }

    override fun triggerRefresh() {
        swipeToLoadLayout?.isRefreshing = true
    }

    override fun lazyLoad() {
        onRefresh()
    }

    override fun setRefreshEnable(refresh: Boolean) {
        swipeToLoadLayout?.setRefreshEnabled(refresh)
    }

    override fun createLazyView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater?.inflate(R.layout.video_fragment_playlet_home, container, false)
        // This call must come before initView, which reads the type id through the presenter.
        loadArguments()
        initView(rootView)
        return rootView
    }

    override fun createPresenter(): PlayletListPresenter {
        return PlayletListPresenter()
    }

    override fun getUI(): PlayletCategoryTabListFragment {
        return this
    }

    /**
     * 配置变化时重新计算列数
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpanCount(ScreenUtils.isLargeScreenConfig(newConfig))
    }

    /**
     * The load-more gesture is passed to the presenter's reloadCurrentPage.
     */
    override fun onLoadMore() {
        presenter?.reloadCurrentPage()
    }

    override fun onRefresh() {
        presenter?.onRefresh()
    }

    /**
     * Both the refresh and load-more spinners are cleared, whichever one started the request. Each
     * flag is only written when it is currently set.
     */
    override fun overRefreshAndLoadMore() {
        swipeToLoadLayout?.let {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
            if (it.isLoadingMore) {
                it.isLoadingMore = false
            }
        }
    }

    /**
     * Only a refresh replaces the whole list and updates the empty view. A non-refresh page goes
     * through setItems and leaves the empty view as it is.
     */
    override fun showPlaylets(playletList: MutableList<DataPlayletUIItem>?, isRefresh: Boolean) {
        if (isRefresh) {
            showOrHideEmptyView(playletList.isNullOrEmpty())
            adapter?.replaceData(playletList)
        } else {
            adapter?.setItems(playletList)
        }
    }

    override fun setLoadMoreEnable(loadMore: Boolean) {
        swipeToLoadLayout?.setLoadMoreEnabled(loadMore)
        adapter?.setHasMore(loadMore)
    }

    override fun showOrHideEmptyView(show: Boolean) {
        if (emptyView == null) {
            // A ViewStub can only be inflated once, so the inflated view is cached in emptyView.
            // If mRootView is not ready yet, emptyView stays null and the next call tries again.
            emptyView = mRootView?.findViewById<ViewStub>(R.id.empty_view_stub)?.inflate()
            emptyView?.setBackgroundResource(R.color.color_transparent)
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.text =
                ResourceUtils.getString(R.string.video_common_empty_no_data)
        }
        emptyView?.let {
            ViewUtils.setVisibleOrHidden(it, show)
        }
    }

    companion object {
        private const val KEY_TYPE_ID = "key_type_id"

        private const val KEY_INDEX_ID = "key_index_id"

        @JvmStatic
        @JvmOverloads
        fun newInstance(typeId: Long?, indexId: Long?, context: Context? = null): PlayletCategoryTabListFragment {
            val fragment = PlayletCategoryTabListFragment()
            val args = Bundle()
            typeId?.let { args.putLong(KEY_TYPE_ID, typeId) }
            indexId?.let { args.putLong(KEY_INDEX_ID, indexId) }
            // 注入来源页面ID
            val sourcePage = (context as? UxaPageProvider)?.getUxaPageId()
            sourcePage?.let { args.putString("key_source_page", it) }
            fragment.arguments = args
            return fragment
        }
    }

}
