/*
 * Starts the app details page for this package. If starting it throws, it falls back to the
 * general system settings page.
 */
package com.solrino.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where the user grants a denied permission.
 */
public class PermissionPageManager {

    private final Context context;

    private PermissionPageManager(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public static PermissionPageManager getInstance(Context context) {
        return new PermissionPageManager(context);
    }

    public void gotoSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
