package com.solrino.base.baseclass.mvi

/**
 * The intents a paged list hands to its PagingViewModel: load the first page again, or the next
 * one. extra is the caller's key for the next page (a cursor), passed on to load unchanged.
 */
sealed class LoadParams : MviIntent {
    class Refresh(val pageSize: Int = PagingViewModel.PAGE_SIZE) : LoadParams()

    class LoadMore(val extra: String? = null, val pageSize: Int = PagingViewModel.PAGE_SIZE) : LoadParams()
}
