/*
 * Holds the cart panel's state read from the dialog's argument bundle and sends its analytics
 * event. LiveCartPanelDialog reads these fields to build its view and writes switchOpen back
 * through updateSwitchOpen.
 */
package com.solrino.room.panel.cart

import android.os.Bundle
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.AnalyticsManager

class LiveCartPresenter : BasePresenter2<CartPanelView>() {
    var anchorUid: Long = 0// 主播uid
    var roomId: Long = 0
    var name: String? = ""// 主播名称
    var hashCode: Int = 0// 当前界面hashCode
    var switchOpen: Boolean = false// 购物车开关是否打开
    var isLiving: Boolean = false// 当前直播间是否在直播中

    // 当前用户是否为主播
    val isAnchor: Boolean
        get() = anchorUid == LoginInfoManager.getInstance().uid

    /**
     * Keys absent from the bundle leave anchorUid, roomId and hashCode at 0, the two flags false
     * and name null.
     */
    fun readArguments(bundle: Bundle) {
        anchorUid = bundle.getLong(LiveCartPanelDialog.KEY_ANCHOR_UID)
        roomId = bundle.getLong(LiveCartPanelDialog.KEY_ROOM_ID)
        name = bundle.getString(LiveCartPanelDialog.KEY_NAME)
        hashCode = bundle.getInt(LiveCartPanelDialog.KEY_HASH_CODE)
        switchOpen = bundle.getBoolean(LiveCartPanelDialog.KEY_SWITCH_OPEN)
        isLiving = bundle.getBoolean(LiveCartPanelDialog.KEY_IS_LIVING)
    }

    fun trackGoodsListShow() {
        // Sends one page event with anchorId as relation data; for example, anchor uid 1024 is
        // sent as the string "1024".
        AnalyticsManager.getInstance().createEventBuilderForPage(context,
            "default",
            "liveshop_goodslist_show").setRelationData(
            HashMap<String, String>(2).apply {
                this["anchorId"] = anchorUid.toString()
            }).setEventType("3").send()
    }

    /**
     * Called from the dialog's updateCartStatus, so this value stays equal to the dialog's
     * cartSwitchOpen.
     */
    fun updateSwitchOpen(switchOpen: Boolean) {
        this.switchOpen = switchOpen
    }
}
