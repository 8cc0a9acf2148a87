/*
 * Forwards phone call state changes from broadcasts to the live SDK and posts them as a
 * PhoneStateEvent on the event bus.
 */
package com.solrino.kilaaudio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.eventbus.EventBusHelper;
import event.PhoneStateEvent;
import com.solrino.base.log.AppLog;
import com.solrino.room.core.LiveSdkDelegate;

/**
 * 接收电话状态改变时的广播.
 */
public class PhoneBroadcastReceiver extends BroadcastReceiver {

    private final String TAG = "PhoneBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        AppLog.d(TAG, "onReceive action= " + action);
        String state = null;
        // Reading the extra is wrapped so a malformed intent cannot crash the receiver; state then
        // stays null.
        try {
            state = intent.getStringExtra("state");
        } catch (Exception ignore) {
        }
        AppLog.d(TAG, "action = " + action + "  state = " + state);
        // A missing or empty state sends nothing to either consumer.
        if (!TextUtils.isEmpty(state)) {
            LiveSdkDelegate.getInstance().onCallStateChanged(state);
            EventBusHelper.post(new PhoneStateEvent(state));
        }
    }
}
