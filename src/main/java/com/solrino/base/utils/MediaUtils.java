package com.solrino.base.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

/**
 * Media store helpers.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * Has the media scanner scan the file at this path, so the gallery lists it. A null context or
     * an empty path does nothing.
     */
    public static void refreshAlbum(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
