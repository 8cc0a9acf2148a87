/*
 * Holds the pet, anchor and activity ids copied from the fragment arguments, and loads the ranking
 * for the view. A non-empty list hides the empty state and shows the ranking. Null data, an empty
 * list or a failed request show the empty state instead. It also sends the page-show analytics
 * event with the activity and anchor ids. readArguments has to run before loadPetLoveRank and
 * reportPageShow, or both use ids of 0.
 */
package com.solrino.room.panel.pet.love

import android.os.Bundle
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.base.network.BaseResponse
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.DataLoveRankList

class LoveRankPresenter : BasePresenter2<PetLoveView>() {

    /**
     * 宠物id
     */
    private var petId: Long = 0
    /**
     * 主播id
     */
    private var anchorId: Long = 0
    /**
     * 宠物活动id
     */
    private var activityId: Long = 0

    /**
     * ui can be null once the view detaches, so every call through it is null-safe.
     */
    private val view: PetLoveView?
        get() = ui

    private val isActivityDestroyed: Boolean
        get() = isActivityDestoryed()

    private val isActivityAttached: Boolean
        get() = isActivityExist()

    fun readArguments(arguments: Bundle?) {
        arguments?.let {
            petId = it.getLong(LoveRankFragment.KEY_PET_ID)
            anchorId = it.getLong(LoveRankFragment.KEY_ANCHOR_ID)
            activityId = it.getLong(LoveRankFragment.KEY_ACTIVITY_ID)
        }
    }

    fun loadPetLoveRank() {
        // The waiting dialog is dismissed in both callbacks, but on failure only while the
        // activity is still attached.
        view?.showWaitingDialog()
        // The request passes the page name, anchorId, activityId and the room's tag; petId is not
        // part of it.
        ApiLiveModel.getDefault().petLoveRankList(
            view?.getPageName(),
            anchorId,
            activityId,
            LivePlayRoomManager.getInstance().getInterParamTag(),
            object : ApiCallback<BaseResponse<DataLoveRankList>>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityAttached) {
                        view?.showLoading(true)
                        view?.dismissWaitingDialogIfShowing()
                    }
                }

                override fun onSuccess(response: BaseResponse<DataLoveRankList>?) {
                    if (isActivityDestroyed) {
                        return
                    }
                    view?.dismissWaitingDialogIfShowing()
                    // If the response is not a success, only the dialog is dismissed, and neither
                    // the list nor the empty state changes.
                    if (response?.isSuccess == true) {
                        response.data?.let { data ->
                            if (!data.rankResp.isNullOrEmpty()) {
                                view?.showLoading(false)
                                view?.showLoveRank(data)
                            } else {
                                view?.showLoading(true)
                            }
                        } ?: run {
                            view?.showLoading(true)
                        }
                    }
                }
            }
        )
    }

    fun reportPageShow() {
        val params: HashMap<String, String> = HashMap(4)
        // 宠物活动
        params["petid"] = activityId.toString()
        params["anchorId"] = anchorId.toString()
        // The view is read once here, and the page id falls back to an empty string when the view
        // is gone.
        val mView = view
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "petlovelist_page_show"
        )
            .setNowPageId(mView?.getCurrentPageId() ?: "")
            .setEventType("3")
            .setRelationData(params)
            .send()
    }
}
