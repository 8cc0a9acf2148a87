/*
 * Turns the notification action strings into calls on the live playback service. The service is
 * held through a WeakReference, so once it has been collected, every broadcast is ignored.
 */
package com.solrino.room.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrino.room.liveplayservice.base.LivePlayBaseService;

import java.lang.ref.WeakReference;

public class RoomNotificationReceiver extends BroadcastReceiver {

    private final WeakReference<LivePlayBaseService> serviceRef;

    public RoomNotificationReceiver(LivePlayBaseService srv) {
        this.serviceRef = new WeakReference<>(srv);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LivePlayBaseService srv = serviceRef.get();
        if (null == srv) {
            return;
        }
        String action = intent.getAction();

        // Empty or unknown actions do nothing. The guide-close action reports status 0 through
        // updatePlayExceptionStatus.
        if (TextUtils.isEmpty(action)) return;

        if ("com.solrino.kilaaudio.action_open_live_room".equals(action)) {
            srv.openRoomActivity();
        } else if ("com.solrino.kilaaudio.action_live_guide".equals(action)) {
            srv.openPlayGuidePage();
        } else if ("com.solrino.kilaaudio.action_live_guide_close".equals(action)) {
            srv.updatePlayExceptionStatus(0);
        }
    }
}
