/*
 * Describes one equity tag of a gift pack. The id and confirm fields are matched against companion
 * constants to classify the tag and decide whether tapping it opens an explanation dialog.
 * Assigning nobleLevel also sets checked, so the tag is ticked or unticked by the user's level,
 * while checked can still be changed on its own later.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

/**
 * @Description: 温暖计划--礼包权益描述
 */
data class DataWarmPackEquityTag(
    val id: Int?,
    val icon: String?,
    val name: String?,
    val desc: String?,
    val confirm: Int?,
    val nobleLevelLimit: Int?,
    val toast: String?
) : BaseData {

    companion object {

        /**
         * 专属礼物动画tag id
         */
        private const val EQUITY_TAG_GIFT_ANIM = 1

        /**
         * 浮屏tag id
         */
        const val EQUITY_TAG_FLOAT_SCREEN = 2

        /**
         * 权益tag点击弹框提示
         */
        private const val SHOW_CONFIRM = 1
    }

    /**
     * 是否是专属礼物动画权益
     */
    fun isGiftAnimTag(): Boolean {
        return id == EQUITY_TAG_GIFT_ANIM
    }

    /**
     * 是否有浮屏tag
     */
    fun isFloatScreenTag(): Boolean {
        return id == EQUITY_TAG_FLOAT_SCREEN
    }

    /**
     * 权益tag点击的时候是否需要弹出说明弹框
     */
    fun isShowConfirm(): Boolean {
        return confirm == SHOW_CONFIRM
    }

    /**
     * 当前用户贵族等级是否足够贵族tag权益等级限制
     */
    var nobleLevel: Int = -1
        set(value) {
            // A null limit counts as 0. For example, limit 3 with level 2 gives checked false, and
            // level 3 gives true.
            checked = value >= (nobleLevelLimit ?: 0)
            field = value
        }

    /**
     * 是否满足权益礼包勾选权益条件（根据用户等级与权益等级要求确定）
     */
    fun isEnableCheck(): Boolean {
        // This is the same comparison as the setter, read live. With the default level -1 and a
        // null limit it returns false, because -1 < 0.
        return nobleLevel >= (nobleLevelLimit ?: 0)
    }

    /**
     * 权益礼包tag是否被勾选
     */
    var checked: Boolean = false
}
