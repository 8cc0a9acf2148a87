/*
 * Network data model holding a nullable list of party info, null by default.
 */
package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData
import com.solrino.data.party.DataPartyInfo

data class DataPublishActivityList(
    var groupActivityRespList: List<DataPartyInfo>? = null
) : BaseData
