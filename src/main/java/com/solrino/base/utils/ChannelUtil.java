/*
 * Resolves the app's channel and a separate channel material value, each through the same chain: a
 * static in-memory copy, then default SharedPreferences, then ChannelStore, falling back to "00".
 * A value found in ChannelStore is written to preferences, so later process starts stop at the
 * preferences step. initChannel wipes both caches and both stored values, then re-resolves only
 * the channel; the material reloads on its next request.
 */
package com.solrino.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.identity.ChannelStore;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取APK的渠道号
 */

public class ChannelUtil{
    private static final String TAG = "MultiChannelUtil";
    private static final String CHANNEL_KEY = "uxin_channel";
    private static final String CHANNEL_MATERIAL_KEY = "uxin_channel_material";
    private static final String UMENG_CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * Process-wide caches filled by the resolve methods; an empty string counts as not yet
     * resolved.
     */
    private static String channel;
    private static String channelMaterial;

     /**
     * 清除缓存的渠道号
     */
    private static void clearChannel(Context context) {
        // Empty strings work like null here because the resolvers test with TextUtils.isEmpty, so
        // the next lookup falls through to ChannelStore.
        channel = "";
        channelMaterial = "";
        saveChannel(context,"");
        saveChannelMaterial(context,"");
        Log.d(TAG, "clearChannelValue: \tclear mChannel-->" + channel);
    }

    private static String readChannel(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String channel = preferences.getString(CHANNEL_KEY, "");
        return channel;
    }

    @Deprecated
    private static String readApkChannel(Context context, String channelKey) {
        ZipFile zipFile = null;
        try {
            String channel = "";

            String sourceDir = context.getApplicationInfo().sourceDir;
            String prefix = "META-INF/" + channelKey;

            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.startsWith(prefix)) {
                    channel = entryName;
                    break;
                }
            }
            // The channel is the text after the last underscore, e.g. an entry named
            // META-INF/uxin_channel_abc yields "abc"; when no entry matched, channel is "" and the
            // result is "".
            String[] channels = channel.split("_");
            return channels == null ? "" : channels[channels.length - 1];
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) { // 关流
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    private static String readChannelMaterial(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String channelMaterial = preferences.getString(CHANNEL_MATERIAL_KEY, "");
        return channelMaterial;
    }

    /**
     * 获取媒体渠道号
     *
     * @param context 上下文
     * @return 媒体渠道号
     */

    public static String getChannelMaterial(Context context) {
        return resolveChannelMaterial(context, "00");
    }

    private static String resolveChannelMaterial(Context context, String defaultValue) {
        // Memory first, then preferences; the "00" default is returned but never cached, so a
        // later call tries preferences and ChannelStore again.
        if (!TextUtils.isEmpty(channelMaterial)) {
            return channelMaterial;
        }
        channelMaterial = readChannelMaterial(context);
        if (!TextUtils.isEmpty(channelMaterial)) {
            return channelMaterial;
        }
        // Read from ChannelStore under the key "channelmaterial" and persisted only when
        // non-empty.
        channelMaterial = ChannelStore.getInstance().getValue(context,"channelmaterial");
        if (!TextUtils.isEmpty(channelMaterial)) {
            saveChannelMaterial(context,channelMaterial);
            return channelMaterial;
        }
        return defaultValue;
    }

    /**
     * 获取渠道号
     *
     * @param context 上下文
     * @return 渠道号
     */
    public static String getChannel(Context context) {
        return resolveChannel(context, "00");
    }

    private static String resolveChannel(Context context, String defaultValue) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = readChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // readChannelFromConfig turns an empty ChannelStore value into "00", so this branch then
        // caches and saves "00" like a real channel.
        channel = readChannelFromConfig(context);
        if (!TextUtils.isEmpty(channel)) {
            saveChannel(context,channel);
            return channel;
        }
        return defaultValue;
    }
    private static  String readChannelFromConfig(Context context) {
        String channel = ChannelStore.getInstance().getChannelInfo(context);
        if(TextUtils.isEmpty(channel)) {
            return "00";
        }
        // Keeps the part after the last underscore, e.g. "xx_yy_1024" gives "1024"; a value
        // without underscores is returned whole.
        String[] split = channel.split("_");
        return split == null ? "00" : split[split.length - 1];
    }

    public static void initChannel(Context context) {
        // Clearing first forces getChannel past the memory and preference steps, so a ChannelStore
        // value replaces whatever was saved before.
        clearChannel(context);
        channel = getChannel(context);
    }

    private static void saveChannel(Context context, String val) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(CHANNEL_KEY, val);
        // commit writes synchronously, so the value is stored before the caller continues.
        edit.commit();
    }
    private static void saveChannelMaterial(Context context, String val) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(CHANNEL_MATERIAL_KEY, val);
        edit.commit();
    }
}
