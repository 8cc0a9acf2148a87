package com.solrino.collect.search.other

/**
 * What ProviderHolder hands on to the search result page: the IP subscription status it shows
 * (null until known) and a refresh of that status.
 */
interface GiftSelectListener {
    fun getStatus(): Boolean?

    fun refresh()
}
