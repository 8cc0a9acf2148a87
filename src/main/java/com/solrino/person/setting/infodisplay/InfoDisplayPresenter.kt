/*
 * Fetches the visibility switches for attribute types 10 and 11 when the UI is created, and pushes
 * each one to the view. It also sends single toggle requests on demand. Both server calls report
 * back through ApiResponseCallback, and every callback first returns early if isActivityDestoryed,
 * so nothing touches a torn-down view. A toggle shows a waiting dialog that is dismissed on
 * success and on failure. Only a successful reply updates the view and sends an analytics event.
 */
package com.solrino.person.setting.infodisplay

import android.os.Bundle
import api.facade.PersonApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.person.network.data.DataAttribute
import com.solrino.person.network.response.ResponseAttribute

class InfoDisplayPresenter : BasePresenter2<InfoDisplayView>() {

    private fun loadAttributes() {
        PersonApiClient.getInstance().getAttribute(
            "10,11", ui?.pageName, object :
            ApiResponseCallback<ResponseAttribute>() {
            override fun onFailure2(throwable: Throwable) {
                if (isActivityDestoryed) return
            }

            override fun onSuccess(responseAttribute: ResponseAttribute?) {
                if (isActivityDestoryed) return
                // A reply is used only if it is non-null, has isSuccess set and carries a non-null
                // attribute list. Each entry then goes to the view as its type and switch state,
                // and the view ignores types it does not handle.
                responseAttribute?.takeIf { it.isSuccess }?.data?.attributeResp?.forEach { attribute ->
                    ui?.showInfoDisplay(
                        attribute.userAttributeType,
                        attribute.isSwitchOpen()
                    )
                }
            }
        })
    }

    fun switchAttribute(attributeId: Int, isShow: Boolean) {
        ui?.showWaitingDialog()
        PersonApiClient.getInstance().submitAction(
            attributeId, DataAttribute.getAttribute(isShow),
            ui?.pageName, object : ApiResponseCallback<ResponseNoData>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) return
                    ui?.dismissWaitingDialogIfShowing()
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) return
                    ui?.dismissWaitingDialogIfShowing()
                    // The view changes only after the server accepts the change; a null or
                    // unsuccessful reply leaves the switch as it was.
                    if (data?.takeIf { it.isSuccess } != null) {
                        ui?.showInfoDisplay(attributeId, isShow)
                        reportToggleResult(isShow)
                    }
                }
            })
    }

    private fun reportToggleResult(isShow: Boolean) {
        val property: HashMap<String, String> = HashMap()
        // old_status is always the inverse of new_status. For example, isShow false gives
        // new_status 0 and old_status 1.
        property["new_status"] = if (isShow) "1" else "0"
        property["old_status"] = if (isShow) "0" else "1"
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "diamond_display_toggle"
            )
            .setEventType("1")
            .setRelationData(property)
            .setNowPageId(ui?.currentPageId)
            .send()
    }

    override fun onUICreate(savedInstanceState: Bundle?) {
        super.onUICreate(savedInstanceState)
        loadAttributes()
    }

    override fun onUIDestory() {
        super.onUIDestory()
        ui?.dismissWaitingDialogIfShowing()
    }
}
