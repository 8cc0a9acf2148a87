/*
 * Holds one collectible gift's collection-hall record, whose nullable fields are filled from
 * outside, and derives display choices from it. Lighting counts as finished only at status 1, the
 * number is shown only after that, and the special-style flag stays private behind a getter and
 * setter.
 */
package com.solrino.room.gift.atlas.data

import com.solrino.base.network.BaseData
import com.solrino.gift.bean.data.BaseDataGiftAtlas

/**
 * 送礼图集，收藏馆信息
 */
class DataGiftCollectionAtlas(
    // 商品id
    var goodId: Long? = null,

    // 商品名称
    var goodName: String? = null,

    // 收藏馆banner地址
    var collectBannerLightBgUrl: String? = null,

    var collectBannerDarkBgUrl: String? = null,
    var collectSecondBgUrl: String? = null,

    // 收藏馆点亮时商品展示图片
    var coverPic: String? = null,

    // 简介详情图片地址
    var introduceUrl: String? = null,

    // 当前点亮进度
    var currentLightProgress: Int? = null,

    // 总的点亮进度
    var totalLightProgress: Int? = null,

    // 点灯状态 1-已完成
    var lightStatus: Int? = null,

    // 编号
    var number: String? = null,

    // 是否是特殊样式：1：是 其他否
    private var isSpecialStyle: Int = 0,

    // 特殊样式经典模式下的图片地址
    var collectibleGoodsClassicStyleImgUrl: String? = null,

    // 赛道
    var raceType: Long?
) : BaseData, BaseDataGiftAtlas {

    companion object {
        // 灯点亮1表示完成
        const val LIGHT_STATUS_FINISH = 1

        // 点亮特殊样式
        const val TYPE_SPECIAL_STYLE_IS = 1
    }

    fun isLightFinish(): Boolean {
        // Null and any value other than 1 both give false.
        return lightStatus != null && LIGHT_STATUS_FINISH == lightStatus
    }

    fun isShowNumber(): Boolean {
        // Either an unfinished light or a null or empty number hides the number.
        return isLightFinish() && !number.isNullOrEmpty()
    }

    fun isSpecialStyle(): Int {
        return isSpecialStyle
    }

    fun isUseSpecialStyle(): Boolean {
        // Only the value 1 turns the special style on; the default 0 and any other value leave it
        // off.
        return isSpecialStyle == TYPE_SPECIAL_STYLE_IS
    }

    fun setSpecialStyle(specialStyle: Int) {
        isSpecialStyle = specialStyle
    }
}
