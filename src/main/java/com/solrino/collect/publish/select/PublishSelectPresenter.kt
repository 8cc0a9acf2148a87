/*
 * Fetches the community group used as the publish tag and hands its tag back to the view, showing
 * a waiting dialog while the request runs.
 */
package com.solrino.collect.publish.select

import com.solrino.base.baseclass.BasePresenter
import com.solrino.base.network.ApiCallback
import com.solrino.response.ResponsePublishDynamicGroup
import app.group.GroupRepository

class PublishSelectPresenter : BasePresenter<SelectTagView>() {

    /**
     * 异步加载推荐标签
     */
    fun loadPublishGroups() {
        // The dialog is dismissed on success and on failure, but only while the activity still
        // exists; showSelectedTag runs only for a non-null response marked successful.
        ui?.showWaitingDialog()
        GroupRepository.instance.getCommunityTabBinding(ui?.getPageName(), 4,
            object : ApiCallback<ResponsePublishDynamicGroup>() {
                override fun onSuccess(response: ResponsePublishDynamicGroup?) {
                    if (isActivityExist()) {
                        ui?.dismissWaitingDialogIfShowing()
                        if (response != null && response.isSuccess) {
                            ui?.showSelectedTag(response.getData()?.getTagResp())
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist()) {
                        ui?.dismissWaitingDialogIfShowing()
                    }
                }
            }
        )
    }
}
