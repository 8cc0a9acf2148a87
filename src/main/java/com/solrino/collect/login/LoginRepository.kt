/*
 * Wraps each login-related LoginApi endpoint in a method that builds a Retrofit Call from its
 * arguments, pairs it with the caller's ApiResponseCallback in a CallbackWrapper, enqueues it and
 * returns what enqueue returns. The LoginApi is created through ApiClient on first use by a lazy,
 * and the repository itself is normally reached as a lazily created shared instance from the
 * companion object. Overloads such as requestLoginWithoutId and requestLoginByLongShort delegate
 * to a fuller method with a null id.
 */
package com.solrino.collect.login

import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.data.base.ResponseNoData
import com.solrino.response.ResponseAreaCodeList
import com.solrino.response.ResponseAttestation
import com.solrino.response.ResponseLiveSdkLogin
import com.solrino.response.ResponseLogin
import com.solrino.response.ResponsePassword
import retrofit2.Call

/**
 * 登录相关网络请求仓库（单例，懒加载）
 */
class LoginRepository {

    /**
     * 惰性加载的 LoginApi 实例。
     * 使用 lazy 委托保证线程安全且延迟初始化。
     */
    private val apiLazy: Lazy<LoginApi> = lazy { createApi() }

    /**
     * 单一入口获取 LoginApi（属性形式）
     */
    private val api: LoginApi
        get() = apiLazy.value

    /**
     * Same instance as api; reading either one creates the LoginApi on first access.
     */
    private val apiService: LoginApi
        get() = api

    fun requestNoData(type: Int,
                      content: String?,
                      timestamp: String?,
                      callbackWrapper: ApiResponseCallback<ResponseNoData>?):
            CallbackWrapper<ResponseNoData> {
        // Despite its generic name, this method calls bindPushDevice with the three values
        // unchanged.
        val call: Call<ResponseNoData> = apiService.bindPushDevice(type, content, timestamp)
        return CallbackWrapper(call, callbackWrapper).enqueue() as CallbackWrapper<ResponseNoData>
    }

    fun requestPasswordLogin(phone: String?, cellphone: String?, validate: String?, timestamp: Long?, token: String?,
                             callbackWrapper: ApiResponseCallback<ResponsePassword>?
    ): CallbackWrapper<ResponsePassword>? {
        // Despite the method name, this calls checkVerifyCode; the Call is nullable here and
        // handed to CallbackWrapper as is.
        val call: Call<ResponsePassword>? = apiService.checkVerifyCode(
            phone,
            cellphone,
            validate,
            timestamp,
            token
        )
        return CallbackWrapper(call, callbackWrapper
        ).enqueue()
    }

    /**
     * 获取区号
     */
    fun requestAreaCodeList(
        type: String?,
        callbackWrapper: ApiResponseCallback<ResponseAreaCodeList?>?
    ): CallbackWrapper<ResponseAreaCodeList?>? {
        // Uses api rather than apiService; they are the same object.
        val call = api.getAreaCodes(type)
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }


    /**
     * SDK登录
     */
    fun requestLiveSdkLogin(
        token: String?, outerId: String, nickName: String?, picUrl: String?,
        gender: String?, country: String?, licence: Int, requestNonce: String?, useOpenId: Int,
        callbackWrapper: ApiResponseCallback<ResponseLiveSdkLogin?>?
    ): CallbackWrapper<ResponseLiveSdkLogin?>? {
        // All nine values go to registerAndLogin in order; licence and useOpenId are plain ints
        // forwarded without checks.
        val call = apiService.registerAndLogin(
            token,
            outerId,
            nickName,
            picUrl,
            gender,
            country,
            licence,
            requestNonce,
            useOpenId
        )
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }

    /**
     * 手机登录
     */
    fun requestLogin(
        phone: String?,
        cellphone: String?,
        idNumber: String?,
        userId: Long?,
        token: String?,
        callback: ApiResponseCallback<ResponseLogin>
    ): CallbackWrapper<ResponseLogin> {
        // userId may be null; requestLoginWithoutId relies on that.
        val call: Call<ResponseLogin> = apiService.loginByPhone(
            phone,
            cellphone,
            idNumber,
            userId,
            token
        )
        return CallbackWrapper(call, callback
        ).enqueue()
    }


    /**
     * 手机登录(无ID)
     */

    fun requestLoginWithoutId(
        phone: String?,
        cellphone: String?,
        idNumber: String?,
        token: String?,
        callback: ApiResponseCallback<ResponseLogin>
    ): CallbackWrapper<ResponseLogin> {
        // Same call as requestLogin with userId fixed to null.
        return requestLogin(phone, cellphone, idNumber, null, token, callback)
    }

    /**
     * 密码登录
     */
    fun requestLoginByCode(
        phone: String?,
        password: String?,
        idNumber: String?,
        token: String?,
        callbackWrapper: ApiResponseCallback<ResponseLogin?>?
    ): CallbackWrapper<ResponseLogin?> {
        val call: Call<ResponseLogin?> = apiService.loginByPassword(phone, password, idNumber, token)
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }

    /**
     * 第三方登录
     */
    fun requestLoginByType(
        token: String?,
        type: Int,
        requestNonce: String?,
        callbackWrapper: ApiResponseCallback<ResponseLogin?>?
    ): CallbackWrapper<ResponseLogin?> {
        // Every third-party type uses loginByMicroblog, with the type value forwarded unchanged.
        val call: Call<ResponseLogin?> = apiService.loginByMicroblog(token, type, requestNonce)
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }


    /**
     * 免密绑定手机号
     */
    fun requestNoDataAndroid(
        token: String?,
        phone: String?,
        password: String?,
        vsncode: String?,
        callbackWrapper: ApiResponseCallback<ResponseNoData?>?
    ): CallbackWrapper<ResponseNoData?>? {
        // The platform value "android" is fixed here rather than taken from the caller;
        // requestLoginAndroid does the same.
        val call = api.bindCellphoneByKey(token, phone, password, vsncode, "android")
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }

    /**
     * 免密快速登录
     */
    fun requestLoginAndroid(
        token: String?, key: String?,
        idNumber: String?,
        vsncode: String?,
        callbackWrapper: ApiResponseCallback<ResponseLogin?>?
    ): CallbackWrapper<ResponseLogin?>? {
        val call = api.loginByKey(token, key, idNumber, vsncode, "android")
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }

    fun requestAttestation(
        type: Int,
        cellphone: String?,
        csrf: String?,
        vcode: String?,
        idNumber: String?,
        callbackWrapper: ApiResponseCallback<ResponseAttestation?>?
    ): CallbackWrapper<ResponseAttestation?>? {
        // Forwards to registerRealName; type, csrf and vcode pass through without checks.
        val call = apiService.registerRealName(type, cellphone, csrf, vcode, idNumber)
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }

    fun requestNoDataByLong(
        phone: String?,
        cellphone: Long?,
        idNumber: Int,
        vcode: String?,
        token: String?,
        callbackWrapper: ApiResponseCallback<ResponseNoData?>?
    ): CallbackWrapper<ResponseNoData?>? {
        // Forwards to sendValidateCode, with cellphone as a nullable Long and idNumber as an Int,
        // unlike the String forms used by the login calls.
        val call = apiService.sendValidateCode(phone, cellphone, idNumber, vcode, token)
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }

    fun requestLoginByLong(
        cellphone: Long,
        idNumber: Long?,
        token: String?,
        callbackWrapper: ApiResponseCallback<ResponseLogin?>?
    ): CallbackWrapper<ResponseLogin?>? {
        // Forwards to queryUserInfo despite the method name; idNumber may be null, as
        // requestLoginByLongShort uses.
        val call = api.queryUserInfo(cellphone, idNumber, token)
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }

    fun requestLoginByLongShort(
        cellphone: Long,
        token: String?,
        callbackWrapper: ApiResponseCallback<ResponseLogin?>?
    ): CallbackWrapper<ResponseLogin?>? {
        // Same call as requestLoginByLong with idNumber fixed to null.
        return requestLoginByLong(cellphone, null, token, callbackWrapper)
    }

    fun requestNoDataWithKeys(
        phone: String?,
        cellphone: String?,
        idNumber: String?,
        timestamp: Long,
        token: String?,
        requestNonce: String?,
        callbackWrapper: ApiResponseCallback<ResponseNoData?>?
    ): CallbackWrapper<ResponseNoData?>? {
        // Forwards all six values to setPassword in order.
        val call = apiService.setPassword(
            phone,
            cellphone,
            idNumber,
            timestamp,
            token,
            requestNonce
        )
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }

    /**
     * 退出登录
     */
    fun requestLogout(
        token: String?,
        callbackWrapper: ApiResponseCallback<ResponseNoData?>?
    ): CallbackWrapper<ResponseNoData?>? {
        // Forwards only the token to logout; no local login state is cleared here.
        val call = apiService.logout(token)
        return CallbackWrapper(call, callbackWrapper).enqueue()
    }

    /**
     * 单例仓库（惰性加载），语义为 `LoginRepository.getInstance()`。
     *
     * 说明：
     * - 使用 `lazy` 提供线程安全的延迟初始化。
     * - `instance` 在 Kotlin 侧为属性访问，`@JvmStatic` 使其在 Java 侧也可像静态方法调用。
     */
    companion object {

        /**
         * First access on any thread creates one repository under a synchronized lazy and later
         * accesses return it; the constructor stays public, so LoginRepository() elsewhere makes a
         * separate instance with its own API.
         */
        @JvmStatic
        val instance: LoginRepository
            get() = INSTANCE_LAZY.value

        /**
         * Called by each repository's apiLazy, so every instance asks ApiClient for its own
         * LoginApi.
         */
        private fun createApi(): LoginApi =
            ApiClient.createApiService(LoginApi::class.java)

        // 单例惰性加载实例，内部使用 lazy 保证线程安全
        private val INSTANCE_LAZY: Lazy<LoginRepository> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginRepository() }
    }
}
