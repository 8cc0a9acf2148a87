/*
 * Abstract broadcast receiver base that only defines the action string for official-message
 * broadcasts.
 */
package com.solrino.kilaaudio.app.push;

import android.content.BroadcastReceiver;

public abstract class OfficalMessageBroadcast extends BroadcastReceiver {
    public static final String ACTION_OFFICIAL_MESSAGE = "com.solrino.live.receive.offical.message";
}
