/*
 * Reports the start-PK screen's analytics events and flips the random PK voice switch. The three
 * tracking methods each build an event on the "default" page, with string relation data.
 * updateRandomPkVoiceSwitch sends the inverse of the current state to the server. If the server
 * accepts it, the PkStateListener view gets the new state and the click is tracked through
 * trackVoiceSwitchClick. The UI is touched only while isActivityExist holds, and failures and
 * rejected responses are only logged.
 */
package com.solrino.room.pk

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.room.network.ApiLiveModel
import app.log.AppLogger
import java.util.HashMap

@Suppress("UNUSED_PARAMETER", "unused")
class StartPkPresenter : BasePresenter2<PkStateListener?>() {

    fun trackInvitePkShow(
        openVoiceInteraction: Boolean,
        twoPersonVoiceSwitch: Boolean,
        morePersonVoiceSwitch: Boolean
    ) {
        // Each flag is reported inverted, true as "0" and false as "1"; for example an open voice
        // interaction is sent as "friendPK" -> "0".
        val voiceInteractionStatus = if (openVoiceInteraction) "0" else "1"
        val twoPersonStatus = if (twoPersonVoiceSwitch) "0" else "1"
        val morePersonStatus = if (morePersonVoiceSwitch) "0" else "1"
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "invitePK_show"
        ).setEventType("7")
            .setRelationData(HashMap<String, String>(4).apply {
                put("friendPK", voiceInteractionStatus)
                put("twoplayer_voiceswitch", twoPersonStatus)
                put("fourplayer_voiceswitch", morePersonStatus)
            }).send()
    }

    /**
     * Any pkType other than 5 falls to the two-player key.
     */
    fun trackVoiceSwitchClick(pkType: Int, openState: Int) {
        // pk type 5 is reported under the four-player switch
        val key = if (pkType == 5) {
            "fourplayer_voiceswitch"
        } else {
            "twoplayer_voiceswitch"
        }
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "voiceswitch_click"
        ).setEventType("1")
            .setRelationData(HashMap<String, String>(2).apply {
                // openState is sent as given. From updateRandomPkVoiceSwitch it is the new value,
                // 1 for turned on and 0 for turned off.
                put(key, openState.toString())
            }).send()
    }

    /**
     * Sends a type "1" click event carrying the pk type and biz type as strings.
     */
    fun trackInvitePkClick(pkType: Int, bizType: Int) {
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "invitePK_click"
        ).setEventType("1")
            .setRelationData(HashMap<String, String>(3).apply {
                put("pk_type", pkType.toString())
                put("biz_type", bizType.toString())
            }).send()
    }

    fun updateRandomPkVoiceSwitch(pkType: Int, currentOpen: Boolean) {
        getUI()?.showWaitingDialog()
        // The target is the opposite of the current state: currentOpen false sends 1, and true
        // sends 0.
        val value = if (!currentOpen) 1 else 0
        ApiLiveModel.getDefault().pkSwitcherSet(pkType, value, "StartPKFragment",
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    if (!isActivityExist) return
                    getUI()?.dismissWaitingDialogIfShowing()
                    if (data?.isSuccess() == true) {
                        // The listener gets the new state !currentOpen first. Tracking follows, so
                        // a click is recorded only for changes the server accepted.
                        getUI()?.onPkStateChanged(pkType, !currentOpen)
                        trackVoiceSwitchClick(pkType, value)
                    } else {
                        AppLogger.log("StartPKFragment", "updateRandomPkVoiceSwitchState: completed=$data")
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist) {
                        getUI()?.dismissWaitingDialogIfShowing()
                    }
                    // The failure is logged whether or not the activity still exists.
                    AppLogger.log("StartPKFragment", "updateRandomPkVoiceSwitchState: failure=$throwable")
                }
            })
    }
}
