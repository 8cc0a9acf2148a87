/*
 * Turns ACTION_CLOSE_SYSTEM_DIALOGS broadcasts into home-press and recent-apps callbacks.
 * setListener must come before register, because it is what creates the receiver; register and
 * unregister then add and remove that receiver on the stored context. On each broadcast the
 * receiver reads the "reason" extra, picks the callback, and looks up the listener at that moment.
 */
package com.solrino.kilaaudio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.solrino.base.utils.ReceiverUtils;

/**
 * 监听 Home或recentApps 键
 */
public class HomeWatcher {
    static final String TAG = "HomeWatcher";
    private Context context;
    private IntentFilter filter;
    private HomeKeyReceiver receiver;
    private OnHomePressListener listener;

    /**
     * 初始化
     *
     * @param context context
     */
    public HomeWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setListener(OnHomePressListener listener) {
        this.listener = listener;
        // Each call builds a new receiver, so the receiver that unregister removes is the one
        // created by the last call.
        receiver = new HomeKeyReceiver();
    }

    static OnHomePressListener getListener(HomeWatcher homeWatcher) {
        return homeWatcher.listener;
    }

    /**
     * 开始监听，注册广播
     */
    public void register() {
        // Without a receiver (setListener not yet called) or a context, registering is skipped
        // quietly.
        if (receiver == null || context == null) {
            return;
        }
        ReceiverUtils.registerReceiver(context, receiver, filter);
    }

    /**
     * 停止监听，注销广播
     */
    public void unregister() {
        if (receiver != null) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that was
            // never registered, so this must pair with a successful register.
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnHomePressListener {
        /**
         * Home键长按回调
         */
        void onHomeLongPressed();

        /**
         * Home键回调
         */
        void onHomePressed();
    }

    /**
     * 广播接收者
     */
    class HomeKeyReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";
        final String globalActionsReason = "globalactions";
        final String recentAppsReason = "recentapps";
        final String homeKeyReason = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // A broadcast without a reason extra is ignored.
                if (reason != null) {
                    Log.i(TAG, "action:" + action + ",reason:" + reason);
                    if (getListener(HomeWatcher.this) != null) {
                        // Only "homekey" and "recentapps" reach the listener; any other reason is
                        // logged and dropped.
                        if (reason.equals(homeKeyReason)) {
                            // 短按Home键
                            getListener(HomeWatcher.this).onHomePressed();
                        } else if (reason.equals(recentAppsReason)) {
                            // 长按Home键 或者 activity切换键
                            getListener(HomeWatcher.this).onHomeLongPressed();
                        }
                    }
                }
            }
        }
    }
}
