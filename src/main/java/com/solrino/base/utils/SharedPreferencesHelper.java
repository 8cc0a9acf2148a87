/*
 * Static helpers for subclasses that open a private SharedPreferences file named by the mode
 * argument, through the application context from AppResources, and then read, write, remove or
 * clear its entries. Writes go through apply, so they land in memory at once and reach disk in the
 * background.
 */
package com.solrino.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.appinit.AppResources;

public abstract class SharedPreferencesHelper {
        /**
         * Shared by all subclasses, so one converter instance serves every call.
         */
        protected static final Gson gson = new Gson();

    protected static void clearPreferences(String mode) {
        SharedPreferences preferences = AppResources.getInstance().getContext()
                .getSharedPreferences(mode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    protected static String getString(String mode, String key) {
        SharedPreferences preferences = AppResources.getInstance().getContext()
                .getSharedPreferences(mode, Context.MODE_PRIVATE);
        // Returns null when the key is absent from the file.
        return preferences.getString(key, null);
    }

    protected static void removeKey(String mode, String key) {
        SharedPreferences preferences = AppResources.getInstance().getContext()
                .getSharedPreferences(mode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Only String, Integer, Boolean, Float and Long are written. Any other object, including null,
     * falls through every branch, and apply then commits an empty edit.
     */
    protected static void putValue(String mode, String key, Object object) {
        SharedPreferences preferences = AppResources.getInstance().getContext()
                .getSharedPreferences(mode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }
}
