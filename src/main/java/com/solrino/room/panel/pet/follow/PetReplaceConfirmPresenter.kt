/*
 * Sends the pet replacement request and reports a plain true or false result to the view, keeping
 * the waiting dialog in step with the request.
 */
package com.solrino.room.panel.pet.follow

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.base.ResponseNoData
import com.solrino.room.network.ApiLiveModel

class PetReplaceConfirmPresenter : BasePresenter2<PetFollowStatusView>() {

    fun replacePet(petId: Long?, roomId: Long) {
        // Null, zero or negative ids return before any dialog is shown or any request is made.
        if (petId == null || petId <= 0L) {
            return
        }
        getUI()?.showWaitingDialog()
        ApiLiveModel.getDefault().petAnchorReplace(
            getUI()?.pageName,
            petId,
            roomId,
            object : ApiResponseCallback<ResponseNoData?>() {
                override fun onSuccess(resp: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    // A null response counts as false.
                    getUI()?.showFollowLoading(resp?.isSuccess ?: false)
                }

                override fun onFailure2(throwable: Throwable) {
                    // Both callbacks stop once the activity is destroyed, so the view is not
                    // touched after that.
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    getUI()?.showFollowLoading(false)
                }
            },
        )
    }

    override fun onUIDestory() {
        super.onUIDestory()
        // Dismisses a waiting dialog that may still be showing if the view goes away while the
        // request is pending.
        getUI()?.dismissWaitingDialogIfShowing()
    }
}
