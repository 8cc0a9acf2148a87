package com.solrino.room.music.core;

import android.content.Context;

import com.solrino.basemodule.storage.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * 以音乐存储目录为根目录的文件服务。
 */
public class MusicFileServer extends PriceStatusHolder {

    public static final String CURRENT_DIR = ".";

    public MusicFileServer(Context app) throws IOException {
        // The context argument is not passed to the superclass.
        super(1233, new File(CURRENT_DIR));
    }

    @Override
    public Result resolve(String uri, String method, Properties params, Properties files, Properties header) {
        return super.resolve(uri, method, params, files, header);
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
