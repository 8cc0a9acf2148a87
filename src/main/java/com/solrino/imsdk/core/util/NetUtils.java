/*
 * Holds the shared keys and codes for request entities and HTTP methods, plus small network
 * helpers. generateUA builds a user-agent string from device fields and the app version from
 * getVersion. isWifi tests the active connection. readStreamToString drains a stream into text and
 * closes it through closeQuietly.
 */
package com.solrino.imsdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.solrino.imsdk.im.UXSDKLog;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetUtils {

    public static final String ENTITY_TYPE_KEY = "entity_type";
    public static final String TYPE_FILE_NAME = "TYPE_FILE_NAME";
    public static final String BODY_TAG = "postbody";
    public static final String STRING_ENTITY_NAME = "STRING_ENTITY";
    public static final String GZIP_FILE_NAME = "GZIP_FILE_NAME";
    public static final short ENTITY_TYPE_STRING = 1;
    public static final short ENTITY_TYPE_MULTIPART = 2;
    public static final short ENTITY_TYPE_FORM_URLENCODED = 3;
    public static final short ENTITY_TYPE_BYTE_STREAM = 4;
    public static final short ENTITY_TYPE_BYTE_ARRAY = 5;
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    /**
     * Joins the manufacturer, model, app version and OS release. For maker "M", model "P",
     * versionName "2 beta" and release "13" the result is
     * "M-P__sinalivesdk__2_beta__android__android13".
     */
    public static String generateUA(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(android.os.Build.MANUFACTURER);
        sb.append("-").append(android.os.Build.MODEL);
        sb.append("__").append("sinalivesdk");
        sb.append("__");
        try {
            // A failed package lookup and a null version name, on which replaceAll throws, both
            // fall into the catch and give "unknown".
            sb.append(getVersion(context).replaceAll("\\s+", "_"));
        } catch (Exception e) {
            sb.append("unknown");
        }
        sb.append("__").append("android");
        sb.append("__").append("android").append(Build.VERSION.RELEASE);
        return sb.toString();
    }

    public static String getVersion(Context context)
            throws PackageManager.NameNotFoundException {
        PackageInfo pi;
        PackageManager pm = context.getPackageManager();
        // Only versionName is read from the result, and a null versionName is returned as is.
        pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (pi == null) {
            return null;
        } else {
            return pi.versionName;
        }
    }

    /**
     * 是否是wifi状态
     * @param context
     * @return
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo;
        // Any exception from the lookup, such as a missing network-state permission, is logged and
        // treated as not on wifi.
        try {
            activeNetInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            UXSDKLog.d(e.getMessage());
            return false;
        }

        // No active network also gives false.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 读取网络请求数据
     * @param stream
     * @return
     * @throws IOException
     */
    public static String readStreamToString(InputStream stream) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        InputStreamReader reader = null;
        try {
            bufferedInputStream = new BufferedInputStream(stream);
            // Decodes with the platform default charset, reading up to 2048 chars per pass until
            // the end of the stream.
            reader = new InputStreamReader(bufferedInputStream);
            StringBuilder sb = new StringBuilder(1024);
            char[] chars = new char[2048];
            int read;
            while ((read = reader.read(chars)) != -1) {
                sb.append(chars, 0, read);
            }
            return sb.toString();
        } catch (OutOfMemoryError e) {
            throw new IOException(e.getMessage());
        } finally {
            // Closing the buffered wrapper also closes the caller's stream, so that stream cannot
            // be reused afterwards.
            closeQuietly(bufferedInputStream);
            closeQuietly(reader);
        }
    }

    /**
     * 安全方式关闭
     *
     * @param closeable
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            // Null-safe. An IOException from close is swallowed, but runtime exceptions still
            // propagate.
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // ignore
        }
    }
}
