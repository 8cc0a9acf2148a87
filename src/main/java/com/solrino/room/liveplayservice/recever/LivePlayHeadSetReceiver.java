package com.solrino.room.liveplayservice.recever;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrino.room.liveplayservice.base.LivePlayBaseService;

import java.lang.ref.WeakReference;

import app.log.AppLogger;

/**
 * Pauses the playback service when the wired headset is pulled out or the Bluetooth headset
 * disconnects, so the sound does not move to the speaker. Plugging in starts nothing.
 */
public class LivePlayHeadSetReceiver extends BroadcastReceiver {
    private static final String TAG = "LivePlayHeadSetReceiver";
    private final WeakReference<LivePlayBaseService> serviceRef;

    public LivePlayHeadSetReceiver(LivePlayBaseService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LivePlayBaseService service = serviceRef.get();
        if (service == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        boolean disconnected = false;
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // state 0 is unplugged, 1 plugged.
            disconnected = intent.getIntExtra("state", -1) == 0;
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            disconnected = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                    == BluetoothProfile.STATE_DISCONNECTED;
        }
        AppLogger.liveInfo(TAG, "action = " + action + ", disconnected = " + disconnected);
        if (disconnected && service.isPlaying()) {
            service.pausePlayer();
        }
    }
}
