/*
 * One guard-seal ranking entry: position, user identity, avatar, gender, seal value and hidden
 * flag, each with a default so an incomplete response still builds.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

data class DataGuardSealRank(
    /**
     * 序号
     */
    var number: Int = 0,
    /**
     * id
     */
    var uid: Long = 0L,
    /**
     * 名字
     */
    var nickname: String? = null,
    /**
     * 头像图片url
     */
    var headPortraitUrl: String? = null,
    /**
     * 性别
     */
    var gender: Int = 0,
    /**
     * 我的印记值
     */
    var markNum: Int = 0,
    /**
     * 是否隐身
     */
    var stealthState: Boolean = false,
) : BaseData
