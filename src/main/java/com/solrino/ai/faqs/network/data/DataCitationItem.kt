package com.solrino.ai.faqs.network.data

/**
 * One cited content of an answer: its id, and where a tap on it goes, its icon and source label
 * when known.
 */
data class DataCitationItem(
    val contentId: String? = null,
    val jumpUrl: String? = null,
    val icon: String? = null,
    val source: String? = null,
)
