package com.solrino.login.weibo

import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import login.LoginManager

/**
 * Reads the signed-in user's profile from Weibo's users/show with the token the SDK handed back,
 * on the login module's HTTP client (the one WeiboSdkManager takes too).
 */
class WeiboUserInfoApi {

    companion object {
        private const val USER_SHOW_URL = "https://api.weibo.com/2/users/show.json"
    }

    fun fetchUserInfo(uid: String?, accessToken: String?, callback: Callback) {
        val url = USER_SHOW_URL.toHttpUrl().newBuilder()
            .addQueryParameter("uid", uid ?: "")
            .addQueryParameter("access_token", accessToken ?: "")
            .build()
        val client = LoginManager.getInstance().getOkHttpClient() ?: OkHttpClient()
        client.newCall(Request.Builder().url(url).get().build()).enqueue(callback)
    }
}
