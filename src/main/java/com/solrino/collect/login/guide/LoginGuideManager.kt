/*
 * Decides when a logged-out user is sent to the login guide and opens it on the current activity.
 * A single process-wide instance holds in-memory flags plus the guide config, which is lazily
 * restored from a JSON cache in LoginGuidePrefs and written back when setGuideConfig changes it.
 * checkLoginGuide and tryShowGuide both end in showLogin, which skips lock-screen pages and posts
 * a PriceStatusHolder event before asking the jump service to open the guide. The flag fields are
 * not persisted, so they return to their initial values in a new process.
 */
package com.solrino.collect.login.guide

import account.ServiceHub
import android.app.Activity
import app.eventbus.EventBusHelper
import app.log.AppLogger
import chat.JumpServiceLocator
import com.solrino.base.utils.GsonUtil
import com.solrino.data.config.DataGuideLoginConfig
import com.solrino.data.login.LoginGuideParamModel
import flag.LoginGuideFlag
import app.event2.PriceStatusHolder

class LoginGuideManager {

    companion object {

        const val TAG = "LoginGuideManager"

        const val PARAM_FROM_BUNDLE_KEY = "key_param_from_bundle"

        private const val CONFIG_CACHE_KEY = "sp_key_login_guide_config_cache"

        /** 当前页为这些 Activity 时不检查登录引导 */
        private val LOGIN_PAGE_ACTIVITIES = listOf(
            "SplashActivity",
            "LoginDialogActivity",
            "LoginFullScreenActivity",
            "AdvActivity",
            "AdVideoPlayerActivity",
            "HandleSchemaActivity",
            "LoginActivity",
            "LoginEmailActivity",
            "SignUpActivity"
        )

        /** 顶部为这些 Activity 时不弹登录页 */
        private val LOCK_SCREEN_ACTIVITIES = listOf(
            "RadioScreenLockActivity",
            "AssistActivity",
            "LiveLockScreenActivity"
        )

        /**
         * The nested holder object creates the single instance on first access to getInstance.
         */
        @JvmStatic
        fun getInstance(): LoginGuideManager = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = LoginGuideManager()
    }

    private var popupShown = false

    private var sessionGuideEnabled = true

    private var exitGuideEnabled = true

    private var audioGuideEnabled = false

    private var loginPageShown = false

    private var guideConfig: DataGuideLoginConfig? = null
    private var guideConfigJson: String? = null

    fun isSessionGuideEnabled(): Boolean = sessionGuideEnabled

    fun setSessionGuideEnabled(enabled: Boolean) {
        sessionGuideEnabled = enabled
    }

    fun isAudioGuideEnabled(): Boolean = audioGuideEnabled

    fun setAudioGuideEnabled(enabled: Boolean) {
        audioGuideEnabled = enabled
    }

    fun isLoginPageShown(): Boolean = loginPageShown

    fun setLoginPageShown(shown: Boolean) {
        loginPageShown = shown
    }

    fun getGuideConfig(): DataGuideLoginConfig? {
        // A parsed config is reused; while it is null the config is rebuilt from the remembered
        // JSON or else from preferences, so an empty or failed load is retried on the next call.
        if (guideConfig == null) {
            val json = guideConfigJson?.takeIf { it.isNotEmpty() }
                ?: LoginGuidePrefs.instance.getSpString(CONFIG_CACHE_KEY, "")
            guideConfigJson = json
            if (json.isNotEmpty()) {
                guideConfig = runCatching {
                    GsonUtil.fromJson(json, DataGuideLoginConfig::class.java)
                }.getOrNull()
            }
        }
        return guideConfig
    }

    val isFirstOpenApp: Boolean get() = getGuideConfig()?.firstOpenApp ?: false

    val isLoginPage: Boolean get() = getGuideConfig()?.loginPage ?: false

    val isVisitorExitBackEnabled: Boolean get() = getGuideConfig()?.visitorExitBack ?: false

    fun setGuideConfig(config: DataGuideLoginConfig?) {
        // Compared with equals, so passing an equal config skips the preference write; null always
        // rewrites the cache with null, and a serialization failure also stores null.
        if (guideConfig != config || config == null) {
            guideConfigJson = config?.let {
                runCatching { GsonUtil.toJson(it) }.getOrNull()
            }
            LoginGuidePrefs.instance.putString(CONFIG_CACHE_KEY, guideConfigJson)
        }
        // The in-memory config is replaced even when the write was skipped.
        guideConfig = config
    }

    fun isExitGuideEnabled(): Boolean = exitGuideEnabled

    fun setExitGuideEnabled(enabled: Boolean) {
        exitGuideEnabled = enabled
    }

    fun isPopupShown(): Boolean = popupShown

    fun setPopupShown(shown: Boolean) {
        popupShown = shown
    }

    fun checkLoginGuide(isAutoLogin: Boolean, targetActivity: Activity?) {
        if (ServiceHub.getInstance().accountService.isLogin()) return
        // A null activity matches nothing here, so the check goes on.
        if (LOGIN_PAGE_ACTIVITIES.any { targetActivity?.javaClass?.name?.contains(it) == true }) return

        // A non-auto login with visitor exit-back enabled shows the guide with back limited;
        // otherwise the guide appears only when the stored need-show flag is 1, using the saved
        // buried-point parameters.
        if (!isAutoLogin && isVisitorExitBackEnabled) {
            showDefaultLoginGuide()
        } else {
            if (LoginGuidePrefs.instance.isNeedShowLoginDialog()) {
                showBuriedPointGuide()
            }
        }
    }

    private fun showDefaultLoginGuide() {
        // Re-checks login state through the jump service rather than the account service used by
        // checkLoginGuide.
        val isLogin = JumpServiceLocator.getInstance().appJumpService.isLoggedIn()
        if (isLogin) return
        showLogin(
            LoginGuideParamModel(
                mFromScene = 5
            ),
            isLimitBack = true
        )
    }

    // 取出之前保存的登录埋点参数并清除，再弹登录页
    private fun showBuriedPointGuide() {
        val paramFromBuried = LoginGuidePrefs.instance.getBuriedPointParam()
        LoginGuidePrefs.instance.clearBuriedPoint()
        // Posted before the login page is opened; the saved parameter may be null when nothing was
        // stored.
        EventBusHelper.postSticky(LoginGuideFlag())
        showLogin(paramFromBuried, isLimitBack = false)
    }

    fun tryShowGuide(
        detector: LoginGuide?,
        param: LoginGuideParamModel?,
        checkLoginPage: Boolean = true
    ) {
        // Interception takes precedence over permission, and a null detector shows nothing.
        if (detector?.isIntercepted() == true) return
        if (detector?.isAllowed() == true) {
            // checkLoginPage is passed on as the back-limit flag.
            showLogin(param, isLimitBack = checkLoginPage)
        }
    }

    private fun showLogin(param: LoginGuideParamModel?, isLimitBack: Boolean) {
        // Without a current activity nothing is shown.
        val targetActivity = ServiceHub.getInstance().commonExpandService.getActivity() ?: return

        if (LOCK_SCREEN_ACTIVITIES.any { targetActivity.javaClass.name.contains(it) }) return
        EventBusHelper.postSticky(PriceStatusHolder())
        AppLogger.common(
            TAG,
            "login guide show login dataParams: $param"
        )
        JumpServiceLocator.getInstance().appJumpService.openLoginGuide(
            targetActivity, true, isLimitBack, param
        )
    }
}
