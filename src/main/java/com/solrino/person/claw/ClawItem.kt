package com.solrino.person.claw

import com.solrino.data.adv.DataAdvertPlan
import com.solrino.person.claw.data.DataClawTask

/**
 * One row of the claw page. type is one of ClawAdapter's TYPE_ values; the header row carries the
 * claw count, a banner row its advert plans, a title row its title, and a task row its task.
 */
class ClawItem {

    var type: Int = 0
    var num: Int? = null
    var advPlanList: List<DataAdvertPlan>? = null
    var title: String? = null
    var isFirst: Boolean = false
    var task: DataClawTask? = null

    fun count(): Int? {
        return num
    }

    fun setCount(count: Int?) {
        num = count
    }
}
