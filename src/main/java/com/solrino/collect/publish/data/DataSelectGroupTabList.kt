/*
 * Network data model carrying a nullable list of select-group tabs.
 */
package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

data class DataSelectGroupTabList(
    var tabList: List<DataSelectGroupTab>? = null
) : BaseData
