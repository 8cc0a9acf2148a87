/*
 * Sends a bean-feeding request for the current anchor's pet and turns the server's answer into UI
 * feedback and an analytics event. setFeedParams (and setPetId) must run before feedBeans, because
 * the request reads the anchor, pet, activity and extra-experience ratio from this presenter's
 * fields. feedBeans uses the isFeeding flag to block overlapping requests and shows a waiting
 * dialog. The callback then clears the flag, dismisses the dialog, and either toasts the gained
 * experience or hands the error code and message to the view. trackEvent reports the same pet and
 * anchor ids and adds the bean count only when it is positive.
 */
package com.solrino.room.panel.pet.feed

import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.base.utils.StringResUtil
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.R
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.DataFeedPetStatus

class FeedPetPresenter : BasePresenter2<PetFeedView>() {

    private var roomId = 0L

    private var activityId = 0L

    private var isHost = false

    private var anchorId = 0L

    private var petId = 0L

    /**
     * Passed unchanged to the feed request alongside the amount, and written to the log.
     */
    private var extraExpRatio = 0

    /**
     * True from the moment a request starts until its success or failure callback runs. While it
     * is true, further feedBeans calls return at once, so a double tap sends only one request.
     */
    private var isFeeding = false

    fun feedBeans(amount: Long) {
        if (isFeeding) {
            return
        }
        isFeeding = true
        getUI()?.showWaitingDialog()
        AppLogger.liveInfo(
            TAG,
            "selected anchorId:$anchorId,activityId:$activityId,amount:$amount,extraExpRatio:${extraExpRatio}",
        )

        ApiLiveModel.getDefault().petFeedBeans(
            getUI()?.pageName,
            anchorId,
            petId,
            amount,
            extraExpRatio,
            activityId,
            LivePlayRoomManager.getInstance().interParamTag,
            object : ApiResponseCallback<BaseResponse<DataFeedPetStatus?>?>() {
                override fun onSuccess(response: BaseResponse<DataFeedPetStatus?>?) {
                    // Nothing below runs once the hosting activity is destroyed, so no dialog,
                    // toast or flag is touched after that point.
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    isFeeding = false

                    // A null response counts as a failure and reaches the else branch with a null
                    // code and message.
                    val isSuccess = response?.isSuccess ?: false
                    if (isSuccess) {
                        response?.data?.let {
                            // The host's text carries only the experience gained, while a guest's
                            // text also carries the love value. For example, incExp 10 and
                            // loveValue 5 fill both placeholders of the guest string.
                            val tips = if (isHost) {
                                StringResUtil.getFormatString(R.string.live_feed_pet_success_host, it.incExp)
                            } else {
                                StringResUtil.getFormatString(
                                    R.string.live_feed_pet_success_guest,
                                    it.incExp,
                                    it.loveValue,
                                )
                            }
                            getUI()?.showToast(tips)
                            // Fired only when data is present, so a successful response with null
                            // data shows no toast and sends no event but still resets the panel
                            // below.
                            trackEvent("petfoodfeed_success_click", "1", amount)
                        }
                        AppLogger.liveInfo(TAG, "feed beans success")
                        getUI()?.showFeedEmpty()
                    } else {
                        val code = response?.baseHeader?.code
                        val msg = response?.baseHeader?.msg
                        // A missing message becomes an empty string, while the code may stay null.
                        // The view decides how to present both.
                        getUI()?.showFeedResult(code, msg ?: "")
                        AppLogger.liveInfo(TAG, "feed beans failure code:$code,msg:$msg")
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    isFeeding = false
                    // The flag is cleared whatever the activity state is; only the dialog
                    // dismissal depends on isActivityExist.
                    if (isActivityExist) {
                        getUI()?.dismissWaitingDialogIfShowing()
                    }
                    AppLogger.liveInfo(TAG, "feed beans failure:${throwable.message}")
                }

                // Returns true for the four FEED_RESULT_CODE constants and defers every other code
                // to the parent implementation.
                override fun isCustomErrorCode(code: Int, message: String?): Boolean {
                    return when (code) {
                        FEED_RESULT_CODE_A -> true
                        FEED_RESULT_CODE_B -> true
                        FEED_RESULT_CODE_C -> true
                        FEED_RESULT_CODE_D -> true
                        else -> super.isCustomErrorCode(code, message)
                    }
                }
            },
        )
    }

    /**
     * Reads petId and anchorId at call time, so it reports whatever setFeedParams or setPetId last
     * stored. beanNum defaults to 0, which leaves petbeannum out; a feed of 20 beans adds
     * petbeannum=20. The page id falls back to an empty string when the view is gone.
     */
    fun trackEvent(eventKey: String, actType: String, beanNum: Long = 0L) {
        val relationMap: MutableMap<String, String?> = HashMap(4)
        relationMap["petid"] = petId.toString()
        relationMap["anchorId"] = anchorId.toString()
        if (beanNum > 0) {
            relationMap["petbeannum"] = beanNum.toString()
        }
        val eventBuilder = AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", eventKey)
        eventBuilder.setNowPageId(getUI()?.currentPageId ?: "")
            .setEventType(actType)
            .setRelationData(relationMap)
            .send()
    }

    fun setFeedParams(
        roomId: Long,
        isHost: Boolean,
        anchorId: Long,
        petId: Long,
        extraExpRatio: Int,
        activityId: Long,
    ) {
        this.roomId = roomId
        this.isHost = isHost
        this.anchorId = anchorId
        this.petId = petId
        this.extraExpRatio = extraExpRatio
        this.activityId = activityId
    }

    fun getPetId(): Long = petId

    /**
     * Replaces only the pet id and leaves the other values from setFeedParams as they are, so
     * later feeds and events use the new pet.
     */
    fun setPetId(petId: Long) {
        this.petId = petId
    }

    companion object {
        private const val TAG = "FeedPetDialog"

        const val FEED_RESULT_CODE_A = 800403
        const val FEED_RESULT_CODE_B = 801001
        const val FEED_RESULT_CODE_C = 800018
        const val FEED_RESULT_CODE_D = 800024
    }
}
