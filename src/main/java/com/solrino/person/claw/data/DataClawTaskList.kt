/*
 * A titled section holding a task list and an advert plan list, with constants naming its claw and
 * advert kinds.
 */
package com.solrino.person.claw.data

import com.solrino.base.network.BaseData
import com.solrino.data.adv.DataAdvertPlan

class DataClawTaskList : BaseData {
    var type: Int? = null
    var title: String? = null
    var dataList: List<DataClawTask>? = null
    var advPlanRespList: List<DataAdvertPlan>? = null

    companion object {
        const val TYPE_CLAW = 1 //爪子
        const val TYPE_ADV = 2 //广告
    }
}
