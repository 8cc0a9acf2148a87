/*
 * Static logging facade: each call checks its level flag, sends the line to the custom logger or
 * to logcat, then, if a log folder is set, appends it to a file. The two init overloads set the
 * logger and the folder independently, so both outputs can be active at once.
 */
package com.solrino.imsdk.im;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The IM SDK's log. Each level can be switched on its own (UXSDKClient.setLogEnable switches all).
 * Lines go to the CustomLogger when one is set, else to logcat; with a log folder set they are also
 * appended to a dated file in it.
 */
public class UXSDKLog {

    private static final String TAG = "UXSDK";

    /**
     * Public mutable flags read on every call, so a change takes effect on the next log line.
     */
    public static boolean allowD = true;
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;
    public static boolean allowW = true;
    public static boolean allowWtf = true;

    /**
     * Both stay null until the matching init; passing null to init switches that output off again.
     */
    private static CustomLogger sLogger;
    private static File sLogDir;

    public interface CustomLogger {
        void d(String tag, String msg);

        void e(String tag, String msg, Throwable tr);

        void i(String tag, String msg);
    }

    private UXSDKLog() {
    }

    public static void init(CustomLogger logger) {
        sLogger = logger;
    }

    public static void init(File logDir) {
        sLogDir = logDir;
    }

    public static void d(String msg) {
        if (!allowD) {
            return;
        }
        if (sLogger != null) {
            sLogger.d(TAG, msg);
        } else {
            // String.valueOf keeps a null message from reaching logcat as null; it is logged as
            // "null".
            Log.d(TAG, String.valueOf(msg));
        }
        // The file copy is written whether the line went to the custom logger or to logcat.
        write("D", msg, null);
    }

    public static void i(String msg) {
        if (!allowI) {
            return;
        }
        if (sLogger != null) {
            sLogger.i(TAG, msg);
        } else {
            Log.i(TAG, String.valueOf(msg));
        }
        write("I", msg, null);
    }

    public static void e(String msg) {
        e(msg, null);
    }

    public static void e(String msg, Throwable tr) {
        if (!allowE) {
            return;
        }
        if (sLogger != null) {
            sLogger.e(TAG, msg, tr);
        } else {
            Log.e(TAG, String.valueOf(msg), tr);
        }
        write("E", msg, tr);
    }

    /**
     * synchronized so lines from different threads are not mixed inside the file; fresh
     * SimpleDateFormat objects are made on each call because that class is not thread-safe.
     */
    private static synchronized void write(String level, String msg, Throwable tr) {
        File dir = sLogDir;
        // A missing folder, or a path that is not a directory, silently skips the file output.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        // One file per local calendar day, named from the day as yyyyMMdd, so a new file starts
        // after midnight.
        File file = new File(dir, "uxsdk_" + day + ".log");
        // FileWriter opens in append mode, and try-with-resources closes the file after every
        // line.
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + " " + msg);
            if (tr != null) {
                tr.printStackTrace(out);
            }
        } catch (IOException ignored) {
            // a log line that can't be written is dropped
        }
    }
}
