/*
 * claimGift shows a waiting dialog and requests a claim of giftOwnNum gifts for radioId, tagged
 * with the view's page name. On a delivered response it posts a sticky RadioGiftClaimEvent, hides
 * the waiting dialog and passes the gift code to the view only for a successful response with
 * data. Both callbacks skip all of this once isActivityDestoryed is true.
 */
package com.solrino.radio.multibuy.send

import app.eventbus.EventBusHelper
import event.RadioGiftClaimEvent
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.response.ResponseRadioClaim

class RadioMultiSendPresenter : BasePresenter2<SendView>(){

    fun claimGift(radioId:Long,giftOwnNum :Long ){
        getUI()?.showWaitingDialog()
        val api = RadioRequests.getInstance()
        api.fetchRadioClaim(
            getUI()?.pageName,
            radioId,
            giftOwnNum,
            object : ApiResponseCallback<ResponseRadioClaim>() {
                override fun onSuccess(resp: ResponseRadioClaim?) {
                    if(isActivityDestoryed){
                        return
                    }
                    // Posted before the success check, so every response that reaches onSuccess
                    // sends the event, even an unsuccessful one.
                    EventBusHelper.postSticky(RadioGiftClaimEvent())
                    getUI()?.dismissWaitingDialogIfShowing()
                    if(resp?.isSuccess() == true && resp.data != null) {
                        getUI()?.showSendMessage(resp.data?.giftCode)
                    }
                }

                // A failure only hides the waiting dialog; the view is not told, so the dialog
                // stays open for another try.
                override fun onFailure2(throwable: Throwable) {
                    if(isActivityDestoryed){
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                }

            })
    }

}
