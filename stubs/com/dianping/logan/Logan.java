// Stand-in for Logan (Meituan log recorder), not served by any registry: the logger. The encrypted log files and
// their upload are not rebuilt: c(config) takes the settings, h(debug) switches console output,
// j(line, type) writes the line to the Android log when debug is on, a() (flush) has nothing to flush.
package com.dianping.logan;

import android.util.Log;

public class Logan {
    private static volatile boolean debug;
    private static volatile LoganConfig config;

    public static void c(LoganConfig settings) {
        config = settings;
    }

    public static void h(boolean enable) {
        debug = enable;
    }

    public static void j(String line, int type) {
        if (debug) {
            Log.d("Logan", type + " " + line);
        }
    }

    public static void a() {
    }
}
