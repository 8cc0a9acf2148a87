package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 * The check-in history shown in the sign record dialog: the days of the current run, the gift
 * for it, each day's record and the texts of the dialog that signs a missed day.
 */
class DataSignHistoryList : BaseData {

    var days: Int = 0

    var giftIconUrl: String? = null

    var giftNum: Int = 0

    var checkInRecords: List<DataSignRecord>? = null

    var popupStyle: DataSignPopupStyle? = null

}
