/*
 * Pairs a list of origin place records with an optional limit text.
 */
package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData

data class DataOriginPlaceRecordList(
    var tierRecordRespList: List<DataOriginPlaceRecord>?,
    var recordLimitText: String?): BaseData
