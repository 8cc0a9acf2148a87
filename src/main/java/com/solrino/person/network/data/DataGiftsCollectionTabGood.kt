/*
 * Holds one collectible gift's artwork, intro link, lighting progress and collection number. The
 * helper methods turn the raw integer codes into flags. isShowNumber builds on isLightFinish, so
 * the number is only offered once lighting is complete.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 *  个人中心礼物收藏信息
 */
class DataGiftsCollectionTabGood(
    var goodId: Long? = null,
    var goodName: String? = null,
    var collectBannerLightBgUrl: String? = null,//普通短视频页 收藏背景
    var collectBannerDarkBgUrl: String? = null,//沉浸短视频页 收藏背景
    var collectSecondBgUrl: String? = null, //礼物第二层背景
    var coverPic: String? = null,
    var introduceUrl: String? = null,
    var currentLightProgress: Int? = null, //点亮进度
    var totalLightProgress: Int? = null, //点亮总进度
    var lightStatus: Int? = null, //点亮状态
    var number: String? = null,//第几件收藏品
    var isSpecialStyle: Int = 0, //特殊礼物样式
) : BaseData {

    /**
     * 是否特殊礼物样式
     */
    fun isSpecialStyleOn(): Boolean {
        // True only when isSpecialStyle is exactly 1; the default 0 and any other code mean normal
        // style.
        return isSpecialStyle == TYPE_SPECIAL_STYLE_IS
    }

    /**
     * 是否展示第几件
     */
    fun isShowNumber(): Boolean {
        // Example: lightStatus 1 with number "3" gives true, while lightStatus 1 with number "" or
        // null gives false.
        return isLightFinish() && !number.isNullOrEmpty()
    }

    /**
     * 判定此商品是否已经点亮完成
     *
     * @return 当前商品是否已经点亮完成
     */
    fun isLightFinish(): Boolean {
        // A null lightStatus counts as unfinished, and so does any value other than 1 (the value
        // of LIGHT_STATUS_FINISH), such as 0 or 2.
        return lightStatus?.let { 1 == it } ?: false
    }

    companion object {
        const val LIGHT_STATUS_FINISH = 1

        /**
         * 特殊礼物样式
         */
        const val TYPE_SPECIAL_STYLE_IS = 1
    }

}
