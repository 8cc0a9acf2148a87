/*
 * Singleton that hands EncryptionMigration, under the name RadioDramaImageEncrypt, the playback
 * download directory as currently resolved, together with the same directory resolved with
 * useInternal true and with useInternal false.
 */
package com.solrino.basemodule.security;

import com.solrino.basemodule.storage.StoragePaths;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 广播剧图片加密迁移调度器。
 */
public final class RadioDramaImageEncryptor extends EncryptionMigration {

    @NotNull
    public static final RadioDramaImageEncryptor INSTANCE = new RadioDramaImageEncryptor();

    private RadioDramaImageEncryptor() {
        super("RadioDramaImageEncrypt");
    }

    public final void encryptRadioDramaImages() {
        scheduleMigration(
                new File(StoragePaths.getPlaybackDir()),
                new File(StoragePaths.getPlaybackDirOf(true)),
                new File(StoragePaths.getPlaybackDirOf(false))
        );
    }
}
