package com.solrino.base.imageloader.glide.encrypt;

/**
 * 图片加密开关
 */
public class ImageEncryptor {

    private static volatile boolean enabled;

    private ImageEncryptor() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isOpen) {
        enabled = isOpen;
    }
}
