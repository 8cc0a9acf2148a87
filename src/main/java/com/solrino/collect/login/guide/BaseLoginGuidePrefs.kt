/*
 * Persists login-guide state as strings in shared preferences through the app context, with
 * integers stored as decimal text and booleans as 1 or 0. Boolean readers treat any value other
 * than 1 as false, including an unparsable one. The play-switch check reads the in-memory config
 * held by LoginGuideManager, and buried-point parameters are stored as JSON.
 */
package com.solrino.collect.login.guide

import app.appinit.AppResources
import app.sharedprefs.SharedPrefsClient
import com.solrino.base.utils.GsonUtil
import com.solrino.data.common.BizType
import com.solrino.data.config.DataGuideLogin
import com.solrino.data.config.DataGuideLoginConfig
import com.solrino.data.login.LoginGuideParamModel

open class BaseLoginGuidePrefs {

    companion object {
        const val RADIO_PLAY_COUNT_KEY_PREFIX = "SP_KEY_LOGIN_GUIDE_RADIO_PLAY_COUNT_"
        const val AUDIO_LOGIN_GUIDE_INTERCEPT_KEY = "SP_KEY_IS_AUDIO_LOGIN_GUIDE_INTERCEPT"
        const val BURIED_POINT_KEY = "SP_KEY_LOGIN_GUIDE_BURIED_POINT"

        private const val NEED_SHOW_LOGIN_DIALOG_KEY = "SP_KEY_NEED_SHOW_LOGIN_DIALOG"

        private const val FIRST_OPEN_APP_KEY = "SP_KEY_LOGIN_GUIDE_FIRST_OPEN_APP"
    }

    /**
     * Open so subclasses can change the storage; getInt and the typed setters and JSON accessors
     * all go through these two methods.
     */
    open fun getSpString(key: String, defVal: String = ""): String {
        return SharedPrefsClient.getSharedValue(
            AppResources.getInstance().context,
            key,
            defVal,
        )
    }

    open fun putString(key: String, value: String?) {
        SharedPrefsClient.putSharedValue(
            AppResources.getInstance().context,
            key,
            value,
        )
    }

    open fun getInt(key: String): Int {
        // Passes "0" as the default so an unset key reads as 0; text that is not an integer, such
        // as "abc", is logged and also gives 0.
        val value = getSpString(key, "0")
        return try {
            value.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    private fun putInt(key: String, value: Int) {
        putString(key, value.toString())
    }

    fun isPlaySwitchOn(bizType: Int): Boolean {
        val config = LoginGuideManager.getInstance().getGuideConfig()
        // Each listed business type maps to its own config section; a null config, a missing
        // section or an unlisted code gives false.
        return when (bizType) {
            BizType.ROOM.code -> config?.room?.playSwitch ?: false
            BizType.SMALL_VIDEO.code -> config?.smallVideo?.playSwitch ?: false
            BizType.RADIO_DRAMA_SET.code -> config?.radioDrama?.playSwitch ?: false
            BizType.RECORD_SET.code -> config?.recordSet?.playSwitch ?: false
            BizType.VOICE.code -> config?.voice?.playSwitch ?: false
            else -> false
        }
    }

    fun getRadioPlayCount(dramaId: Int): Int {
        // Counts are kept per drama, e.g. dramaId 42 uses the prefix followed by 42 as its key.
        return getInt(RADIO_PLAY_COUNT_KEY_PREFIX + dramaId)
    }

    fun setRadioPlayCount(dramaId: Int, count: Int) {
        putInt(RADIO_PLAY_COUNT_KEY_PREFIX + dramaId, count)
    }

    fun isAudioLoginGuideIntercept(): Boolean {
        return getInt(AUDIO_LOGIN_GUIDE_INTERCEPT_KEY) == 1
    }

    fun setAudioLoginGuideIntercept(intercept: Boolean) {
        putInt(AUDIO_LOGIN_GUIDE_INTERCEPT_KEY, if (intercept) 1 else 0)
    }

    fun isNeedShowLoginDialog(): Boolean {
        return getInt(NEED_SHOW_LOGIN_DIALOG_KEY) == 1
    }

    fun setNeedShowLoginDialog(value: Boolean) {
        putInt(NEED_SHOW_LOGIN_DIALOG_KEY, if (value) 1 else 0)
    }

    fun setFirstOpenApp(firstOpen: Boolean) {
        putInt(FIRST_OPEN_APP_KEY, if (firstOpen) 1 else 0)
    }

    fun saveBuriedPoint(param: LoginGuideParamModel?) {
        // A null parameter leaves any previously saved value unchanged.
        if (param == null) return
        putString(BURIED_POINT_KEY, GsonUtil.toJson(param))
    }

    fun clearBuriedPoint() {
        // Writes null rather than an empty string; the reader treats an empty result as nothing
        // saved.
        putString(BURIED_POINT_KEY, null)
    }

    fun getBuriedPointParam(): LoginGuideParamModel? {
        return runCatching {
            // An empty stored string maps to null without parsing, and runCatching turns any parse
            // failure into null as well.
            val json = getSpString(BURIED_POINT_KEY, "").takeIf { it.isNotEmpty() }
            json?.let { GsonUtil.fromJson(it, LoginGuideParamModel::class.java) }
        }.getOrNull()
    }
}
