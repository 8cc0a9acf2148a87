package com.solrino.pay;

/**
 * Result of PayManager.pay: the channel's result, or an error raised before the channel answered.
 */
public interface PayCallback {

    void onPayResult(PayResult result);

    void onPayError(String error);
}
