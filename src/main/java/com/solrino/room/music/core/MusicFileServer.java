package com.solrino.room.music.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solrino.basemodule.storage.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import app.config6.PrefsKeys;

/**
 * 以音乐存储目录为根目录的文件服务。
 */
public class MusicFileServer extends PriceStatusHolder {

    public static final String CURRENT_DIR = ".";

    private final Context app;

    public MusicFileServer(Context app) throws IOException {
        // The context argument is not passed to the superclass.
        super(1233, new File(CURRENT_DIR));
        this.app = app;
    }

    /**
     * After an upload, each saved file's path is broadcast locally under the add-file action, with
     * the path under the same name as extra: MusicWifiManagerFragment shows it and has the music
     * list reloaded.
     */
    @Override
    public Result resolve(String uri, String method, Properties params, Properties files, Properties header) {
        Result result = super.resolve(uri, method, params, files, header);
        if ("POST".equals(method) && app != null) {
            for (String name : files.stringPropertyNames()) {
                Intent intent = new Intent(PrefsKeys.addFileAction);
                intent.putExtra(PrefsKeys.addFileAction, files.getProperty(name));
                LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
            }
        }
        return result;
    }

    /**
     * Returns the music storage directory, which the class doc names as this server's root.
     */
    @Override
    public String getDir() {
        return StoragePaths.getMusicDir();
    }

    @Override
    public void reload() {
        super.reload();
    }
}
