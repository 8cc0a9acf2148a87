/*
 * Reads device facts for the rest of the app. These are the Android ID (gated by the user's policy
 * consent), the free bytes on the volume holding the record root, and whether audio goes to a
 * wired headset or a connected Bluetooth device. Each method falls back to a neutral value (an
 * empty string, 0 or false) when the data is unavailable.
 */
package com.solrino.basemodule.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.permission.helper.AndroidTargetHelper;

import java.io.File;

import app.appinit.PolicyState;
import app.log.AppLogger;

public class DeviceFeatureUtils {
    private static final String LOG_TAG = "FeatureDeviceUtils";

    /**
     * Returns "" until PolicyState.userAgreedPolicy is set, so callers cannot tell "not yet
     * agreed" apart from "no ID". A null or empty system value also maps to "".
     */
    public static String getAndroidId(Context context) {
        if(!PolicyState.userAgreedPolicy) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if(TextUtils.isEmpty(androidId)) {
            return "";
        } else {
            return androidId;
        }
    }

    /**
     * Returns free space in bytes for the volume containing StoragePaths.getRecordRootFile(), or 0
     * when external storage is not mounted or StatFs fails. Example: 4096-byte blocks with 250000
     * available blocks give 1,024,000,000.
     */
    public static long getAvailableStorageSize(Context mContext) {
        long size = 0;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File file = StoragePaths.getRecordRootFile();
                StatFs sf = new StatFs(file.getPath());
                //API 外存的块大小
                long blockSize = sf.getBlockSizeLong();

                //block总数
                long allBlocks = sf.getBlockCountLong();

                //API 可用的块数量
                long availableBlocks = sf.getAvailableBlocksLong();

                size = blockSize * availableBlocks;
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * 是否连接了有线耳机，或通过 A2DP、HEADSET、HEALTH 连接了蓝牙设备
     */
    public static boolean isHeadsetConnected(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This check runs first, so without the permission only a wired headset counts.
        if (!AndroidTargetHelper.isHadBluetoothConnectPermission(context)) {
            AppLogger.common(LOG_TAG, "no bluetooth connect permission.");
            return audioManager != null && audioManager.isWiredHeadsetOn();
        }

        boolean hasHeadset = false;
        if (audioManager != null) {
            int bluetoothState = -1;
            // bluetoothState stays -1 unless the adapter exists, is enabled and one profile
            // reports STATE_CONNECTED. Profiles are tested in the order A2DP, HEADSET, HEALTH, and
            // only the != -1 test below uses the result.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled()) {
                int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
                int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);

                if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                    bluetoothState = a2dp;
                } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                    bluetoothState = headset;
                } else if (health == BluetoothProfile.STATE_CONNECTED) {
                    bluetoothState = health;
                }
            }

            if (audioManager.isWiredHeadsetOn() || bluetoothState != -1) {
                hasHeadset = true;
            }
        }

        return hasHeadset;
    }

}
