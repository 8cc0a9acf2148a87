package com.solrino.base.baseclass.mvi

/**
 * One page of a paged list. A refresh page replaces the list shown; any other page is appended.
 */
data class PageData<T>(private val rows: List<T>?, private val refresh: Boolean) {
    fun items(): List<T>? = rows

    fun isRefresh(): Boolean = refresh
}
