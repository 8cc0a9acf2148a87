package com.solrino.base.utils.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;

/**
 * Opens the system settings page of this app, where a permission the user refused (storage,
 * location) can be granted by hand. Falls back to the system settings when that page can't be
 * opened; does nothing without a context.
 */
public class LocationSettingsOpener {

    @Nullable
    private final Context context;

    public LocationSettingsOpener(@Nullable Context context) {
        this.context = context;
    }

    public void open() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fallback);
        }
    }
}
