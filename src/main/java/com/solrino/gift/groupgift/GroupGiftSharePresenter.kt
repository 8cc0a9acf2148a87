/*
 * Fetches share information for a group gift so the view can build a share link, and reports share
 * click events. loadShareInfo stops at the login guard when it returns true. Otherwise it shows a
 * waiting dialog, which both callbacks dismiss unless the activity has been destroyed. Only a
 * successful response with data reaches showShareInfo; an unsuccessful response or a failure just
 * closes the dialog.
 */
package com.solrino.gift.groupgift

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.network.GiftApiModel
import com.solrino.gift.network.response.ResponseGroupGiftShareInfo
import java.util.HashMap

/**
 * 拼团加团生成分享链接
 */
class GroupGiftSharePresenter : BasePresenter2<GroupGiftShareView>() {

    fun loadShareInfo(pintuanId: Long) {
        if (VisitorLoginGuard.getInstance()
                .checkLoginOrRedirect(context)
        ) {
            return
        }
        ui?.showWaitingDialog()
        GiftApiModel.getDefault()
            .queryGroupGiftShare(ui?.pageName,
                pintuanId,
                object : ApiResponseCallback<ResponseGroupGiftShareInfo?>() {
                    override fun onSuccess(resp: ResponseGroupGiftShareInfo?) {
                        if (isActivityDestoryed) return
                        ui?.dismissWaitingDialogIfShowing()
                        // No error is shown here, so closing the dialog is the only visible
                        // result.
                        if (resp != null && resp.isSuccess && resp.data != null) {
                            ui?.showShareInfo(resp.data)
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) return
                        ui?.dismissWaitingDialogIfShowing()
                    }
                })
    }

    fun trackShareClick(
        pagetype: Boolean?,
        pintuanId: Long?,
        boatId: Long?,
        status: Int?,
        userStatus: Int?,
        buttonType: Int?,
    ) {
        val param: MutableMap<String, String> =
            HashMap(7)
        // pagetype is 1 only for true, while null and false give 0. Every null id, status or
        // button type becomes an empty string.
        param["pagetype"] = (if (pagetype == true) 1 else 0).toString()
        param["pintuanID"] = pintuanId?.toString() ?: ""
        param["boatID"] = boatId?.toString() ?: ""
        param["status"] = status?.toString() ?: ""
        param["userStatus"] = userStatus?.toString() ?: ""
        param["buttonType"] = buttonType?.toString() ?: ""
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_share_click"
        ).setEventType("1")
            .setParams(param)
            .report()
    }
}
