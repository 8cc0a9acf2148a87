/*
 * A response bean for the current user's profile and sea value state: the current value, the
 * maximum, the speed-up ratio and the milestone nodes.
 */
package com.solrino.gift.network.data

import com.solrino.base.network.BaseData

class DataCurrentUserResp : BaseData {
    var headPortraitUrl: String? = null
    var nickname: String? = null
    var uid: Long = 0
    var gender: Int = 0

    /**
     * 当前海洋值
     */
    var seaNumberValue: Long = 0

    /**
     * 加速状态 0没 1加速
     * - @see [ACCELERATING]
     */
    var acceleratState: Int = 0

    /**
     * 海洋值最大值
     */
    var maxSeaNum: Long = 0

    /**
     * 加速率
     */
    var fastRatio: Double = 0.0

    /**
     * 里程碑节点
     */
    var milestoneNodeList: List<DataMilestoneNodeResp>? = null

    /**
     * ACCELERATING is the acceleratState value that means speeding up; 0 means not.
     */
    companion object {
        /**
         * 加速中
         */
        const val ACCELERATING: Int = 1
    }
}
