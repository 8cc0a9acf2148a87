/*
 * Describes a login method: a numeric source code with an optional third-party nickname and email,
 * and checks whether the source means email login.
 */
package com.solrino.data.login

import com.solrino.base.network.BaseData

/**
 * 登录的方式
 */
data class DataLoginMethod(
    val source: Int,
    val thirdNickname: String?,
    val email:String?
) : BaseData {
    companion object {
        const val SOURCE_TYPE_EMAIL = 14

        const val SOURCE_TYPE_FACEBOOK = 12

        const val SOURCE_TYPE_GOOGLE = 21
    }

    /**
     * 是否是邮箱登录方式
     */
    fun isEmailType(): Boolean {
        // True only when source equals 14.
        return source == SOURCE_TYPE_EMAIL
    }
}
