/*
 * Receives the play-status reply broadcast and passes its room id and service type to a
 * RoomStatusListener held by weak reference; other actions are only logged.
 */
package com.solrino.sharedbox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.callback3.RoomStatusListener;

import app.log.AppLogger;

public class ReplyPlayServiceStateReceiver extends BroadcastReceiver {
    
    private final String tag = "ReplyPlayServiceStateReceiver";
    private WeakReference<RoomStatusListener> listenerRef;
    
    public ReplyPlayServiceStateReceiver(RoomStatusListener listener) {
        if (listener != null) {
            this.listenerRef = new WeakReference<>(listener);
        }
    }
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        
        AppLogger.common(tag, "onReceive action= " + action);
        
        if ("com.solrino.kilaaudio.ACTION_PLAY_SERVICE_STATUS_REPLY".equals(action)) {
            
            // Missing extras read as 0. AskPlayServiceStateReceiver adds room_id only for types 1
            // and 2, so replies of other types arrive with roomId 0.
            int serviceType = intent.getIntExtra("LIVE_PLAY_SERVICE_TYPE", 0);
            long roomId = intent.getLongExtra("room_id", 0);
            AppLogger.common(tag, "serviceType:" + serviceType + " roomId:" + roomId);
            // Nothing is delivered when the listener was null at construction or has since been
            // collected.
            if (listenerRef != null
                    && listenerRef.get() != null) {
                listenerRef.get().onRoomStatusChanged(roomId, serviceType);
            }
        }
    }
    
    
}
