/*
 * Sends a change of the voice connect switch to the server for the interact dialog. It shows a
 * waiting dialog and sends the request with the UI's page name. Only a success response calls
 * setLinkEnabled with the requested state. Failures and non-success replies just close the waiting
 * dialog, and both callbacks return early once the activity is destroyed.
 */
package com.solrino.room.liveinteract

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.base.ResponseNoData
import com.solrino.room.network.ApiLiveModel

class LiveInteractPresenter : BasePresenter2<LiveInteractStateListener?>() {
    fun requestVoiceConnect(state: Boolean?) {
        // A null state sends no request and shows no waiting dialog.
        state?.let {
            getUI()?.showWaitingDialog()
            ApiLiveModel.getDefault().setIsCanReceiveVoiceConnect(
                getUI()?.pageName, state,
                object : ApiResponseCallback<ResponseNoData?>() {
                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed()) {
                            return
                        }
                        getUI()?.dismissWaitingDialogIfShowing()
                    }

                    override fun onSuccess(data: ResponseNoData?) {
                        if (isActivityDestoryed()) {
                            return
                        }
                        getUI()?.dismissWaitingDialogIfShowing()
                        data?.takeIf { it.isSuccess }?.let {
                            getUI()?.setLinkEnabled(state)
                        }
                    }
                },
            )
        }
    }

    override fun onUIDestory() {
        super.onUIDestory()
        getUI()?.dismissWaitingDialogIfShowing()
    }
}
