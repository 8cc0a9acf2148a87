package com.solrino.login.onetap

/**
 * Told whether the one-tap login SDK could start (its environment check passed).
 */
fun interface LoginStateListener {
    fun onInitResult(success: Boolean)
}
