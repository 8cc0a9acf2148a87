/*
 * Fetches publish tab lists from GroupRepository and passes the outcome to the attached
 * PublishSearchView. Each callback first checks that the activity still exists, so a reply that
 * arrives after the screen is gone changes nothing. It then hides the skeleton and either shows
 * the returned tab list or falls back to showHasMore. Activity tabs and content tabs follow the
 * same path, differing only in the request arguments and in the flag given to the fallback.
 */
package com.solrino.collect.publish.search

import app.group.GroupRepository
import app.response.PublishActivityTabListResponse
import app.response.PublishContentTabListResponse
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback

class PublishSearchPresenter : BasePresenter2<PublishSearchView>() {

    fun loadActivityTabs(isHot: Int?) {
        GroupRepository.instance
            .getActivityTabs(ui?.pageName, isHot, object : ApiCallback<PublishActivityTabListResponse>() {
                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist()) {
                        return
                    }
                    // A network failure ends the same way as an unsuccessful or empty reply below:
                    // the skeleton is hidden and showHasMore(false) is called.
                    ui?.hideSkeleton()
                    ui?.showHasMore(false)
                }

                override fun onSuccess(response: PublishActivityTabListResponse?) {
                    if (!isActivityExist()) {
                        return
                    }
                    ui?.hideSkeleton()
                    if (response != null && response.isSuccess && response.data != null) {
                        // isHot from the request is passed back unchanged together with the list.
                        ui?.showActivityTabs(response.data.tabList, isHot)
                    } else {
                        ui?.showHasMore(false)
                    }
                }
            })
    }

    fun loadContentTabs(activityType: Int?, groupId: Int?, pageIndex: Int?) {
        GroupRepository.instance
            .getDynamicWorkTabs(ui?.pageName, activityType, groupId, pageIndex, object : ApiCallback<PublishContentTabListResponse>() {
                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist()) {
                        return
                    }
                    ui?.hideSkeleton()
                    // Unlike activity tabs, the fallback flag depends on groupId: groupId 2 gives
                    // showHasMore(true), and any other value, including null, gives false.
                    ui?.showHasMore(groupId == 2)
                }

                override fun onSuccess(response: PublishContentTabListResponse?) {
                    if (!isActivityExist()) {
                        return
                    }
                    ui?.hideSkeleton()
                    // This one groupId check sets both the multi-select mode passed with the tabs
                    // and the flag used when the reply has no usable data.
                    val isMultiSelect = groupId == 2
                    if (response != null && response.isSuccess && response.data != null) {
                        ui?.showContentTabs(response.data.tabList, activityType, isMultiSelect)
                    } else {
                        ui?.showHasMore(isMultiSelect)
                    }
                }
            })
    }
}
