/*
 * Reads and writes single SharedPreferences values, choosing the type from the runtime class of
 * the value or default passed in: String, Integer, Boolean, Float or Long. clearAll, get, remove
 * and put use a static file name that starts as DEFAULT_PREFS_FILE. setPrefsFileName changes it
 * and resetPrefsFileName restores it, and a changed name affects every later call in the process.
 * getFromFile and putToFile take the file name as an argument instead. Writes use apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.solrino.gift.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类似SharedPreferences文件的存取操作，默认存储至“PrefsFileAboutGiftModule”文件中，如需修改默认文件名可调用设置方法
 */
public class SharedPrefsUtils {

    /**
     * 存储到本地文件中默认文件名
     */
    public static final String DEFAULT_PREFS_FILE = "PrefsFileAboutGiftModule";

    /**
     * Compared with getClass().getSimpleName(), so only boxed types such as Integer and Long
     * match; an int argument is autoboxed to Integer.
     */
    public static String TYPE_STRING = "String";
    public static String TYPE_INTEGER = "Integer";
    public static String TYPE_BOOLEAN = "Boolean";
    public static String TYPE_FLOAT = "Float";
    public static String TYPE_LONG = "Long";

    public static void setPrefsFileName(String prefsFileName) {
        SharedPrefsUtils.prefsFileName = prefsFileName;
    }

    private static String prefsFileName = DEFAULT_PREFS_FILE;

    public static void clearAll(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Empties the whole current file, not just the keys written through this class.
        editor.clear();
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // defaultObject must not be null because its class picks the getter; for example, a
        // default of 0L reads with getLong. SharedPreferences throws ClassCastException if the
        // stored value has a different type, so a value saved as an Integer must be read with an
        // Integer default.
        String type = defaultObject.getClass().getSimpleName();
        // A null context, or an unsupported type such as Double, returns null rather than the
        // default.
        if (context != null) {
            SharedPreferences sharedPreferences = context
                    .getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);

            if (TYPE_STRING.equals(type)) {
                return sharedPreferences.getString(key, (String) defaultObject);
            } else if (TYPE_INTEGER.equals(type)) {
                return sharedPreferences.getInt(key, (Integer) defaultObject);
            } else if (TYPE_BOOLEAN.equals(type)) {
                return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
            } else if (TYPE_FLOAT.equals(type)) {
                return sharedPreferences.getFloat(key, (Float) defaultObject);
            } else if (TYPE_LONG.equals(type)) {
                return sharedPreferences.getLong(key, (Long) defaultObject);
            }
        }
        return null;
    }

    public static Object getFromFile(Context context, String fileName, String key, Object defaultObject) {
        // Same type dispatch as get, on an explicitly named file, but without the null-context
        // check.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if (TYPE_STRING.equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if (TYPE_INTEGER.equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (TYPE_BOOLEAN.equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (TYPE_FLOAT.equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (TYPE_LONG.equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void resetPrefsFileName() {
        prefsFileName = DEFAULT_PREFS_FILE;
    }

    public static void put(Context context, String key, Object object) {
        // A null context skips the write without any error.
        if (context != null) {
            // An unsupported type reaches apply with no pending change, so nothing is written.
            String type = object.getClass().getSimpleName();
            SharedPreferences sharedPreferences = context
                    .getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            if (TYPE_STRING.equals(type)) {
                editor.putString(key, (String) object);
            } else if (TYPE_INTEGER.equals(type)) {
                editor.putInt(key, (Integer) object);
            } else if (TYPE_BOOLEAN.equals(type)) {
                editor.putBoolean(key, (Boolean) object);
            } else if (TYPE_FLOAT.equals(type)) {
                editor.putFloat(key, (Float) object);
            } else if (TYPE_LONG.equals(type)) {
                editor.putLong(key, (Long) object);
            }
            editor.apply();
        }
    }

    public static void putToFile(Context context, String fileName, String key, Object object) {
        // Same type dispatch as put, on an explicitly named file; context and object must both be
        // non-null.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (TYPE_STRING.equals(type)) {
            editor.putString(key, (String) object);
        } else if (TYPE_INTEGER.equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if (TYPE_BOOLEAN.equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if (TYPE_FLOAT.equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if (TYPE_LONG.equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }
}
