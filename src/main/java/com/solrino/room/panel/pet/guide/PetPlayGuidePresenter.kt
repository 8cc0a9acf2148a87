/*
 * Fetches the pet description and hands it to the view, with a waiting dialog open while the
 * request runs. Both callbacks return at once if the activity is destroyed. Otherwise they close
 * the waiting dialog, then either show the fetched activityDesc or, on failure, clear the text to
 * an empty string.
 */
package com.solrino.room.panel.pet.guide

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.ResponsePetDescData

/**
 * @Description : Pet play guide presenter.
 */
class PetPlayGuidePresenter : BasePresenter2<PetGuideView>() {

    override fun onUIDestory() {
        super.onUIDestory()
        // Callbacks that arrive after destruction return without dismissing, so this closes any
        // waiting dialog that loadPetDesc left open.
        ui?.dismissWaitingDialogIfShowing()
    }

    fun loadPetDesc() {
        ui?.showWaitingDialog()
        ApiLiveModel.getDefault().queryPetDesc(ui?.pageName,
            LivePlayRoomManager.getInstance().getInterParamTag(),
            object : ApiResponseCallback<ResponsePetDescData>() {
                override fun onSuccess(data: ResponsePetDescData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                    // On an unsuccessful or empty response the waiting dialog still closes, but
                    // the text keeps whatever it showed before.
                    if (data?.data != null && data.isSuccess) {
                        val content = data.data?.activityDesc
                        if (content != null) {
                            ui?.showGuideText(content)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                    // On failure the text is set to an empty string rather than left unchanged.
                    ui?.showGuideText("")
                }
            })
    }
}
