package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

/**
 * The radio dramas shown on the claw radio list, and the claw count.
 */
class DataClawRadioList : BaseData {

    var data: MutableList<DataClawRadio>? = null
    var num: Int = 0

}
