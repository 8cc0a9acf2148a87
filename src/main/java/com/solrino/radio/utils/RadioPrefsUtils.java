/*
 * Reads and writes radio preferences through RadioPrefs. The plain methods take a caller's
 * Context. The "WithAppContext" versions fetch the application Context from AppResources first, so
 * callers with no Context of their own can use them.
 */
package com.solrino.radio.utils;

import android.content.Context;

import com.solrino.sharedbox.radio.RadioPrefs;

import app.appinit.AppResources;

public class RadioPrefsUtils {
    public static final String PREFS_FILE_NAME = "PrefsFileAboutRadio";

    public static void putPref(Context context, String key, Object value) {
        RadioPrefs.putPref(context, key, value);
    }

    public static Object getPref(Context context, String key, Object defaultObject) {
        return RadioPrefs.getPref(context, key, defaultObject);
    }

    /**
     * Uses the app-wide Context, so this works from code that holds no Activity.
     */
    public static void putPrefWithAppContext(String key, Object value) {
        Context context = AppResources.getInstance().getContext();
        putPref(context, key, value);
    }

    public static Object getPrefWithAppContext(String key, Object defaultObject) {
        Context context = AppResources.getInstance().getContext();
        return getPref(context, key, defaultObject);
    }
}
