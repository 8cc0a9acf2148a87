/*
 * Loads the tab list for the group picker and passes it to the view. Both callbacks stop if the
 * activity is gone; otherwise they hide the skeleton first and then show either the groups or the
 * empty view.
 */
package com.solrino.collect.publish.selectGroup

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import app.group.GroupRepository
import app.response.SelectGroupTabListResponse

class SelectGroupPresenter : BasePresenter2<SelectGroupView>() {

    fun loadGroupTabs() {
        GroupRepository.instance.getGroupSelectTabs(ui?.pageName, object : ApiResponseCallback<SelectGroupTabListResponse>() {
            override fun onSuccess(response: SelectGroupTabListResponse?) {
                if (!isActivityExist()) return
                ui?.hideSkeleton()
                // A failed flag or missing data shows the empty view, while a present but empty
                // tab list is handled by showGroups.
                if (response != null && response.isSuccess && response.data != null) {
                    ui?.showGroups(response.data.tabList)
                } else {
                    ui?.showEmptyView()
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (!isActivityExist()) return
                ui?.hideSkeleton()
                ui?.showEmptyView()
            }
        })
    }
}
