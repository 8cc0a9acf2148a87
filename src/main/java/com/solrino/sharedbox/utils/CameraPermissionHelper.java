/*
 * Applies two camera permission strings to a MultiImageSelector through its q and r methods, only
 * when UserTypeChecker's isCurrentCode11 returns true; a null selector or any other user type
 * leaves things unchanged.
 */
package com.solrino.sharedbox.utils;

import com.solrino.sharedbox.R;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 相机权限相关 Helper，负责设置权限提示及权限文案。
 */
public final class CameraPermissionHelper {

    private CameraPermissionHelper() {
    }

    public static void showCameraPermissionTip(MultiImageSelector multiImageSelector) {
        if (null == multiImageSelector) {
            return;
        }
        if (UserTypeChecker.getInstance().isCurrentCode11()) {
            multiImageSelector.q(R.string.permission_camera_tip_kgm);
            multiImageSelector.r(R.string.permission_camera_kgm);
        }
    }
}
