package com.solrino.res;

import android.os.Build;

/**
 * Storage switches read by the path helpers. scopedStorage is true from Android 10 (API 29) on,
 * where app files go to the app's own directories, as VideoDownloadHelper decides it.
 */
public class ResFlags {

    public static boolean scopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
}
