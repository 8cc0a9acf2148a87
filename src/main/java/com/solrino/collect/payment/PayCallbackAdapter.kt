package com.solrino.collect.payment

import com.solrino.pay.PayCallback
import com.solrino.pay.PayResult
import com.solrino.pay.PayResultListener

/**
 * Hands a pay channel's result to the caller's PayCallback, as PayManager.pay does for Alipay.
 * A null callback drops the result.
 */
class PayCallbackAdapter(private val callback: PayCallback?) : PayResultListener {

    override fun onResult(payResult: PayResult?) {
        callback?.onPayResult(payResult)
    }
}
