/*
 * Reads the app's identity from the package manager: manifest meta-data, version code and name,
 * label and package name. It also reads a distribution channel from a marker entry inside the
 * installed APK. Version lookups first consult overrides from AppConfig and query the package
 * manager only when none is set, falling back to fixed defaults on failure. Failures are printed
 * and turned into null, empty or default values rather than thrown.
 */
package com.solrino.base.utils.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.appinit.AppConfig;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {

    /**
     * 获取指定键的META_DATA
     *
     * @param context 上下文
     * @param key     键
     * @return null or the string value.
     */
    public static String getMetaData(final Context context, String key) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the application has no meta-data bundle, metaData is null and the resulting
            // exception leads to a null return. Non-string values such as numbers or booleans come
            // back as their String.valueOf text.
            Object value = ai.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取渠道名称
     *
     * @param context 上下文
     */
    public static String getChannelName(final Context context) {
        // Opens the installed APK as a zip and takes the first entry whose name starts with the
        // marker prefix. The channel is everything after the first underscore, so an entry named
        // marker plus "_store_a" gives "store_a". No match, an entry without an underscore, or an
        // I/O error gives an empty string.
        String channelName = "";
        String finalMark = "META-INF/hengeasy";
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            String markFile;
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                markFile = entry.getName();
                if (markFile.startsWith(finalMark)) {
                    channelName = markFile;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = channelName.split("_");
        if (split != null && split.length >= 2) {
            return channelName.substring(split[0].length() + 1);
        }
        return "";
    }

    /**
     * get package.
     *
     * @param context the context.
     * @return the package.
     */
    public static String getPackageName(final Context context) {
        return context.getPackageName();
    }

    public static String getPackageName() {
        // Resolves the package through the context held by the AppResources singleton instead of
        // one passed in by the caller.
        return getPackageName(app.appinit.AppResources.getInstance().getContext());
    }

    /**
     * get version code.
     *
     * @param context the context.
     * @return the version code.
     */
    public static int getVersionCode(final Context context) {
        // A non-null fixed code from AppConfig wins over the installed package, and 1 is returned
        // only when the package lookup fails.
        final Integer fixedVersionCode = AppConfig.getFixedVersionCode();
        if (fixedVersionCode != null) return fixedVersionCode;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * get version name.
     *
     * @param context the context.
     * @return the version name.
     */
    public static String getVersionName(final Context context) {
        // An empty fixed name is treated as unset, and "1.0" is the fallback on failure.
        String fixedVersionName = AppConfig.getFixedVersionName();
        if (!TextUtils.isEmpty(fixedVersionName)) return fixedVersionName;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0";
    }

    /**
     * get the app's name, as its manifest labels it.
     *
     * @param context the context.
     * @return the app name.
     */
    public static String getAppName(final Context context) {
        // Resolves the manifest label, whether a string or a resource, through the package manager
        // and converts it to plain text.
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
