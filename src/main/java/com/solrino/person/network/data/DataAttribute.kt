/*
 * Holds one user attribute switch: a type code and a state string. isSwitchOpen reads the state,
 * and getAttribute turns a Boolean into the matching state string for sending back.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataAttribute (
    /**
     * 用户属性类型
     * 10：钻石开关，11：社团开关
     * @see [ATTRIBUTE_TYPES]
     */
    val userAttributeType:Int?=null,

    /**
     * 用户属性 0：关，1：开
     */
    val userAttributeState:String = "0"
): BaseData {

    /**
     * 判断用户设置的属性开关是否开启
     */
    fun isSwitchOpen(): Boolean {
        // Plain string equality, so any state other than "1", such as "2", counts as closed.
        return userAttributeState == SWITCH_OPEN
    }

    companion object{
        /**
         * 用户隐私设置类型：钻石开关，社团开关
         */
        const val ATTRIBUTE_TYPES = "10,11"

        /**
         * 用户钻石开关类型
         */
        const val DIAMOND_SWITCH = 10


        /**
         * 用户社团开关类型
         */
        const val GUILD_SWITCH = 11

        /**
         * 属性开关开启状态
         */
        private const val SWITCH_OPEN = "1"

        /**
         * 属性开关关闭状态
         */
        private const val SWITCH_OFF = "0"

        @JvmStatic
        fun getAttribute(open: Boolean): String {
            // The inverse of isSwitchOpen: true gives "1" and false gives "0".
            return if (open) SWITCH_OPEN else SWITCH_OFF
        }
    }


}
