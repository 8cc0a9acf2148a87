/*
 * Wraps optional distribution content, and scheme reads through it, giving null when content is
 * unset.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

data class DataSearchDistribution(
    var content: DataSearchDistributionContent? = null
) : BaseData {

    val scheme: String?
        get() = content?.scheme
}
