/*
 * Reads, writes and clears string values in a private SharedPreferences file named by the prefix
 * plus the user id, so each user has a separate file. Each method returns quietly when
 * AppInitializer has no context. In that case getPref returns the given default. Writes use apply,
 * which saves to disk in the background.
 */
package applaunch;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrino.kilaaudio.app.AppInitializer;

/**
 * @Des SharedPreferences 操作
 */
public class LaunchPrefs {
    // 文件名前缀，加用户id
    public static final String PREFS_FILE_PREFIX = "PrefsFileAboutLaunch";

    /**
     * Removes every key from this user's file, not just the saved date.
     */
    public static void clearPrefs(String user) {
        Context context = AppInitializer.getInstance().getContext();
        if (null == context) {
            return;
        }
        SharedPreferences.Editor edit =
                context.getSharedPreferences(PREFS_FILE_PREFIX + user, Context.MODE_PRIVATE).edit();
        edit.clear();
        edit.apply();
    }

    public static String getPref(String user, String spKey, String spDef) {
        String value = "";
        Context context = AppInitializer.getInstance().getContext();
        if (null == context) {
            return spDef;
        }
        value = context.getSharedPreferences(PREFS_FILE_PREFIX + user, Context.MODE_PRIVATE).getString(spKey, spDef);
        return value;
    }

    public static void putPref(String user, String spKey, String value) {
        Context context = AppInitializer.getInstance().getContext();
        if (null == context) {
            return;
        }
        SharedPreferences.Editor edit =
                context.getSharedPreferences(PREFS_FILE_PREFIX + user, Context.MODE_PRIVATE).edit();
        edit.putString(spKey, value);
        edit.apply();
    }
}
