/*
 * Reads and writes single string preferences through a content provider at a fixed authority. On
 * read the key is sent as the projection; on write it is the only ContentValues entry.
 */
package com.solrino.basemodule.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class PreferenceProviderUtils {

    public static final String PROVIDER_URI_STRING = "content://com.solrino.kilaaudio.sharedPreferencesProvider";
    public static final Uri PROVIDER_URI = Uri.parse(PROVIDER_URI_STRING);

    /**
     * defaultValue applies only when the provider returns a cursor whose first value is empty or
     * absent. A null context, resolver or cursor yields "" instead. Example: a missing key with
     * default "0" gives "0" if the query returns a cursor.
     */
    public static String getPreference(Context context, String key, String defaultValue) {
        if(context == null || context.getContentResolver() == null) {
            return "";
        }
        String value = "";
        Cursor cursor = context.getContentResolver().query(PROVIDER_URI, new String[]{key}, null, null, null);
        if (cursor != null) {
            if(cursor.moveToNext()) {
                value = cursor.getString(0);
            }
            cursor.close();
            if(TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Returns the provider's insert result; context must be non-null here.
     */
    public static Uri putPreference(Context context, String key, String value) {
        ContentValues values = new ContentValues(1);
        values.put(key, value);
        return context.getContentResolver().insert(PROVIDER_URI, values);
    }

}
