package com.solrino.share;

import android.content.Context;

import com.solrino.base.log.Logger;

import app.appinit.AppResources;

/**
 * The share module's log, and the application context it reads the app's name with.
 */
public final class ShareLog {

    private static final String TAG = "SocialShare";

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
        Logger.log(TAG, message);
    }
}
