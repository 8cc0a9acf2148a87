/*
 * Drives the caption screen from player events. A listener is registered with
 * RadioPlayServiceManager in onUICreate, and onUIDestory removes it and clears pending main-thread
 * posts. The time, network, quality and mute callbacks run only while captionSwitch is true, and
 * onSetChanged reloads that flag from each new set. Caption files are parsed through
 * CaptionParseUtil, and the result is shown one second later, only if its set is still the current
 * one. The analytics helpers build event parameters from the current set, and
 * registerPlayerCallback maps each play-state outcome to a sticky PlaySeekEvent.
 */
package com.solrino.radio.play.captions

import uxa.UxaPageProvider
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.utils.DramaParamUtils
import app.eventbus.EventBusHelper
import app.log.AppLogger
import app.radio.callback.PlaybackControl
import app.radio.play.PlayerListenerAdapter
import app.radio.play.ReasonInfo

class CaptionsPresenter : BasePresenter2<CaptionView>() {
    companion object {
        const val TAG = "CaptionsPresenter"

        const val MODE_ONE = 1
        const val MODE_THREE = 3
    }

    /**
     * Created on first use and bound to the main looper, so delayed caption results run on the UI
     * thread.
     */
    private val handlerLazy: Handler by lazy { createMainHandler() }
    /**
     * Position floor: updateProgress sets it to any value, and syncProgress ignores values below
     * it. Null, as set in onSetChanged, means there is no floor.
     */
    private var lastPosition: Int? = null
    private var lastUpdateTime = 0L
    /**
     * -1 means nothing has been sent yet. updateSet resets it so the first value for a new set is
     * never skipped as a repeat.
     */
    private var lastSentProgress = -1
    private var seeking = false
    /**
     * Gate read by runIfActive and copied from each non-null set in onSetChanged.
     */
    private var captionSwitch = true
    /**
     * Id of the last set passed to updateSet. A repeat of the same id only rebinds the view.
     */
    private var pendingSetId: Long? = null
    private var radioDramaSet: DataRadioDramaSet? = null
    private var playState: Int? = null
    private val playerListener =
        object : PlayerListenerAdapter() {
            override fun onTimeUpdate(
                i: Int,
                i1: Int,
            ) {
                // The first argument picks the case: 701 shows the waiting dialog, 702 and -110
                // dismiss it, and any other value does nothing. The second argument is not read.
                runIfActive {
                    when (i) {
                        701 -> {
                            AppLogger.radioInfo(TAG, "player buffering start")
                            getUI().showWaitingDialog()
                        }

                        702 -> {
                            AppLogger.radioInfo(TAG, "player buffering end")
                            getUI().dismissWaitingDialogIfShowing()
                        }

                        -110 -> {
                            AppLogger.radioInfo(TAG, "player buffering time out")
                            getUI().dismissWaitingDialogIfShowing()
                        }
                    }
                }
            }

            override fun onNetworkChanged(i: Int) {
                // Goes through syncProgress's throttling instead of straight to the view.
                runIfActive { syncProgress(i) }
            }

            override fun onQualityChanged(i: Int) {
                // Applies the value at once and restarts the 200 ms window checked by
                // syncProgress.
                runIfActive { updateProgress(i) }
            }

            override fun onMuteChanged(z: Boolean) {
                runIfActive { applyCaptionSwitch(z) }
            }

            override fun onError(
                radioDramaSetId: Long,
                captionFilePath: String,
            ) {
                AppLogger.radioInfo(TAG, "onParseCaptionFileComplete radioDramaSetId:$radioDramaSetId, captionFilePath:$captionFilePath ")
                // Once isActivityDestoryed is true, nothing is shown and no parse is started.
                if (isActivityDestoryed) {
                    return
                }
                getUI().showWaitingDialog()
                getUI().showEmptyView(false, true, false)
                CaptionParseUtil.parseCaptionFile(captionFilePath) { captionList ->
                    getHandler().postDelayed({
                        if (isActivityDestoryed) {
                            return@postDelayed
                        }
                        getUI().dismissWaitingDialogIfShowing()
                        val currentSet = RadioPlayServiceManager.getInstance().getCurrentSet()
                        val currentSetId = RadioPlayServiceManager.getInstance().getCurrentSetId()
                        // Compares against the service's current set id when the post runs, not
                        // when the parse started. A file for a set that is no longer current is
                        // dropped, and only the empty view is shown.
                        if (radioDramaSetId != currentSetId) {
                            val set = getRadioDramaSet()
                            AppLogger.radioInfo(
                                TAG,
                                "parseCaptionFile  radioDramaSetId not same.  currentSetId:${set?.setId}, radioDramaSetId:$radioDramaSetId",
                            )
                            getUI().showEmptyView(true, currentSet?.isRadioSet == true, false)
                            return@postDelayed
                        }
                        // Null and empty lists are treated alike, so the !! below is reached only
                        // with a non-null list.
                        val isEmpty = captionList == null || captionList.isEmpty()
                        getUI().showEmptyView(isEmpty, currentSet?.isRadioSet == true, false)
                        if (!isEmpty) {
                            AppLogger.radioInfo(TAG, "captionList size:${captionList?.size}")
                            getUI().showCaptionList(captionList!!)
                        }
                    }, 1000)
                }
            }

            override fun onReasonChanged(
                reason: ReasonInfo?,
                list: MutableList<Any>?,
            ) {
                // Codes 1, 2 and 4 store the code as the play state and bold the caption. A null
                // reason or any other code only unbolds it, leaving playState unchanged.
                when (reason?.code) {
                    1,
                    2,
                    4,
                    -> {
                        setPlayState(reason?.code)
                        getUI().setCaptionBold(true)
                    }

                    else -> {
                        getUI().setCaptionBold(false)
                    }
                }
            }

            override fun onSetChanged(set: DataRadioDramaSet?) {
                // A null set only enables captions and keeps all stored state.
                if (set == null) {
                    getUI().setCaptionEnabled(true)
                    return
                }
                AppLogger.radioInfo(TAG, "onRadioChanged radioDramaSetId:${set.setId}")
                // Clearing lastPosition removes the floor used by syncProgress.
                lastPosition = null
                captionSwitch = set.isCaptionSwitch
                setPlayState(null)
                // On the first call or a different id, the set is stored, progress tracking is
                // reset and its picture is shown. The same id again, such as set 42 delivered
                // twice, only calls bindCaptionSet.
                if (pendingSetId == null || pendingSetId != set.setId) {
                    updateSet(set)
                    getUI().setCaptionEnabled(set.isRadioSet)
                    pendingSetId = set.setId
                } else {
                    getUI().bindCaptionSet(set)
                }
            }
        }

    private fun createMainHandler() = Handler(Looper.getMainLooper())

    private fun getHandler(): Handler = handlerLazy

    override fun onUICreate(bundle: Bundle?) {
        super.onUICreate(bundle)
        RadioPlayServiceManager.getInstance().registerListener(playerListener, false)
    }

    override fun onUIDestory() {
        super.onUIDestory()
        RadioPlayServiceManager.getInstance().removeListener(playerListener)
        // Drops queued parse results so none reach the view after destruction.
        getHandler().removeCallbacksAndMessages(null)
    }

    private fun updateSet(set: DataRadioDramaSet?) {
        if (set == null) return
        lastSentProgress = -1
        radioDramaSet = set
        getUI().showCaptionText(radioDramaSet?.setPic)
    }

    private fun trackPlayButtonClick(i: Int) {
        // Returns without sending unless the context can supply page ids for the event.
        if (context !is UxaPageProvider) return
        val currentSet = RadioPlayServiceManager.getInstance().getCurrentSet() ?: return
        // Throws NullPointerException if buildSetParams returns null. The radioset_scene entry is
        // then set to 2.
        val params = DramaParamUtils.buildSetParams(currentSet, currentSet.getRadioDramaResp(), true)!!
        params["radioset_scene"] = "2"
        val nextParams = DramaParamUtils.buildNextStepParams(i)
        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "consume", "click_radioset_playbutton")
            .setEventType("1")
            .setNowPageId((context as UxaPageProvider).getUxaPageId())
            .setSourcePageId((context as UxaPageProvider).getSourcePageId())
            .setRelationData(params)
            .setExtension(nextParams)
            .send()
    }

    private fun trackSeekClick(
        s: String,
        i: Int,
        i1: Int,
    ) {
        val set = RadioPlayServiceManager.getInstance().getCurrentSet()
        // Both the set and its drama response are required; otherwise no event is sent.
        if (set == null || set.getRadioDramaResp() == null) return
        val params = DramaParamUtils.buildSetParams(set, set.getRadioDramaResp(), true)!!
        // The scene value comes from the third argument, and the second feeds buildNextStepParams.
        // onRadioSetSeek passes 0 and its own position.
        params["radioset_scene"] = i1.toString()
        val nextParams = DramaParamUtils.buildNextStepParams(i)
        // The click event name gets act type 1 and any other name gets 4. onRadioSetSeek passes
        // only the click or the drag name.
        val actType =
            if (s == "click_radioset_seekbar") {
                "1"
            } else { /* radioset  drag*/
                "4"
            }
        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "consume", s)
            .setEventType(actType)
            .setNowPageId(getUI().getCurrentPageId())
            .setSourcePageId(getUI().getSourcePageId())
            .setRelationData(params)
            .setExtension(nextParams)
            .send()
    }

    private fun applyCaptionSwitch(z: Boolean) {
        getUI().setControlsVisible(z)
    }

    private fun togglePlayState() {
        // While playing, this calls pause(322); otherwise it starts playback.
        if (isPlayerPlaying()) {
            RadioPlayServiceManager.getInstance().pause(322)
        } else {
            RadioPlayServiceManager.getInstance().startPlayback()
        }
    }

    private fun trackEvent(
        eventKey: String,
        actType: String,
        map: Map<String, String>,
    ) {
        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", eventKey)
            .setEventType(actType)
            .setRelationData(map)
            .send()
    }

    /**
     * Records the value and the time, and both gate later syncProgress calls.
     */
    private fun updateProgress(i: Int) {
        lastPosition = i
        lastUpdateTime = System.currentTimeMillis()
        getUI().setTextSize(i)
    }

    /**
     * Four filters run in order: skip while seeking, skip a repeat of the last sent value, skip
     * within 200 ms of updateProgress, and skip values below lastPosition.
     */
    private fun syncProgress(i: Int) {
        if (seeking) return
        if (lastSentProgress == i) return
        if (System.currentTimeMillis() - lastUpdateTime < 200L) return
        // Recorded before the floor check. For example, with lastPosition 5000, an input of 4800
        // is dropped but still blocks an immediate repeat of 4800, while 5200 raises the floor to
        // 5200 and reaches setTextSize.
        lastSentProgress = i
        val mp = lastPosition
        if (mp != null) {
            if (mp > i) return
            lastPosition = i
        }
        getUI().setTextSize(i)
    }

    private fun runIfActive(action: () -> Unit) {
        if (captionSwitch) action.invoke()
    }

    fun isSeeking(): Boolean = seeking

    /**
     * Returns the service's getRadioDuration value.
     */
    fun getPlayerPosition(): Int = RadioPlayServiceManager.getInstance().getRadioDuration()

    fun onRadioSetSeek(
        z: Boolean,
        i: Int,
    ) {
        trackSeekClick(if (z) "click_radioset_seekbar" else "ondrag_radioset_seekbar", 0, i)
    }

    fun isPlayerPlaying(): Boolean = RadioPlayServiceManager.getInstance().isRemotePlaying()

    fun seekTo(i: Int) {
        RadioPlayServiceManager.getInstance().seekTo(i)
        // Clearing the flag after issuing the seek lets syncProgress pass values again.
        // setSeeking(true) is the only place that sets it.
        seeking = false
    }

    fun registerPlayerCallback() {
        // Each PlaybackControl outcome posts a sticky PlaySeekEvent: 0 on play, 2 on pause, 1 on
        // stop. Play, stop and release also track the play button with 2, 1 and 0, and onRelease
        // toggles playback before tracking.
        RadioPlayServiceManager.getInstance().checkPayState(
            object : PlaybackControl {
                override fun onPlay() {
                    trackPlayButtonClick(2)
                    EventBusHelper.postSticky(PlaySeekEvent(0))
                }

                override fun onPause() {
                    EventBusHelper.postSticky(PlaySeekEvent(2))
                }

                override fun onStop() {
                    trackPlayButtonClick(1)
                    EventBusHelper.postSticky(PlaySeekEvent(1))
                }

                override fun onRelease() {
                    togglePlayState()
                    trackPlayButtonClick(0)
                }
            },
        )
    }

    fun trackEvent(
        eventKey: String,
        actType: String,
    ) {
        // Sends nothing when no set is stored. Otherwise the set's type, drama id and set id go as
        // relation data.
        val set = radioDramaSet
        if (set != null) {
            trackEvent(
                eventKey,
                actType,
                mapOf(
                    "setType" to "${set.getType()}",
                    "radioId" to "${set.getRadioDramaId()}",
                    "radiosetId" to "${set.setId}",
                ),
            )
        }
    }

    fun setPlayState(state: Int?) {
        playState = state
    }

    fun setRadioDramaSet(set: DataRadioDramaSet?) {
        // Replaces the set directly, without updateSet's progress reset or picture update.
        radioDramaSet = set
    }

    fun getPlayState(): Int? = playState

    fun getRadioDramaSet(): DataRadioDramaSet? = radioDramaSet

    fun setSeeking(z: Boolean) {
        seeking = z
    }
}
