package com.solrino.login.weibo

import org.json.JSONException
import org.json.JSONObject

/**
 * The fields of a Weibo user (users/show) that the login keeps: name, avatar, gender ("m", "f"
 * or "n") and description.
 */
class WeiboUserInfo(
    val name: String?,
    val avatar: String?,
    val gender: String?,
    val desc: String?
) {
    companion object {
        /**
         * Returns null when the body is not a user object.
         */
        @JvmStatic
        fun parse(json: String?): WeiboUserInfo? {
            if (json.isNullOrEmpty()) return null
            return try {
                val obj = JSONObject(json)
                if (!obj.has("id") && !obj.has("idstr")) return null
                WeiboUserInfo(
                    obj.optString("screen_name", obj.optString("name")),
                    obj.optString("avatar_large", obj.optString("profile_image_url")),
                    obj.optString("gender"),
                    obj.optString("description")
                )
            } catch (e: JSONException) {
                null
            }
        }
    }
}
