/*
 * Answers a play-status query broadcast for a player held by weak reference. When the ask action
 * arrives and the player is still reachable and playing, it broadcasts a reply with the service
 * type, and for types 1 and 2 also the room id. ReplyPlayServiceStateReceiver listens for that
 * reply action, so the two receivers form a query-and-answer pair.
 */
package com.solrino.sharedbox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.callback3.RoomPlayState;

import app.log.AppLogger;

public class AskPlayServiceStateReceiver extends BroadcastReceiver {
    /**
     * Stays null when the constructor gets a null player, and then no ask is ever answered. The
     * weak reference lets the player be garbage-collected while this receiver is still registered.
     */
    private WeakReference<RoomPlayState> playerRef;
    private final String tag = "AskPlayServiceStateReceiver";
    private int serviceType;

    public AskPlayServiceStateReceiver(RoomPlayState player, int type) {
        if (player != null) {
            this.playerRef = new WeakReference<>(player);
        }
        this.serviceType = type;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == context) {
            return;
        }
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        AppLogger.common(tag, "onReceive action= " + action);
        if ("com.solrino.kilaaudio.ACTION_PLAY_SERVICE_STATUS_ASK".equals(action)
                && playerRef!=null && playerRef.get()!=null) {
            RoomPlayState player = playerRef.get();
            Intent replyIntent = new Intent();
            // 播放器未在播放时不回复
            if (!player.isPlaying()) {
                return;
            }

            if (serviceType == 1
                    || serviceType == 2) {
                // 类型1和2需要附带房间id
                long roomId = player.getRoomId();
                if (roomId <= 0) {
                    // 房间id无效时不回复
                    return;
                }
                replyIntent.putExtra("room_id", roomId);
            }

            replyIntent.putExtra("LIVE_PLAY_SERVICE_TYPE", serviceType);
            replyIntent.setAction("com.solrino.kilaaudio.ACTION_PLAY_SERVICE_STATUS_REPLY");
            context.sendBroadcast(replyIntent);
        }
    }


}
