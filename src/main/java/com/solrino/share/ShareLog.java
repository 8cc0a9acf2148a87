package com.solrino.share;

import android.content.Context;

import app.appinit.AppResources;

/**
 * The share module's log and context: messages go to the logger set on ShareConfig, the context
 * is the application's.
 */
public final class ShareLog {

    private static final ShareLog INSTANCE = new ShareLog();

    private ShareLog() {
    }

    public static ShareLog getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppResources.getInstance().getContext();
    }

    public void log(String message) {
        ShareConfig.getInstance().log(message);
    }
}
