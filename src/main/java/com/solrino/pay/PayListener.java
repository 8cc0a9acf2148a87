package com.solrino.pay;

/**
 * Receives the result a payment channel reports.
 */
public interface PayListener {

    void onResult(PayResult payResult);
}
