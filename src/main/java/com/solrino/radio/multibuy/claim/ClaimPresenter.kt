/*
 * Presenter for the gift-claim screen. loadClaimInfo fetches what a gift code grants and hands it
 * to showClaimInfo. claimGift redeems the code, shows success and logs the outcome as an analytics
 * event. Both methods' callbacks stop when isActivityDestoryed is true.
 */
package com.solrino.radio.multibuy.claim

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.response.ResponseRadioClaimInfo

class ClaimPresenter : BasePresenter2<ClaimView>() {

    /**
     * radio
     * 领取详情
     *
     * @param giftCode 领取码
     */
    fun loadClaimInfo(giftCode: String? = "") {
        // A failed or empty response leaves the view untouched, so nothing is shown to the user.
        RadioRequests.getInstance().fetchRadioClaimInfo(
            getUI()?.getPageName(),
            giftCode,
            object : ApiResponseCallback<ResponseRadioClaimInfo>() {
                override fun onSuccess(data: ResponseRadioClaimInfo?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    if (null != data && data.isSuccess && data.data != null) {
                        getUI()?.showClaimInfo(data.data)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                }
            }
        )
    }

    /**
     * radio
     * 领取剧
     *
     * @param giftCode 领取码
     * @param dramaId 剧ID
     */
    fun claimGift(giftCode: String, dramaId: Long) {
        // The dialog is closed on both paths unless the activity is already destroyed.
        getUI()?.showWaitingDialog()
        // Only the gift code goes to the server; dramaId is used just for the analytics report.
        RadioRequests.getInstance().requestNoDataByNamePair(
            getUI()?.getPageName(),
            giftCode,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    // Result 1 is reported only for a successful body; unsuccessful bodies and
                    // failures both report 0.
                    if (data != null && data.isSuccess) {
                        getUI()?.showClaimSuccess()
                        reportClaimResult(dramaId, 1)
                    } else {
                        reportClaimResult(dramaId, 0)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    reportClaimResult(dramaId, 0)
                }
            }
        )
    }

    /**
     * Sends a consume/claim_radio_gift event of type "1" with radioDramaId and result as strings;
     * for example, drama 42 claimed gives {radioDramaId=42, result=1}.
     */
    private fun reportClaimResult(dramaId: Long, result: Int) {
        val reportParams: MutableMap<String, String> = HashMap(2)
        reportParams["radioDramaId"] = dramaId.toString()
        reportParams["result"] = result.toString()
        AnalyticsManager.getInstance()
            .newEvent(
                context,
                "consume",
                "claim_radio_gift"
            )
            .setEventType("1")
            .setParams(reportParams).report()
    }
}
