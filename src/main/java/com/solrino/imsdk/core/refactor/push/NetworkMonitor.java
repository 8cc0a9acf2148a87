/*
 * Tracks the active network type for the whole process as a lazily created singleton. init stores
 * the context, reads the current type and registers a receiver for connectivity broadcasts. Each
 * broadcast re-reads the type and passes the old and new values to every stored callback, but only
 * when the type has changed. unregister removes the receiver again.
 */
package com.solrino.imsdk.core.refactor.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrino.imsdk.core.util.IMTargetUtil;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述：当前网络的情况
 *
 */
public class NetworkMonitor{
    private ConnectivityManager mConnectivityManager;
    private Context mContext;
    /**
     * A NetworkInfo type constant, or -1 when no network is active; holds 0 until init runs.
     */
    private int mCurrentNetworkType;
    private boolean isReceiverRegist;

    /**
     * Copy-on-write lets callbacks be added or removed, even from inside networkChanged, while a
     * broadcast is iterating over them.
     */
    private final CopyOnWriteArrayList<INetworkChanged> mStoredCallbacks = new CopyOnWriteArrayList<>();

    private static class LazyHolder{
        /**
         * Built the first time getInstance loads LazyHolder, since the JVM initializes a class
         * only once.
         */
        static final NetworkMonitor instance =new NetworkMonitor();
    }

    public static NetworkMonitor getInstance() {
        return LazyHolder.instance;
    }

    public void addCallback(INetworkChanged callback) {
        mStoredCallbacks.add(callback);
    }

    public int currentNetworkStatus() {
        return mCurrentNetworkType;
    }

    private void refreshConnectionStatus(ConnectivityManager manager) {
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        if (netInfo != null) {
            mCurrentNetworkType = netInfo.getType();
        } else {
            mCurrentNetworkType = -1;
        }
    }

    public void removeCallback(INetworkChanged callback) {
        mStoredCallbacks.remove(callback);
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        IMTargetUtil.registerReceiverCompact(mContext, mNetworkBroadcastReceiver, filter);
        isReceiverRegist = true;
    }

    private final BroadcastReceiver mNetworkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int pre = mCurrentNetworkType;
                refreshConnectionStatus(mConnectivityManager);
                // Broadcasts that leave the type unchanged notify no one.
                if (pre != mCurrentNetworkType) {
                    for (INetworkChanged notify : mStoredCallbacks) {
                        notify.networkChanged(pre, mCurrentNetworkType);
                    }
                }
            }
        }
    };

    /**
     * The receiver is registered only here, after mConnectivityManager is set, so onReceive always
     * has a manager to query.
     */
    public void init(Context context) {
        mContext = context;
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        refreshConnectionStatus(mConnectivityManager);
        register();
    }

    public void unregister() {
        try {
            // The flag stops a second unregister from calling unregisterReceiver again; if Android
            // reports the receiver as not registered, the IllegalArgumentException is logged and
            // the flag is cleared.
            if (mContext != null && mNetworkBroadcastReceiver != null && isReceiverRegist) {
                mContext.unregisterReceiver(mNetworkBroadcastReceiver);
                isReceiverRegist = false;
            }
        }catch ( IllegalArgumentException e){
            UXSDKLog.d(e.getMessage());
            isReceiverRegist = false;
        }
    }

    public interface INetworkChanged {
        void networkChanged(int pre, int now);
    }
}
