/*
 * A mutable holder that pairs a login type with a request code; both default to zero.
 */
package login

data class LoginInfo(private var type: Int = 0, private var requestCode: Int = 0) {


    fun getLoginType() = type

    fun getCode() = requestCode

    fun setCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    fun setLoginType(type: Int) {
        this.type = type
    }
}
