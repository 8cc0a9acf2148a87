package com.solrino.video.dialog;

/**
 * Told how buying play-let episodes in the buy sheet ended.
 */
public interface BuySetCallback {
    void onPayResult(boolean success);

    void onBuySingleSetSuccess();
}
