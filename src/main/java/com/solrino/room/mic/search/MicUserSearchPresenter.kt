/*
 * Runs the mic-user search for MicUserSearchView, records analytics when users are added to or
 * removed from the connect list, and sends mic-user status updates. Each network callback returns
 * early once the activity is destroyed, before it touches the UI. The search shows a waiting
 * dialog, and both the success and failure callbacks dismiss it. An empty keyword, an unsuccessful
 * response, an empty result and a network failure all end in showEmptyView.
 */
package com.solrino.room.mic.search

import account.ServiceHub
import app.diff.ListUtils
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.base.network.BaseResponse
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.room.R
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataMicUserSearchList

class MicUserSearchPresenter : BasePresenter2<MicUserSearchView>() {
    /**
     * The cursor is passed to the request unchanged, and a non-empty result replaces the view's
     * data through setData.
     */
    fun searchMicUsers(keyword: String?, cursor: Long) {
        if (!keyword.isNullOrEmpty()) {
            getUI()?.showWaitingDialog(R.string.live_search_loading)
            ApiLiveModel.getDefault()
                .getMicUserSearchList(keyword, cursor, "MicUserSearchListFragment",
                    object : ApiCallback<BaseResponse<DataMicUserSearchList>>() {
                        override fun onSuccess(data: BaseResponse<DataMicUserSearchList>?) {
                            if (isActivityDestoryed()) {
                                return
                            }
                            getUI()?.dismissWaitingDialogIfShowing()
                            if (data?.isSuccess == true) {
                                val newList = ListUtils.copyList(data.data?.data)
                                // A null data field, or a list that comes back empty, is handled
                                // the same as no match.
                                if (newList.isNullOrEmpty()) {
                                    getUI()?.showEmptyView()
                                } else {
                                    getUI()?.setData(newList)
                                }
                            } else {
                                getUI()?.showEmptyView()
                            }
                        }

                        override fun onFailure2(throwable: Throwable) {
                            if (isActivityDestoryed()) {
                                return
                            }
                            getUI()?.dismissWaitingDialogIfShowing()
                            getUI()?.showEmptyView()
                        }

                    })
        } else {
            getUI()?.showEmptyView()
        }
    }

    fun trackConnectListChange(userId: Long, action: Int) {
        val selfId = ServiceHub.getInstance().accountService.accountId
        // userType is "0" when the tracked user is the current account and "1" otherwise. For
        // example, with selfId 42 and userId 7, the event carries userType "1", user "7" and
        // admin_uid "42".
        val roleType = if (userId == selfId) {
            0
        } else {
            1
        }
        val paramsMap = HashMap<String, String>(4)
        paramsMap["userType"] = roleType.toString()
        paramsMap["user"] = userId.toString()
        if (roleType == 1) {
            paramsMap["admin_uid"] = selfId.toString()
        }

        // Only action 1 counts as an add, so any other value, such as 0 or 2, is logged as
        // remove_connectlist.
        val actionName = if (action == 1) {
            "add_connectlist"
        } else {
            "remove_connectlist"
        }
        Analytics.getInstance().createEventBuilderForPage(context, "default", actionName)
            .setEventType("1")
            .setParamsMap(paramsMap)
            .build()
    }

    /**
     * On a successful response, the requested status is passed back to showResultCount. Nothing
     * reaches the UI on failure, and this call shows no waiting dialog.
     */
    fun updateMicUserStatus(status: Int, roomId: Long, userId: Long) {
        ApiLiveModel.getDefault()
            .updateMicUser(status, roomId, userId, "MicUserListFragment",
                object : ApiCallback<ResponseNoData>() {
                    override fun onSuccess(data: ResponseNoData?) {
                        if (isActivityDestoryed()) {
                            return
                        }
                        if (data?.isSuccess == true) {
                            getUI()?.showResultCount(status)
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {

                    }

                })
    }

}
