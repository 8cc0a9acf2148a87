/*
 * Single-method callback through which gift code requests this dialog from its host.
 */
package com.solrino.gift.listener;

public interface GiftNotEnoughListener {
    /**
     * 金币不足弹框
     */
    void showGiftNotEnoughDialog();
}
