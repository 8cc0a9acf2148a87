// Stand-in for the WebRTC engine used by UGo (org.webrtc), not served by any registry: Bluetooth headset routing through the
// AudioManager (SCO on/off, connected check).
package org.webrtc.voiceengine;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

public class AudioBluetooth {
    private static final AudioBluetooth INSTANCE = new AudioBluetooth();
    private AudioManager audioManager;

    public static AudioBluetooth getInstance() {
        return INSTANCE;
    }

    public void initBluetooth() {
        if (audioManager == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    audioManager = (AudioManager) ((Context) app).getSystemService(Context.AUDIO_SERVICE);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // no application: routing stays off
            }
        }
    }

    public boolean isBlueToothHeadsetConnected() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean routeAudioToBluetooth() {
        initBluetooth();
        if (audioManager == null || !isBlueToothHeadsetConnected()) {
            return false;
        }
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        return true;
    }

    public void disableBluetoothSCO() {
        initBluetooth();
        if (audioManager != null) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
    }
}
