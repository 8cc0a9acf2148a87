/*
 * Models group-purchase team progress: invited members, a status code, and the required member and
 * new-user counts. Failure can be checked on an instance's status or on a nullable raw status
 * code.
 */
package com.solrino.gift.network.data

import com.solrino.base.network.BaseData

data class DataGroupGiftTeamMemberBean(
    /**
     * 邀请成员信息
     */
    var joinGroupList: List<DataGroupGiftMemberBean>? = null,

    /**
     * 拼团状态：0默认，1成功，2失败(组团人数不足)，3失败(组团时间过期)
     */
    var status: Int = GROUP_STATUS_DEFAULT,

    /**
     * 邀请组成团总数
     */
    var groupNeedQuantity: Int = 0,

    /**
     * 邀请组成团新用户总数
     */
    var groupNeedNewQuantity: Int = 0

) : BaseData {

    /**
     * True only for status 2 (too few members) or 3 (time expired); the default 0 and success 1
     * give false.
     */
    val isGroupStatusFail: Boolean
        get() = status == GROUP_STATUS_MEMBER_FAIL || status == GROUP_STATUS_TIME_FAIL

    companion object {
        /**
         * 拼团状态：默认
         */
        const val GROUP_STATUS_DEFAULT = 0
        /**
         * 拼团状态：拼团成功
         */
        const val GROUP_STATUS_SUCCEED = 1
        /**
         * 拼团状态：拼团失败-成员不足
         */
        const val GROUP_STATUS_MEMBER_FAIL = 2
        /**
         * 拼团状态：拼团失败-超时
         */
        const val GROUP_STATUS_TIME_FAIL = 3

        /**
         * 角色类型：新人团用户
         */
        const val ROLE_TYPE_NEW_USER = 1

        /**
         * 拼团是否失败
         *
         * @return true 失败，false 未失败
         */
        fun isGroupStatusFail(integer: Int?): Boolean {
            // A null code gives false, so an absent status counts as not failed.
            return (integer != null && integer == GROUP_STATUS_MEMBER_FAIL) ||
                    (integer != null && integer == GROUP_STATUS_TIME_FAIL)
        }
    }

}
