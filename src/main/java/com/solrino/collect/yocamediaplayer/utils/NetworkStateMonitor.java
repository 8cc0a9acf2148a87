/*
 * Turns system connectivity broadcasts into callbacks that carry the current network type.
 * startListening registers one receiver on the given context and stopListening removes it. Each
 * broadcast triggers a fresh query of the active network rather than a read of the intent, and the
 * result goes to the listener.
 */
package com.solrino.collect.yocamediaplayer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Watches connectivity changes for a video view and reports the active network's type name
 * ("WIFI", "MOBILE", ..., or "NONE" with no connection) each time the system announces a change.
 */
public class NetworkStateMonitor {

    public static final String TYPE_NONE = "NONE";

    public interface NetworkStateListener {
        void onNetworkChanged(String changeNetworkType);
    }

    private final Context context;
    private final NetworkStateListener listener;
    private BroadcastReceiver receiver;

    public NetworkStateMonitor(Context context, NetworkStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public String getNetworkType() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as none.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Locale.US keeps the upper-casing independent of the device language.
        return info.getTypeName().toUpperCase(Locale.US);
    }

    public void startListening() {
        // A second call while registered does nothing, so only one receiver is registered at a
        // time.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (listener != null) {
                    listener.onNetworkChanged(getNetworkType());
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopListening() {
        if (receiver == null) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; clearing the field afterwards lets startListening register again.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // Already unregistered.
        }
        receiver = null;
    }
}
