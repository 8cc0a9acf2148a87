package com.solrino.group.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.party.DataPartyInfo

/**
 * One page of a topic's square: its activities (parties); null or empty when there are no more.
 */
data class DataTopicSquare(
    var activityList: MutableList<DataPartyInfo>? = null
) : BaseData
