/*
 * Starts a MultiImageSelector once storage permission is granted, showing the camera permission
 * tip just before the selector opens.
 */
package com.solrino.basemodule.storage;

import android.app.Activity;

import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.common.utils.CameraHelper;
import com.solrino.sharedbox.utils.CameraPermissionHelper;

import java.lang.ref.SoftReference;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 统一封装多图选择（MultiImageSelector）的启动逻辑。
 */
public class ImagePickerHelper extends CameraHelper {

    /**
     * 申请存储权限后启动图片选择器。
     *
     * @param selector    图片选择器 Builder
     * @param activity    启动页面
     * @param requestCode 请求码
     */
    public static void pickImages(MultiImageSelector selector, Activity activity, int requestCode) {
        // A null argument or a destroyed activity ends the call silently, with no permission
        // request.
        if (selector == null || activity == null || activity.isDestroyed()) {
            return;
        }

        // StorageManager receives the activity behind a SoftReference. The selector starts only
        // from granted(), and nothing here reacts to a refusal.
        StorageManager.getInstance().requestPermission(
                new SoftReference<>(activity), true,
                new PermissionCallback() {
                    @Override
                    public void granted() {
                        CameraPermissionHelper.showCameraPermissionTip(selector);
                        selector.start(activity, requestCode);
                    }
                });
    }
}
