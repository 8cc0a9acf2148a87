/*
 * Pauses live playback while the phone rings and resumes it when the call state returns to idle,
 * but only if it was playing when ringing began. Each non-empty call state is also reported raw to
 * the service, and the service's ringing flag is set on ringing and cleared on idle.
 */
package com.solrino.room.liveplayservice.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solrino.room.liveplayservice.base.LivePlayBaseService;

import java.lang.ref.WeakReference;

import app.log.AppLogger;

public class LivePlayPhoneRingReceiver extends BroadcastReceiver {
    private static final String TAG = "LivePlayPhoneRingReceiver";
    private final WeakReference<LivePlayBaseService> serviceRef;
    /**
     * Playing state captured at ringing; reset on idle so a later idle without a ring does not
     * restart playback.
     */
    private boolean wasPlayingBeforeRing = false;

    public LivePlayPhoneRingReceiver(LivePlayBaseService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LivePlayBaseService service = serviceRef.get();
        if (service == null) {
            return;
        }
        String state = null;
        // Any exception while reading the extra leaves state null, so nothing is reported and no
        // branch below matches.
        try {
            state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        } catch (Exception e) {
        }
        AppLogger.liveInfo(TAG, "state = " + state);
        if (!TextUtils.isEmpty(state)) {
            service.notifyPhoneStateChanged(state);
        }
        if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_RINGING)) {
            wasPlayingBeforeRing = service.isPlaying();
            service.pausePlayer();
            service.setPhoneRinging(true);
        } else if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_IDLE)) {
            // Example: ringing while playing stores true, so idle restarts playback; ringing while
            // paused stores false, so idle leaves it paused. Offhook changes nothing, so an
            // answered call stays paused until idle.
            if (wasPlayingBeforeRing) {
                service.startPlayback();
            }
            wasPlayingBeforeRing = false;
            service.setPhoneRinging(false);
        } else if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            // Phone answered - keep current state
        }
    }
}
