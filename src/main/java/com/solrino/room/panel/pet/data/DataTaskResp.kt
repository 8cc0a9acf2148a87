/*
 * Describes one pet task response whose type and status are plain Int codes matching the companion
 * constants.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class DataTaskResp(
        val type: Int = TYPE_DAILY_CHECK_IN,
        val status: Int = STATUS_UNCOMPLETED,
        val icon: String?,
        val content: String?,
        val instruction: String?,
        val rewardNum: Int = 0
) : BaseData {
    companion object {
        /**
         * The default type when none is passed is TYPE_DAILY_CHECK_IN.
         */
        const val TYPE_DAILY_CHECK_IN = 1
        const val TYPE_LISTEN_TEN_MIN = 2
        const val TYPE_FIRST_CHARGE = 3

        /**
         * Status defaults to STATUS_UNCOMPLETED; codes 0 to 3 are defined here, but the Int field
         * accepts any value.
         */
        const val STATUS_UNCOMPLETED = 0
        const val STATUS_COMPLETED = 1
        const val STATUS_RECEIVED = 2
        const val STATUS_DETAIL = 3
    }
}
