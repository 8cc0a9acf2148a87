package com.solrino.room.manager;

import android.text.TextUtils;

import com.solrino.base.utils.SharedPreferencesHelper;

/**
 * The live room's own preferences store: each value is kept as JSON under its LiveRoomPrefKey.
 */
public class LiveRoomPrefs extends SharedPreferencesHelper {

    private static final String PREFS_NAME = "live_room_prefs";

    /**
     * Null is ignored, leaving any stored value as it was.
     */
    public static void put(String key, Object value) {
        if (value == null) {
            return;
        }
        putValue(PREFS_NAME, key, gson.toJson(value));
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static <T> T readCache(String key, Class<T> clazz) {
        String json = getString(PREFS_NAME, key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }
}
