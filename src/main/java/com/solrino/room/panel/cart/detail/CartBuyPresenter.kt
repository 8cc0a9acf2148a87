/*
 * Viewer-side presenter that turns a goods tap into an analytics event plus navigation.
 */
package com.solrino.room.panel.cart.detail

import account.ServiceHub
import com.solrino.common.analytics.Analytics

/**
 * 观众端 商品相关配置.
 */
class CartBuyPresenter : CartDetailPresenter() {

    private fun trackBuyClick(anchorUid: Long, goodsType: Int, goodsId: Long) {
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "liveshop_buybutton_click"
        )
            .setRelationData(hashMapOf("anchorId" to anchorUid.toString(), "goodstype" to goodsType.toString(), "goodsid" to goodsId.toString()))
            .setEventType("1").send()
    }

    fun onGoodsClick(
        jumpUrl: String?,
        pageName: String,
        adType: Int,
        anchorId: Long,
        goodsType: Int,
        goodsId: Long,
        isMiniProgram: Boolean,
        isMiniProgramJumpAllow: Boolean
    ) {
        // A null jumpUrl does nothing, not even tracking. Otherwise the tap is tracked. The url
        // goes to the view as a mini program only when both mini-program flags are true; in every
        // other case it is opened through the gift module service's activity panel with pageName
        // and adType.
        jumpUrl?.run {
            trackBuyClick(anchorId, goodsType, goodsId)
            if (isMiniProgram && isMiniProgramJumpAllow) {
                getUI()?.cartGoodsJumpMiniProgram(jumpUrl)
            } else {
                ServiceHub.getInstance().giftModuleService.handleActivityPanelOpen(
                    context,
                    jumpUrl,
                    false,
                    pageName,
                    adType
                )
            }
        }
    }
}
