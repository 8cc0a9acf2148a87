package com.solrino.room.receiver;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrino.base.utils.SpUtils;
import com.solrino.room.core.LiveSdkDelegate;

import app.config6.PrefsKeys;
import app.log.AppLogger;

/**
 * Wired headset plug and Bluetooth headset connection changes while the host is live
 * (RoomFragment.registerHeadsetReceiver): PrefsKeys.isPlugHead follows the headset, and when the
 * headset goes away the host's in-ear monitoring ("is_head_set_open") is switched off in the
 * engine, since it needs a headset.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    private static final String TAG = "HeadsetPlugReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        boolean plugged;
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            plugged = intent.getIntExtra("state", 0) == 1;
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            plugged = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                    == BluetoothProfile.STATE_CONNECTED;
        } else {
            return;
        }
        AppLogger.liveInfo(TAG, "headset plugged: " + plugged);
        PrefsKeys.isPlugHead = plugged;
        if (!plugged && (boolean) SpUtils.get(context, "is_head_set_open", false)) {
            LiveSdkDelegate.getInstance().setEnableVoiceBackwards(false);
        }
    }
}
