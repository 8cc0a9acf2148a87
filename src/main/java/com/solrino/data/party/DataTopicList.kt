/*
 * Holds a nullable list of DataPartyInfo entries as a BaseData network payload.
 */
package com.solrino.data.party

import com.solrino.base.network.BaseData

data class DataTopicList(var activityList: List<DataPartyInfo>? = null) : BaseData
