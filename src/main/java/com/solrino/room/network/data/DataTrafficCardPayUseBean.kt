/*
 * Holds the purchase details for a warm card: prices, target, room and the privilege tags shown on
 * the preview page. Reading equityTagCheckedStr also rewrites submitCheckedEquityTagList, so
 * isSubmitCheckedFloatScreenTag reflects the last read of that getter. The float screen and gift
 * animation flags read originalEquityTagList, while findFloatScreenTypeShowTag reads
 * equityTagList.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.DataWarmPackEquityTag

/**
 *
 * 流量卡 购买bean
 *
 */
class DataTrafficCardPayUseBean(
    /**
     * 特权加温值
     */
    var warmVal: Long = 0,

    /**
     * 加温卡id
     */
    var warmId: Long = 0,

    /**
     * 借加温值给具体的谁
     */
    var warmTarget: Int = 0,

    /**
     * 直播间id
     */
    var roomId: Long = 0,

    /**
     *
     * 昵称
     */
    var nickname: String? = null,

    /**
     *
     * 广告价
     */
    var advGolds: Long = 0,

    /**
     *
     * 贵族价
     */
    var nobleGolds: Long = 0,

    /**
     *
     * 普通用户价
     */
    var commonGolds: Long = 0,

    /**
     *  价位
     */
    var golds: Long = 0,

    /**
     * 礼包版本
     */
    var packVersion: Int? = null
) : BaseData {

    /**
     * 预览页类型
     */
    var sourceType: Int? = null

    /**
     * 1:白名单  2:不为白名单
     */
    var userType: Int? = null

    var agreementText: String? = null

    /**
     * 特权标签列表
     */
    var equityTagList: List<DataWarmPackEquityTag>? = null

    /**
     * 预览页面的 特权标签列表,原始数据
     */
    var originalEquityTagList: List<DataWarmPackEquityTag>? = null


    /**
     * True if any original tag is a float screen tag; false when the list is null or has none.
     */
    val isFloatScreenTag: Boolean
        get() = originalEquityTagList?.find { it.isFloatScreenTag() } != null

    val isGiftAnimTag: Boolean
        get() =  originalEquityTagList?.find { it.isGiftAnimTag() } != null

    /**
     * 被取消勾选的特权标签列表
     */
    var equityTagUnCheckedList: List<Int>? = null

    /**
     * 被提交勾选的特权标签列表
     */
    var submitCheckedEquityTagList: List<Int>? = null

    /**
     * 预览页标签id
     */
    var giftPanelTabId: Int = 0

    /**
     * 悬浮屏 标签是否选中 (悬浮屏标签 id 为 2)
     * true 已选中
     * false 已关闭
     */
    val isSubmitCheckedFloatScreenTag: Boolean
        get() =
            submitCheckedEquityTagList?.contains(2) == true

    /**
     * 原始特权列表
     * 查找悬浮屏特权
     */
    fun findFloatScreenTypeShowTag() = equityTagList?.find { it.isFloatScreenTag() }

    /**
     * 在购买须知中
     * 返回勾选的标签文字
     */
    val equityTagCheckedStr: String?
        get() {
            // Keeps only checked tags and drops null ids, so checked tag 2, unchecked tag 5 and a
            // checked tag with no id give [2].
            val list = equityTagList?.filter { it.checked }?.mapNotNull { it.id }
            // Each read of this getter overwrites the submitted list, even with null or an empty
            // list.
            submitCheckedEquityTagList = list
            // An empty result becomes null rather than an empty string; [2, 7] gives "2,7".
            return list?.takeIf { it.isNotEmpty() }?.joinToString(EQUITY_TAG_SEPARATOR)
        }

    companion object {

        /**
         *
         * 用户是白名单
         */
        private const val USER_TYPE_WHITE_1 = 1

        /**
         *
         * 用户不是白名单
         */
        private const val USER_TYPE_WHITE_2 = 2

        private const val EQUITY_TAG_SEPARATOR = ","
    }

    fun setUserType(isUserType: Boolean) {
        // True maps to 1 and false to 2, so userType is never null after this call.
        userType = if (isUserType) USER_TYPE_WHITE_1 else USER_TYPE_WHITE_2
    }

}
