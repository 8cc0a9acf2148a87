package com.solrino.radio.utils

import account.ServiceHub
import android.app.Activity
import android.text.TextUtils
import app.appinit.AppResources
import com.solrino.base.utils.GsonUtil
import com.solrino.data.radio.DataSetCheck
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.play.jump.RadioStatusChecker
import app.eventbus.EventBusHelper
import events.ForegroundPlayingEvent
import app.log.AppLogger
import net.lanvotro.NetworkUtils2
import app.sharedprefs.SharedPrefsClient

/**
 * 广播剧播放拦截管理器
 */
class RadioPlayLimitManager private constructor() {
    /**
     * 读取本地保存的 checkData
     */
    private fun readCheckData(): DataSetCheck? {
        // Stays null when nothing is stored, when the stored value is empty or when parsing
        // throws.
        var checkData: DataSetCheck? = null
        val checkDataStr = SharedPrefsClient.getSharedValue(
            AppResources.getInstance().context,
            SP_KEY_CHECK_DATA, null
        )
        try {
            // clearCheckData writes an empty string, which this check treats the same as no
            // record.
            if (!TextUtils.isEmpty(checkDataStr)) {
                checkData = GsonUtil.fromJson(
                    checkDataStr,
                    DataSetCheck::class.java
                ) as DataSetCheck
            }
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "getCheckData error msg = " + e.message)
        }
        return checkData
    }

    /**
     * Matches by substring of the fully qualified class name, so any class whose name contains the
     * constant counts.
     */
    private fun isStreamActivity(activity: Activity?): Boolean {
        return activity != null && activity.javaClass.name.contains(STREAM_ACTIVITY)
    }

    private fun isSpecialActivity(activity: Activity?, specialActivity: List<String>): Boolean {
        var isSpecial = false
        // Keeps looping after a match and returns true if any entry is a substring of the
        // activity's class name.
        specialActivity.forEach {
            if (activity != null && activity.javaClass.name.contains(it)) {
                isSpecial = true
            }
        }
        return isSpecial
    }

    fun clearCheckData() {
        // Writes an empty string instead of removing the key; readCheckData then returns null.
        SharedPrefsClient.putSharedValue(AppResources.getInstance().context, SP_KEY_CHECK_DATA, "")
    }

    /**
     * 是否满足引导开通会员条件
     */
    fun shouldShowGuide(refreshChapter : Boolean): Boolean {
        // All three must hold: the feature flag, no chapter refresh, and no network connection.
        return isFeatureEnabled && !refreshChapter && !NetworkUtils2.isNetworkAvailable(AppResources.getInstance().context)
    }

    /**
     * 引导开通会员
     * @param refreshChapter 为 true 时不拉起播放
     */
    fun guideOpenMember(refreshChapter : Boolean) {
        // The checks run in order: VIP status, current activity, special screens, then the stream
        // screen. The first check that matches ends the method, so later steps are skipped.
        if (ServiceHub.getInstance().accountService.isKVip) {
            AppLogger.radioInfo(TAG, " guideOpenMember isKVip return")
            return
        }
        val activity = ServiceHub.getInstance().commonExpandService.activity
        activity ?: return
        if (isSpecialActivity(activity, SPECIAL_ACTIVITIES)) {
            AppLogger.radioInfo(TAG, " guideOpenMember isSpecialActivity return")
            return
        }
        // On the stream screen, playback is not restored; a sticky ForegroundPlayingEvent is
        // posted so a subscriber that registers later still receives it.
        if (isStreamActivity(activity)) {
            EventBusHelper.postSticky(ForegroundPlayingEvent())
            AppLogger.radioInfo(TAG, " guideOpenMember isForegroundPlaying")
            return
        }
        if (refreshChapter) {
            AppLogger.radioInfo(TAG, " guideOpenMember no action")
        } else {
            // Sets auto-buy first, then restores playback of the service's current set and drama
            // with SOURCE_TAG, "Android_RadioPlayLimitManager", as the source.
            RadioPlayServiceManager.getInstance().isAutoBuyEnabled = true
            RadioStatusChecker.playRestoringScene(
                AppResources.getInstance().context,
                SOURCE_TAG,
                RadioPlayServiceManager.getInstance().currentSetId,
                RadioPlayServiceManager.getInstance().currentRadioId,
                RadioPlayServiceManager.getInstance().jumpExtraOrDefault, null
            )
            AppLogger.radioInfo(TAG, " guideOpenMember jumpToRadioPlayPageFromFox")
        }
    }

    /**
     * 是否满足播放拦截条件
     */
    val isFeatureEnabled: Boolean
        get() {
            return false
    }

    /**
     * 当前是否处于播放受限状态
     */
    fun isPlayLimited(): Boolean {
        return isPlayLimitedFor(ServiceHub.getInstance().accountService.isKVip)
    }

    /**
     * 当前是否处于播放受限状态
     */
    fun isPlayLimitedFor(isKvip: Boolean): Boolean {
        // Checks run from cheapest to dearest: the feature flag, then VIP, and only then the
        // stored record.
        if (!isFeatureEnabled) {
            return false
        }
        if (isKvip) {
            return false
        }
        // Limited only when a stored record exists and its lastCheckSetStatus equals 11172. A
        // missing or unreadable record counts as not limited.
        val checkData = readCheckData()
        return if (checkData == null) {
            false
        } else checkData.lastCheckSetStatus == 11172
    }

    /**
     * 判断当前集是否是新集
     */
    fun isNewSet(setId: Long): Boolean {
        val checkData = readCheckData()
        // With no record, every set counts as new. For example, a stored lastCheckSetId of 5 makes
        // isNewSet(5) false and isNewSet(6) true.
        return checkData == null || setId != checkData.lastCheckSetId
    }

    fun saveCheckData(checkData: DataSetCheck) {
        AppLogger.radioInfo(
            TAG,
            "updateCheckData checkData id = ${checkData.lastCheckSetId} status = ${checkData.lastCheckSetStatus}",
        )
        // Overwrites the single stored record under SP_KEY_CHECK_DATA as JSON, which readCheckData
        // parses back.
        SharedPrefsClient.putSharedValue(
            AppResources.getInstance().context,
            SP_KEY_CHECK_DATA,
            GsonUtil.toJson(checkData)
        )
    }

    companion object {
        const val TAG: String = "RadioPlayLimitManager"
        const val SOURCE_TAG = "Android_$TAG"
        const val SP_KEY_CHECK_DATA: String = "sp_key_last_check_data"
        private val SPECIAL_ACTIVITIES: List<String> = listOf(
            "RadioScreenLockActivity", "BuyVipActivity",
        )
        private const val STREAM_ACTIVITY = "RadioStreamActivity"

        /**
         * Created on first getInstance call. SYNCHRONIZED mode makes concurrent first calls all
         * get the same single instance.
         */
        private val lazyInstance: RadioPlayLimitManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RadioPlayLimitManager()
        }

        @JvmStatic
        fun getInstance(): RadioPlayLimitManager = lazyInstance
    }
}
