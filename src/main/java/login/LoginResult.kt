package login

/**
 * errorCode defaults to 200, so a new result reads as success until it is set.
 */
data class LoginResult(
    var errorCode: Int = 200,
    var message: String? = null,
    var token: String? = null,
    var type: Int = 0,
    var data: Any? = null
) {


    fun getStatusCode() = errorCode

    fun getLoginTypeId() = type

    fun getAccessToken() = token

    /**
     * 101 cancelled, 102 failed, 200 success; any other code makes all three flags false.
     */
    val isCancelled
        get() = (errorCode == 101)

    val isFailed
        get() = (errorCode == 102)

    val isSuccess
        get() = (errorCode == 200)

    fun setStatusCode(code: Int) {
        this.errorCode = code
    }

    fun setLoginTypeId(loginType: Int) {
        this.type = loginType
    }

    fun setAccessToken(token: String?) {
        this.token = token
    }
}
