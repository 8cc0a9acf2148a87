/*
 * Bundles guard gift data with the group-join and anchor flags.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

import kotlin.jvm.JvmStatic

data class DataGuardianGiftVO(
    /**
     * 守护礼物信息
     */
    val guardGiftResp: DataGuardGiftResp?,

    /**
     * 待开通的守护是否加入守护群
     */
    val isJoinGroup: Boolean,
    /**
     * 当前用户是否是主播
     */
    val isAnchor: Boolean,
) : BaseData {

    companion object {
        /**
         * JvmStatic lets Java call this as a static method on the class.
         */
        @JvmStatic
        fun getDataGuardianGiftVO(
            resp: DataGuardGiftResp?,
            isJoinGroup: Boolean,
            isAnchor: Boolean,
        ): DataGuardianGiftVO? {
            // A null resp yields null instead of a wrapper, so callers never receive an object
            // with missing gift data.
            return resp?.let {
                DataGuardianGiftVO(
                    guardGiftResp = it,
                    isJoinGroup = isJoinGroup,
                    isAnchor = isAnchor
                )
            }
        }
    }
}
