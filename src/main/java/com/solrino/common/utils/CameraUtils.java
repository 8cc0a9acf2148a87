/*
 * Launches the system camera or the image picker for a result, so the Context passed in must
 * really be an Activity. startCamera asks PermissionManager for permission type 3 and acts only on
 * grant. It then checks that external storage is mounted, showing a toast if not, and sends an
 * IMAGE_CAPTURE intent. startPhoto does no permission check of its own and goes straight to the
 * storage check and the pick intent. The path-based overload turns the path into a Uri and goes
 * through CameraHelper's activity check.
 */
package com.solrino.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Keep;

import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.R;
import com.solrino.permission.PermissionManager;

import app.log.AppLogger;

@Keep
public class CameraUtils {
    private static final String TAG = "CameraUtils";

    /**
     * The Activity cast happens inside the permission callback. A non-Activity context throws
     * there and is caught and logged, so the camera just does not open.
     */
    public static void startCamera(Context context, final Uri imageUri, final int requestCode) {
        PermissionManager.getInstance().requestPermission(3, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean granted) {
                if (granted) {
                    try {
                        String sdStatus = Environment.getExternalStorageState();
                        if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) {
                            ToastUtils.show(StringResUtil.getString(context, R.string.short_of_storage_can_not_start_camera));
                            return;
                        }
                        Intent intent = new Intent();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // From Android N on, grants the capture app read and write access to
                            // the output Uri so it can store the photo there.
                            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // When imageUri is null, no output location is given to the capture app.
                        if (imageUri != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        }
                        intent.setAction("android.media.action.IMAGE_CAPTURE");
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } catch (Exception ex) {
                        AppLogger.common(TAG, "startCamera open system camera err = " + ex);
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    public static void startPhoto(Context context, Uri imageUri, int requestCode) {
        try {
            String sdStatus = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) {
                ToastUtils.show(StringResUtil.getString(context, R.string.short_of_storage_can_not_start_gallery));
                return;
            }
            // Picks from the shared image store, restricted to image MIME types.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (Exception ex) {
            // Any failure, such as no app handling the pick intent, shows the no-gallery toast.
            ToastUtils.show(StringResUtil.getString(context, R.string.not_find_gallery_browser));
            AppLogger.common(TAG, "startPhoto open system album err = " + ex);
            ex.printStackTrace();
        }
    }


    /**
     * Converts the path with ImageUtil.fileToUri and routes through CameraHelper, so a destroyed
     * activity is ignored.
     */
    public static void startCamera(Activity activity, String imagePath, int requestCode){
        CameraHelper.startCamera(activity, ImageUtil.fileToUri(imagePath), requestCode);
    }
}
