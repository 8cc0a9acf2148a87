/*
 * Drives paged list loading: Refresh and LoadMore intents call the subclass's load, which must
 * report back through onLoadSuccess or onLoadFailed, and until it does the loading flag makes
 * further intents be ignored. Results update the list state and emit events that stop the refresh
 * or load-more UI.
 */
package com.solrino.base.baseclass.mvi

import com.solrino.base.baseclass.mvi.extension.createStore
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MutableUiStore
import com.solrino.base.baseclass.mvi.internal.MviStore

/**
 * 分页 viewModel 模型
 */
abstract class PagingViewModel<T> :  BaseMviViewModel(){
    companion object{
        const val PAGE_SIZE = 20;
        const val FIRST_PAGE = 1;
    }
    /**
     * Next page to request; Refresh resets it, and it advances only when a load returns rows.
     */
    private var page: Int = FIRST_PAGE
    private var loading = false;

    private val stateHolder= createStore(PagingState<T>())
    private val resolveStore: MutableUiStore<PagingState<T>, IUIEvent>
        get() = stateHolder.value
    val store: MviStore<PagingState<T>, IUIEvent> = resolveStore

    override fun handleIntent(intent: MviIntent) {
        if (intent is LoadParams.Refresh){
            if (loading) return
            loading = true
            page = FIRST_PAGE
            load(FIRST_PAGE, intent.pageSize, null);
        }else if (intent is LoadParams.LoadMore){
            if (loading) return
            loading = true
            // LoadMore requests the stored page, for example 2 after a first page that returned
            // rows, and passes its extra through.
            load(page , intent.pageSize, intent.extra);
        }
    }

    fun onLoadFailed(){
        loading = false

        if (page == FIRST_PAGE){
            // 第一页：显示 loading → 完成时取消 loading && 不显示加载更多 UI
            resolveStore.sendEvent(ListEvent.StopRefresh)
            resolveStore.sendEvent(ListEvent.ResetLoadMore)

        }else{
            // 加载更多：完成时取消 loading
            resolveStore.sendEvent(ListEvent.StopLoadMore)
        }
    }

    fun onLoadSuccess(rows: List<T>?){
        // Any non-empty result counts as having a next page, so a short page of 5 rows still sets
        // hasMore to true.
        val hasNextPage = !rows.isNullOrEmpty()
        loading = false
        if (page == FIRST_PAGE){
            // 第一页：取消 loading
            resolveStore.sendEvent(ListEvent.StopRefresh)

            resolveStore.setState { pagingState ->
                pagingState.copy(
                    pageData = PageData(rows, true),
                    hasMore = hasNextPage,
                    page = FIRST_PAGE,
                )
            }

            resolveStore.sendEvent(ListEvent.ResetLoadMore)
        }else{
            // 加载更多 ：取消 loading
            resolveStore.sendEvent(ListEvent.StopLoadMore)

            if (hasNextPage){
                resolveStore.setState { pagingState ->
                    pagingState.copy(
                        pageData = PageData(rows, false),
                        hasMore = true,
                        page = pagingState.page +1
                    )
                }
            }else{
                // An empty load-more keeps the existing pageData and only clears hasMore.
                resolveStore.setState { pagingState ->
                    pagingState.copy(
                        hasMore = false
                    )
                }
            }
        }

        // Example: Refresh returns 20 rows, so page goes from 1 to 2; if page 2 then comes back
        // empty, page stays 2.
        if (hasNextPage){
            page++
        }
    }

    abstract fun load(page: Int, pageSize: Int, extra:String?)
}
