/*
 * Reports that the gift review window was shown: it puts seven string fields into a map and sends
 * it as the "missiongiftreview_window_show" analytics event, along with the view's current page
 * id.
 */
package com.solrino.gift.panelpage.atlastask.confirmdialog

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.Analytics
import com.solrino.data.gift.goods.MultiSendGoodsParams

/**
 * @desc 送礼点击弹窗 - 复核点击展示 Presenter
 */
class MissionGiftReviewPresenter : BasePresenter2<ConfirmDialogView>() {

    /**
     * 上报复核窗口展示
     *
     * @param toUserId 送礼目标用户 ID
     * @param windowType 弹窗类型
     * @param goodsIds 待赠送商品 ID
     * @param beansCount 本次赠送的总虚拟币数量
     * @param params multiSendGoodsParams 对象
     */
    fun trackReviewWindowShow(
        toUserId: Long,
        windowType: Int,
        goodsIds: String,
        beansCount: Long,
        params: MultiSendGoodsParams?,
    ) {
        // When params is null, anchorId, missionid and buttontype are sent as empty strings rather
        // than left out, so all seven keys are always present.
        val data = HashMap<String, String>(7).apply {
            put("anchorId", params?.anchorId?.toString() ?: "")
            put("sendtouserid", toUserId.toString())
            put("missionid", params?.taskId?.toString() ?: "")
            put("windowtype", windowType.toString())
            put("buttontype", params?.type?.toString() ?: "")
            put("goodid", goodsIds)
            put("beannum", beansCount.toString())
        }
        // Event type "3" is used here; the detail presenter's click events use "1" and its page
        // exposure event uses "7".
        Analytics.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "missiongiftreview_window_show",
            )
            .setRelationData(data)
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("3")
            .send()
    }
}
