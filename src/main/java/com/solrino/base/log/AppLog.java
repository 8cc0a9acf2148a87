package com.solrino.base.log;

import app.log.AppLogger;

/**
 * The short logging calls of the older screens: each line goes to the common log through
 * AppLogger, as "tag: message" (with a category, "category_tag: message").
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String tag, String message) {
        AppLogger.common(tag, message);
    }

    public static void log(String category, String tag, String message) {
        AppLogger.common(category, tag, message);
    }

    public static void info(String tag, String message) {
        AppLogger.common(tag, message);
    }

    public static void i(String tag, String message) {
        AppLogger.common(tag, message);
    }

    public static void d(String tag, String message) {
        AppLogger.common(tag, message);
    }

    public static void debug(String tag, String message) {
        AppLogger.common(tag, message);
    }

    public static void w(String category, String tag, String message) {
        AppLogger.common(category, tag, message);
    }

    public static void error(String tag, String message) {
        AppLogger.common(tag, message);
    }

    public static void error(String tag, Throwable throwable) {
        AppLogger.commonError(tag, String.valueOf(throwable), throwable);
    }
}
