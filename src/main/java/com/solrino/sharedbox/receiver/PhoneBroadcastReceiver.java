/*
 * Turns any broadcast carrying a non-empty "state" string extra into a PhoneStateEvent posted
 * through EventBusHelper.postSticky; the action is only logged, never checked.
 */
package com.solrino.sharedbox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.eventbus.EventBusHelper;

import app.log.AppLogger;

public class PhoneBroadcastReceiver extends BroadcastReceiver {
    private final String tag = "PhoneBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        AppLogger.common(tag, "onReceive action= " + action);

        String state = null;
        // An exception while reading the extra is swallowed, which leaves state null, so nothing
        // is posted.
        try {
            state = intent.getStringExtra("state");
        } catch (Exception e) {
        }
        AppLogger.common(tag, "action = " + action + "  state = " + state);

        if (!TextUtils.isEmpty(state)) {
            EventBusHelper.postSticky(new event.PhoneStateEvent(state));
        }
    }
}
