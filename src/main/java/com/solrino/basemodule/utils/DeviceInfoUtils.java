package com.solrino.basemodule.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * The device description a process keeps once at its start (the live play service stores
 * "brand:model" here), for the code of that process to read.
 */
public class DeviceInfoUtils {

    private static final DeviceInfoUtils INSTANCE = new DeviceInfoUtils();

    private volatile String deviceModel;

    private DeviceInfoUtils() {
    }

    public static DeviceInfoUtils getInstance() {
        return INSTANCE;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Before any set, the same "brand:model" text is made from Build.
     */
    public String getDeviceModel() {
        String model = deviceModel;
        return TextUtils.isEmpty(model) ? Build.BRAND + ":" + Build.MODEL : model;
    }
}
