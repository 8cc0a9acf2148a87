/*
 * Keeps one per-install identifier in a volatile static field and on a hidden file in the app's
 * external files directory. loadUxId does its work on a thread-pool task: it reads the file, and
 * if the file gives a non-empty value it caches that value. Otherwise it makes a random UUID
 * string, hashes it with EncryptUtils.md5, caches the result and writes it back to the file, so
 * the next launch reads the same value. getUxId returns only what is cached, so it is null until
 * that task has set a value.
 */
package com.solrino.base.utils.device;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.file.FileUtils;

import app.log.AppLogger;

import java.io.File;
import java.util.UUID;

/**
 * 设备信息util
 * */
public class DeviceIdHelper {

    private static final String TAG = "b";

    // 存储在应用外部私有目录下的隐藏文件.uxdevice
    private static final String DEVICE_FILE_NAME = ".uxdevice.txt";

    // 缓存的uxid
    private static volatile String uxId;

    static String getTag() {
        return TAG;
    }

    static String getCachedUxId() {
        return uxId;
    }

    static void setUxId(String deviceId) {
        uxId = deviceId;
    }

    static String createUxId(Context context) {
        return generateUxId(context);
    }

    static String readStoredUxId(Context context) {
        return readUxIdFile(context);
    }

    static void saveUxId(Context context, String uxId) {
        writeUxIdFile(context, uxId);
    }

    /**
     * The value returned, cached and stored is the md5 of the raw string, not the UUID itself.
     */
    private static String generateUxId(Context context) {
        String rawUxId = generateRawUxId(context);
        String encryptedUxId = encryptUxId(rawUxId);
        return encryptedUxId;
    }

    private static String generateRawUxId(Context context) {
        // 优先用UUID生成
        String rawUxId = randomUuidString();
        AppLogger.common(TAG, "generate raw UXID from UUID raw UXID = " + rawUxId);
        if (!TextUtils.isEmpty(rawUxId)) {
            return rawUxId;
        }

        // 再用时间戳+平台名称拼接而成
        rawUxId = System.currentTimeMillis() + getPlatformName();
        AppLogger.common(TAG, "generate raw UXID from Time raw UXID = " + rawUxId);
        return rawUxId;
    }

    public static String getPlatformName() {
        return "Android";
    }

    private static String getDeviceInfo(Context context) {
        String deviceInfo = DeviceUtils.getImei(context);
        return deviceInfo;
    }

    /*
     * 获取uuid
     */
    private static String randomUuidString() {
        // Concatenating with "" gives the UUID's standard 36-character hyphenated text.
        String uuid = "" + UUID.randomUUID();
        return uuid;
    }

    public static String getUxId() {
        return uxId;
    }

    /**
     * Returns at once; the read or generate step happens later on the pool thread, so getUxId can
     * still return null right after this call.
     */
    public static void loadUxId(final Context context) {
        if (context == null) {
            return;
        }
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                String uxid = readStoredUxId(context);
                AppLogger.common(getTag(), "read UXID from private directory " + "UXID = " + uxid);

                // 读取存储的uxid，获取成功，直接赋值
                if (!TextUtils.isEmpty(uxid)) {
                    setUxId(uxid);
                } else {
                    // 没有就生成uxid
                    setUxId(createUxId(context));
                    // 将uxid存到本地
                    saveUxId(context, getCachedUxId());
                }
            }
        });
    }

    private static String encryptUxId(String uxId) {
        return EncryptUtils.md5(uxId);
    }

    /*
     * 读取指定目录下的先关信息
     */
    private static String readUxIdFile(Context context) {
        String path = null;
        // An empty name gives the root of the app-specific external directory, which is null when
        // external storage is unavailable; reads then return null and writes are skipped.
        File dir = context.getExternalFilesDir("");
        if (dir == null) {
            return null;
        }
        path = dir.getAbsolutePath() + File.separator + DEVICE_FILE_NAME;
        return readFile(path);
    }

    private static String readFile(String path) {
        String result = null;
        try {
            File uxFile = new File(path);
            // Any exception, such as a missing file on first run, is only logged, and the method
            // returns null.
            result = FileUtils.readFileToString(uxFile);
        } catch (Exception e) {
            AppLogger.common(TAG, "readFile path =[" + path + "] exception= " + e.toString());
        }
        return result;
    }

    /*
     * 毕竟要存uxid
     */
    private static void writeUxIdFile(Context context, String deviceID) {
        File dir = context.getExternalFilesDir("");
        if (dir == null) {
            return;
        }
        String path = dir.getAbsolutePath() + File.separator + DEVICE_FILE_NAME;
        writeFile(path, deviceID);
    }

    private static void writeFile(String path, String deviceID) {
        // Does nothing for an empty path or id, so an empty id is never written.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(deviceID)) {
            return;
        }

        byte[] b = null;
        try {
            // If encoding fails, b stays null and the write below is skipped.
            b = deviceID.getBytes("utf-8");
        } catch (Exception e) {
            AppLogger.common(TAG, "device getBytes  deviceID=[" + deviceID + "] exception= " + e.toString());
        }

        if (b != null) {
            try {
                FileUtils.writeBytes(b, path);
            } catch (Exception e) {
                // A failed write is only logged; the id in memory stays set, but the next launch
                // will generate a new one.
                AppLogger.common(TAG, "writeFile path =[" + path + "] deviceID=[" + deviceID + "] exception= "
                        + e.toString());
            }
        }
    }
}
