package com.solrino.base.imageloader.fresco;

import android.net.Uri;

import java.io.File;

/**
 * The uri under which ImageLoaderImpl.parseUri hands an encrypted local image to Fresco, so that
 * it does not reach the plain local-file fetcher.
 */
public final class FrescoEncryptedFileUri {

    public static final String SCHEME = "encryptedfile";

    private FrescoEncryptedFileUri() {
    }

    public static Uri fromFile(File file) {
        return new Uri.Builder().scheme(SCHEME).path(file.getAbsolutePath()).build();
    }
}
