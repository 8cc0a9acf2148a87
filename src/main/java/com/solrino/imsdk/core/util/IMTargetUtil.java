package com.solrino.imsdk.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers the SDK's receivers; from Android 13 a receiver of non-system broadcasts must say
 * whether it is exported, and these only hear the app's own alarms and system network changes.
 */
public class IMTargetUtil {

    private IMTargetUtil() {
    }

    public static void registerReceiverCompact(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
