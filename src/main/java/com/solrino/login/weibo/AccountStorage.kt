/*
 * Stores one Weibo account as a Gson JSON string under a single key in a private preferences file.
 * Saving null removes it, load parses it back, and clear removes it.
 */
package com.solrino.login.weibo

import android.content.Context
import com.solrino.base.utils.GsonUtil
import login.SocialUser

/**
 * Keeps the signed-in Weibo account (user and token) in the app's preferences, so WeiboSdkManager
 * finds it again after a restart.
 */
object AccountStorage {

    private const val PREFS_NAME = "weibo_account"
    private const val KEY_ACCOUNT = "account"

    fun save(context: Context?, account: SocialUser?) {
        // A null context makes save do nothing, while load and clear take a non-null context.
        val prefs = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) ?: return
        if (account == null) {
            prefs.edit().remove(KEY_ACCOUNT).apply()
        } else {
            prefs.edit().putString(KEY_ACCOUNT, GsonUtil.toJson(account)).apply()
        }
    }

    fun load(context: Context): SocialUser? {
        val json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_ACCOUNT, null) ?: return null
        return GsonUtil.fromJson(json, SocialUser::class.java)
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(KEY_ACCOUNT).apply()
    }
}
