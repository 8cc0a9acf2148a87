/*
 * Guards the camera and gallery launches in CameraUtils against a null or destroyed activity. The
 * gallery path also asks StorageManager for storage permission first, passing the activity through
 * a SoftReference.
 */
package com.solrino.common.utils;

import android.app.Activity;
import android.net.Uri;

import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;

import java.lang.ref.SoftReference;

public class CameraHelper {

    public static void startCamera(Activity activity, final Uri localImageUri, int requestCode) {
        if (activity == null || activity.isDestroyed()) return;
        CameraUtils.startCamera(activity, localImageUri, requestCode);
    }

    public static void startPhoto(Activity activity, final Uri localImageUri, int requestCode) {
        if (activity == null || activity.isDestroyed()) return;
        // Only granted() is overridden, so when storage permission is denied the gallery is simply
        // not opened.
        StorageManager.getInstance().requestStoragePermission(new SoftReference<>(activity), true, new PermissionCallback() {
            @Override
            public void granted() {
                CameraUtils.startPhoto(activity, localImageUri, requestCode);
            }
        });
    }


}
