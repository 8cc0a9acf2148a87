/*
 * Shows a read-only page with the device model, the model joined with the OS version, the app name
 * and the app version. onCreate inflates the layout, bindViews caches the four text views, and
 * showDeviceInfo fills them once. The views must be bound before they are filled, so the order in
 * onCreate matters.
 */
package com.solrino.kilaaudio.user.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.kilaaudio.R;
import com.solrino.base.utils.app.AppUtils;

public class DeviceInfoActivity extends BaseActivity {

    private static final String TAG = DeviceInfoActivity.class.getSimpleName();
    /**
     * Joins model and OS version, so a model "M1" on version "13" displays as "M1 Android 13".
     */
    private static final String ANDROID_SEPARATOR = " Android ";

    private TextView deviceModelView;
    private TextView deviceSoView;
    private TextView appNameView;
    private TextView appVersionView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeviceInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_device_info);
        bindViews();
        showDeviceInfo();
    }


    private void bindViews() {
        deviceModelView = (TextView) findViewById(R.id.tv_device_model);
        deviceSoView = (TextView) findViewById(R.id.tv_device_so);
        appNameView = (TextView) findViewById(R.id.tv_app_name);
        appVersionView = (TextView) findViewById(R.id.tv_app_version_name);
    }

    private void showDeviceInfo() {
        deviceModelView.setText(DeviceUtils.getModel());
        deviceSoView.setText(DeviceUtils.getModel() + ANDROID_SEPARATOR + DeviceUtils.getOsVersion());
        appNameView.setText(R.string.app_name);
        appVersionView.setText(AppUtils.getVersionName(getApplicationContext()));
    }

    @Override
    public String getCurrentPageId() {
        return "user_deviceinfo";
    }
}
