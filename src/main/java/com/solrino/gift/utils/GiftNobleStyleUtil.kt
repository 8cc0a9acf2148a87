/*
 * Works out the price and look of the join-noble gifts in the gift panel from the current account
 * and a list of noble styles. applyNobleStyles picks a style for each such goods item, prices it
 * through calculateJoinPrice and copies the style's fields onto the goods in place.
 */
package com.solrino.gift.utils

import account.ServiceHub
import app.log.AppLogger
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.data.gift.goods.DataGoods
import com.solrino.data.noble.DataNoble
import com.solrino.data.noble.DataNobleStyle
import kotlin.jvm.JvmStatic

/**
 * 礼物模块贵族样式相关工具
 */
object GiftNobleStyleUtil {

    private const val TAG = "GiftNobleStyleUtil"

    /**
     * 计算开通贵族礼物的价格，nobleStyle 为 null 时返回 0
     */
    @JvmStatic
    fun calculateJoinPrice(nobleStyle: DataNobleStyle?): Long {
        // A null style is only logged, and the price stays 0.
        if (nobleStyle == null) {
            AppLogger.common(TAG, "getGiftNobleJoinPrice nobleStyle is null")
        }
        var price = 0L
        if (nobleStyle != null) {
            val account = ServiceHub.getInstance().accountService.account
            val noble: DataNoble? = account?.userNobleResp
            val isRenew = account?.isNobleRenewProtect ?: false
            val isNobleUser = account?.isNobleUser ?: false
            // The first-open price applies unless the account has noble data and is either a noble
            // user or has renew protection. In that case renewPrice applies only at the same
            // level: a level-3 user pays renewPrice for a level-3 style and firstOpenPrice for a
            // level-5 style.
            price = if (noble == null || (!isRenew && !isNobleUser)) {
                //如果不是贵族或者未开启续费保护
                nobleStyle.firstOpenPrice
            } else {
                if (noble.level == nobleStyle.level) nobleStyle.renewPrice else nobleStyle.firstOpenPrice
            }
        }
        return price
    }

    @JvmStatic
    fun formatPrice(price: Long): String {
        // Removes every ".0" from the formatted text, so "12.0" becomes "12"; the !! throws if
        // formatNumber returns null.
        return NumberFormatUtil.formatNumber(price)!!.replace(".0", "")
    }

    /**
     * 选择合适的贵族样式
     */
    private fun selectNobleStyle(goods: DataGoods?, list: List<DataNobleStyle>?): DataNobleStyle? {
        var selectNobleStyle: DataNobleStyle? = null
        // The flags on the whole list are reset on each call, so only this goods item's match
        // stays selected; when nothing matches, the first style is returned without its flag set.
        list?.forEach {
            if (goods != null && it.nobleId == goods.id) {
                selectNobleStyle = it
                selectNobleStyle?.isSelected = true
            } else {
                it.isSelected = false
            }
        }
        // 默认第一个选中
        val size = list?.size ?: 0
        if (selectNobleStyle == null && size > 0) {
            selectNobleStyle = list?.get(0)
        }
        return selectNobleStyle
    }

    /**
     * 将贵族配置应用到开通贵族礼物上，返回修改后礼物列表
     */
    @JvmStatic
    fun applyNobleStyles(
        goods: List<DataGoods>?,
        styles: List<DataNobleStyle>?
    ): List<DataGoods>? {
        goods?.forEach { g ->
            if (g.isJoinNobleType) {
                val selected = selectNobleStyle(g, styles)
                if (selected != null) {
                    g.price = calculateJoinPrice(selected).toDouble()
                    g.name = selected.name
                    g.pic = selected.giftPanelPic
                    g.grayPic = selected.grayPic
                    g.level = selected.level
                    // The goods id becomes the style's nobleId, so a later pass matches the same
                    // style again.
                    g.id = selected.nobleId
                    g.giftPanelEventResp = selected.giftPanelEventResp
                }
            }
        }
        return goods
    }
}
