package login

/**
 * code defaults to 200, so a new result reads as success until it is set.
 */
data class LoginResult(
    private var code: Int = 200,
    private var msg: String? = null,
    private var token: String? = null,
    private var loginType: Int = 0,
    private var obj: Any? = null
) {


    fun getStatusCode() = code

    fun getLoginTypeId() = loginType

    fun getMessage() = msg

    fun getData() = obj

    fun getAccessToken() = token

    /**
     * 101 cancelled, 102 failed, 200 success; any other code makes all three flags false.
     */
    val isCancelled
        get() = (code == 101)

    val isFailed
        get() = (code == 102)

    val isSuccess
        get() = (code == 200)

    fun setStatusCode(code: Int) {
        this.code = code
    }

    fun setLoginTypeId(loginType: Int) {
        this.loginType = loginType
    }

    fun setMessage(msg: String?) {
        this.msg = msg
    }

    fun setData(obj: Any?) {
        this.obj = obj
    }

    fun setAccessToken(token: String?) {
        this.token = token
    }
}
