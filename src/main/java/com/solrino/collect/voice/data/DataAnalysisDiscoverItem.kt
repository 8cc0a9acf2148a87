/*
 * Holds a discover item with its location and module location, all nullable.
 */
package com.solrino.collect.voice.data

import com.solrino.collect.voice.network.data.DataPackageDiscoverItem

data class DataAnalysisDiscoverItem(
    var discoverItem: DataPackageDiscoverItem? = null,
    var location: Int? = null,
    var moduleLocation: Int? = null
)
