/*
 * The model of a radio drama entry, with cover, name, mark, business type, count and status
 * fields.
 */
package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

class DataClawRadio : BaseData {

    var coverPic: String? = null
    var dramaId: Long = 0L
    var status: Int = 0
    var radioDramaName: String? = null
    var markType: Int = 0
    var markUrl: String? = null
    var bizType: Int = 0
    var num: Int = 0

    /**
     * Only a status of 2 counts as ok, so the default of 0 reads as not ok.
     */
    fun isStatusOk(): Boolean {
        return status == STATUS_OK
    }

    companion object {
        const val STATUS_OK = 2
    }

}
