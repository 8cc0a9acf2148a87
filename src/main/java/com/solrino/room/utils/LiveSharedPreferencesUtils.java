package com.solrino.room.utils;

import android.content.Context;

import com.solrino.base.utils.SpUtils;

/**
 * Live room settings kept in their own SharedPreferences file. The value's type picks how it is
 * stored, and the default value's type how it is read back; callers cast the result.
 */
public class LiveSharedPreferencesUtils {

    private static final String FILE_NAME = "live_share_data";

    public static void setParam(Context context, String key, Object value) {
        SpUtils.put(context, FILE_NAME, key, value);
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        return SpUtils.get(context, FILE_NAME, key, defaultValue);
    }
}
