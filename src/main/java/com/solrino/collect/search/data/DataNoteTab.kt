package com.solrino.collect.search.data

/**
 * One tab of the image note search: the uploaded image, its local preview and the search tab.
 */
data class DataNoteTab(val remoteImage: String, val localImage: String, val tab: DataSearchTab.Tab)
