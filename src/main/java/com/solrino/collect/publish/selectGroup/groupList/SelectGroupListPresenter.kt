/*
 * Pages through the group list for one type and pushes each result to GroupListView. A single
 * loading flag lets only one request run at a time. pageIndex starts at 1 and decides whether a
 * page replaces the list or is appended, and it advances only after a non-empty page.
 */
package com.solrino.collect.publish.selectGroup.groupList

import app.group.GroupRepository
import app.response.MyGroupListResponse
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.group.DataMyGroupList

class SelectGroupListPresenter: BasePresenter2<GroupListView?>() {
    private var loading = false
    private var pageIndex = 1
    private var pageSize = 20
    fun loadGroups(type: Int) {
        if (loading) {
            return
        }
        loading = true
        val pageName = ui ?.pageName
        // Each request asks for the current pageIndex, so a failed page is requested again on the
        // next call.
        GroupRepository.instance.getGroupSelectList(pageName, type, pageIndex, pageSize, object : ApiResponseCallback<MyGroupListResponse>() {
            public override fun onSuccess(t: MyGroupListResponse?) {
                if (!isActivityExist()) {
                    return
                }
                loading = false
                ui ?.hideSkeleton()
                ui ?.loadMore()
                if (t == null || !t.isSuccess) {
                    return
                }
                if (null == t.data) {
                    return
                }
                val groupData: DataMyGroupList = t.data
                // For example, after two non-empty pages pageIndex is 3, so this is false and the
                // rows are appended.
                val isRefresh: Boolean = pageIndex == 1
                val groupList = groupData.groupList
                if (groupList != null && !groupList.isEmpty()) {
                    ui ?.setLoadMoreEnable(true)
                    ui ?.hideLoading()
                    ui ?.showGroups(groupList, isRefresh)
                    pageIndex += 1
                } else {
                    // An empty or missing list ends paging; on page one it also shows the empty
                    // view.
                    if (isRefresh) {
                        ui ?.showEmptyView()
                    }
                    ui ?.setLoadMoreEnable(false)
                }
            }
            public override fun onFailure2(e: Throwable) {
                if (!isActivityExist()) {
                    return
                }
                loading = false
                ui ?.hideSkeleton()
                ui ?.loadMore()
                // Only a failed first page shows the empty view; later failures keep the rows
                // already shown.
                if (pageIndex == 1) {
                    ui ?.showEmptyView()
                }
            }
        })
    }
    fun refreshGroups(type: Int) {
        // A refresh asked for while a request is running is dropped, not queued.
        if (loading) {
            return
        }
        pageIndex = 1
        loadGroups(type)
    }
}
