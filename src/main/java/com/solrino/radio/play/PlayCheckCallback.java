package com.solrino.radio.play;

/**
 * Answer of RadioPlayServiceManager.checkBeforeAction: onSuccess when the current set may be
 * played, onFailure when it may not, onCancel when there is no set to check. Callers override
 * the outcomes they act on.
 */
public class PlayCheckCallback {

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onCancel() {
    }
}
