/*
 * Shares a small, fixed-cap set of post connections between sending threads. A caller asks for a
 * connection by tid. The pool reuses the first existing connection whose markBusyTid accepts the
 * tid, or opens a new one while below the cap. Otherwise the caller sleeps briefly outside the
 * lock and tries again, so the call blocks until a connection is freed. A connectivity broadcast
 * force-closes every connection, and the list is never shrunk.
 */
package com.solrino.imsdk.core.refactor.post;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.solrino.imsdk.core.util.IMTargetUtil;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The post connections shared by the post runnables. connection(tid) hands out a free one reserved
 * for that tid, opening a new one while fewer than MAX_CONNECTIONS exist, else waiting until one
 * is released. A network change closes them all, so the next send reconnects on the new network.
 */
public class ConnectionPool {

    /**
     * One more than the number of parallel senders in the multi runnable.
     */
    private static final int MAX_CONNECTIONS = DMPostEngine.MULTI_SEND_COUNT + 1;
    private static final long WAIT_INTERVAL = 10;

    private final List<PostConnection> mConnections = new ArrayList<>();
    private Context mContext;
    private BroadcastReceiver mNetworkReceiver;

    /**
     * The holder class is loaded only on the first instance() call, and the JVM's class
     * initialisation makes creating the singleton thread-safe.
     */
    private static class LazyHolder {
        static final ConnectionPool instance = new ConnectionPool();
    }

    private ConnectionPool() {
    }

    public static ConnectionPool instance() {
        return LazyHolder.instance;
    }

    public synchronized void init(Context context) {
        // Prefers the application context, which lives as long as the process, for both the
        // receiver and new connections. The receiver is registered only once, however often init
        // runs.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    UXSDKLog.d("network changed, close post connections");
                    reset();
                }
            };
            IMTargetUtil.registerReceiverCompact(mContext, mNetworkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void unregister(Context context) {
        if (mNetworkReceiver != null && context != null) {
            try {
                mContext.unregisterReceiver(mNetworkReceiver);
            } catch (IllegalArgumentException e) {
                UXSDKLog.e("unregister network receiver", e);
            }
            mNetworkReceiver = null;
        }
    }

    /**
     * Callers may block here for an unbounded time while every connection is busy. init must have
     * run first, because new connections are built with mContext.
     */
    public IPostConnection connection(long tid) {
        while (true) {
            synchronized (this) {
                for (PostConnection connection : mConnections) {
                    if (connection.markBusyTid(tid)) {
                        return connection;
                    }
                }
                if (mConnections.size() < MAX_CONNECTIONS) {
                    // The new connection's id is the list size before adding, so ids run from 0 up
                    // to MAX_CONNECTIONS - 1.
                    PostConnection connection = new PostConnection(mContext, mConnections.size());
                    connection.markBusyTid(tid);
                    mConnections.add(connection);
                    return connection;
                }
            }
            // The sleep happens outside the synchronized block, so other threads can release
            // connections or call reset while this one waits.
            try {
                Thread.sleep(WAIT_INTERVAL);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before turning the interrupt into an unchecked
                // exception for the caller.
                Thread.currentThread().interrupt();
                throw new IllegalStateException("interrupted while waiting for a connection", e);
            }
        }
    }

    /**
     * Closes the connections but keeps them in the list, so later calls to connection() reuse the
     * same objects and ids.
     */
    public synchronized void reset() {
        for (PostConnection connection : mConnections) {
            connection.close(true);
        }
    }
}
