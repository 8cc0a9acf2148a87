/*
 * Carries login-guide parameters: an optional scene code in mFromScene and a type code in mType
 * that defaults to 0, checked by isFromTimeOrCount.
 */
package com.solrino.data.login

import com.solrino.base.network.BaseData

/**
 * 登录引导参数
 *
 */
data class LoginGuideParamModel(
    var mFromScene: Int? = null,
    var mType: Int = FROM_TYPE_OTHER
) :
    BaseData {
    companion object {
        /**
         * 首页
         */
        const val FROM_TYPE_MAIN = 0x0001

        /**
         * Scene codes 1 to 6 belong in mFromScene and reuse type numbers, so 1 means live here.
         */
        const val FROM_SCENE_LIVE = 0x0001

        /**
         * 短剧页
         */
        const val FROM_SCENE_PLAYLET = 0x0002

        /**
         * 视频页(除短剧外)
         */
        const val FROM_SCENE_VIDEO_OTHER = 0x0003

        const val FROM_SCENE_DRAMA = 0x0004

        const val FROM_SCENE_MUSIC = 0x0005

        const val FROM_SCENE_MUSIC_SOUND = 0x0006

        /**
         * 免费次数用尽
         */
        const val FROM_TYPE_COUNT = 3

        /**
         * 观看时长超过一定时间
         */
        const val FROM_TYPE_TIME = 2

        /**
         * 开通vip引导弹窗
         */
        const val FROM_TYPE_MEMBER_GUIDE = 4

        /**
         * 其他页面
         */
        const val FROM_TYPE_OTHER = 0
    }

    /**
     * True only for mType 2 or 3; for example 4 gives false.
     */
    fun isFromTimeOrCount() =
        mType == FROM_TYPE_TIME || mType == FROM_TYPE_COUNT
}
