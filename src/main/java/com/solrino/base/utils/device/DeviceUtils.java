/*
 * Gathers Android device, build, telephony, display and package facts and turns them into
 * identifiers, flags and URL-style query strings for network requests. Most lookups are static
 * methods that store their first non-empty result in a static field, so the value seen at the
 * first call is reused for the rest of the process. setMemoryLowLevel is the way to replace the
 * low-memory flag at run time. getBaseParams builds the shared key=value&… string, and
 * getDeviceParams, getRidParams and getRequestParams append further fields to it. System
 * properties are read by reflection on android.os.SystemProperties and feed the emulator, tablet
 * and OS-version checks.
 */
package com.solrino.base.utils.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.appinit.NetworkStatus;
import app.log.AppLogger;

import com.solrino.base.network.NetConfigHolder;
import com.solrino.base.utils.ChannelUtil;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StorageManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 设备信息工具类
 */
public class DeviceUtils {
    private static final String TAG = "a";

    /**
     * Default threshold in whole gigabytes for isMemoryLow. A device whose memory, rounded up to
     * whole GB, is below this value counts as low-memory unless a different level was stored under
     * MEMORY_LOW_LEVEL_KEY.
     */
    public static final int DEFAULT_MEMORY_LOW_LEVEL = 6;

    private static final String DEVICE_ID_FILE_NAME = "deviceid";
    private static final String CHINESE_CHARS_REGEX = "[\u4e00-\u9fa5]";
    /**
     * Diagonal size in inches at or above which isLargeScreenDevice2 reports a large screen.
     */
    private static final double LARGE_SCREEN_INCHES = 7.0;

    /**
     * Process-wide caches for the UX device id, the base query string and the MAC address; empty
     * means not yet computed.
     */
    private static String uxDeviceIdCache;
    private static String baseParamsCache;
    private static String macAddressCache;

    /**
     * Maps the SIM operator code to a fixed label. Three listed codes share one label, two other
     * codes get a label each, and a missing TelephonyManager, a null operator or any other code
     * all give the unknown-carrier label.
     */
    public static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "未知运营商";
        } else {
            String iNumeric = telephonyManager.getSimOperator();
            if (iNumeric != null) {
                if (!"46000".equals(iNumeric) && !"46002".equals(iNumeric) && !"46007".equals(iNumeric)) {
                    if ("46001".equals(iNumeric)) {
                        return "中国联通";
                    } else {
                        return "46003".equals(iNumeric) ? "中国电信" : "未知运营商";
                    }
                } else {
                    return "中国移动";
                }
            } else {
                return "未知运营商";
            }
        }
    }

    /**
     * Counts entries under the CPU sysfs directory that cpuDirFilter accepts. If listFiles returns
     * null, the length access throws NullPointerException, which is caught, so the result stays
     * -1.
     */
    public static int getCpuCoreCount() {
        int cpuNum = -1;
        try {
            cpuNum = (new File("/sys/devices/system/cpu/")).listFiles(cpuDirFilter).length;
        } catch (SecurityException | NullPointerException ignored) {
            ;
        }
        return cpuNum;
    }

    public static String getPhoneNumber(Context context) {
        // Only one of the three permissions needs to be granted for the number to be read; null is
        // returned only when all three are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        TelephonyManager tm = getTelephonyManager(context);
        String phoneNum = tm.getLine1Number();
        return phoneNum;

    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    /**
     * Reflection handle for android.os.SystemProperties, loaded on first use by getSystemProperty
     * and reset to null by isEmulator so that the next lookup loads it again.
     */
    static Class systemPropertiesClass;

    /**
     * Calls SystemProperties.get(key) through reflection. Any reflection failure is swallowed, and
     * both failure and an empty value come back as null, so callers only need a null check.
     */
    private static String getSystemProperty(String key) {
        String value = null;
        try {
            if (systemPropertiesClass == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
            }
            Method getMethod = systemPropertiesClass.getMethod("get", new Class[]{String.class});
            Object object = getMethod.invoke(null, new Object[]{key});
            if (object != null) {
                value = (String) object;
            }
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return null;
    }

    /**
     * Returns the 36-character random UUID text followed directly by the current time in
     * milliseconds, with no separator between them.
     */
    public static String generateRandomId() {
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        var calendar = Calendar.getInstance();
        var builder = new StringBuffer();
        builder.append(str).append(calendar.getTimeInMillis());
        str = builder.toString();
        return str;
    }

    /**
     * Produces "widthxheight" in pixels of the default display, for example "1080x2400", and this
     * string is sent as the s field by getBaseParams.
     */
    public static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        StringBuilder builder = new StringBuilder();
        int width = display.getWidth();
        int height = display.getHeight();
        builder.append(width);
        builder.append("x");
        builder.append(height);
        return builder.toString();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;

    }


    /**
     * Reads in 512-byte chunks and keeps reading only while a read fills the whole buffer. For
     * example, reads of 512 and then 200 bytes stop after the second read. Each chunk is decoded
     * with the platform charset, and read errors return whatever text was gathered so far.
     */
    private static String readStream(BufferedInputStream in) {
        if (in == null) {
            return "";
        }

        byte[] buffer = new byte[512];
        int len = 0;

        StringBuilder sb = new StringBuilder();
        try {
            do {
                len = in.read(buffer);
                if (len > 0) {
                    String output = new String(buffer, 0, len);
                    sb.append(output);
                }
            } while (len >= buffer.length);
        } catch (Exception io) {
            io.printStackTrace();
        }

        return sb.toString();
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }


    /**
     * Returns the total memory in bytes as reported by ActivityManager.MemoryInfo.totalMem;
     * getMemoryGb and getMemoryAndCpuSummary turn it into whole gigabytes.
     */
    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem;

    }


    private static String uuidCache;

    /**
     * Without READ_PHONE_STATE this returns the cache as it stands, which is null or empty before
     * a first successful call. After a successful call the cached UUID is returned regardless of
     * permission.
     */
    public static String getDeviceUuid(Context context) {
        if (!TextUtils.isEmpty(uuidCache)) {
            return uuidCache;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return uuidCache;
        }
        // Appending "" turns a null device id or SIM serial into the text "null", so hashCode
        // never throws here.
        String deviceId = getTelephonyManager(context).getDeviceId() + "";
        String simSerial = getTelephonyManager(context).getSimSerialNumber() + "";

        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID) + "";

        // The most significant 64 bits come from the ANDROID_ID hash, and the least significant
        // bits put the device-id hash in the upper 32 bits combined by OR with the SIM-serial
        // hash, so the same three inputs always give the same UUID.
        UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long) deviceId.hashCode() << 32) | simSerial.hashCode());
        uuidCache = deviceUuid.toString();
        return uuidCache;
    }

    /**
     * Looks in four places in order: the in-memory cache, SharedPreferences key "uxdeviceId", the
     * file from getDeviceIdFilePath, and finally a new random UUID. A new UUID is written to both
     * preferences and the file so later runs find it. An id found only in the file is cached in
     * memory but not copied back to preferences.
     */
    public static String getUxDeviceId(Context context) {
        if (!TextUtils.isEmpty(uxDeviceIdCache)) {
            return uxDeviceIdCache;
        }
        String deviceId = SpUtils.get(context, "uxdeviceId", "");
        if (TextUtils.isEmpty(deviceId)) {
            String deviceIdFileName = getDeviceIdFilePath();
            deviceId = FileUtils.readText(deviceIdFileName);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                SpUtils.put(context, "uxdeviceId", deviceId);
                FileUtils.writeText(deviceIdFileName, deviceId);
            }
        }
        uxDeviceIdCache = deviceId;
        return deviceId;
    }

    public static final String UX_DEVICE_DIR = File.separator + ".uxdevice";

    /**
     * Builds the id file path under StorageManager's files directory from the configured base
     * directory name and UX_DEVICE_DIR, and creates the directory before returning the file path.
     */
    public static String getDeviceIdFilePath() {
        String baseDir = AppConfig.getBaseDirName();
        String subDir = baseDir + File.separator + UX_DEVICE_DIR;
        File filesDir = new File(StorageManager.getInstance().getFilesDir2(), subDir);
        FileUtils.createDir(filesDir);
        return filesDir.getAbsolutePath() + File.separator + DEVICE_ID_FILE_NAME;
    }


    private static String hidParamsCache = null;

    /**
     * Returns "UNKNOWN" without touching the cache while DeviceIdHelper has no uxid, so the real
     * hid/uxid string is built and cached only once a uxid exists.
     */
    public static String getHidParams() {
        String uxid = DeviceIdHelper.getUxId();
        if (TextUtils.isEmpty(uxid)) {
            return "UNKNOWN";
        }
        if (!TextUtils.isEmpty(hidParamsCache)) {
            return hidParamsCache;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("hid").append("=").append(DeviceIdHelper.getPlatformName())
                .append("&").append("uxid").append("=").append(DeviceIdHelper.getUxId());
        hidParamsCache = sb.toString();
        return hidParamsCache;
    }

    /**
     * Holds the sessionId=… string built by getSessionParams, not a carrier name; once set, later
     * changes to NetworkStatus's uuid are not reflected.
     */
    private static String carrierNameCache;

    public static String getSessionParams() {
        if (!TextUtils.isEmpty(carrierNameCache)) {
            return carrierNameCache;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("sessionId").append("=")
                .append(NetworkStatus.getInstance().getUuid());
        carrierNameCache = sb.toString();
        return carrierNameCache;
    }

    private static String commonParamsCache = null;

    /**
     * Joins the base parameters and the hid parameters with '&' and caches the result. If the hid
     * part was still "UNKNOWN" on the first call, that text stays in the cached string.
     */
    public static String getDeviceParams(Context context) {
        if (!TextUtils.isEmpty(commonParamsCache)) {
            return commonParamsCache;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseParams(context))
                .append("&")
                .append(getHidParams());
        commonParamsCache = buffer.toString();
        return commonParamsCache;
    }

    /**
     * Builds the cached query string in a fixed key order: os, m, s, c, vc, vn, n, cn, cm, appid,
     * _c, deviceType, then the optional mc and lc fields. Only the model is URL-encoded; the other
     * values are appended as they are.
     */
    public static String getBaseParams(Context context) {
        if (!TextUtils.isEmpty(baseParamsCache)) {
            return baseParamsCache;
        }

        String modelName = null;
        try {
            modelName = URLEncoder.encode(getModel(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String osVersion = getOsVersion(); // 系统版本
        int versionCode = getVersionCode(context); // 版本号
        String versionName = getVersionName(context); // 版本号的显示
        String resolution = getScreenResolution(context);

        StringBuffer buffer = new StringBuffer();
        buffer.append("os");
        buffer.append("=");
        buffer.append(osVersion);

        buffer.append("&");
        buffer.append("m");
        buffer.append("=");
        buffer.append(modelName);

        buffer.append("&");
        buffer.append("s");
        buffer.append("=");
        buffer.append(resolution);

        buffer.append("&");
        buffer.append("c");
        // The c field is the fixed value 2 on every call.
        buffer.append("=2");

        buffer.append("&");
        buffer.append("vc");
        buffer.append("=");
        buffer.append(versionCode);

        buffer.append("&");
        buffer.append("vn");
        buffer.append("=");
        buffer.append(versionName);

        buffer.append("&");
        buffer.append("n");
        buffer.append("=");
        buffer.append(NetConfigHolder.getNetConfig().getAppName());

        buffer.append("&");
        buffer.append("cn");
        buffer.append("=");
        buffer.append(ChannelUtil.getChannel(context));

        buffer.append("&");
        buffer.append("cm");
        buffer.append("=");
        buffer.append(ChannelUtil.getChannelMaterial(context));

        buffer.append("&");
        buffer.append("appid");
        buffer.append("=");
        buffer.append(NetConfigHolder.getNetConfig().getAppId());
        //client code
        buffer.append("&");
        buffer.append("_c");
        buffer.append("=");
        buffer.append(NetConfigHolder.getNetConfig().getClientCode());
        //device type
        buffer.append("&");
        buffer.append("deviceType");
        buffer.append("=");
        // deviceType is 1 for a tablet as decided by isTabletDevice2, otherwise 0.
        buffer.append((DeviceUtils.isTabletDevice2(context) ? "1" : "0"));

        appendLocaleParams(buffer, context);

        baseParamsCache = buffer.toString();

        return baseParamsCache;
    }


    /**
     * Appends the current network type code, the given rid and a landscape flag (1 or 0) to the
     * cached base string. Nothing here is cached, so net and orientation are read fresh on each
     * call.
     */
    public static String getRidParams(Context context, String rid) {
        String baseInfo = getBaseParams(context);

        StringBuffer buffer = new StringBuffer();
        buffer.append(baseInfo);

        buffer.append("&");
        buffer.append("net");
        buffer.append("=");
        buffer.append(NetworkStatus.getInstance().getNetTypeCode());

        buffer.append("&");
        buffer.append("rid");
        buffer.append("=");
        buffer.append(rid);

        buffer.append("&");
        buffer.append("isOrientation");
        buffer.append("=");
        buffer.append(isLandscape() ? "1" : "0");
        return buffer.toString();
    }

    /**
     * Builds exactly the same string as getRidParams: base parameters plus net, rid and
     * isOrientation, read fresh on each call.
     */
    public static String getRequestParams(Context context, String rid) {
        String baseInfo = getBaseParams(context);

        StringBuffer buffer = new StringBuffer();
        buffer.append(baseInfo);

        buffer.append("&");
        buffer.append("net");
        buffer.append("=");
        buffer.append(NetworkStatus.getInstance().getNetTypeCode());

        buffer.append("&");
        buffer.append("rid");
        buffer.append("=");
        buffer.append(rid);

        buffer.append("&");
        buffer.append("isOrientation");
        buffer.append("=");
        buffer.append(isLandscape() ? "1" : "0");
        return buffer.toString();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Treats the device as real, returning false, as soon as a known CPU ABI lacks "x86".
     * Otherwise it returns false only when every later check passes: the build host is present and
     * not one of a few listed hosts, the vendor brand is present and not "Android", the
     * manufacturer matches the vendor manufacturer, and the board is known while the vendor brand
     * is not a listed value. Any failed or missing check falls through to true.
     */
    private static boolean isEmulatorDevice() {
        String abiInfo = getSystemProperty("ro.product.cpu.abi");
        if ((abiInfo != null) && (!abiInfo.toLowerCase(Locale.ROOT).contains("x86"))) {
            return false;
        }
        String buildHost = getSystemProperty("ro.build.host");
        if ((buildHost != null) && (!buildHost.contains("nease")) && (!("ludashi".equals(buildHost)))
                && (!buildHost.contains("ubuntu"))) {
            String vendorProductBrand = getSystemProperty("ro.product.vendor.brand");
            if ((vendorProductBrand != null) && (!("Android".equals(vendorProductBrand)))) {
                String productManu = getSystemProperty("ro.product.manufacturer");
                String vendorProductManu = getSystemProperty("ro.product.vendor.manufacturer");
                if ((productManu != null) && (productManu.equals(vendorProductManu))) {
                    String productBoard = getSystemProperty("ro.product.board");
                    if (((productBoard != null) && (!("unknown".equals(productBoard)))) && !("hikay960q4".equals(vendorProductBrand))) {
                        return false;
                    }
                }
            }
        }
        return true;

    }


    /**
     * Accepts only strings of at least 15 characters in which every character is a digit. For
     * example, a 15-digit string passes, while a 14-digit string or one containing a letter fails.
     */
    private static boolean isValidImei(String imei) {
        if (TextUtils.isEmpty(imei)) {
            return false;
        }

        if (imei.length() < 15) {
            return false;
        }

        boolean valid = true;
        char[] chars = imei.toCharArray();
        for (int k = 0; k < chars.length; k++) {
            if (!Character.isDigit(chars[k])) {
                valid = false;
                break;
            }
        }

        return valid;
    }


    /**
     * Looks for the text ROTATION_90 or ROTATION_270 in the application Configuration's toString
     * output rather than in a numeric field, and returns false when the context, resources or
     * configuration is null.
     */
    public static boolean isLandscape() {
        // Landscape Mode
        boolean logicLandscape = false;
        if (AppResources.getInstance().getContext() != null &&
                AppResources.getInstance().getContext().getResources() != null &&
                AppResources.getInstance().getContext().getResources().getConfiguration() != null) {
            String orientationState = AppResources.getInstance().getContext().getResources().getConfiguration().toString().trim();
            if (orientationState.length() > 0) {
                if (orientationState.contains("ROTATION_90") || orientationState.contains("ROTATION_270")) {
                    logicLandscape = true;
                }
            }
        }
        return logicLandscape;
    }

    /**
     * Cached screen diagonal in inches; 0 means not yet measured, and it stays 0 when either dpi
     * is zero, so the next call measures again.
     */
    private static double screenInches = 0;

    /**
     * Measures the diagonal as the square root of (widthPixels/xdpi)² + (heightPixels/ydpi)². For
     * example, 1200x1920 pixels at 240 dpi gives 5 and 8 inches, so the diagonal is about 9.43,
     * which is at least 7 and counts as a large screen. A missing WindowManager or display returns
     * false without caching anything.
     */
    private static boolean isLargeScreenDevice2(Context context) {
        if (screenInches <= 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                AppLogger.common(TAG, "isLargeScreenDevice() WindowManager is null, return false");
                return false;
            }
            final Display display = windowManager.getDefaultDisplay();
            if (display == null) {
                AppLogger.common(TAG, "isLargeScreenDevice() display is null, return false");
                return false;
            }
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            if (dm.xdpi != 0 && dm.ydpi != 0) {
                screenInches = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
            }
        }
        boolean isLargeScreenDevice = screenInches >= LARGE_SCREEN_INCHES;
        AppLogger.common(TAG, "isLargeScreenDevice() screen inches = " + screenInches + ", isLargeScreenDevice = " + isLargeScreenDevice);
        return isLargeScreenDevice;
    }


    /**
     * Adds mc (the first three characters of the SIM operator) and lc (the lowercased country of
     * AppConfig's locale, or empty) only when the network config supports MCC; otherwise the
     * buffer is returned unchanged.
     */
    private static StringBuffer appendLocaleParams(StringBuffer b, Context context) {
        if (NetConfigHolder.getNetConfig().isSupportMcc()) {
            b.append("&");
            b.append("mc");
            b.append("=");
            b.append(getMccCode(context));
            String lang = AppConfig.getLocale().getCountry();
            b.append("&");
            b.append("lc");
            b.append("=");
            b.append(TextUtils.isEmpty(lang) ? "" : lang.toLowerCase());
        }
        return b;
    }

    public static final String MEMORY_LOW_LEVEL_KEY = "MemoryLowLevel";

    private static Boolean memoryLowCache = null;

    /**
     * Compares memory rounded up to whole GB with the stored level, which defaults to 6. For
     * example, 3.7 GB rounds to 4, which is below 6, so the device counts as low-memory. The
     * result is cached until setMemoryLowLevel replaces it.
     */
    public static boolean isMemoryLow() {
        Boolean modelLow = memoryLowCache;
        if (modelLow != null) {
            return modelLow;
        }
        Context any = AppResources.getInstance().getContext();
        int level = (int) SpUtils.get(any, MEMORY_LOW_LEVEL_KEY, DeviceUtils.DEFAULT_MEMORY_LOW_LEVEL);
        modelLow = DeviceUtils.getMemoryGb(any) < level;
        memoryLowCache = modelLow;

        return modelLow;
    }

    public static final String KEY_NAME = "name";
    public static final String KEY_MODEL = "model";
    public static final String KEY_CPU_ABI = "cpuAbi";
    public static final String KEY_CHARACTERISTICS = "characteristics";
    public static final String KEY_BRAND = "brand";
    public static final String KEY_VENDOR_BRAND = "vendorBrand";
    public static final String KEY_HOST = "host";
    public static final String KEY_BOARD = "board";
    public static final String KEY_VERSION = "version";
    public static final String KEY_MANUFACTURER = "manufacturer";
    public static final String KEY_VENDOR_MANUFACTURER = "vendorManufacturer";
    public static final String KEY_SCREEN_WIDTH = "screen_width";
    public static final String KEY_SCREEN_HEIGHT = "screen_height";
    public static final String KEY_DEVICE_HYPER_OS = "device_hyper_os";

    /**
     * Reads eleven build properties by reflection and adds screen width, screen height and the
     * HyperOS flag under the KEY_* names. Any exception, including one from the screen-size
     * helpers, makes the whole method return null instead of a partial map.
     */
    public static HashMap<String, String> getSystemPropertiesMap() {
        try {
            HashMap<String, String> map = new HashMap<>(16);
            // 读取系统配置的 CPU 支持 abi 列表
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            String cpuAbi = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.product.cpu.abi"});
            String Brand = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.product.brand"});
            String vendorBrand = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.product.vendor.brand"});
            String host = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.build.host"});
            String manufacturer = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.product.manufacturer"});
            String vendorManufacturer = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.product.vendor.manufacturer"});
            String board = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.product.board"});
            String model = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.product.model"});
            String characteristics = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.build.characteristics"});
            String name = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.product.name"});
            String version = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.build.version.release"});

            map.put(KEY_NAME, name);
            map.put(KEY_MODEL, model);
            map.put(KEY_CPU_ABI, cpuAbi);
            map.put(KEY_CHARACTERISTICS, characteristics);
            map.put(KEY_BRAND, Brand);
            map.put(KEY_VENDOR_BRAND, vendorBrand);
            map.put(KEY_HOST, host);
            map.put(KEY_BOARD, board);
            map.put(KEY_VERSION, version);
            map.put(KEY_MANUFACTURER, manufacturer);
            map.put(KEY_VENDOR_MANUFACTURER, vendorManufacturer);
            map.put(KEY_SCREEN_WIDTH, String.valueOf(DensityUtils2.getScreenWidth()));
            map.put(KEY_SCREEN_HEIGHT, String.valueOf(DensityUtils2.getScreenHeight()));
            map.put(KEY_DEVICE_HYPER_OS, String.valueOf((isXiaomiHyperOs() ? 1 : 0)));
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Boolean miuiVersionCache;

    /**
     * 判断是否为小米设备且系统版本 大于等于 14
     *
     * @return boolean
     */
    public static Boolean isXiaomiHyperOs() {
        // Caches true only for a fixed manufacturer name with an integer release value of 14 or
        // more. A release such as "14.0" makes parseInt throw, so false is returned with the cache
        // left null, and the next call tries again.
        try {
            boolean puretrue;
            boolean puretrueVersion;
            if (miuiVersionCache == null) {
                if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                    String prop = getSystemProperty("ro.build.version.release");
                    if (prop != null) {
                        puretrue = Integer.parseInt(prop) >= 14;
                    } else {
                        puretrue = false;
                    }
                } else {
                    puretrue = false;
                }
                miuiVersionCache = puretrue;
            }
            puretrueVersion = miuiVersionCache;

            return puretrueVersion;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses getPackageInfo with flags 0; NameNotFoundException means the package is not installed,
     * and null or empty names return false without a lookup.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Tri-state cache for isRooted: STATE_UNKNOWN until the first scan, then STATE_YES or STATE_NO
     * for the rest of the process.
     */
    private static final int STATE_UNKNOWN = -1;
    private static final int STATE_NO = 0;
    private static final int STATE_YES = 1;
    private static int rootState = STATE_UNKNOWN;
    private static Boolean tabletCache = null;

    /**
     * A device is a tablet if the ro.build.characteristics property contains "tablet", or if the
     * screen is at least 7 inches and the configuration's size class is LARGE or above. The first
     * result is cached, so later configuration changes don't alter it.
     */
    public static boolean isTabletDevice2(Context context) {
        if (tabletCache == null) {
            tabletCache = isTabletBySystemProperty() ||
                    (isLargeScreenDevice2(context) && isTabletScreenLayout(context));
        }
        return tabletCache;
    }

    /**
     * Clearing the reflection handle afterwards makes the next getSystemProperty call load
     * SystemProperties again with Class.forName.
     */
    public static boolean isEmulator() {
        boolean result;
        result = isEmulatorDevice();
        if (systemPropertiesClass != null) {
            systemPropertiesClass = null;
        }
        return result;
    }

    /**
     * Reports 1 if a file named su exists in any of the five listed system directories, otherwise
     * 0, and caches the answer so the file system is checked only once.
     */
    public static int isRooted() {
        if (rootState == STATE_YES) {
            return rootState;
        } else if (rootState == STATE_NO) {
            return rootState;
        }
        String binPath = "/system/bin/";
        String xBinPath = "/system/xbin/";
        String sBinPath = "/system/sbin/";
        String sPath = "/sbin/";
        String ssBinPath = "/vendor/bin/";
        String[] paths = new String[]{binPath, xBinPath, sBinPath, sPath, ssBinPath};
        try {
            for (int i = 0; i < paths.length; i++) {
                File file = new File(paths[i] + "su");
                if (file.exists()) {
                    rootState = STATE_YES;
                    return rootState;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rootState = STATE_NO;
        return rootState;
    }

    /**
     * Rounds bytes up to whole gigabytes using a 1024³ divisor. For example, 5,905,580,032 bytes
     * is 5.5 GB, which rounds up to 6.
     */
    public static int getMemoryGb(Context context) {
        long totalMem = DeviceUtils.getTotalMemory(context);
        int memory = (int) Math.ceil(totalMem * 1.0 / 1024.0 / 1024.0 / 1024.0);
        return memory;
    }

    /**
     * Returns the text "1" when arm64-v8a is among the supported 64-bit ABIs, otherwise "0".
     */
    public static String supports64BitAbi() {
        String[] abis = Build.SUPPORTED_64_BIT_ABIS;
        for (String abi : abis) {
            if ("arm64-v8a".equals(abi)) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * Starts a plain sh process, writes the command followed by a newline, and closes stdin so the
     * shell reaches end of input and exits. It then waits for exit before reading stdout with
     * readStream. Any failure returns null, and the finally block closes both streams and destroys
     * the process.
     */
    private static String runShellCommand(String command) {
        String result = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            out = new BufferedOutputStream(process.getOutputStream());
            in = new BufferedInputStream(process.getInputStream());

            out.write(command.getBytes());
            out.write('\n');
            out.flush();
            out.close();

            process.waitFor();

            result = readStream(in);
        } catch (Exception e) {
            ;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (process != null) {
                process.destroy();
            }
        }

        return result;
    }

    /**
     * Accepts names that are "cpu" followed only by digits. For example, cpu0 and cpu12 pass and
     * cpufreq fails; a bare "cpu" also passes because the digit loop has nothing to check.
     * Characters 48 to 57 are the ASCII digits '0' to '9'.
     */
    private static final FileFilter cpuDirFilter = new FileFilter() {
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); ++i) {
                    if (path.charAt(i) < 48 || path.charAt(i) > 57) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Returns true only when the ro.build.characteristics property contains "tablet"; a missing or
     * empty property means false.
     */
    public static boolean isTabletBySystemProperty() {
        String characteristics = DeviceUtils.getSystemProperty("ro.build.characteristics");
        if (characteristics == null || TextUtils.isEmpty(characteristics)) {
            AppLogger.common(TAG, "isTabletDevice() characteristics is null, return false");
            return false;
        }
        final boolean isTabletDevice = characteristics.contains("tablet");
        AppLogger.common(TAG, "isTabletDevice = " + isTabletDevice);
        return isTabletDevice;
    }

    /**
     * Removes every character in the CJK range U+4E00 to U+9FA5 and keeps everything else. For
     * example, "ab中cd" becomes "abcd". Null, empty input or any exception gives "".
     */
    public static String removeChinese(String nickString) {
        try {
            if (TextUtils.isEmpty(nickString)) {
                return "";
            } else {
                String emp = nickString;
                String e = "[\u4e00-\u9fa5]";
                Pattern p = Pattern.compile(e);
                Matcher m = p.matcher(emp);
                return m.replaceAll("");
            }
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Masks out the screen-size bits of screenLayout and treats LARGE and XLARGE as tablet-sized
     * windows.
     */
    public static boolean isTabletScreenLayout(Context context) {
        final boolean isTabletWindow = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        AppLogger.common(TAG, "isTabletWindow = " + isTabletWindow);
        return isTabletWindow;
    }

    /**
     * A fixed version code from AppConfig takes priority; otherwise the installed package's
     * versionCode is used, and any lookup failure gives -1.
     */
    public static int getVersionCode(Context context) {
        Integer fixedVersionCode = AppConfig.getFixedVersionCode();
        if (fixedVersionCode != null) {
            return fixedVersionCode;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            return packageInfo.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    private static String mccCache;

    /**
     * Caches the first three characters of the SIM operator, or the whole string if it is shorter.
     * An empty string is cached too, so a later SIM change is not seen.
     */
    private static String getMccCode(Context context) {
        String cachedMccCode = mccCache;
        if (cachedMccCode != null) {
            return cachedMccCode;
        }

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager == null || TextUtils.isEmpty(manager.getSimOperator())) {
            cachedMccCode = "";
        } else {
            String mccCode = manager.getSimOperator();
            int needCount = 3;
            if (mccCode.length() >= needCount) {
                cachedMccCode = mccCode.substring(0, needCount);
            } else {
                cachedMccCode = mccCode;
            }
        }

        mccCache = cachedMccCode;

        return cachedMccCode;
    }

    /**
     * A non-empty fixed name from AppConfig wins; otherwise the package's versionName is returned,
     * with "" for null, empty or a failed lookup.
     */
    public static String getVersionName(Context context) {
        String versionName = "";

        String fixedVersionName = AppConfig.getFixedVersionName();

        if (!TextUtils.isEmpty(fixedVersionName)) {
            return fixedVersionName;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            versionName = packageInfo.versionName;

            if (versionName != null && versionName.length() > 0) {
                return versionName;
            } else {
                return "";
            }

        } catch (Exception e) {

        }

        return versionName;

    }

    /**
     * Recomputes the low-memory flag against the new level and stores the level, so later
     * isMemoryLow calls use this level without reading preferences again.
     */
    public static void setMemoryLowLevel(Context context, int level) {
        int totalMemory = DeviceUtils.getMemoryGb(AppResources.getInstance().getContext());
        boolean memoryLow = totalMemory < level;
        memoryLowCache = memoryLow;
        SpUtils.put(context, MEMORY_LOW_LEVEL_KEY, level);
    }


    private static String brandAndModelCache;

    /**
     * Base64-encodes the UTF-8 bytes of "brand model" without line breaks and caches the result;
     * if encoding throws, the plain text is cached instead.
     */
    public static String getEncodedBrandAndModel() {
        if (TextUtils.isEmpty(brandAndModelCache)) {
            var brand = DeviceUtils.getBrand();
            var model = DeviceUtils.getModel();
            var string = brand + " " + model;
            try {
                string = Base64.encodeToString(string.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (Exception e) {
                AppLogger.log("brandAndModel error msg = " + e);
            }
            brandAndModelCache = string;
        }
        return brandAndModelCache;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBrandAndModel() {
        return getBrand() + " " + getModel();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns the channel read from the APK entry names, and "" when reading throws or gives null.
     */
    public static String getChannel(Context context, String channel) {
        String content = "";
        try {
            content = getChannelFromApk(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (content != null) {
            return content;
        }
        return "";
    }

    // The channel is taken from the name of an APK entry starting with "META-INF/channel", after its first '_'.
    public static String getChannelFromApk(Context context) {
        // For example, an entry META-INF/channel_abc_1 splits into three parts, and the substring
        // after the first part plus its underscore gives abc_1. No matching entry, or no
        // underscore in it, leaves fewer than two parts, so "" is returned.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String channelName = "";
        ZipFile zipyFile = null;
        try {
            zipyFile = new ZipFile(sourceDir);
            Enumeration entries = zipyFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/channel")) {
                    channelName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != zipyFile) {
                try {
                    zipyFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = channelName.split("_");
        if (split == null || split.length < 2) {
            return "";
        }
        channelName = channelName.substring(split[0].length() + 1);

        return channelName;
    }

    /**
     * Slot 0 joins the tokens from index 2 onward of the first /proc/cpuinfo line, each followed
     * by a space; for example "name : X Y" gives "X Y ". Slot 1 takes the third token of the
     * second line. Empty lines or an IOException leave the slots as "".
     */
    public static String[] getCpuInfo() {
        String path = "/proc/cpuinfo";
        String line = "";
        String[] cpuInfo = {"", ""};
        String[] parts;
        try {
            FileReader fr = new FileReader(path);
            BufferedReader reader = new BufferedReader(fr, 8192);
            line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                parts = line.split("\\s+");
                for (int i = 2; i < parts.length; i++) {
                    cpuInfo[0] = cpuInfo[0] + parts[i] + " ";
                }
            }
            line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                parts = line.split("\\s+");
                cpuInfo[1] += parts[2];
            }
            reader.close();

        } catch (IOException e) {

        }
        return cpuInfo;
    }

    private static String memoryCpuSummaryCache;

    /**
     * Builds and caches a string such as "totalMem=6&cpuCount=8", using gigabytes rounded up. A
     * null context writes 0 for memory, and the CPU count can be -1 when the directory listing
     * fails.
     */
    public static String getMemoryAndCpuSummary(Context context) {
        if (!TextUtils.isEmpty(memoryCpuSummaryCache)) {
            return memoryCpuSummaryCache;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("totalMem=");
        if (context != null) {
            sb.append((int) Math.ceil(DeviceUtils.getTotalMemory(context) / 1024.0 / 1024.0 / 1024.0));
        } else {
            sb.append("0");
        }
        sb.append("&").append("cpuCount=").append(DeviceUtils.getCpuCoreCount());
        memoryCpuSummaryCache = sb.toString();
        return memoryCpuSummaryCache;
    }

    private static String imeiCache;

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getHost() {
        return Build.HOST;
    }

    /**
     * Returns null without READ_PHONE_STATE; otherwise the value comes straight from
     * TelephonyManager with no caching.
     */
    public static String getSimSerialNumber2(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager tm = getTelephonyManager(context);
        return tm.getSimSerialNumber();
    }

    /**
     * From Android Q the IMEI is set to "", which fails isValidImei, so the method returns null
     * there. On older versions only a value that passes isValidImei is kept in the cache; any
     * other value clears the cache and returns null.
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imeiCache)) {
            return imeiCache;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        String imei;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = "";
        } else {
            TelephonyManager tm = getTelephonyManager(context);
            imei = tm.getDeviceId();
        }
        imeiCache = imei;
        if (isValidImei(imei)) {
            return imeiCache;
        } else {
            imeiCache = null;
        }
        return null;
    }

    private static String imsiCache;

    /**
     * Caches only a non-empty subscriber id, so an empty result is requested again on the next
     * call.
     */
    public static String getImsi(Context context) {
        if (!TextUtils.isEmpty(imsiCache)) {
            return imsiCache;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager tm = getTelephonyManager(context);
        String imsi = tm.getSubscriberId();
        if (!TextUtils.isEmpty(imsi)) {
            imsiCache = imsi;
        } else {
            imsiCache = null;
        }
        return imsiCache;
    }

    /**
     * Returns the absolute log directory under StorageManager's files directory, creating it
     * first.
     */
    public static String getLogDirectory() {
        String baseDir = AppConfig.getBaseDirName();
        String subDir = baseDir + File.separator + "log";
        File filesDir = new File(StorageManager.getInstance().getFilesDir2(), subDir);
        FileUtils.createDir(filesDir);
        return filesDir.getAbsolutePath();
    }

    /**
     * Reads the MAC address from the current Wi-Fi connection info; any exception, such as a
     * missing WifiManager, gives "".
     */
    public static String getMacAddress2(Context context) {
        if (!TextUtils.isEmpty(macAddressCache)) {
            return macAddressCache;
        }
        String mac;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            mac = wifiInfo.getMacAddress();
        } catch (Exception e) {
            mac = "";
        }
        return mac;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }



    /**
     * isTablet, isPad and the no-argument isTablet all delegate to isTabletDevice2 and share its
     * cache; the no-argument form uses AppResources' context.
     */
    public static boolean isTablet(Context context) {
        return isTabletDevice2(context);
    }

    public static boolean isTablet() {
        return isTabletDevice2(AppResources.getInstance().getContext());
    }

    public static boolean isPad(Context context) {
        return isTabletDevice2(context);
    }

    /**
     * Both isLargeScreen overloads use isLargeScreenDevice2 and so share the cached screen
     * diagonal.
     */
    public static boolean isLargeScreen(Context context) {
        return isLargeScreenDevice2(context);
    }

    public static boolean isLargeScreen() {
        return isLargeScreenDevice2(AppResources.getInstance().getContext());
    }

    /**
     * This and the following four low-end checks, plus isAnimationDisabled, all return the same
     * cached isMemoryLow flag.
     */
    public static boolean isLowRamPhone() {
        return isMemoryLow();
    }

    public static boolean isLowRamDevice() {
        return isMemoryLow();
    }

    public static boolean isLowEndDevice() {
        return isMemoryLow();
    }

    public static boolean isLowPerformance() {
        return isMemoryLow();
    }

    public static boolean isLowPerformanceDevice() {
        return isMemoryLow();
    }

    public static boolean isAnimationDisabled() {
        return isMemoryLow();
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
