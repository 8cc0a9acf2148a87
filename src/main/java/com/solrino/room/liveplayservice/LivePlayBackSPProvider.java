/*
 * Exposes the app's SpUtils key-value store through a ContentProvider, so other processes can read
 * and write string preferences by key. Static getValue, putValue and removeValue build resolver
 * calls against CONTENT_URI. query, insert, update and delete turn those calls back into SpUtils
 * reads, writes and removals. Keys come either from the projection or ContentValues, or from the
 * "key" and "value" URI query parameters. A null value always means removal.
 */
package com.solrino.room.liveplayservice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.SpUtils;

/**
 * 利用ContentProvider来获取SharedPreferences。
 */
public class LivePlayBackSPProvider extends ContentProvider {
    public static final String KEY = "key";
    public static final String VALUE = "value";

    /**
     * Every static helper targets this authority; it must match the provider's declared authority
     * for the resolver to route calls here.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.solrino.kilaaudio.sharedPreferencesProvider");

    private Cursor buildCursor(String[] projection, String[] values) {
        // Builds one row whose columns are the projection keys, in the same order as their stored
        // values.
        MatrixCursor cursor = new MatrixCursor(projection, 1);
        cursor.addRow(values);
        return cursor;
    }

    private Cursor buildSingleRowCursor(String selection, String value) {
        MatrixCursor cursor = new MatrixCursor(new String[]{selection}, 1);
        // An empty value yields a cursor with no rows, so a reader such as getValue falls back to
        // its default.
        if (!TextUtils.isEmpty(value)) {
            cursor.addRow(new Object[]{value});
        }
        return cursor;
    }

    public static String getValue(Context context, String key, String defaultValue) {
        // With a null context or resolver, or a null cursor, it returns "" rather than
        // defaultValue.
        if (context == null || context.getContentResolver() == null) {
            return "";
        }
        // Asking for the key as the projection takes query's projection path, which returns the
        // stored string or "".
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[]{key}, null, null, null);
        if (cursor == null) {
            return "";
        }

        String value = defaultValue;
        if (cursor.moveToNext()) {
            String tmp = cursor.getString(0);
            // A stored empty string cannot be told apart from a missing key here; both give
            // defaultValue.
            if (!TextUtils.isEmpty(tmp)) {
                value = tmp;
            }
        }
        cursor.close();
        return value;
    }

    private String getStoredString(String key, String pDefault) {
        if (getContext() == null) {
            return "";
        }
        // Whatever SpUtils returns is turned into a string; with a null context the result is "".
        return SpUtils.get(getContext(), key, pDefault).toString();
    }

    public static Uri removeValue(Context context, String key) {
        // A null value goes through putValue, and putValues treats null as a removal.
        return putValue(context, key, null);
    }

    public static Uri putValue(Context context, String key, String value) {
        ContentValues values = new ContentValues(1);
        values.put(key, value);
        // Sends one key in ContentValues, so insert takes its putValues branch.
        return context.getContentResolver().insert(CONTENT_URI, values);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        if (selection == null) {
            // The key comes from selection, or from the "key" URI parameter when selection is
            // null.
            selection = uri.getQueryParameter(KEY);
        }
        boolean flag = !TextUtils.isEmpty(selection);
        if (flag) {
            removeKey(selection);
        }

        // Returns 1 for any non-empty key, whether or not it was stored, and 0 when no key was
        // given.
        return flag ? 1 : 0;
    }

    protected void removeKey(String selection) {
        if (getContext() == null) {
            return;
        }
        SpUtils.remove(getContext(), selection);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported; every URI returns "".
        return "";
    }

    protected void putValues(ContentValues valuesRes) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Each entry is applied on its own: empty keys are skipped, null values remove the key,
        // and other values are stored as strings.
        for (String key : valuesRes.keySet()) {
            String value = valuesRes.getAsString(key);
            if (!TextUtils.isEmpty(key)) {
                if (value != null) {
                    SpUtils.put(context, key, value);
                } else {
                    SpUtils.remove(context, key);
                }
            }
        }
    }

    protected void putKeyValue(String key, String value) {
        if (getContext() == null) {
            return;
        }
        if (value != null) {
            SpUtils.put(getContext(), key, value);
        } else {
            SpUtils.remove(getContext(), key);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // ContentValues take priority; URI parameters are read only when no values are given, and
        // a missing "value" parameter removes the key.
        if (values != null && values.size() > 0) {
            putValues(values);
        } else {
            String key = uri.getQueryParameter(KEY);
            String value = uri.getQueryParameter(VALUE);
            if (!TextUtils.isEmpty(key)) {
                putKeyValue(key, value);
            }
        }
        // Always returns null, so callers of putValue cannot use the result to confirm a write.
        return null;
    }

    @Override
    public boolean onCreate() {
        // Reports success only when a context is attached, which every SpUtils call here needs.
        return getContext() != null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Cursor cursor;
        // With a projection, one row is returned with one column per key, and a missing key reads
        // as "". For example, projection {"a","b"} gives a single row {stored a, stored b}.
        if (projection != null && projection.length > 0) {
            String[] values = new String[projection.length];
            for (int i = 0; i < values.length; i++) {
                String key = projection[i];
                values[i] = getStoredString(key, "");
            }
            cursor = buildCursor(projection, values);

        } else {
            String selection2 = uri.getQueryParameter(KEY);
            // Without a projection, the "key" URI parameter is used. If it is missing, the value
            // is null and the cursor has no rows.
            String value = TextUtils.isEmpty(selection2) ? null : getStoredString(selection2, "");
            cursor = buildSingleRowCursor(selection2, value);
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        if (values != null && values.size() > 0) {
            putValues(values);
            // Returns the number of keys passed, including empty keys that putValues skipped.
            return values.size();

        } else {
            String selection2 = uri.getQueryParameter(KEY);
            String value = uri.getQueryParameter(VALUE);

            if (!TextUtils.isEmpty(selection2)) {
                putKeyValue(selection2, value);
                // A URI update counts as one change whenever a key is present, even if that change
                // is a removal.
                return 1;
            }
        }

        return 0;
    }
}
