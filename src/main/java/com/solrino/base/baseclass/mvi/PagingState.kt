package com.solrino.base.baseclass.mvi

import com.solrino.base.baseclass.mvi.internal.IUIState

/**
 * The state of a paged list: the last page loaded, whether more pages may follow, and the page
 * number the list has reached.
 */
data class PagingState<T>(
    val pageData: PageData<T>? = null,
    val hasMore: Boolean = false,
    val page: Int = PagingViewModel.FIRST_PAGE
) : IUIState
