/*
 * The model of one claw task, holding its display text, links, experience values and flags, plus
 * constants for its type, clickability and clicked button.
 */
package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

class DataClawTask : BaseData {

    var type: Int? = null
    var iconUrl: String? = null
    var title: String? = null
    var subDesc: String? = null
    var scheme: String? = null
    var subScheme: String? = null
    var desc: String? = null
    var buttonText: String? = null
    var windowText: String? = null
    var canClick: Int = 0 //1可以点击，0不可点击
    var experience: Int = 0 //单次获得经验
    var totalExperience: Int = 0//总共获得经验
    var clickType: Int? = null//点击的按钮：1完成按钮，2领取按钮

    /**
     * Only a canClick of 1 enables the button. The default of 0, or any other value, leaves it
     * disabled.
     */
    fun buttonEnable(): Boolean {
        return canClick == CAN_CLICK
    }

    companion object {
        const val CAN_CLICK = 1
        const val CAN_NOT_CLICK = 0

        /**
         * Values for type, which stays null until it is set.
         */
        const val TYPE_SIGN = 1
        const val TYPE_EXP = 2
        const val TYPE_FEED = 3
        const val TYPE_FOX  = 4

        const val CLICK_TYPE_COMPLETE = 1
        const val CLICK_TYPE_GET = 2
    }
}
