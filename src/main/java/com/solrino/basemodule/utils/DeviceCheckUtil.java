/*
 * Probes device capabilities by actually using the hardware: audio by starting a short recording
 * with the shared static recorder settings, and the camera by opening it and writing back its
 * parameters. Storage checks go to AndroidTargetHelper, and brand checks compare the uppercased
 * Build.MANUFACTURER with fixed strings. Each probe releases what it opened before returning.
 */
package com.solrino.basemodule.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.solrino.permission.helper.AndroidTargetHelper;

public class DeviceCheckUtil {

    private static final String MEIZU_BRAND = "MEIZU";
    private static final String VIVO_BRAND = "VIVO";
    private static final String MANUFACTURER = Build.MANUFACTURER;
    /**
     * These recorder settings are public and mutable, and testAudioRecord reads all of them on
     * every call, so changing one affects every later probe.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;

    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSize = 0;

    /**
     * 录音权限检测
     *
     * @param context    上下文
     * @param permission 需要检测的权限
     * @return 是否可录音
     */
    public static boolean canRecordAudio(Context context, String permission) {
        return testAudioRecord();
    }

    /**
     * 应用的SDK版本号
     *
     * @param context 上下文
     */
    private static int getTargetSdkVersion(Context context) {
        // Stays 0 when the package manager cannot find this app's own package, so callers get 0
        // rather than an exception.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    /**
     * 通过开始录音判断录音权限
     */
    public static boolean testAudioRecord() {
        bufferSize = 0;
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                channelConfig, audioFormat);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(audioSource, sampleRate,
                    channelConfig, audioFormat, bufferSize);
            // An IllegalStateException or IllegalArgumentException from construction or start is
            // logged and swallowed, and the recording state checked below decides the result.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }

        if (audioRecord != null) {
            // A recorder that exists but is not recording means no access, and it is released
            // before returning false. A recorder that did start is stopped and released, then the
            // method falls through to true.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.release();
                return false;
            } else {
                audioRecord.stop();
                audioRecord.release();
            }
        }
        return true;
    }

    /**
     * 拍照权限检测
     *
     * @return true : 有权限，false : 无权限
     */
    public static boolean isCameraAvailable() {
        Camera camera = null;
        boolean available;
        try {
            camera = Camera.open();
            // Reading and writing back the parameters forces real access to the camera. A null
            // from Camera.open or any exception here lands in the catch and yields false.
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
            available = true;
        } catch (Exception e) {
            available = false;
        }
        // Released on both paths, including when open succeeded but the parameter round-trip
        // threw.
        if (camera != null) {
            camera.release();
        }
        return available;
    }

    /**
     * 检测存储权限
     *
     * @param context
     */
    public static boolean isStoragePermissionGranted(Context context) {

        return AndroidTargetHelper.checkStoragePermission();
    }

    /**
     * 是否拥有存储权限
     *
     * @param context
     * @return 拥有返回true，否则为false
     */
    public static boolean isStorageAccessAllowed(Context context) {
        return AndroidTargetHelper.checkStoragePermission();
    }

    /**
     * 判断设备是否是魅族设备。
     */
    public static boolean isMeizuDevice() {
        // Uppercasing lets any casing match; for example, "Meizu" becomes "MEIZU" and contains the
        // brand string.
        return MANUFACTURER.toUpperCase().contains(MEIZU_BRAND);
    }

    /**
     * vivo手机判断
     */
    public static boolean isVivoDevice() {
        return MANUFACTURER.toUpperCase().contains(VIVO_BRAND);
    }

}
