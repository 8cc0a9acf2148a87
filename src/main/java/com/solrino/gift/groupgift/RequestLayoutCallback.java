/*
 * A callback with no arguments that notifies the receiver that a layout request is needed.
 */
package com.solrino.gift.groupgift;

public interface RequestLayoutCallback {
    void noticeRequestLayout();
}
