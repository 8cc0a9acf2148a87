// Stand-in for LinkedME (deep links), not served by any registry: settings are kept; no link service is reached,
// so no deep link ever arrives.
package com.microquation.linkedme.android;

import android.content.Context;

public class LinkedME {
    private static LinkedME instance;
    private final String appKey;
    private boolean immediate;
    private boolean privacyAgreed;
    private String handleActivity;
    private boolean clipboardEnabled = true;

    private LinkedME(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized LinkedME getInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new LinkedME(appKey);
        }
        return instance;
    }

    public static synchronized LinkedME getInstance() {
        if (instance == null) {
            instance = new LinkedME(null);
        }
        return instance;
    }

    public LinkedME setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }

    public LinkedME setPrivacyStatus(boolean agreed) {
        this.privacyAgreed = agreed;
        return this;
    }

    public LinkedME setHandleActivity(String activityName) {
        this.handleActivity = activityName;
        return this;
    }

    public LinkedME disableWifiBssid() {
        return this;
    }

    public LinkedME disableAppList() {
        return this;
    }

    public LinkedME setClipboardSwitch(boolean enabled) {
        this.clipboardEnabled = enabled;
        return this;
    }

    public LinkedME disableSdCard() {
        return this;
    }
}
