/*
 * Requests the tab list for the UI's page name and hands it to the view. Both callbacks return
 * early once the activity is destroyed. Otherwise they hide the skeleton and pass the tabs, with
 * null standing for a failure or a missing list.
 */
package com.solrino.person.prinolia

import api.facade.PersonApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.person.network.response.RespPrinoLiaTab

class PrinoLiaPresenter: BasePresenter2<PrinoLiaTabView>() {

    fun loadPrinoLiaTabs() {
        PersonApiClient.getInstance().getPrinoLiaTab(
            ui.pageName,
            object : ApiResponseCallback<RespPrinoLiaTab?>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) return
                    ui?.hideSkeleton()
                    ui?.showTabs(null)
                }

                override fun onSuccess(data: RespPrinoLiaTab?) {
                    if (isActivityDestoryed()) return
                    ui?.hideSkeleton()
                    ui?.showTabs(data?.data?.tabList)
                }
            })
    }

    /**
     * Teardown also closes the skeleton and any open dialog.
     */
    override fun onUIDestory() {
        super.onUIDestory()
        ui?.hideSkeleton()
        ui?.dismissDialog()
    }


}
