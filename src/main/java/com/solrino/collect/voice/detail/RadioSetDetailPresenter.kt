/*
 * Drives the radio set detail view: it loads the set detail, toggles favorite status and reports
 * analytics events. Each report method copies fields of a DataRadioDramaSet into a params map and,
 * when an account is signed in, adds its uid and member_type as extras before sending through
 * Analytics. requestDetail and toggleFavorite send callback-based requests. Their callbacks touch
 * the view only while isActivityExist() holds, and they reach the view through getUI(), which may
 * be null. Failures show a toast only for a NetworkException that is not silent.
 */
package com.solrino.collect.voice.detail

import app.network.ApiClient
import app.response.voice.RadioDramaSetResponse
import app.eventbus.EventBusHelper
import account.ServiceHub
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.base.network.NetworkException
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.collect.voice.network.CollectVoiceApiClient
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.data.radio.DataCVInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.radio.FavoriteChangedEvent
import com.solrino.sharedbox.radio.RadioFavoriteEvent

class RadioSetDetailPresenter : BasePresenter2<VoiceDetailView>() {

    /**
     * Falls back to 0L when the set, its radioDramaResp or its ownerId is null, so callers never
     * get null.
     */
    fun getRadioOwnerId(radio: DataRadioDramaSet?): Long {
        return radio?.radioDramaResp?.ownerId ?: 0L
    }

    /**
     * Nothing is reported unless both the set and the CV info are present.
     */
    fun reportCvHeadClick(setInfo: DataRadioDramaSet?, cvInfo: DataCVInfo?, jumpType: Int) {
        if (setInfo == null) return
        if (cvInfo == null) return
        val params = HashMap<String, String>(8)
        params["radioId"] = setInfo.radioDramaId.toString()
        params["radiosetId"] = setInfo.setId.toString()
        params["biz_type"] = setInfo.bizType.toString()
        params["setType"] = setInfo.type.toString()
        params["radio_charge_type"] = setInfo.chargeType.toString()
        // When cvResp is null, the safe call yields null and toString() sends the text "null"
        // rather than skipping the key.
        params["userId"] = cvInfo.cvResp?.uid.toString()
        params["cvId"] = cvInfo.cvId.toString()
        params["user_jump_type"] = jumpType.toString()

        // The extras stay empty for a signed-out user. mapValues turns each Any value into the
        // String map that setExtras takes.
        val eventMap = HashMap<String, Any>(2)
        ServiceHub.getInstance().accountService.account?.also {
            eventMap["uid"] = it.uid.toString()
            eventMap["member_type"] = it.memberType.toString()
        }

        Analytics.getInstance().createEventBuilderForPage(
            context, "default", "cv_userhead_click"
        )
            .setEventType("1")
            .setParams(params)
            .setExtras(eventMap.mapValues { it.value.toString() })
            .report()
    }

    /**
     * The followed user comes in as a raw id rather than a CV object. The follow type is always
     * the fixed "5".
     */
    fun reportFollowClick(setInfo: DataRadioDramaSet?, userId: Long) {
        if (setInfo == null) return
        val params = HashMap<String, String>(8)
        params["radioId"] = setInfo.radioDramaId.toString()
        params["radiosetId"] = setInfo.setId.toString()
        params["biz_type"] = setInfo.bizType.toString()
        params["setType"] = setInfo.type.toString()
        params["audio_charge_type"] = setInfo.chargeType.toString()
        params["user"] = userId.toString()
        params["cv_follow_type"] = "5"
        val eventMap = HashMap<String, Any>(2)
        ServiceHub.getInstance().accountService.account?.also {
            eventMap["uid"] = it.uid.toString()
            eventMap["member_type"] = it.memberType.toString()
        }
        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", "follow_click")
            .setEventType("1")
            .setParams(params)
            .setExtras(eventMap.mapValues { it.value.toString() })
            .report()
    }

    /**
     * Unlike the two reporters above, which use the "default" page, this one reports under the
     * "consume" page, adds radiostatus and sends the caller's event name.
     */
    fun reportRadioEvent(setInfo: DataRadioDramaSet?, event: String) {
        if (setInfo == null) return
        val params = HashMap<String, String>(8)
        params["radioId"] = setInfo.radioDramaId.toString()
        params["radiosetId"] = setInfo.setId.toString()
        params["biz_type"] = setInfo.bizType.toString()
        params["audio_charge_type"] = setInfo.chargeType.toString()
        params["setType"] = setInfo.type.toString()
        params["radiostatus"] = setInfo.status.toString()
        val eventMap = HashMap<String, Any>(2)
        ServiceHub.getInstance().accountService.account?.also {
            eventMap["uid"] = it.uid.toString()
            eventMap["member_type"] = it.memberType.toString()
        }
        // Only the two detail-show events get type "7". For example, "music_detail_show" gives
        // "7", while any other name, such as a click, gives "1".
        val eventF = if (event == "music_detail_show" || event == "music_detail_comment_show") {
            "7"
        } else {
            "1"
        }
        Analytics.getInstance()
            .createEventBuilderForPage(context, "consume", event)
            .setEventType(eventF)
            .setParams(params)
            .setExtras(eventMap.mapValues { it.value.toString() })
            .report()
    }

    /**
     * Here only the tag id and tag type go into params. The set fields go into the extras next to
     * the account info, which is the reverse of the other reporters.
     */
    fun reportRadioLabelClick(setInfo: DataRadioDramaSet?, id: Long, type: Int) {
        if (setInfo == null) return
        val params = HashMap<String, String>(4)
        params["tag_id"] = id.toString()
        params["tag_type"] = type.toString()
        val eventMap = HashMap<String, Any>(8)
        ServiceHub.getInstance().accountService.account?.also {
            eventMap["uid"] = it.uid.toString()
            eventMap["member_type"] = it.memberType.toString()
        }
        eventMap["radioId"] = setInfo.radioDramaId.toString()
        eventMap["radiosetId"] = setInfo.setId.toString()
        eventMap["biz_type"] = setInfo.bizType.toString()
        eventMap["setType"] = setInfo.type.toString()
        eventMap["radiostatus"] = setInfo.status.toString()
        eventMap["radio_charge_type"] = setInfo.chargeType.toString()

        Analytics.getInstance()
            .createEventBuilderForPage(
                context,
                "consume",
                "click_radio_label"
            )
            .setEventType("1")
            .setParams(params)
            .setExtras(eventMap.mapValues { it.value.toString() })
            .report()
    }

    /**
     * Returns before showing any dialog when the network check fails, so there is nothing to
     * dismiss later.
     */
    fun requestDetail(radioDramaId: Long, radioSetId: Long) {
        if (AccountUtils.checkNetworkUnavailable()) {
            return
        }
        // The waiting dialog opened here is dismissed in both callbacks, but only while the
        // activity still exists.
        getUI()?.showWaitingDialog()
        CollectVoiceApiClient.instance.fetchDetailPage(
            getUI()?.getPageName().orEmpty(),
            setId = radioSetId,
            dramaId = radioDramaId,
            object : ApiCallback<RadioDramaSetResponse>(){
                override fun onSuccess(response: RadioDramaSetResponse?) {
                    if (isActivityExist()) {
                        getUI()?.dismissWaitingDialogIfShowing()
                        // The response or its data may be null, and that null is handed to the
                        // view unchanged.
                        getUI()?.showRadioSetDetail(response?.data)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist()) getUI()?.dismissWaitingDialogIfShowing()
                    // Any throwable other than a NetworkException, and any silent one, ends with
                    // no message to the user.
                    if (throwable is NetworkException) {
                        if (!throwable.isSilent){
                            ToastUtils.show4(throwable.message)
                        }
                    }
                }

            }
        )
    }


    /**
     * A status of 1 is treated as favoriting, and any other value as unfavoriting. The same status
     * is passed to the server and into both events.
     */
    fun toggleFavorite(id: Long, type: Int, status: Int) {
        ApiClient.getInstance().addCollect(getUI()?.getPageName(), id, type, status, object :
            ApiCallback<ResponseNoData>() {
            override fun onSuccess(response: ResponseNoData?) {
                // The view update and both events all need a non-null successful response and a
                // live activity. A failed business result therefore changes nothing.
                if (response != null && response.isSuccess && isActivityExist()) {
                    if (status == 1) {
                        getUI()?.showFavoriteSuccess()
                    } else {
                        getUI()?.showUnFavoriteSuccess()
                    }
                    // Posting sticky means subscribers that register later still get the latest
                    // favorite change.
                    EventBusHelper.postSticky(RadioFavoriteEvent(
                        1,
                        id,
                        status,
                        1000
                        )
                    )
                    // The boolean is derived from the status: 1 gives true and any other value
                    // gives false.
                    EventBusHelper.postSticky(
                        FavoriteChangedEvent(status == 1, id)
                    )
                }
            }

            // On failure, no view update or event is sent, so the view keeps its previous favorite
            // state.
            override fun onFailure2(throwable: Throwable) {
                if (throwable is NetworkException) {
                    if (!throwable.isSilent){
                        ToastUtils.show4(throwable.message)
                    }
                }
            }

        })
    }



}
