package com.solrino.base.utils.device;

/**
 * One entry of the magic_window_mode.json asset: a device and the text its configuration string
 * carries while the app runs in that device's magic-window (parallel view) mode.
 */
public class MagicWindowBrand {

    private String deviceName;
    private String magicWindowMode;

    public String getDeviceName() {
        return deviceName;
    }

    public String getMagicWindowMode() {
        return magicWindowMode;
    }
}
