/*
 * Loads the anchor's mic list page by page and sends add or remove requests, reporting results to
 * MicSearchLoadView. Paging uses lastCreateTime as a cursor taken from the last item of each page.
 * Every load response first stops the spinners, then delivers data and the load more flag, and
 * ends with the empty state check.
 */
package com.solrino.room.mic.search

import java.util.HashMap

import account.ServiceHub
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.base.network.BaseResponse
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.room.R
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataMicUserList

class MicUserListPresenter : BasePresenter2<MicSearchLoadView>() {

    var isLoading = false
    /**
     * Cursor for the next page request; 0 requests the first page.
     */
    var lastCreateTime: Long = 0
    val pageSize = 20


    /**
     * Example: a page whose last item has createTime 80 makes the next request start from 80; a
     * refresh resets the cursor to 0 first, and a null or empty page also sets it back to 0.
     */
    fun loadMicUsers(anchorId: Long, isRefresh: Boolean) {
        if (isRefresh) {
            lastCreateTime = 0
        }

        isLoading = true
        ApiLiveModel.getDefault()
            .getMicUserList(anchorId, lastCreateTime, pageSize, MicUserListFragment.TAG, object : ApiCallback<BaseResponse<DataMicUserList>>() {
                override fun onSuccess(response: BaseResponse<DataMicUserList>?) {
                    isLoading = false
                    // isLoading is reset before this check so a destroyed screen does not leave it
                    // set; no UI call is made after destruction.
                    if (isActivityDestoryed) {
                        return
                    }

                    ui?.showLoading()

                    if (response?.isSuccess == true) {
                        lastCreateTime = response.data?.allowedList?.run {
                            lastOrNull()?.createTime ?: 0
                        } ?: 0

                        ui?.showLoadResult(response.data?.allowedList, isRefresh)
                        ui?.setLoadMoreEnabled(response.data?.hasNextPage == true)
                    }

                    // Runs for a successful and an unsuccessful response alike, so the empty view
                    // always follows the adapter's current contents.
                    ui?.showLoadError()
                }

                override fun onFailure2(throwable: Throwable) {
                    isLoading = false
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.apply {
                        showLoading()
                        showLoadError()
                    }

                }

            })
    }

    /**
     * userType is 0 when uid matches the current account and 1 otherwise, in which case the
     * account id is also sent as admin_uid; action 1 logs add_connectlist and any other value
     * remove_connectlist.
     */
    fun trackMicUserAction(uid: Long, action: Int) {
        val adminUid = ServiceHub.getInstance().accountService.accountId
        val userType = if (uid == adminUid) 0 else 1
        val param = HashMap<String, String>(4).apply {
            put("userType", userType.toString())
            put("user", uid.toString())
            if (userType == 1) {
                put("admin_uid", adminUid.toString())
            }
        }
        val eventName = if (action == 1) "add_connectlist" else "remove_connectlist"
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", eventName)
            .setType("1")
            .setParams(param)
            .commit()
    }

    /**
     * 调用接口更新麦位用户
     *
     * @param status 1：添加白名单 2：移除白名单
     * @param userId 用户id
     * @param anchorId 主播id
     */
    fun submitMicUserAction(status: Int, userId: Long, anchorId: Long) {
        ApiLiveModel.getDefault()
            .updateMicUser(status, userId, anchorId, MicUserListFragment.TAG, object : ApiCallback<ResponseNoData>(){
                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    // On success the removal toast is shown, the list view is put back into
                    // refreshing, and the action is logged with the view's room id.
                    if (data?.isSuccess == true) {
                        showToast(R.string.live_mic_remove_success)
                        ui?.hideLoadingView()
                        trackMicUserAction(ui?.getRoomId() ?: 0, status)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                }

            })
    }
}
