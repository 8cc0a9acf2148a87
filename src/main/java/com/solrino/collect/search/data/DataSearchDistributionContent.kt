/*
 * Holds the scheme string that DataSearchDistribution exposes through its getter, null by default.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

data class DataSearchDistributionContent(
    var scheme: String? = null
) : BaseData
