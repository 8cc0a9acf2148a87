package com.solrino.radio.multibuy.buy

/**
 * Code and message that MultiBuyPresenter reports for an order answer that came without a header.
 */
object HttpConstant {
    const val HTTP_CODE_ALERT = -1
    const val HTTP_MSG_ALERT = ""
}
