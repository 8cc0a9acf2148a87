/*
 * Sends messages to Android logcat only when enabled is true. That flag is read once from
 * AppConfig.isDebug() when the class initializes. The single-message overloads log under the fixed
 * TAG, and the others take the caller's tag.
 */
package app.log;

import android.util.Log;

import app.appinit.AppConfig;

public class DebugLog {
    private static final String TAG = "tag-guamu";
    /**
     * Fixed at class initialization, so later changes to the debug setting are not seen.
     */
    public static final boolean enabled = AppConfig.isDebug();

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (enabled) {
            // The throwable is appended through string conversion as "message:throwable" instead
            // of being passed to Log.e separately.
            Log.e(tag, message + ":" + throwable);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void verbose(String message) {
        if (enabled) {
            Log.v(TAG, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }
}
