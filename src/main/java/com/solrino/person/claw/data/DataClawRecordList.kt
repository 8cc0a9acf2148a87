package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

/**
 * One page of claw records, whether it is the last, and the texts for an empty list and for the
 * list's end.
 */
class DataClawRecordList : BaseData {

    var records: List<DataClawRecord>? = null
    var finished: Boolean = false
    var emptyTips: String? = null
    var noMoreTips: String? = null

}
