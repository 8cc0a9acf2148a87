/*
 * Runs paged list loading for a subclass. Intents start a load through loadPage, and the subclass
 * then calls onDataLoaded or finishLoading, which clear the busy flag. Results go into a
 * PagingState store, and list events close the refresh or load-more indicators.
 */
package com.solrino.base.baseclass.mvi

import com.solrino.base.baseclass.mvi.extension.createStore
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MviStore

abstract class BaseListMVIViewModel<T> : BaseMviViewModel() {

    private val store by createStore(PagingState<T>())
    private val exposedStore: MviStore<PagingState<T>, IUIEvent> = store
    /**
     * Next page to request. It advances only when a page returns items, so an empty or failed load
     * asks for the same page again.
     */
    private var page = INITIAL_PAGE
    /**
     * Set when a load starts and cleared only by onDataLoaded or finishLoading. While it is set,
     * new intents are dropped.
     */
    private var isLoading = false
    fun getStore(): MviStore<PagingState<T>, IUIEvent> = exposedStore

    override fun handleIntent(intent: MviIntent) {
        when (intent) {
            is ListIntent.Refresh -> {
                if (isLoading) return
                //正在加载中则不重复请求
                isLoading = true
                page = INITIAL_PAGE
                loadPage(page, intent.pageSize, null)
            }

            is ListIntent.LoadMore -> { //加载更多

                if (isLoading) return
                isLoading = true
                loadPage(page, intent.pageSize, intent.cursor)
            }

        }
    }


    /**
     * Cursor is null on refresh and comes from the LoadMore intent otherwise.
     */
    abstract fun loadPage(page: Int, pageSize: Int, cursor: Long?)

    /**
     * Handles a failed load without changing page.
     */
    fun finishLoading() {
        isLoading = false
        if (page == 1) {
            //下拉刷新加载失败，滚动到顶部，关闭刷新
            store.sendEvent(ListEvent.StopRefresh)
            //显示上拉加载空数据更多提示
            store.sendEvent(ListEvent.ResetLoadMore)
        } else {//上拉加载更多-》加载失败，关闭加载更多
            store.sendEvent(ListEvent.StopLoadMore)
        }
    }

    fun onDataLoaded(list: List<T>?) {
        isLoading = false
        //如果有数据才更新页码
        val hasData = !list.isNullOrEmpty()

        // This runs before page is advanced below. Example: a refresh with items stores state page
        // 1, then page becomes 2 for the next LoadMore.
        if (page == INITIAL_PAGE) { //下拉刷新加载成功，更新数据，滚动到顶部，关闭刷新
            store.setState {
                it.copy(pageData = PageData(list, true), page = INITIAL_PAGE, hasMore = hasData)
            }
            store.sendEvent(ListEvent.StopRefresh)
            store.sendEvent(ListEvent.ResetLoadMore)
        } else { //上拉加载更多-》加载成功，更新数据，关闭加载更多
            if (hasData) {
                store.setState {
                    it.copy(
                        pageData = PageData(list, false),
                        page = it.page + 1,
                        hasMore = true
                    )
                }
            } else {
                // An empty page keeps the list already shown and only clears hasMore.
                store.setState { it.copy(hasMore = false) }
            }
            store.sendEvent(ListEvent.StopLoadMore)
        }

        if (hasData)
            page++
    }


    companion object {
        const val INITIAL_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
