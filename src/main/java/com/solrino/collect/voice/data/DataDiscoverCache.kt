package com.solrino.collect.voice.data

import com.solrino.base.network.BaseData
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem

/**
 * The discover page's first page as saved to the local cache, shown while the network reload runs.
 */
class DataDiscoverCache : BaseData {
    var list: List<DataPackageDiscoverItem>? = null
}
