package com.solrino.login.onetap

/**
 * What a one-tap login hands on: the carrier token, the kind of request (loginType) and the page
 * that opened the authorisation page.
 */
data class OneTapResult(
    val token: String?,
    val loginType: Int,
    val requestPage: String?,
)
