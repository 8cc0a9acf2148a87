/*
 * Stores and reads values in SharedPreferences files: each public call opens its file through
 * prefs, then write picks the editor method from the value's runtime class and read picks the
 * getter from the default's runtime class. The default file's name is shared static state that
 * init sets, so the same key read before and after init, or under two accounts, comes from
 * different files. Writes are applied in the background, except putCommit and deleteFile, which
 * commit.
 */
package com.solrino.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Set;

/**
 * Key-value storage in SharedPreferences. The value's type (String, Integer, Boolean, Float,
 * Long or a Set of Strings) picks how it is stored, and the default value's type how it is read.
 * The three-argument forms use the default file, which {@link #init} ties to the signed-in
 * account; the forms with a file name use that file.
 */
public final class SpUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * Volatile so a name set by init on one thread is seen by calls on others; keys already
     * written stay in the file they went to and are not moved.
     */
    private static volatile String defaultFile = FILE_NAME;

    private SpUtils() {
    }

    /**
     * Keys of the default file are kept per account from here on.
     */
    public static void init(long accountId) {
        // Example: init(42) gives "share_data_42", while 0 or a negative id goes back to
        // "share_data".
        defaultFile = accountId > 0 ? FILE_NAME + "_" + accountId : FILE_NAME;
    }

    private static SharedPreferences prefs(Context context, String fileName) {
        // While the application attaches its base context there is no application context yet.
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    private static void write(SharedPreferences.Editor editor, String key, Object value) {
        // A null value removes the key instead of storing null, so a later get returns the
        // caller's default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            // The element type is not checked at runtime; callers pass a Set of Strings.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other class is stored as its toString(), so it can only be read back with a
            // String default.
            editor.putString(key, value.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(SharedPreferences sp, String key, T defaultValue) {
        // Example: a key written as Integer 5 and read with default 0L makes getLong throw
        // ClassCastException, and 0L is returned.
        try {
            Object value;
            // A null default is read as a String, so get(context, key, null) returns the stored
            // String or null.
            if (defaultValue instanceof String || defaultValue == null) {
                value = sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                value = sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Set) {
                value = sp.getStringSet(key, (Set<String>) defaultValue);
            } else {
                // A default of an unsupported class is returned as it is, without looking at the
                // file.
                value = defaultValue;
            }
            return (T) value;
        } catch (ClassCastException e) {
            // The key holds a value of another type.
            return defaultValue;
        }
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, defaultFile).edit();
        write(editor, key, value);
        // apply makes the change visible to readers in this process at once and writes the disk in
        // the background.
        editor.apply();
    }

    public static <T> T get(Context context, String key, T defaultValue) {
        return read(prefs(context, defaultFile), key, defaultValue);
    }

    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        write(editor, key, value);
        editor.apply();
    }

    public static <T> T get(Context context, String fileName, String key, T defaultValue) {
        return read(prefs(context, fileName), key, defaultValue);
    }

    public static void putToFile(Context context, String fileName, String key, Object value) {
        put(context, fileName, key, value);
    }

    public static <T> T getFromFile(Context context, String fileName, String key, T defaultValue) {
        return get(context, fileName, key, defaultValue);
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static <T> T getValue(Context context, String key, T defaultValue) {
        return get(context, key, defaultValue);
    }

    public static void setParam(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static <T> T getParam(Context context, String key, T defaultValue) {
        return get(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // The boolean is boxed to Boolean, so write stores it with putBoolean and it must be read
        // with a Boolean default.
        put(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context, key, defaultValue);
    }

    /**
     * Writes at once (commit), for a value that must be on disk before the caller goes on.
     */
    public static boolean putCommit(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, defaultFile).edit();
        write(editor, key, value);
        // commit blocks until the file is written and returns false if the write failed.
        return editor.commit();
    }

    public static void remove(Context context, String key) {
        prefs(context, defaultFile).edit().remove(key).apply();
    }

    public static boolean contains(Context context, String key) {
        // True for a key of any stored type, including one that a get with a default of another
        // type would not read.
        return prefs(context, defaultFile).contains(key);
    }

    /**
     * Clears the preferences file {@code fileName} and deletes it.
     */
    public static void deleteFile(Context context, String fileName) {
        // Clearing first empties the instance this process keeps for the name, so reads after the
        // xml is deleted find no old keys.
        prefs(context, fileName).edit().clear().commit();
        // Relies on preferences living in dataDir/shared_prefs as fileName.xml.
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File file = new File(dir, fileName + ".xml");
        if (file.exists()) {
            file.delete();
        }
    }
}
