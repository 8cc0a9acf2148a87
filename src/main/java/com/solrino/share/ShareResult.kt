/*
 * Carries a share outcome: code 200 (default) means success, 100 pending, 101 cancelled.
 */
package com.solrino.share

data class ShareResult(
    var code: Int = 200,
    var errorMsg: String? = null,
    var token: String? = null,
    var shareType: Int = -100000,
    var obj: Any? = null
) {
    fun isCancelled(): Boolean = code == 101

    fun isPending(): Boolean = code == 100

    fun isSuccess(): Boolean = code == 200
}
