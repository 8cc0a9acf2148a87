package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

/**
 * The user's claw count, the sections of the claw page in server order, and the rule page's scheme.
 */
class DataMyClaw : BaseData {

    var num: Int? = null
    var data: List<DataClawTaskList?>? = null
    var rule: String? = null

}
