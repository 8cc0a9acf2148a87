/*
 * Forwards two broadcasts to the live play service it was built with: screen-off starts the
 * service's lock screen, and the lock-screen status broadcast goes to the service as the whole
 * intent. The lock-screen fragments send that status broadcast when their view is created and
 * again when it is destroyed.
 */
package com.solrino.room.liveplayservice.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrino.room.liveplayservice.base.LivePlayBaseService;

import java.lang.ref.WeakReference;

import app.log.AppLogger;

public class LivePlayLockScreenReceiver extends BroadcastReceiver {
    private static final String TAG = "LivePlayLockScreenReceiver";
    /**
     * Held weakly so this registered receiver does not keep the service alive; once the service is
     * collected every broadcast is ignored.
     */
    private final WeakReference<LivePlayBaseService> serviceRef;

    public LivePlayLockScreenReceiver(LivePlayBaseService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LivePlayBaseService service = serviceRef.get();
        if (service == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
            AppLogger.liveInfo(TAG, "startLivePlayLockScreen");
            service.notifyLockScreenStart();
        } else if (TextUtils.equals(action, "com.solrino.kilaaudio.action_live_lock_screen_status")) {
            service.updateLockScreenStatus(intent);
        }
    }
}
