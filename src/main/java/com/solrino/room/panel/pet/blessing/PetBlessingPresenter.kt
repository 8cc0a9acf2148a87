/*
 * Claims a pet reward and then refreshes the blessing panel around it. A single claiming flag
 * blocks a second claim while one request is pending, and both callbacks reset it. After a
 * successful claim the presenter shows a toast, refetches the reward list for the view's
 * showBlessingReward, prepares the claimed item locally and sends an analytics event.
 * downloadReward branches on goodsType: some types post a sticky FlagState event, some request a
 * decor resource by pendantId, and type 8 queries wearing props. For type 8,
 * SaveAvatarDecorCallback stores the returned selection on the account's login object.
 */
package com.solrino.room.panel.pet.blessing

import account.ServiceHub
import app.eventbus.EventBusHelper
import app.gift.model.FlagState
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.skin.DecorResourceProxy
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.DataEmpty
import com.solrino.gift.network.GiftApiModel
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.response.ResponseSaveAvatarDecor
import com.solrino.room.R
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.DataPetReward
import com.solrino.room.panel.pet.data.DataPetRewardList

class PetBlessingPresenter : BasePresenter2<PetBlessingView>() {
    private var claiming = false

    fun claimReward(anchorId: Long, activityId: Long, reward: DataPetReward?) {
        // Drop repeated taps while a claim request is pending; the flag is set before the request
        // goes out and cleared in onSuccess and onFailure2.
        if (claiming) return
        claiming = true
        // A null reward sends id 0L to the server instead of skipping the request.
        ApiLiveModel.getDefault().getPetRewardGoods(getUI()?.getPageName(), reward?.id ?: 0L,
            object : ApiResponseCallback<BaseResponse<DataEmpty>>() {
                override fun onSuccess(response: BaseResponse<DataEmpty>?) {
                    if (isActivityDestoryed()) return
                    setClaiming(false)
                    if (response?.isSuccess == true) {
                        // goodsType 3 picks the prop message; every other type, and a null reward,
                        // picks the decor message.
                        val toast = if (reward?.goodsType == 3) {
                            ResourceUtils.getString(R.string.live_pet_blessing_claim_success_prop)
                        } else {
                            ResourceUtils.getString(R.string.live_pet_blessing_claim_success_decor)
                        }
                        getUI()?.showToast(toast)
                        // The list is refetched with the same anchorId and activityId that were
                        // passed to claimReward.
                        loadPetRewardList(anchorId, activityId)
                        downloadReward(reward)
                        // The activityId goes into the event's petid field, and a null reward
                        // reports goodsId 0.
                        trackClaimSuccess(anchorId, activityId, reward?.goodsId ?: 0L)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    setClaiming(false)
                    AppLogger.liveInfo("PetBlessingFragment", "getPetRewardGoods : failure")
                }
            })
    }

    private fun loadPetRewardList(anchorId: Long, activityId: Long) {
        // With activityId 0 no request is made and no waiting dialog is shown, so only the log
        // records the skip.
        if (activityId == 0L) {
            AppLogger.liveInfo(getUI()?.getPageName(), "getPetRewardList : activityId is 0")
            return
        }
        getUI()?.showWaitingDialog()
        ApiLiveModel.getDefault().getPetRewardList(getUI()?.getPageName(), anchorId, activityId, LivePlayRoomManager.getInstance().interParamTag,
            object : ApiResponseCallback<BaseResponse<DataPetRewardList>>() {
                override fun onSuccess(response: BaseResponse<DataPetRewardList>?) {
                    if (isActivityDestoryed()) return
                    // The dialog is dismissed for both success and non-success responses, but a
                    // non-success response leaves the shown list unchanged.
                    getUI()?.dismissWaitingDialogIfShowing()
                    response?.takeIf { it.isSuccess }?.let { successResponse ->
                        getUI()?.showBlessingReward(activityId, successResponse.data)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    getUI()?.dismissWaitingDialogIfShowing()
                    AppLogger.liveInfo("PetBlessingFragment", "getPetRewardList : failure")
                }
            })
    }

    private fun queryWearingProps(goodsType: Int) {
        // Without a logged-in account nothing is queried.
        val loginInfoData = ServiceHub.getInstance().accountService.account ?: return
        // The callback keeps the login object captured here and writes the result onto it when the
        // response arrives.
        GiftApiModel.getDefault().queryPropWearingList(getUI().getPageName(), 3, goodsType, SaveAvatarDecorCallback(loginInfoData))
    }

    private fun downloadReward(reward: DataPetReward?) {
        reward?.let {
            var flagState: FlagState? = null
            when (it.goodsType) {
                4 -> {
                    flagState = FlagState()
                    flagState.selected = true
                }
                // Types 20, 21 and 23 only fetch the decor resource; type 22 below also posts a
                // selected FlagState.
                20, 21, 23 -> {
                    if (it.pendantId > 0) {
                        DecorResourceProxy.instance.ensureResource(it.pendantId, 100)
                    } else {
                        AppLogger.liveInfo("PetBlessingFragment", "downloadRes error pendantId: ${it.pendantId}, type: ${it.goodsType}")
                    }
                }
                22 -> {
                    flagState = FlagState()
                    flagState.selected = true
                    if (it.pendantId > 0) {
                        DecorResourceProxy.instance.ensureResource(it.pendantId, 100)
                    } else {
                        AppLogger.liveInfo("PetBlessingFragment", "downloadRes error pendantId: ${it.pendantId}, type: ${it.goodsType}")
                    }
                }
                8 -> {
                    queryWearingProps(it.goodsType)
                }
                else -> {
                    AppLogger.liveInfo("PetBlessingFragment", "downloadRes error type: ${it.goodsType}")
                }
            }
            // Only types 4 and 22 create a FlagState. It is posted sticky, so subscribers that
            // register later still receive the last one.
            flagState?.let { eventMsg -> EventBusHelper.postSticky(eventMsg) }
        } ?: AppLogger.liveInfo("PetBlessingFragment", "downloadRes : data is null")
    }

    fun isClaiming(): Boolean = claiming

    fun setClaiming(claiming: Boolean) {
        this.claiming = claiming
    }

    fun trackPageShow(anchorId: Long) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "petgift_page_show")
            .setEventType("3")
            .setRelationData(mapOf("anchorId" to anchorId.toString()))
            .setNowPageId(getUI()?.getCurrentPageId())
            .send()
    }

    fun trackClaimSuccess(anchorId: Long, petId: Long, goodsId: Long) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "petgift_success_click")
            .setEventType("1")
            .setRelationData(
                mapOf(
                    "petid" to petId.toString(),
                    "petgifttype" to "1",
                    "petgiftid" to goodsId.toString(),
                    "anchorId" to anchorId.toString())
            )
            .setNowPageId(getUI()?.getCurrentPageId())
            .send()
    }

    /**
     * Copies selectList from a successful response into the login's avatarFrameList.
     */
    class SaveAvatarDecorCallback(private val login: DataLogin) : ApiResponseCallback<ResponseSaveAvatarDecor>() {
        override fun onSuccess(data: ResponseSaveAvatarDecor?) {
            // A failed or data-less response leaves avatarFrameList untouched.
            data?.takeIf { it.isSuccess }?.data?.let { login.avatarFrameList = it.selectList }
        }

        /**
         * Failures are ignored, so the login keeps its previous frame list.
         */
        override fun onFailure2(throwable: Throwable) {}
    }
}
