package app.sharedprefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 插入数据或查找数据
 */

public class SharedPrefsClient {

    /**
     * Queries and inserts go to whichever provider is registered under this authority.
     */
    public static final String AUTHORITY_URI = "content://com.solrino.kilaaudio.sharedPreferencesProvider";

    public static final Uri CONTENT_URI = Uri.parse(AUTHORITY_URI);


    /**
     * global query shared value
     *
     * @param key       key
     * @param isDefault default value
     * @return shared value
     */
    public static String getSharedValue(Context context, String key, String isDefault) {

        // No context or resolver gives an empty string, not isDefault.
        if (context == null || context.getContentResolver() == null) {
            return "";
        }

        // The key is used as the projection; only column 0 of the first row is read.
        Cursor cursor = context.getContentResolver().query(CONTENT_URI,
                new String[]{key}, null, null, null);

        // A null cursor, which a missing provider can cause, also gives an empty string.
        if (cursor == null) {
            return "";
        }

        if (cursor.moveToNext()) {
            String res = cursor.getString(0);

            // keep the default value when the result is empty
            if (!TextUtils.isEmpty(res)) {
                isDefault = res;
            }
        }

        cursor.close();

        return isDefault;
    }


    /**
     * put values to content provider
     *
     * @param key   key
     * @param value value
     */
    public static Uri putSharedValue(Context context, String key, String value) {

        // Holds exactly one pair; the provider returns the Uri of the insert.
        ContentValues contentValues = new ContentValues(1);

        contentValues.put(key, value);

        return context.getContentResolver().insert(CONTENT_URI, contentValues);
    }

}
