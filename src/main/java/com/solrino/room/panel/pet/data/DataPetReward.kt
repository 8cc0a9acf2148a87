/*
 * Holds one pet reward entry whose fields have defaults, so a missing field still yields a usable
 * object. The status field is checked against the companion's status constants through three
 * derived flags. Exactly one flag is true for a status of 0, 1 or 2. Any other status value makes
 * all three flags false.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

/**
 * 宠物奖励数据模型
 *
 */
data class DataPetReward(
    var id: Long = 0,
    var name: String = "",
    var pic: String = "",
    var level: Int = 0,
    var status: Int = 0,
    var goodsType: Int = 0,
    var goodsId: Long = 0,
    var pendantId: Long = 0,
    var receiveText: String = ""
) : BaseData {

    /**
     * Only the three status constants, 0, 1 and 2, are read in this class, by the derived flags.
     * The remaining constants are type and resource codes that this class never reads.
     */
    companion object {
        /**
         * 未达成可领取
         */
        const val CANNOT_CLAIMED_STATUS = 0

        /**
         * 可领取
         */
        const val CAN_CLAIMED_STATUS = 1

        /**
         * 已领取
         */
        const val CLAIMED_STATUS = 2

        /**
         * 物品道具
         */
        const val PROP_ITEM_TYPE = 3

        /**
         * 物品头像框
         */
        const val AVATAR_ITEM_TYPE = 3

        /**
         * 弹幕气泡资源id
         */
        const val BARRAGE_BUBBLE_RES = 4

        /**
         * 头像框资源id
         */
        const val AVATAR_FRAME_RES = 8

        /**
         * 进场通知里的“进入直播间”
         */
        const val ENTER_NOTICE_RES = 20

        /**
         * 个人卡片
         */
        const val PROFILE_CARD_RES = 21

        /**
         * 打赏气泡资源id
         */
        const val GIFT_BUBBLE_RES = 22

        /**
         * 壁纸
         */
        const val WALL_BUBBLE_RES = 23
    }

    /**
     * 是否可领取状态
     */
    val isCanClaimedStatus: Boolean
        get() = status == CAN_CLAIMED_STATUS

    /**
     * 是否未达成可领取状态
     */
    val isCannotClaimedStatus: Boolean
        get() = status == CANNOT_CLAIMED_STATUS

    /**
     * 是否已领取状态
     */
    val isClaimedStatus: Boolean
        get() = status == CLAIMED_STATUS
}
