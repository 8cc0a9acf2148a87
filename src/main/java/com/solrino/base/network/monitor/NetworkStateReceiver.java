/*
 * Tracks whether the device has a network connection and pushes each change to registered
 * listeners. register installs one shared receiver on the application context for the system
 * connectivity action and for an app-specific action, which sendConnectivityBroadcast can fire to
 * force a re-check. onReceive asks NetworkUtils whether a network is available and updates the
 * static connected flag and network type. It then calls notifyListeners, which reports onConnect
 * with the type or onDisConnect to each non-null listener. All state is static, so every instance
 * and caller shares the same flag, type and listener list.
 */
package com.solrino.base.network.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solrino.base.utils.ReceiverUtils;

import connection.ConnectionListener;

import net.lanvotro.NetworkUtils;
import net.lanvotro.NetworkUtils2;

import app.log.AppLogger;

import java.util.ArrayList;

public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";

    private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String APP_CONNECTIVITY_ACTION = "ns.android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Last network type seen while connected; it is not cleared on disconnect, so after a loss it
     * still holds the previous type.
     */
    private static NetworkUtils.NetworkType networkInfo;
    private static BroadcastReceiver receiver;
    /**
     * Starts false, so isConnected reports disconnected until the first matching broadcast
     * arrives.
     */
    private static Boolean connected = false;
    private static ArrayList<ConnectionListener> listeners = new ArrayList<>();

    /**
     * Sends the app-specific action so that, once register has run, the receiver re-evaluates
     * connectivity and notifies listeners without waiting for a system change.
     */
    public static void sendConnectivityBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(APP_CONNECTIVITY_ACTION);
        context.sendBroadcast(intent);
    }

    public static NetworkUtils.NetworkType getNetworkInfo() {
        return networkInfo;
    }

    /**
     * Lazily creates the shared receiver; register and unregister both work on this one object.
     */
    private static BroadcastReceiver getInstance() {
        if (receiver == null) {
            receiver = new NetworkStateReceiver();
        }

        return receiver;
    }

    public static Boolean isConnected() {
        return connected;
    }

    /**
     * Reads the static connected flag at call time and skips null entries, so a listener added as
     * null is never called.
     */
    private void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            ConnectionListener listener = listeners.get(i);
            if (listener != null) {
                if (isConnected()) {
                    listener.onConnect(networkInfo);
                } else {
                    listener.onDisConnect();
                }
            }
        }
    }

    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(APP_CONNECTIVITY_ACTION);
        intentFilter.addAction(CONNECTIVITY_ACTION);

        ReceiverUtils.registerReceiver(context.getApplicationContext(), getInstance(), intentFilter);
    }

    public static void addListener(ConnectionListener connectionListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(connectionListener);
    }

    public static void removeListener(ConnectionListener connectionListener) {
        if (listeners != null) {
            listeners.remove(connectionListener);
        }
    }

    /**
     * Exceptions from unregistering, such as for a receiver that is not registered, are logged
     * instead of thrown.
     */
    public static void unregister(Context context) {
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                AppLogger.common(TAG, "" + e.getMessage());
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Records the instance that is actually handling broadcasts, so unregister targets it.
        receiver = this;

        // Handle both the system connectivity action and the app's own connectivity action.
        if (intent.getAction().equalsIgnoreCase(CONNECTIVITY_ACTION)
                || intent.getAction().equalsIgnoreCase(APP_CONNECTIVITY_ACTION)) {
            AppLogger.common(TAG, "network state change");
            if (!NetworkUtils.isNetworkAvailable(context)) {
                AppLogger.common(TAG, "no network connection");
                connected = Boolean.FALSE;
            } else {
                AppLogger.common(TAG, "network connection successful:" + NetworkUtils2.getNetworkTypeName(context));
                // The type is refreshed only on the connected path.
                networkInfo = NetworkUtils.getNetworkType(context);
                connected = Boolean.TRUE;
            }

            // Notify listeners of the network status change
            notifyListeners();
        }
    }
}
