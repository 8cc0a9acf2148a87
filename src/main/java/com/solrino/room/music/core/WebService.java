package com.solrino.room.music.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.io.IOException;

import app.log.AppLogger;

/**
 * Runs the Wi-Fi transfer file server (MusicFileServer, port 1233, serving the music folder) while
 * MusicWifiManagerFragment shows its address: started with the page, stopped when it closes.
 */
public class WebService extends Service {

    private static final String TAG = "WebService";

    private MusicFileServer fileServer;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            fileServer = new MusicFileServer(getApplicationContext());
        } catch (IOException e) {
            // The port is taken or the socket can't be opened: the page's address then answers nothing.
            AppLogger.liveInfo(TAG, "file server not started: " + e);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (fileServer != null) {
            fileServer.stop();
            fileServer = null;
        }
        super.onDestroy();
    }
}
