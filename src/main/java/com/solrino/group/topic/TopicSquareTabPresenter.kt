/*
 * Fetches the square's tab list on each loadTabs call and hides the skeleton on both success and
 * failure; the tabs are shown only when the activity still exists and the response succeeds with
 * non-null data.
 */
package com.solrino.group.topic

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.group.network.GroupRequestManager
import com.solrino.group.network.data.DataTopicSquareTabList
import com.solrino.group.network.response.ResponseTopicSquareTab

/**
 * 社群广场
 */
class TopicSquareTabPresenter : BasePresenter2<TopicSquareView2>() {

    /**
     * 加载tab列表
     */
    fun loadTabs() {
        GroupRequestManager.getInstance().getTopicSquareTab(ui?.pageName, object : ApiResponseCallback<ResponseTopicSquareTab>() {
                override fun onSuccess(data: ResponseTopicSquareTab?) {
                    if (!isActivityExist) {
                        return
                    }
                    ui?.hideSkeleton()
                    if (data?.data != null && data.isSuccess) {
                        // The payload is cast to DataTopicSquareTabList, and only its tabList
                        // reaches the view.
                        ui?.showSquareTabs((data.data as DataTopicSquareTabList).tabList)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    ui?.hideSkeleton()
                }
            })
    }
}
