/*
 * Decides whether the main login guide may be shown and, if so, asks LoginGuideManager to show it
 * with a scene number. showLoginGuideForType runs a chain of gates: login state, an open login
 * page, a live room opening, a kicked launch and the exit-guide switch. It then records the
 * calling position in typeMap, so the guide waits until positions 1 and 2 have both been reached.
 * A first-launch check reads a launch-type string through LoginGuidePrefs, stores it back and
 * caches it in launchType. Showing the guide turns the exit-guide switch off, so later calls stop
 * at that gate until it is turned on again.
 */
package com.solrino.collect.login.guide.impl

import android.util.SparseIntArray
import app.log.AppLogger
import chat.JumpServiceLocator
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.guide.LoginGuide
import com.solrino.collect.login.guide.LoginGuideManager
import com.solrino.collect.login.guide.LoginGuidePrefs
import com.solrino.data.login.LoginGuideParamModel

/**
 * 登录引导
 */
class LoginGuideManagerImpl : LoginGuide {

    /**
     * A missing guide config counts as disabled.
     */
    fun isMainShowEnabled(): Boolean {
        val config = LoginGuideManager.getInstance().getGuideConfig()
        return config?.isMainShow() ?: false
    }

    /**
     * The gates of showLoginGuideForType have all been passed when it asks to show, so nothing
     * intercepts and the main guide is allowed while its switch is on.
     */
    override fun isIntercepted(): Boolean = false

    override fun isAllowed(): Boolean = isMainShowEnabled()

    /**
     * No guide for a signed-in user, nor while the login page is already up.
     */
    private fun shouldSkipGuide(): Boolean =
        LoginInfoManager.getInstance().isLogin || LoginGuideManager.getInstance().isLoginPageShown()

    /**
     * Marks position 1 as reached without trying to show anything, so a later
     * showLoginGuideForType(2) finds both positions recorded and may go on to show.
     */
    fun markGuideShown() {
        // 添加已出现引导位置
        typeMap.put(1, 1)
    }

    /**
     * 显示主登录引导
     */
    fun showMainLoginGuide(): Boolean {
        return showLoginGuideForType()
    }

    /**
     * 显示主登录引导
     * @param type 引导位置
     */
    fun showLoginGuideForType(type: Int? = null): Boolean {
        // The gates run in this order, and each returns false without touching typeMap or the
        // preferences.
        if (shouldSkipGuide()) {
            return false
        }
        val jumpService = JumpServiceLocator.getInstance().appJumpService
        if (jumpService.isLiveRoomOpening()) {
            return false
        }
        if (LoginInfoManager.getInstance().isUserKickedLaunch) {
            AppLogger.common(logTag, "mainLoginGuide show intercept isUserKickedLaunch = true")
            return false
        }
        if (!LoginGuideManager.getInstance().isExitGuideEnabled()) {
            return false
        }
        var canShow = false
        // With a type, the guide is held back until positions 1 and 2 are both recorded. For
        // example, type 2 alone leaves canShow true and returns false, while type 2 after position
        // 1 was marked lets the call through. A null type skips this hold entirely.
        type?.let {
            // 添加已出现引导位置
            typeMap.put(type, 1)
            if (!areAllGuidesShown()) {
                // 还有其他位置没有出现过
                canShow = true
            }
        }

        // 主登录引导开启 且 没有其他未出现过的引导位置时才弹出，避免重复弹出引导。
        if (isMainShowEnabled() && !canShow) {
            // Scene 1 is the normal main guide; it becomes 6 only on a first launch under the
            // first-open strategy.
            var loginType = 1
            /******** 登录引导新策略开始 */
            // 1.首次启动时，命中首次打开分组则以首次打开类型弹出，否则不弹登录引导
            val newStrategy =  LoginGuideManager.getInstance().isFirstOpenApp
            // isDefaultLaunchType is tested first, so once launchType holds a stored value the
            // preferences are not read again. checkFirstLaunch also saves the first-launch mark as
            // a side effect.
            if (isDefaultLaunchType && checkFirstLaunch()) {
                if (newStrategy) {
                    loginType = 6
                } else {
                    AppLogger.common(logTag, "mainLoginGuide isFirstLaunch")
                    return false
                }
            }
            // 2.广告 scheme 打开时，广告优先，不弹登录引导。
            val hasAdScheme = LoginGuideManager.getInstance().isSessionGuideEnabled()
            if (hasAdScheme && LoginGuideManager.getInstance().isAudioGuideEnabled()) {
                AppLogger.common(logTag, "mainLoginGuide is ad scheme")
                return false
            }
            /******** 登录引导新策略结束 */

            AppLogger.common(logTag, "mainLoginGuide show login isAdRest:$hasAdScheme")
            // Turned off before showing, so the exit-guide gate above rejects further calls.
            LoginGuideManager.getInstance().setExitGuideEnabled(false)
            // Recorded positions are cleared only on a typed call, so the hold on positions 1 and
            // 2 starts over for the next round.
            type?.let {
                typeMap.clear()
            }
            LoginGuideManager.getInstance().tryShowGuide(
                this,
                LoginGuideParamModel(mFromScene = loginType),
                true
            )
            return true
        }
        AppLogger.common(logTag, "mainLoginGuide showMainLoginGuide: " + isMainShowEnabled())
        return false
    }

    /**
     * @return true, 且仅当，上次记录的打开状态是首次启动
     */
    private val isDefaultLaunchType: Boolean
        get() = LAUNCH_TYPE_DEFAULT == launchType

    /**
     * @return 获取当前登录引导页，是否首次启动
     */
    private fun checkFirstLaunch(): Boolean {
        launchType = LoginGuidePrefs.instance.getSpString(
            KEY_LAUNCH_TYPE,
            LAUNCH_TYPE_DEFAULT
        )
        // Only the default "-1" means nothing was stored yet. It is replaced by "1" both in memory
        // and in preferences, so only the first check returns true while that value stays stored.
        if (isDefaultLaunchType) {
            //如果是默认值，说明是首次打开
            launchType = LAUNCH_TYPE_FIRST
            //保存标记，首次打开结束
            LoginGuidePrefs.instance.putString(KEY_LAUNCH_TYPE, LAUNCH_TYPE_FIRST)
            return true
        }
        return false
    }

    /**
     * Keys are guide positions and the value 1 means the position has been reached.
     */
    private val typeMap: SparseIntArray by lazy {
        SparseIntArray()
    }

    private var launchType: String = LAUNCH_TYPE_DEFAULT

    /**
     * 位置 1 和 位置 2 的引导是否都显示过
     */
    private fun areAllGuidesShown(): Boolean =
        typeMap.run {
            (size() > 0) &&
                get(1) == 1 &&
                get(2) == 1
        }

    companion object {
        private const val logTag = "LoginGuideManager"
        private const val KEY_LAUNCH_TYPE = "key_login_guide_launch_type"
        private const val LAUNCH_TYPE_DEFAULT = "-1"

        //首次启动
        private const val LAUNCH_TYPE_FIRST = "1"
    }
}
