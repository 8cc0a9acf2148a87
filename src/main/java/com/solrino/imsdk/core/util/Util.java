/*
 * Static helpers with no shared state. The body readers never throw on a missing key or null map
 * and fall back to a default; the device and network helpers query Android system services on each
 * call.
 */
package com.solrino.imsdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Helpers of the IM core: reading values out of a parsed body (field number to value, where a
 * number is a Long and a text is a byte[]), byte dumps for the log, and device/network names.
 */
public class Util {

    private Util() {
    }

    /**
     * A Number is widened or narrowed with longValue; byte[] text is parsed as a decimal; anything
     * else, or a missing key, gives defValue.
     */
    public static long getLong(HashMap<Integer, Object> body, int key, long defValue) {
        if (body == null) {
            return defValue;
        }
        Object value = body.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof byte[]) {
            try {
                // Surrounding whitespace is trimmed first, so the bytes of " 42 " give 42, while
                // "4x" falls back to defValue.
                return Long.parseLong(new String((byte[]) value, StandardCharsets.UTF_8).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    /**
     * Never returns null: a null map or a missing key gives "".
     */
    public static String getString(HashMap<Integer, Object> body, int key) {
        if (body == null) {
            return "";
        }
        Object value = body.get(key);
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        // Non-text values are turned into text with String.valueOf, so a Long 7 gives "7".
        return value == null ? "" : String.valueOf(value);
    }

    public static int getBytesLength(byte[] data) {
        return data == null ? 0 : data.length;
    }

    /** The bytes as unsigned decimals separated by commas, e.g. [1, 255] gives "1,255". */
    public static String getDecimalString(byte[] data) {
        if (data == null) {
            return "";
        }
        // Four chars per byte cover up to three digits plus a comma.
        StringBuilder sb = new StringBuilder(data.length * 4);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            // The & 0xff turns a signed byte into 0..255, so -1 is written as 255.
            sb.append(data[i] & 0xff);
        }
        return sb.toString();
    }

    public static String getDeviceSerial(Context context) {
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // A null context or a missing id gives "" instead of null.
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /** "wifi", "2g", "3g", "4g", "5g", "mobile" or "none". */
    public static String getNetworkTypeName(Context context) {
        // Unlike the other helpers, a null context here throws NullPointerException.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Wi-Fi is checked before the mobile subtypes, which only apply to cellular networks.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                // Any other subtype, unknown ones included, is reported as plain "mobile".
                return "mobile";
        }
    }
}
