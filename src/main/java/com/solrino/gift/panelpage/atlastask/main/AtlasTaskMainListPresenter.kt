/*
 * Fetches the album task list for one user and status from the gift panel repository and hands the
 * result to the attached view.
 */
package com.solrino.gift.panelpage.atlastask.main

import app.gift.api.GiftPanelRepository
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.gift.panelpage.network.response.ResponseAtlasTaskList

/**
 * 图集任务主要列表的Presenter
 */
class AtlasTaskMainListPresenter : BasePresenter2<AtlasTaskMainView>() {

    fun loadTaskList(uid: Long, taskStatus: Int?) {
        // A missing status is sent as 0.
        val status = taskStatus ?: 0
        GiftPanelRepository.instance
            .getAtlasTaskList(ui?.pageName, uid, status, object : ApiResponseCallback<ResponseAtlasTaskList?>() {
                override fun onSuccess(data: ResponseAtlasTaskList?) {
                    // Results that arrive after the activity is destroyed are ignored.
                    if (isActivityDestoryed) {
                        return
                    }
                    // Only a response flagged successful with non-null data reaches the view;
                    // otherwise the list stays as it was.
                    data.takeIf { it?.isSuccess == true }?.data?.let {
                        ui?.showAlbumTasks(it)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    // Failure passes null, which the fragment shows as an empty list.
                    ui?.showAlbumTasks(null)
                }
            })
    }
}
