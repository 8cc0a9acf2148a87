package com.solrino.res;

import java.util.Locale;

/**
 * Build switches of the shared modules. Each is off unless its callers show otherwise;
 * isChineseLanguage follows the device language, since the callers pick per-language string
 * templates by it.
 */
public class FeatureFlags {

    public static final boolean PUBLIC_STORAGE_ENABLED = false;
    public static boolean featureR = false;
    public static boolean mediaSaveEnabled = false;
    public static boolean lottieCleanEnabled = false;
    public static boolean playCleanEnabled = false;
    public static boolean downloadCleanEnabled = false;
    public static boolean pushGuideEnabled = false;
    public static boolean dimDialogBackground = false;
    public static boolean showShareQrCode = false;
    public static boolean sendTextFirst = false;
    public static boolean legacyS = false;
    public static boolean sendFirstOrder = false;
    public static boolean guideDownloadEnabled = false;
    public static boolean groupMoreEnabled = false;
    public static boolean isChineseLanguage = "zh".equals(Locale.getDefault().getLanguage());
}
