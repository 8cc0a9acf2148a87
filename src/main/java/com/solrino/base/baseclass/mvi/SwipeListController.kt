/*
 * Connects a PagingViewModel to a RecyclerView inside a SwipeToLoadLayout to build pull-to-refresh
 * and load-more lists. bind must be called with the view model. It installs the layout manager,
 * adapter and listeners, then collects the store's events and state with the given lifecycle
 * owner. Gestures become LoadParams intents sent to the view model. pageData fills the adapter,
 * hasMore switches load-more on or off, and ListEvents stop the refresh or load-more spinners or
 * report an empty list through updateEmpty. Before bind, refresh and gestures send nothing because
 * the view model is still null.
 */
package com.solrino.base.baseclass.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvi.extension.StateObserver
import com.solrino.base.baseclass.mvi.extension.collectEvents
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout

/**
 * 将分页 ViewModel 与下拉刷新/上拉加载列表绑定
 */
class SwipeListController<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val adapter: BaseRecyclerAdapter<T>,
    private val layout: SwipeToLoadLayout?,
    private val recyclerView: RecyclerView?,
    private val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
        recyclerView?.context,
        LinearLayoutManager.VERTICAL,
        false
    ),
    private val onRefreshCallback: (() -> Unit)? = null,
    private val updateEmpty: () -> Unit,
    private val loadMoreKeyProvider: (() -> String?)? = null,
    ) : OnLoadMoreListener, SwipeRefreshListener {

    /**
     * 需要调用refresh方法
     */
    private var viewModel: PagingViewModel<T>? = null


    fun bind(viewModel: PagingViewModel<T>) {
        this.viewModel = viewModel

        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel?.store?.events?.collectEvents(lifecycleOwner) { onEvent(it) }
        viewModel?.store?.state
            ?.collectState(lifecycleOwner) { onStateObserver(this) }
    }

    private fun onEvent(event: IUIEvent) {
        when (event) {
            is ListEvent.StopRefresh -> {
                if (layout?.isRefreshing == true) {
                    layout.isRefreshing = false
                }
            }

            is ListEvent.StopLoadMore -> {
                // The temporary enable and the later disable happen only while the layout still
                // reports more data. When isNoMoreData is true, only the loading flag is cleared.
                if (layout?.isLoadingMore == true) {
                    // 临时打开加载更多以便结束加载状态，之后再关闭
                    val hasMoreData = !layout.isNoMoreData
                    if (hasMoreData) {
                        layout.setLoadMoreEnabled(true)
                    }
                    layout.isLoadingMore = false
                    if (hasMoreData) {
                        layout.setLoadMoreEnabled(false)
                    }
                }
            }

            is ListEvent.Empty -> {
                updateEmpty()
            }
        }
    }

    private fun onStateObserver(stateObserver: StateObserver<PagingState<T>>) {
        // pageData and page are delivered together to onPageData, which uses only pageData;
        // hasMore is observed on its own.
        stateObserver.observeTwo(PagingState<T>::pageData, PagingState<T>::page, ::onPageData)
        stateObserver.observeOne(PagingState<T>::hasMore, ::onLoadMoreEnabled)
    }

    private fun onPageData(pageData: PageData<T>?, pageIndex: Int?) {
        pageData ?: return
        // A refresh page replaces the list: old items are cleared and the new list is set. Any
        // other page is appended, and a null items list on append adds nothing.
        if (pageData.isRefresh()) {
            adapter.itemList?.clear()
            adapter.items = pageData.items()
        } else {
            pageData.items()?.let {
                adapter.addAllItems(it)
            }
        }
    }

    private fun onLoadMoreEnabled(loadMoreEnabled: Boolean?) {
        // A null value counts as no more data, so load-more is disabled on both the layout and the
        // adapter.
        val hasMore = loadMoreEnabled == true
        layout?.isLoadMoreEnabled = hasMore
        adapter.setHasMore(hasMore)
    }

    private fun setupViews() {
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        recyclerView?.itemAnimator = DefaultItemAnimator()
        layout?.setOnLoadMoreListener(this)
        layout?.setOnRefreshListener(this)
    }

    fun refresh() {
        onRefresh()
    }

    override fun onLoadMore() {
        // The provider's key is passed as extra on LoadMore; it is null when there is no provider
        // or when the provider returns null.
        val key = loadMoreKeyProvider?.invoke()
        viewModel?.handleIntent(LoadParams.LoadMore(extra = key))
    }

    override fun onRefresh() {
        // The callback runs before the Refresh intent is sent, both for pull gestures and for
        // direct refresh calls.
        onRefreshCallback?.invoke()
        viewModel?.handleIntent(LoadParams.Refresh())
    }
}
