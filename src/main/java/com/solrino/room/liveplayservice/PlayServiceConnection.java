/*
 * Passes Android's bind callbacks on to a single Callback: the binder on connect, and a bare
 * notice on disconnect. The component name is dropped in both.
 */
package com.solrino.room.liveplayservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 播放服务的绑定连接: 把连上与断开的播放服务交给客户端 (LivePlayServiceClient)。
 */
public class PlayServiceConnection implements ServiceConnection {

    public interface Callback {
        void onServiceConnected4(IBinder binder);

        void onServiceDisconnected4();
    }

    private final Callback callback;

    public PlayServiceConnection(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A null callback leaves the binding in place, but both events then go unheard.
        if (callback != null) {
            callback.onServiceConnected4(service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (callback != null) {
            callback.onServiceDisconnected4();
        }
    }
}
