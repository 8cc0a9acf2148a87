/*
 * Singleton that hands EncryptionMigration, under the name PlaybackResImageEncrypt, the playback
 * resource directory as currently resolved, together with the same directory resolved with
 * useInternal true and with useInternal false.
 */
package com.solrino.basemodule.security;

import com.solrino.basemodule.storage.StoragePaths;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 回放资源图片加密迁移调度器。
 */
public final class PlaybackResImageEncryptor extends EncryptionMigration {

    @NotNull
    public static final PlaybackResImageEncryptor INSTANCE = new PlaybackResImageEncryptor();

    private PlaybackResImageEncryptor() {
        super("PlaybackResImageEncrypt");
    }

    public final void encryptPlaybackResImages() {
        scheduleMigration(
                new File(StoragePaths.getPlaybackResDir()),
                new File(StoragePaths.getPlaybackResDirOf(true)),
                new File(StoragePaths.getPlaybackResDirOf(false))
        );
    }
}
