/*
 * Answers version questions for the permission module by comparing the app's target SDK against
 * 31, 33 and 34, and in some checks the running OS level too. The target SDK is read from a passed
 * context or from the application context that PermissionManager's service supplies. The combined
 * checks gate runtime permission work: Bluetooth connect and post-notification requests go through
 * PermissionManager with request codes 10 and 15 only when both levels qualify, and otherwise
 * report granted at once. Storage checks and storage request codes take the newest branch first.
 * PendingIntent flags gain FLAG_IMMUTABLE for targets of 31 and up when they state no mutability.
 */
package com.solrino.permission.helper;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.app.PendingIntent.FLAG_IMMUTABLE;
import static android.app.PendingIntent.FLAG_MUTABLE;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.solrino.permission.PermissionManager;

public class AndroidTargetHelper {
    private static final String TAG = "AndroidTargetHelper";

    /**
     * 获取Context
     *
     * @return 上下文对象
     */
    private static Context getContext() {
        // Every check that takes no context reads it through this call, so each call goes back to
        // the PermissionManager singleton and its service.
        return PermissionManager.getInstance().getService().getAppContext();
    }

    /**
     * 获取目标sdk版本
     *
     * @param context 上下文
     * @return 版本
     */
    private static int getTargetSdkVersion(Context context) {
        // With a null context every threshold test below (31, 33 and 34) fails, so the helpers
        // treat the app as targeting an old SDK.
        if (context != null) {
            return context.getApplicationInfo().targetSdkVersion;
        }
        // context 为空时返回一个异常的版本 1
        return 1;
    }

    /**
     * target sdk 不低于31 且 android系统版本不低于31
     * 需要处理各项适配问题
     *
     * @return boolean
     */
    public static boolean isHandleTargetSdkAboutS() {
        // Both levels are required: a target of 31 on an older device, or an older target on a 31+
        // device, returns false.
        return isTargetSdkAboutS() && Build.VERSION.SDK_INT >= 31;
    }


    /**
     * 判断目标版本是否高于 30
     *
     * @return true 高于 30，false 不高于 30
     */
    public static boolean isTargetSdkAboutS() {
        return getTargetSdkVersion(getContext()) >= 31;
    }


    /**
     * 判断目标版本是否高于 30
     *
     * @return true 高于 30，false 不高于 30
     */
    public static boolean isTargetSdkAboutS(Context context) {
        return getTargetSdkVersion(context) >= 31;
    }


    /**
     * 判断目标版本是否高于 32
     *
     * @return true 高于 32，false 不高于 32
     */
    public static boolean isTargetSdkAboutTiramisu() {
        return getTargetSdkVersion(getContext()) >= 33;
    }


    /**
     * target sdk 不低于33 且 系统版本不低于33
     *
     * @return boolean
     */
    public static boolean isHandleTargetSdkAboutTiramisu() {
        return isTargetSdkAboutTiramisu() && Build.VERSION.SDK_INT >= 33;
    }


    /**
     * target sdk 不低于34 且 系统版本不低于34
     *
     * @return boolean
     */
    public static boolean isHandleTargetSdkAboveU14() {
        // Both values are tested inline here rather than through a target-only helper; for
        // example, target 34 on an API 33 device gives false.
        return getTargetSdkVersion(getContext()) >= 34 && Build.VERSION.SDK_INT >= 34;
    }


    /**
     * 判断是否有蓝牙连接权限
     *
     * @return true 已申请蓝牙权限，false 没有申请蓝牙权限
     */
    public static boolean isHadBluetoothConnectPermission(Context context) {
        // Below the combined threshold the permission is not checked at all, and access counts as
        // granted.
        if (isHandleTargetSdkAboutS()) {
            return ContextCompat.checkSelfPermission(context, BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }


    /**
     * 处理 PendingIntentFlag
     */
    public static int coverPendingIntentFlagAboutAndroidS(Context context, int flag) {
        // Only the target SDK is tested here, because apps targeting 31+ must state mutability on
        // every PendingIntent. Any flag that states no mutability, including combinations such as
        // ONE_SHOT|UPDATE_CURRENT, gains FLAG_IMMUTABLE.
        if (isTargetSdkAboutS(context) && (flag & (FLAG_IMMUTABLE | FLAG_MUTABLE)) == 0) {
            return flag | FLAG_IMMUTABLE;
        }
        return flag;
    }


    /**
     * 处理 PendingIntentFlag
     */
    public static int coverPendingIntentFlagAboutAndroidS(int flag) {
        // Same rule as the overload above, but the target level comes from the PermissionManager
        // context, so a null context returns the flag unchanged. Example: flag 0 with target 31
        // becomes FLAG_IMMUTABLE.
        if (isTargetSdkAboutS() && (flag & (FLAG_IMMUTABLE | FLAG_MUTABLE)) == 0) {
            return flag | FLAG_IMMUTABLE;
        }
        return flag;
    }

    /**
     * 获取读写权限的权限码
     *
     * @return int
     */
    public static int getExternalStoragePermissionCode() {
        // The Android 14 test must come first, since any app passing it also passes the 33 test;
        // in the reverse order 18 would never be returned. Example: target 34 on an API 33 device
        // fails the first test and gets 17.
        if (isHandleTargetSdkAboveU14()) {
            return 18;
        } else if (isHandleTargetSdkAboutTiramisu()) {
            return 17;
        }
        return 8;
    }


    /**
     * 兼容外部存储代码
     * android13 以下统一使用 request code 8
     */
    public static int coverPreCodeExternalStorage(int code) {
        // A level-specific code is kept only when the 33 handling applies. For example, target 33
        // on an API 32 device turns 17 into 8, which matches the fallback of
        // getExternalStoragePermissionCode.
        if (isHandleTargetSdkAboutTiramisu()) {
            return code;
        }
        return 8;
    }


    /**
     * 申请蓝牙连接权限
     *
     * @param callBack 权限回调
     */
    public static void requestBluetoothConnectPermission(Context context, final PermissionManager.CallBack callBack) {
        // A null callback ends the call after logging, so nothing is requested and no result is
        // delivered.
        if (callBack == null) {
            PermissionManager.getInstance().getService().logCommon(TAG, "PermissionManager.CallBack is null.");
            return;
        }

        if (isHandleTargetSdkAboutS()) {
            if (ContextCompat.checkSelfPermission(context, BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限
                PermissionManager.getInstance().getService().logCommon(TAG, "no bluetooth connect permission.");
                // The wrapper logs the outcome and then forwards it unchanged, so the caller
                // learns the result only when PermissionManager reports it.
                PermissionManager.getInstance().requestPermission(10, new PermissionManager.CallBack() {
                    @Override
                    public void onGranted(boolean isGranted) {
                        PermissionManager.getInstance().getService().logCommon(TAG, "request bluetooth connect permission result is" + isGranted);
                        callBack.onGranted(isGranted);
                    }
                });
            } else {
                // 权限已经有了
                callBack.onGranted(true);
            }
        } else {
            callBack.onGranted(true);
        }
    }


    /**
     * 申请通知权限
     */
    public static void requestPostNotificationsPermission(final PermissionManager.CallBack callBack) {
        if (callBack == null) {
            PermissionManager.getInstance().getService().logCommon(TAG, "PermissionManager.CallBack is null.");
            return;
        }

        //获取通知权限
        if (isHandleTargetSdkAboutTiramisu()) {
            // Without an application context the permission cannot be checked, so the caller is
            // told it is denied rather than granted.
            if (getContext() == null) {
                callBack.onGranted(false);
                return;
            }

            //检测有无推送权限
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // 没有权限
                PermissionManager.getInstance().getService().logCommon(TAG, "no POST_NOTIFICATIONS permission.");
                PermissionManager.getInstance().requestPermission(15, new PermissionManager.CallBack() {
                    @Override
                    public void onGranted(boolean isGranted) {
                        PermissionManager.getInstance().getService().logCommon(TAG, "request POST_NOTIFICATIONS permission result is" + isGranted);
                        callBack.onGranted(isGranted);
                    }
                });
            } else {
                // 权限已经有了
                callBack.onGranted(true);
            }
        } else {
            callBack.onGranted(true);
        }
    }


    /**
     * 检测是否有存储权限(context)
     */
    public static boolean checkStoragePermission() {
        Context context = getContext();
        // A missing context reports no storage access, whichever branch would otherwise apply.
        if (context == null) {
            return false;
        }
        //兼容android 14
        if (isHandleTargetSdkAboveU14()) {
            //需同时拥有三个颗粒权限（照片、视频、音频）和媒体文件特定权限（用户可挑选）
            return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;
        } else
            //android 13
            if (isHandleTargetSdkAboutTiramisu()) {
                // Under the 33 handling only the three media permissions are needed; the Android
                // 14 branch above also requires READ_MEDIA_VISUAL_USER_SELECTED before it reports
                // access.
                return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
            } else {
                //其他版本读写粒度一致
                //拥有存储的权限
                return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }
    }

}
