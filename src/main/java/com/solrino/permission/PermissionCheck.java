/*
 * Static checks of the app's permission state; none of them prompts the user. hasSelfPermissions
 * asks the platform about each permission, and verifyPermissions reads an array of grant results.
 * The camera, audio and calendar shortcuts run hasSelfPermissions against the app context that
 * PermissionManager's service supplies.
 */
package com.solrino.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission state checks of the permission module.
 */
public class PermissionCheck {

    private static Context getContext() {
        // With no service registered on PermissionManager the context is null, so every shortcut
        // below reports false.
        return PermissionManager.getInstance().getService() == null
                ? null : PermissionManager.getInstance().getService().getAppContext();
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        // Every listed permission must be granted. With no permissions given, the loop never runs
        // and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean verifyPermissions(int... grantResults) {
        // A null or empty results array counts as not granted, unlike an empty permission list
        // above.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the system would still show its prompt (the user has not chosen "don't ask again"). */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            // One permission that would still show the prompt is enough to return true.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasCameraPermission() {
        return hasSelfPermissions(getContext(), Manifest.permission.CAMERA);
    }

    public static boolean hasAudioPermission() {
        return hasSelfPermissions(getContext(), Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasCalendarPermission() {
        return hasSelfPermissions(getContext(), Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
    }
}
