package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

/**
 * One income or expense of claws: balanceType 1 is income and 2 expense, num the claws moved.
 */
class DataClawRecord : BaseData {

    var title: String? = null
    var time: String? = null
    var balanceType: Int = 0
    var num: Int = 0

}
