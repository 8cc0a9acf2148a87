/*
 * Receives the play-service status reply broadcast and passes its room id and service type to a
 * RoomStatusListener held through a weak reference.
 */
package com.solrino.kilaaudio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrino.base.log.AppLog;
import app.callback3.RoomStatusListener;

import java.lang.ref.WeakReference;

/**
 * 播放服务状态回调广播
 *
 */

public class ReplyPlayServiceStateReceiver extends BroadcastReceiver {
    private final String TAG = "ReplyPlayServiceStateReceiver";

    /**
     * Holding the listener weakly lets it be garbage collected while this receiver is still
     * registered; it stays null if the constructor got null.
     */
    private WeakReference<RoomStatusListener> activityRef;

    public ReplyPlayServiceStateReceiver(RoomStatusListener activity) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        AppLog.d(TAG, "onReceive action= " + action);

        if ("com.solrino.kilaaudio.ACTION_LIVE_PLAY_SERVICE_STATUS_REPLY".equals(action)) {
            // Missing extras default to 0 for both the type and the room id.
            int playServiceType = intent.getIntExtra("LIVE_PLAY_SERVICE_TYPE", 0);
            long roomId = intent.getLongExtra("room_id", 0);
            // The listener is skipped if it was never given or has already been collected.
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().onRoomStatusChanged(roomId, playServiceType);
            }
        }
    }
}
