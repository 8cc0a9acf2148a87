/*
 * Loads decor detail and applies a decoration through DecorRequests, passing results to the
 * DecorHomePageView held in ui. fetchDecorDetail caches the nobleId from the detail response.
 * useDecor later passes that nobleId to showRoomEntry when the apply request returns code 5007, so
 * it stays 0 unless a detail load has run first. Every callback checks isActivityExist before it
 * touches the view.
 */
package com.solrino.collect.decor

import app.decor.api.DecorRequests
import app.decor.response.DecorHomePageDetailResponse
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.response.ResponseUseDecorationResult

class DecorBuyPresenter : BasePresenter2<DecorHomePageView>() {

    /**
     * Starts at 0. It is only overwritten when a response has a non-null nobleId, so a later
     * response without one keeps the earlier value.
     */
    private var nobleId: Long = 0

    fun fetchDecorDetail(decorId: Long) {
        DecorRequests.instance
            .requestDecorList(ui?.pageName,
                decorId,
                ui?.liveInterParamTag,
                object : ApiCallback<DecorHomePageDetailResponse>() {

                    override fun onSuccess(response: DecorHomePageDetailResponse?) {
                        // An unsuccessful response returns without updating the view, while a
                        // network failure below passes null.
                        if (!isActivityExist() || response == null || !response.isSuccess) {
                            return
                        }

                        val decorHomePageData = response.data
                        val nobleId = decorHomePageData?.nobleGoodsResp?.nobleId
                        if (nobleId != null) {
                            this@DecorBuyPresenter.nobleId = nobleId
                        }
                        ui?.showHomePageDetail(decorHomePageData)
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityExist()) {
                            // Null tells the view that the detail could not be loaded.
                            ui?.showHomePageDetail(null)
                        }
                    }
                })
    }

    fun useDecor(decorId: Long, entityType: Int, decorState: Int, entityId: Long) {
        // The dialog is closed in isCustomErrorCode, in a successful onSuccess and in onFailure2.
        ui?.showWaitingDialog()
        DecorRequests.instance
            .requestUseDecorationForRoom(ui?.pageName,
                decorId,
                514,
                entityType,
                entityId,
                object : ApiCallback<ResponseUseDecorationResult>() {
                    // For any code, the waiting dialog is closed; showRoomEntry is shown only for
                    // 5007, which is claimed as handled; other codes return false to the base callback.
                    override fun isCustomErrorCode(code: Int, message: String?): Boolean {
                        if (isActivityExist()) {
                            ui?.dismissWaitingDialogIfShowing()
                            if (code == 5007) {
                                ui?.showRoomEntry(nobleId, message)
                            }
                        }
                        return code == 5007
                    }

                    override fun onSuccess(responseUseDecorationResult: ResponseUseDecorationResult?) {
                        if (!isActivityExist() ||
                            responseUseDecorationResult == null ||
                            !responseUseDecorationResult.isSuccess
                        ) {
                            return
                        }

                        ui?.dismissWaitingDialogIfShowing()
                        // This switches the view to the requested decorState for this entityType.
                        ui?.showPageState(decorState, entityType)
                    
                        val baseHeader = responseUseDecorationResult.baseHeader
                        // The toast shows the header's msg with duration 0. It is shown only when
                        // both the context and the header are present.
                        context?.let {
                            if (baseHeader != null && it != null) {
                                ToastUtils.showToast(it, baseHeader.msg, 0)
                            }
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityExist()) {
                            ui?.dismissWaitingDialogIfShowing()
                        }
                    }
                })
    }

}
