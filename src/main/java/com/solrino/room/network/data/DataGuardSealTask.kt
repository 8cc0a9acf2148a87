/*
 * Network response model for one guard seal task; isReceived is true only when status equals
 * TASK_IS_RECEIVER, which is 1.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

class DataGuardSealTask : BaseData {

    var actId: Long = 0

    var type = 0

    var name: String? = null

    var icon: String? = null

    var currentNum = 0

    var totalNum = 0

    var status = 0

    var completeUserNum = 0

    var markNum = 0

    companion object {
        const val TASK_IS_RECEIVER = 1 //已领取
    }

    val isReceived: Boolean
        get() = status == TASK_IS_RECEIVER

}
