/*
 * Shows a live-room guide dialog after the bound page has been visible for a set delay, with a
 * daily cap on how often it appears that is kept in shared preferences. initialize stores the
 * limits and may arm a LeakSafeHandler timer. onPageVisible and onPageHidden start and pause that
 * timer, adding up visible time so the total wait is delayMillis across visibility changes. When
 * the timer fires, tryShowGuide checks eligibility again and defers if a youth-mode or
 * recommendation dialog is in the way. Logged-out users see the guide right away, built from the
 * bound page's living entity; for logged-in users a single hot room is fetched first. The page is
 * held through a SoftReference that release clears.
 */
package com.solrino.room.dialog.guide

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.appinit.AppResources
import app.log.AppLogger
import app.network.ApiClient
import app.time.TimeUtils
import chat.JumpServiceLocator
import player.callback.DismissListener
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.youth.utils.YouthModelUtils
import com.solrino.common.analytics.Analytics
import com.solrino.data.live.DataRoomSingleHot
import com.solrino.data.recommend.DataDynamicFeedFlow
import com.solrino.response.ResponseRoomSingleHot
import com.solrino.room.dialog.trafficguide.RecommendationAnchorManager
import com.solrino.room.utils.LiveSharedPreferencesUtils
import noble.JumpParams
import adv.LiveAdvReporter

object LiveGuideDialogManager {
    private const val TAG = "LiveGuideDialogManager"
    private const val TIMER_ID = 100
    /**
     * Every page-dependent value (context, fragment manager, page name, living entity) comes
     * through this reference, so once it is cleared or collected the eligibility checks fail.
     */
    private var dialogRef: java.lang.ref.SoftReference<CommentApi?>? = null
    private var singleHotRoom: DataRoomSingleHot? = null
    /**
     * Null means today's count has not been read from preferences yet; loadShowedCount fills it
     * lazily.
     */
    private var showedCount: Int? = null
    /**
     * Visible milliseconds already spent toward delayMillis, added by pauseTimer and cleared by
     * resetTimer and release.
     */
    private var accumulatedDelay = 0L
    private var resumeTimestamp = 0L
    private var pageVisible = false
    private var initialized = false

    /**
     * Used unless initialize receives a positive delay.
     */
    private var delayMillis = 90000L

    /**
     * Stays zero until initialize gets a positive maxCount, and with zero the cap check in
     * checkCanShowGuideDialog always rejects.
     */
    private var maxShowCount = 0L

    private var countdownTime = 0L

    /**
     * Set once a dialog is shown, and nothing here clears it, so every later eligibility check
     * fails.
     */
    private var guideShown = false

    private var recommendBlocked = false

    /**
     * Marks a show that was deferred by another dialog; resumeIfPending or resetTimer consumes it.
     */
    private var pendingShow = false

    private val timer: LeakSafeHandler by lazy { createTimer() }

    private fun createTimer(): LeakSafeHandler {
        // The message content is ignored; any delivered message triggers a show attempt.
        return LeakSafeHandler { msg ->
            tryShowGuide()
            false
        }
    }

    fun checkCanShowGuideDialog(): Boolean {
        if (dialogRef?.get()?.isPageActive() != true) return false
        if (getLivingEntity() == null) return false
        if (guideShown) return false
        // Example: maxShowCount 3 and a stored count of 3 for today returns false.
        if (loadShowedCount() >= maxShowCount) return false
        if (recommendBlocked) {
            AppLogger.common(TAG, "Recommendation isShowedOrWillShow ,return")
            return false
        }
        if (RecommendationAnchorManager.getInstance().isReadyToShow()) {
            AppLogger.common(TAG, "Recommendation isShowedOrWillShow ,return")
            return false
        }
        AppLogger.common(TAG, "checkCanShowGuideDialog :recommend dialog isShowedOrWillShow: " + RecommendationAnchorManager.getInstance().isReadyToShow())
        return true
    }

    /**
     * Sets showedCount to maxShowCount, and saveShowedCount then persists that value plus one for
     * today, so the daily cap counts as reached even after a restart; release then stops
     * scheduling. Example: max 2 stores today's date with count 3.
     */
    fun restoreState() {
        recommendBlocked = true
        val count = runCatching {
            maxShowCount.toInt()
        }.getOrElse {
            0
        }
        showedCount = count
        saveShowedCount()
        release()
    }

    fun bindDialog(dialog: CommentApi?): LiveGuideDialogManager {
        dialogRef = java.lang.ref.SoftReference(dialog)
        return this
    }

    /**
     * Returns early if already initialized. A non-positive maxCount, or a failed eligibility
     * check, leaves initialized false, so a later call can try again. The timer is armed only if
     * the page is visible now; otherwise onPageVisible starts it.
     */
    fun initialize(delay: Long, maxCount: Long, countdown: Long): LiveGuideDialogManager {
        if (initialized) {
            return this
        }
        AppLogger.common(TAG, "initialize delayTime: $delay maxCount: $maxCount")
        if (maxCount <= 0L) {
            return this
        }
        maxShowCount = maxCount
        if (delay > 0L) {
            delayMillis = delay
        }
        countdownTime = countdown
        if (!checkCanShowGuideDialog()) {
            AppLogger.common(TAG, "checkCanShowGuideDialog false ,return")
            return this
        }
        initialized = true
        if (pageVisible) {
            startTimer()
        }
        AppLogger.common(TAG, "initialize...  isPageVisible:" + pageVisible)
        return this
    }

    private fun tryShowGuide() {
        // The checks are repeated because conditions may have changed while the timer was pending.
        val canShow = checkCanShowGuideDialog() && canShowAfterOtherDialogs()
        if (!canShow) return
        if (!isLoggedIn()) {
            val dlg = dialogRef?.get()
            showGuideDialog(dlg?.getContext(), dlg?.getPageName(), dlg?.getFragmentManager())
        } else {
            fetchSingleHotRoom()
        }
    }

    /**
     * Both blocking cases set pendingShow. The recommendation case also registers a dismiss
     * callback that calls resumeIfPending, while the youth-mode case depends on a caller invoking
     * resumeIfPending or resetTimer.
     */
    fun canShowAfterOtherDialogs(): Boolean {
        if (YouthModelUtils.isDialogShowing) {
            pendingShow = true
            AppLogger.common(TAG, "isYouthModelDialogShowing true ,return")
            return false
        }
        if (!RecommendationAnchorManager.getInstance().canShow()) {
            pendingShow = true
            AppLogger.common(TAG, "Recommendation dialog is roll polling  ,return")
            RecommendationAnchorManager.getInstance().setCallback(object : DismissListener {
                override fun onDismiss() {
                    resumeIfPending()
                }
            })
            return false
        }
        return true
    }

    fun resumeIfPending() {
        if (pendingShow) {
            pendingShow = false
            tryShowGuide()
        }
    }

    private fun fetchSingleHotRoom() {
        // Works asynchronously: a null or unsuccessful response and any failure are dropped
        // without retry, and the page is checked again for activity because the reply arrives
        // later.
        ApiClient.getInstance().fetchRoomSingleHot("Android_LiveStreamingActivity", 6, object : ApiResponseCallback<ResponseRoomSingleHot?>() {
            override fun onSuccess(response: ResponseRoomSingleHot?) {
                if (response == null || !response.isSuccess) {
                    return
                }
                dialogRef?.get()?.takeIf { it.isPageActive() }?.let {
                    singleHotRoom = response.data
                    showGuideDialog(dialogRef?.get()?.getContext(), dialogRef?.get()?.getPageName(), dialogRef?.get()?.getFragmentManager())
                }
            }

            override fun onFailure2(throwable: Throwable) {
                // intentionally empty
            }
        })
    }

    /**
     * Room and user data come from the fetched hot room when logged in and from the page's living
     * entity otherwise; the method returns without showing if either piece is missing.
     */
    fun showGuideDialog(context: Context?, pageName: String?, fragmentManager: FragmentManager?) {
        if (context == null) return
        if (fragmentManager == null) return
        val roomResp: com.solrino.data.live.DataLiveRoomInfo?
        val userResp: com.solrino.live.network.entity.data.DataLogin?
        if (isLoggedIn()) {
            val data = singleHotRoom ?: return
            roomResp = data.roomResp
            userResp = roomResp?.userResp
        } else {
            val entity = getLivingEntity()
            if (entity == null) {
                AppLogger.common(TAG, "showGuideDialog data is null , return")
                return
            }
            roomResp = entity.roomResp
            userResp = entity.userResp
        }
        if (userResp == null) {
            AppLogger.common(TAG, "showGuideDialog userResp is null , return")
            return
        }
        if (roomResp == null) {
            AppLogger.common(TAG, "showGuideDialog roomResp is null , return")
            return
        }

        val dialog = LiveGuideDialog()
        dialog.setRoomResp(roomResp)
        dialog.setUserResp(userResp)
        dialog.setCountdownTime(countdownTime)
        dialog.setIsNewChannelUser(isNewChannelUser())
        dialog.setOnLiveGuideClick(GuideClickListener(context, pageName))
        trackEvent("guide_card_show", "7")
        dialog.showDialog(fragmentManager)
        AppLogger.common(TAG, "showLiveGuideDialog")
        // Persists the incremented daily count. guideShown then blocks any repeat, and clearing
        // initialized stops visibility callbacks from restarting the timer.
        saveShowedCount()
        guideShown = true
        initialized = false
    }

    fun onPageVisible() {
        if (initialized) {
            startTimer()
        }
        pageVisible = true
    }

    fun onPageHidden() {
        if (initialized) {
            pauseTimer()
        }
        pageVisible = false
    }

    /**
     * Clears the elapsed time and restarts the full delay, but only if a timer message is pending
     * or a show was deferred; otherwise the timer stays idle until the next start.
     */
    fun resetTimer() {
        if (initialized) {
            accumulatedDelay = 0L
            if (timer.hasMessages(TIMER_ID)) {
                startTimer()
            } else if (pendingShow) {
                pendingShow = false
                startTimer()
            }
        }
    }

    fun startTimer() {
        // Recorded before the remaining-time check, so pauseTimer measures from this call even
        // when nothing is posted.
        resumeTimestamp = System.currentTimeMillis()
        // Example: delayMillis 90000 with 60000 already accumulated posts the message after 30000.
        val remaining = delayMillis - accumulatedDelay
        if (remaining <= 0L) {
            AppLogger.common(TAG, "delayMillis <= 0")
            return
        }
        // Removing first keeps at most one pending message, so repeated visibility calls cannot
        // stack shows.
        timer.removeMessages(TIMER_ID)
        timer.sendDelayed(TIMER_ID, remaining)
    }

    fun pauseTimer() {
        // Example: resumed at time T and paused at T+20000 adds 20000 toward the delay.
        accumulatedDelay += System.currentTimeMillis() - resumeTimestamp
        timer.removeMessages(TIMER_ID)
    }

    /**
     * Resets scheduling state only; guideShown, maxShowCount, singleHotRoom and showedCount keep
     * their values.
     */
    fun release() {
        AppLogger.common(TAG, "release")
        initialized = false
        dialogRef?.clear()
        dialogRef = null
        accumulatedDelay = 0L
        resumeTimestamp = 0L
        pendingShow = false
        timer.removeMessages(TIMER_ID)
        RecommendationAnchorManager.getInstance().setCallback(null)
    }

    fun trackEvent(page: String?, eventId: String?) {
        reportEvent(page, eventId, "")
    }

    fun reportEvent(page: String?, eventId: String?, autoClick: String) {
        // Without a living entity nothing is reported; a missing anchor uid is sent as an empty
        // value, and autoclick is added only when it is non-empty.
        val entity = getLivingEntity()
        val roomInfo = entity?.roomResp ?: return
        val hashMap = HashMap<String, String>(2)
        hashMap["roomid"] = roomInfo.roomId.toString()
        hashMap["anchorId"] = roomInfo.userInfo?.uid?.toString() ?: ""
        hashMap["channel"] = if (isNewChannelUser()) "1" else "0"
        if (!TextUtils.isEmpty(autoClick)) {
            hashMap["autoclick"] = autoClick
        }
        Analytics.getInstance().createEventBuilderForPage(dialogRef?.get()?.getContext(), "default", page)
            .setEventId(eventId)
            .setParams(hashMap)
            .report()
    }

    fun isLoggedIn(): Boolean {
        return LoginInfoManager.getInstance().isLogin
    }

    fun isNewChannelUser(): Boolean {
        // Also false while logged in if no hot room has been fetched yet.
        if (!isLoggedIn()) {
            return false
        }
        return singleHotRoom?.isNewChannelUser == true
    }

    fun getSingleHotRoom(): DataRoomSingleHot? {
        return singleHotRoom
    }

    fun setSingleHotRoom(roomSingleHot: DataRoomSingleHot?) {
        singleHotRoom = roomSingleHot
    }

    fun getShowedCount(): Int? {
        return showedCount
    }

    fun setShowedCount(count: Int?) {
        showedCount = count
    }

    fun getLivingEntity(): DataDynamicFeedFlow.LivingEntity? {
        return dialogRef?.get()?.livingEntity
    }

    // The stored value has the form "<date>_<count>"; the count only applies to today.
    fun loadShowedCount(): Int {
        // Reads preferences only on first use. A stored value for today returns its count, a
        // non-numeric count becomes 0, and a different date or missing value resets the count to
        // 0.
        if (showedCount == null) {
            val cached = LiveSharedPreferencesUtils.getParam(AppResources.getInstance().context, "live_guide_showed_count", "") as? String
            val parts = cached?.split("_")
            val datePart = parts?.firstOrNull()
            val countPart = parts?.lastOrNull()?.let {
                runCatching {
                    it.toInt()
                }.getOrElse {
                    0
                }
            } ?: 0
            val today = TimeUtils.formatDate(System.currentTimeMillis())
            if (datePart == today) {
                showedCount = countPart
                return countPart
            }
            showedCount = 0
        }
        return showedCount ?: 0
    }

    fun saveShowedCount() {
        // Writes current plus one under today's date without updating the showedCount field.
        // Example: current 1 stores today's date with count 2.
        val current = showedCount ?: loadShowedCount()
        val next = current + 1
        val date = TimeUtils.formatDate(System.currentTimeMillis())
        val value = "${date}_${next}"
        LiveSharedPreferencesUtils.setParam(AppResources.getInstance().context, "live_guide_showed_count", value)
    }

    private fun jumpToLiveRoomPlayback(roomInfo: com.solrino.data.live.DataLiveRoomInfo?, context: Context?, pageName: String?) {
        if (roomInfo == null) {
            return
        }
        val jumpParams = JumpParams()
        LiveAdvReporter.applyAdvToMessage(roomInfo, jumpParams)
        jumpParams.autoPlay = true
        jumpParams.fromRecommend = true
        // Plan and ad type are copied only for a nonzero planId; otherwise the values set by
        // applyAdvToMessage stay in place.
        if (roomInfo.planId != 0L) {
            jumpParams.planId = roomInfo.planId
            jumpParams.advType = roomInfo.advType
        }
        jumpParams.sourceId = 11015L
        JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoomFilterPlayBack(context, pageName, roomInfo.roomId, jumpParams)
    }
}
