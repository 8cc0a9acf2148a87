/*
 * Describes one permission entry for a user. typeId picks the kind (blacklist, mute or mic) and
 * isOpen says whether it is granted. The computed properties compare these raw ints with the
 * companion constants.
 */
package com.solrino.data.user

import com.solrino.base.network.BaseData

/**
 * Neither field is checked, so a typeId outside 1–3 matches no type property, and any isOpen other
 * than 1 reads as no permission.
 */
data class DataUserPermission(
    /**　权限类型id 　*/
    var typeId: Int,
    /**　是否有权限（1是 0否） 　*/
    var isOpen: Int
) :
    BaseData {

    /**
     * 是否有该权限
     * @return 有:true
     */
    val isHasPermission: Boolean
        get() = isOpen == HAS_PERMISSION

    /**
     * 是否是黑名单权限
     * @return true:是
     */
    val isBlacklistPermissionType: Boolean
        get() = typeId == BLACKLIST_PERMISSION_TYPE

    /**
     * 是否是禁言权限
     * @return true:是
     */
    val isForbidPermissionType: Boolean
        get() = typeId == FORBID_PERMISSION_TYPE

    /**
     * 是否是麦权限
     * @return true:是
     */
    val isMicPermissionType: Boolean
        get() = typeId == MIC_PERMISSION_TYPE

    /**
     * Type codes and open flags are separate numbering spaces. HAS_PERMISSION and
     * BLACKLIST_PERMISSION_TYPE share the value 1 but mean different things.
     */
    companion object {

        /**
         * 权限类型: 没有权限
         */
        const val NOT_HAS_PERMISSION = 0
        /**
         * 权限类型: 有权限
         */
        const val HAS_PERMISSION = 1

        /**
         * 黑名单权限类型
         */
        const val BLACKLIST_PERMISSION_TYPE = 1
        /**
         * 禁言权限类型
         */
        const val FORBID_PERMISSION_TYPE = 2

        /**
         * 上麦权限类型
         */
        const val MIC_PERMISSION_TYPE = 3
    }
}
