/*
 * Lets processes share one preference file, cross_process.sp, through a ContentProvider. Callers
 * use the static getValue and putValue, which turn a key and value into a content URI query or a
 * ContentValues insert, and the provider side maps these onto readValue and writeValue. Each entry
 * is stored twice: the value under its key and a type tag under the key plus "_type", which
 * readValue needs to pick the right getter. Booleans travel and are stored as Integer 1 or 0. They
 * become Boolean again only when the caller's default is a Boolean.
 */
package com.solrino.base.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 跨进程读取SharedPreferences
 */
public class SharedPreferencesProvider extends ContentProvider {

    private static final int DEFAULT_MODE = Context.MODE_PRIVATE;
    private static final String SP_FILE_NAME = "cross_process.sp";


    private static final String COLUMN_KEY = "key";
    private static final String COLUMN_VALUE = "value";
    private static final String COLUMN_TYPE = "type";

    public static String TYPE_STRING;
    public static String TYPE_INTEGER;
    public static String TYPE_BOOLEAN;
    public static String TYPE_FLOAT;
    public static String TYPE_LONG;

    static {
        TYPE_STRING = String.class.getSimpleName();
        TYPE_INTEGER = Integer.class.getSimpleName();
        TYPE_BOOLEAN = Boolean.class.getSimpleName();
        TYPE_FLOAT = Float.class.getSimpleName();
        TYPE_LONG = Long.class.getSimpleName();
    }

    /**
     * Returns an empty string for a null context. Otherwise the authority is the package name plus
     * a fixed suffix, so the URI is specific to the calling app's package.
     */
    public static String getUri(Context context) {
        if (context == null) return "";
        return "content://" + context.getPackageName() + ".sharedPreferencesContentProvider";
    }

    /**
     * The default also decides the result when nothing matches: a null default is returned at
     * once, and an empty cursor or an unknown type tag falls back to it. Example: after
     * putValue(ctx, "dark", true) the row holds 1 tagged Integer, and getValue(ctx, "dark", false)
     * returns true because the default is a Boolean.
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        Object ret = defaultValue;
        if (context == null || context.getContentResolver() == null || defaultValue == null) {
            return ret;
        }
        Uri _in = Uri.parse(getUri(context));
        _in = _in.buildUpon().appendQueryParameter(COLUMN_KEY, key).build();
        Cursor cursor = context.getContentResolver().query(_in, null, null, null, null);
        if (cursor == null) {
            return ret;
        }
        // Only the first row is read, and query yields at most one row.
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(COLUMN_VALUE);
            String type = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE));
            if (TYPE_STRING.equals(type)) {
                ret = cursor.getString(index);
            } else if (TYPE_INTEGER.equals(type)) {
                if (defaultValue instanceof Boolean) {
                    ret = cursor.getInt(index) == 1;
                } else
                    ret = cursor.getInt(index);
            } else if (TYPE_FLOAT.equals(type)) {
                ret = cursor.getFloat(index);
            } else if (TYPE_LONG.equals(type)) {
                ret = cursor.getLong(index);
            } else {
                ret = null;
            }
            break;
        }
        cursor.close();
        if (ret == null) {
            ret = defaultValue;
        }
        return ret;
    }

    /**
     * Returns null when the key is absent, or when its tag matches no known type, for example a
     * missing tag that reads as "".
     */
    private Object readValue(String key) {
        if (getContext() == null || TextUtils.isEmpty(key)) {
            return null;
        }
        SharedPreferences sp = getContext().getSharedPreferences(SP_FILE_NAME, DEFAULT_MODE);
        Object value = null;
        if (!sp.contains(key)) {
            return value;
        }
        String type = sp.getString(key + "_type", "");
        if (TYPE_STRING.equals(type)) {
            value = sp.getString(key, "");
        } else if (TYPE_INTEGER.equals(type)) {
            value = sp.getInt(key, 0);
        } else if (TYPE_FLOAT.equals(type)) {
            value = sp.getFloat(key, 0.f);
        } else if (TYPE_LONG.equals(type)) {
            value = sp.getLong(key, 0l);
        }

        return value;

    }

    /**
     * readValue returns only these four types or null. Null maps to the string tag, but query then
     * builds an empty cursor, so that tag is never sent.
     */
    private String getTypeName(Object o) {
        if (o instanceof String) {
            return TYPE_STRING;
        } else if (o instanceof Integer) {
            return TYPE_INTEGER;
        } else if (o instanceof Float) {
            return TYPE_FLOAT;
        } else if (o instanceof Long) {
            return TYPE_LONG;
        }
        //无类型时默认为string
        return TYPE_STRING;
    }

    /**
     * Removes both the value and its type tag.
     */
    private void removeValue(String key) {
        if (getContext() == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences sp = getContext().getSharedPreferences(SP_FILE_NAME, DEFAULT_MODE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.remove(key + "_type");
        editor.apply();
    }

    /**
     * Booleans are sent as Integer 1 or 0 with the Integer tag. A value of any other type, or
     * null, sends only the key, and writeValue then ignores it because its value is null.
     */
    public static Uri putValue(Context context, String key, Object value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        if (value instanceof String) {
            values.put(COLUMN_VALUE, (String) value);
            values.put(COLUMN_TYPE, TYPE_STRING);
        } else if (value instanceof Integer) {
            values.put(COLUMN_VALUE, (Integer) value);
            values.put(COLUMN_TYPE, TYPE_INTEGER);
        } else if (value instanceof Float) {
            values.put(COLUMN_VALUE, (Float) value);
            values.put(COLUMN_TYPE, TYPE_FLOAT);
        } else if (value instanceof Long) {
            values.put(COLUMN_VALUE, (Long) value);
            values.put(COLUMN_TYPE, TYPE_LONG);
        } else if (value instanceof Boolean) {
            values.put(COLUMN_VALUE, ((Boolean) value) ? 1 : 0);
            values.put(COLUMN_TYPE, TYPE_INTEGER);
        }
        return context.getContentResolver().insert(Uri.parse(getUri(context)), values);
    }

    /**
     * The value's Java type picks the putter, while the separate type argument is saved as the
     * tag; putValue keeps the two in step.
     */
    private void writeValue(String key, Object value, String type) {
        if (getContext() == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }
        SharedPreferences sp = getContext().getSharedPreferences(SP_FILE_NAME, DEFAULT_MODE);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        editor.putString(key + "_type", type);
        editor.apply();
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        int count = 0;
        String key = uri.getQueryParameter(COLUMN_KEY);
        if (!TextUtils.isEmpty(key)) {
            removeValue(key);
            count = 1;
        }
        return count;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Returns null even after a successful write, so callers of putValue get no URI back.
        if (values != null && values.size() > 0) {
            writeValue(values.getAsString(COLUMN_KEY),
                values.get(COLUMN_VALUE),
                values.getAsString(COLUMN_TYPE));
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return getContext() != null;
    }

    /**
     * A non-empty key that is stored yields a one-row cursor of key, value and type. Otherwise the
     * cursor has the columns but no rows, which getValue treats as a miss.
     */
    @Override
    public Cursor query(@NonNull Uri uri,
                        @Nullable String[] projection,
                        @Nullable String s, @Nullable String[] strings, @Nullable String s1) {
        Object value = null;
        String valueType = null;
        String key = uri.getQueryParameter(COLUMN_KEY);
        if (!TextUtils.isEmpty(key)) {
            value = readValue(key);
            valueType = getTypeName(value);
        }
        Cursor cursor;
        if (value == null) {
            cursor = new MatrixCursor(new String[] { COLUMN_KEY, COLUMN_VALUE, COLUMN_TYPE });
        } else {
            cursor = new MatrixCursor(new String[] { COLUMN_KEY, COLUMN_VALUE, COLUMN_TYPE }, 1);
            ((MatrixCursor) cursor).addRow(new Object[] { key, value, valueType });
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String s,
                      @Nullable String[] strings) {
        // Works like insert, but reports one row updated for any non-empty values, even if
        // writeValue skipped the write.
        int count = 0;
        if (values != null && values.size() > 0) {
            writeValue(values.getAsString(COLUMN_KEY),
                    values.get(COLUMN_VALUE),
                    values.getAsString(COLUMN_TYPE));
            count = 1;
        }
        return count;
    }
}
