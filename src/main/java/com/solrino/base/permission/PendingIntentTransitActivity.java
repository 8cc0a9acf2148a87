package com.solrino.base.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Forwards the intent that started it as a broadcast, optionally aimed at an explicit
 * package and class taken from the extras, and then finishes.
 */
public class PendingIntentTransitActivity extends Activity {
    public static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    public static final String EXTRA_CLASS_NAME = "extra_class_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Drop the component that pointed at this activity before re-sending the intent.
        intent.setComponent(null);

        String pkgName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        String clsName = intent.getStringExtra(EXTRA_CLASS_NAME);
        if (!TextUtils.isEmpty(pkgName)
                && !TextUtils.isEmpty(clsName)) {
            intent.setClassName(pkgName, clsName);
        }
        sendBroadcast(intent);

        finish();
    }
}
