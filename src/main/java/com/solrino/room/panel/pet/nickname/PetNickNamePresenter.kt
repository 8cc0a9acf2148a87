/*
 * Sends a pet nickname edit request and routes the outcome back to the nickname view. A waiting
 * dialog is shown before the call and dismissed in both callbacks, unless the activity is already
 * destroyed. A failure only dismisses the waiting dialog and tells the view nothing else. A
 * success that the response does not mark as failed hands the server's toast text and the
 * submitted name to onNicknameSet.
 */
package com.solrino.room.panel.pet.nickname

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.DataPetNickNameResp

class PetNickNamePresenter : BasePresenter2<PetNicknameView>() {
    fun queryPetNickName(anchorId: Long, roomId: Long, petNickname: String) {
        getUI()?.showWaitingDialog()
        ApiLiveModel.getDefault().queryPetNickNameEdit(
            getUI()?.pageName,
            anchorId,
            roomId,
            petNickname,
            object :
                ApiResponseCallback<BaseResponse<DataPetNickNameResp?>?>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) return
                    getUI()?.dismissWaitingDialogIfShowing()
                }

                override fun onSuccess(response: BaseResponse<DataPetNickNameResp?>?) {
                    if (isActivityDestoryed()) return
                    getUI()?.dismissWaitingDialogIfShowing()
                    // Only an explicit false stops here: for a null response the left side is
                    // null, null == false is false, so onNicknameSet still runs with a null toast.
                    if (response?.isSuccess == false) return
                    getUI()?.onNicknameSet(response?.data?.toast_text, petNickname)
                }
            }
        )
    }
}
