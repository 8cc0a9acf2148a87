/*
 * Stores and reads radio settings in one preferences file, named by PREFS_FILE_NAME, through
 * SpUtils. The overloads without a Context use the context from AppResources.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;

import app.appinit.AppResources;
import com.solrino.base.utils.SpUtils;

public class RadioPrefs {
    public static final String PREFS_FILE_NAME = "PrefsFileAboutRadio";

    public static void putPref(String key, Object value) {
        putPref(AppResources.getInstance().getContext(), key, value);
    }

    public static void putPref(Context context, String key, Object value) {
        SpUtils.put(context, PREFS_FILE_NAME, key, value);
    }

    public static Object getPref(String key, Object defaultValue) {
        return getPref(AppResources.getInstance().getContext(), key, defaultValue);
    }

    public static Object getPref(Context context, String key, Object defaultValue) {
        return SpUtils.get(context, PREFS_FILE_NAME, key, defaultValue);
    }
}
