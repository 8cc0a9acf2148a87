/*
 * Holds one suit's detail response: its item list, a detail record, and a dressed flag that is
 * compared against ALL_DRESSED_YES.
 */
package com.solrino.data.decor

import com.solrino.base.network.BaseData
import com.solrino.data.person.DataDecorCenterData

/**
 * 套装详细数据
 */
class DataSuitDetail : BaseData {

    var data: MutableList<DataDecorCenterData>? = null
    var detailResp: DataDecorCenterData? = null
    var isAllDressed: Int? = null // 0 1

    companion object {
        const val ALL_DRESSED_YES: Int = 1
    }


}
