package com.solrino.base.baseclass.mvi

/**
 * The intents a BaseListMVIViewModel handles: load the first page again, or the next one after
 * cursor (null when the list pages by number only).
 */
sealed class ListIntent : MviIntent {
    class Refresh(val pageSize: Int = BaseListMVIViewModel.PAGE_SIZE) : ListIntent()

    class LoadMore(val pageSize: Int = BaseListMVIViewModel.PAGE_SIZE, val cursor: Long? = null) : ListIntent()
}
