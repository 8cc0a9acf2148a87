/*
 * Decides when a user who is not logged in should be prompted to log in while playing a set, using
 * two triggers: how many plays have been counted and how long the current set has played.
 * recordGuideExposure adds one to a per-business-type play counter in LoginGuidePrefs, and
 * tryShowByCount and tryShowByTime compare their figures against thresholds that
 * LoginGuideManager's config holds for that type. When either trigger fires, it sets the intercept
 * and dialog flags in prefs, saves the guide model and passes it to guideCallback. Each trigger
 * remembers the set id that fired it, and clearStaleSetIds forgets that id once a different set is
 * passed in.
 */
package com.solrino.radio.play.forground

import com.solrino.collect.login.guide.LoginGuideManager
import com.solrino.collect.login.guide.LoginGuidePrefs
import com.solrino.data.common.BizType
import com.solrino.data.config.DataGuideLogin
import com.solrino.data.login.LoginGuideParamModel
import com.solrino.data.radio.DataRadioDramaSet

/**
 * 登录引导逻辑控制器
 */
class LoginGuideController {

    /**
     * When true, every public method except clearStaleSetIds returns at once, so nothing is
     * counted or shown.
     */
    var disabled: Boolean = false

    /**
     * Set id that last fired the time prompt; tryShowByTime will not fire again for this set until
     * clearStaleSetIds clears it.
     */
    private var timeGuideSetId: Long? = null

    /**
     * Set id that last fired the count prompt; it blocks a repeat on the same set only while the
     * play switch is off.
     */
    private var countGuideSetId: Long? = null

    var guideCallback: ((LoginGuideParamModel) -> Unit)? = null

    /**
     * A bizType that matches none of the three branches, or a missing config, gives null, and both
     * tryShow methods read null as a threshold of 0 and return false.
     */
    private fun getGuideConfig(bizType: Int): DataGuideLogin?{
        val loginConfig = LoginGuideManager.getInstance().getGuideConfig()
        return when {
            bizType == BizType.RADIO_DRAMA_SET.code -> {
                loginConfig?.radioDrama
            }
            bizType == BizType.RECORD_SET.code -> {
                loginConfig?.recordSet
            }
            bizType == BizType.VOICE.code -> {
                loginConfig?.voice
            }
            else -> {
                return null
            }
        }
    }

    /**
     * 引导类型
     */
    private fun getGuideType(bizType: Int?) = run {
        // A null bizType, or any type other than these two, falls through to the short-drama value
        // 4.
        when {
            bizType == BizType.RECORD_SET.code -> {
                //电台引导
                5
            }
            bizType == BizType.VOICE.code -> {
                //声音引导
                6
            }
            else -> {
                //短剧引导
                4
            }
        }
    }

    fun recordGuideExposure(isLogin: Boolean , setData: DataRadioDramaSet?) {
        if (disabled || isLogin) {
            return
        }
        // A missing set is counted under bizType 0.
        val bizType = setData?.bizType ?: 0
        val prefs = LoginGuidePrefs.instance
        prefs.setRadioPlayCount(bizType, prefs.getRadioPlayCount(bizType)+ 1)
    }

    fun clearStaleSetIds(setData: DataRadioDramaSet?) {
        if (timeGuideSetId != null && setData?.setId != timeGuideSetId) {
            timeGuideSetId = null
        }
        if (countGuideSetId != null && setData?.setId != countGuideSetId) {
            countGuideSetId = null
        }
    }

    fun tryShowByCount(isLogin: Boolean , setData: DataRadioDramaSet?, shouldCount:Boolean): Boolean {
        if (disabled || isLogin) {
            return false
        }
        val bizType = setData?.bizType ?: 0
        val prefs = LoginGuidePrefs.instance
        val isPlaySwitchOn = prefs.isPlaySwitchOn(bizType)
        // Once the play switch is on, the same set can fire the count prompt again.
        if (!isPlaySwitchOn && countGuideSetId != null && countGuideSetId == setData?.setId) {
            return false
        }
        val countGuide = getGuideConfig(bizType)
        val requiredCount = countGuide?.count ?: 0
        if (requiredCount == 0) {
            return false
        }

        // shouldCount includes the play in progress: with a stored count of 2, a required count of
        // 3 and shouldCount true, 2 + 1 = 3 reaches the threshold and the prompt shows.
        val currentCount = prefs
            .getRadioPlayCount(bizType) + (if (shouldCount) 1 else 0)
        if (currentCount < requiredCount) {
            return false
        }
        prefs.setAudioLoginGuideIntercept(true)
        val model = LoginGuideParamModel(
            getGuideType(setData?.bizType),
            3
        )
        prefs.setNeedShowLoginDialog(true)
        prefs.saveBuriedPoint(model)
        guideCallback?.invoke(model)
        // Stored only after the callback runs, for the repeat check above.
        countGuideSetId = setData?.setId
        return true
    }

    fun tryShowByTime(isLogin: Boolean , setData: DataRadioDramaSet?, playTimeMs: Int): Boolean {
        if (disabled || isLogin) {
            return false
        }
        val bizType = setData?.bizType ?: 0
        if (timeGuideSetId != null && timeGuideSetId == setData?.setId) {
            return false
        }
        val timeGuide = getGuideConfig(bizType)
        val requiredSeconds = timeGuide?.time ?: 0
        if (requiredSeconds <= 0) {
            return false
        }
        // The config gives seconds and playback gives milliseconds: a time of 30 needs playTimeMs
        // of at least 30000.
        if (playTimeMs < requiredSeconds * 1000) {
            return false
        }
        val prefs = LoginGuidePrefs.instance
        prefs.setAudioLoginGuideIntercept(true)
        val model = LoginGuideParamModel(
            getGuideType(setData?.bizType),
            2
        )
        prefs.setNeedShowLoginDialog(true)
        prefs.saveBuriedPoint(model)
        guideCallback?.invoke(model)
        timeGuideSetId = setData?.setId
        return true
    }
}
