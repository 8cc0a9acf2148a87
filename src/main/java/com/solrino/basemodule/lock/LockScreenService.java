/*
 * Keeps a background service registered for screen-on and screen-off broadcasts and forwards each
 * one to the LockCtrProvider that the bound client exposes. A client binds, gets the
 * LockScreenBinder and sets a LockCtrProviderCallback. The provider is looked up through that
 * callback on every broadcast, so the client can swap it at any time. When the service is
 * destroyed it starts itself again, unless the client first set stopRequested through the binder.
 */
package com.solrino.basemodule.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.log.AppLogger;
import com.solrino.base.utils.ReceiverUtils;

/**
 * 锁屏服务，监听屏幕的开关屏广播。
 */
public class LockScreenService extends Service {

    public LockScreenBinder binder;

    private LockCtrProviderCallback ctrProviderCallback;
    /**
     * A broadcast that arrives before a callback is set, or while the callback returns no
     * provider, is only logged and then dropped.
     */
    BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ctrProviderCallback != null && ctrProviderCallback.getLockCtrProvider() != null) {
                AppLogger.common("LockScreenService", "--mCtrProvider-" +ctrProviderCallback.getLockCtrProvider());
                ctrProviderCallback.getLockCtrProvider()
                        .handleBroadcast(context, intent);
            } else {
                AppLogger.common("LockScreenService", "receive lockReceiver but ctrProviderCallback or ctrProviderCallback.getLockCtrProvider is null");
            }
        }
    };
    /**
     * Read in onDestroy; while it stays false the service restarts itself whenever it is
     * destroyed.
     */
    private boolean stopRequested = false;

    public interface LockCtrProviderCallback {
        LockCtrProvider getLockCtrProvider();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LockScreenBinder();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered at runtime because screen on and off broadcasts are not delivered to
        // receivers declared in the manifest.
        ReceiverUtils.registerReceiver(this, screenReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
        try {
            if (!stopRequested) {
                startService(new Intent(this, LockScreenService.class));
            }
        } catch (Exception e) {
        }
    }

    public class LockScreenBinder extends Binder {
        public void setCtrProviderCallback(LockCtrProviderCallback callback) {
            ctrProviderCallback = callback;
        }

        public void setStopRequested(boolean stopRequested) {
            LockScreenService.this.stopRequested = stopRequested;
        }
    }
}
