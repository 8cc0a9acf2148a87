/*
 * The response model for a claw reward, holding its animation level, gained count, prop image and
 * tip text.
 */
package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

class DataClawGet : BaseData {

    companion object {
        const val DEF_LEVEL = 0
    }

    /**动画等级*/
    var animationLevel = DEF_LEVEL
    var gainNum: Int? = null
    var propImg: String? = null
    var awardTips: String? = null
}
