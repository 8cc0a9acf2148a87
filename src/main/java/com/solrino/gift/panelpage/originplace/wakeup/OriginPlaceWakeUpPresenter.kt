package com.solrino.gift.panelpage.originplace.wakeup

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.base.ResponseNoData
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.bean.data.DataGiftAtlas
import com.solrino.gift.panelpage.network.data.DataOriginPropInfo
import app.gift.api.GiftPanelRepository

/**
 * Presenter of the wake-up confirm dialog: it summons the chosen gift for the anchor with the
 * origin force (GiftPanelRepository.submitOriginPlace, the summon request) and reports the dialog's
 * show with the page's enterid and anchorId, as the origin place page reports its own events.
 */
class OriginPlaceWakeUpPresenter : BasePresenter2<OriginPlaceWakeupView>() {
    companion object {
        const val TAG = "OriginPlaceWakeUpPresenter"
    }

    private var pageName: String? = null
    private var enterId = 0
    private var anchorId = 0L

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun setEnterId(enterId: Int) {
        this.enterId = enterId
    }

    fun setAnchorId(anchorId: Long) {
        this.anchorId = anchorId
    }

    fun trackConfirmShow(goodsId: String, num: Long?) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "originplace_confirm_show").setEventType("7")
            .setRelationData(
                mapOf(
                    "enterid" to enterId.toString(),
                    "anchorId" to anchorId.toString(),
                    "goodsid" to goodsId,
                    "num" to num.toString()
                )
            ).setNowPageId(getUI()?.currentPageId)
            .send()
    }

    /**
     * On success the view hears of the summoned gift and closes; on failure the dialog stays open.
     */
    fun sendGift(giftAtlas: DataGiftAtlas?, propInfo: DataOriginPropInfo?) {
        GiftPanelRepository.instance.submitOriginPlace(
            anchorId, giftAtlas?.goodsResp?.id, pageName,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.showWakeup(giftAtlas, propInfo)
                    getUI()?.closeDialog()
                }

                override fun onFailure2(throwable: Throwable) {
                }
            }
        )
    }
}
