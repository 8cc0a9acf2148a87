/*
 * Wraps the guard-value record list; result stays null when absent.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

data class DataGuardValueRecordListResp(
    /**
     * 交易记录
     */
    var result: MutableList<DataGuardValueRecord>? = null,
) : BaseData
