package com.solrino.res;

/**
 * Display switches of the resource build, read by the views. The shared build switches are
 * FeatureFlags', which this extends, so ResConfig.guideDownloadEnabled and
 * FeatureFlags.guideDownloadEnabled are one flag. Each switch is off and the scale neutral unless
 * the callers show otherwise (the hot score stays hidden, as LiveRoomViewBinder's same choice).
 */
public class ResConfig extends FeatureFlags {

    public static boolean SHOW_CUSTOMER_SERVICE = false;
    public static boolean SHOW_HOT_SCORE = false;
    public static boolean SHOW_RANK_DESCRIPTION = false;
    public static boolean showRankCountdown = false;
    public static boolean showTabDescription = false;
    public static boolean enableMemberBenefits = false;
    public static boolean showModelCache = false;
    public static boolean showPlayCache = false;
    public static boolean isCompactLayout = false;
    /** GiftBigCardNameView.setData's horizontal flag. */
    public static boolean GIFT_CARD_NAME_STYLE = false;
    /** Width factor of scaled buttons; above 1 they widen. */
    public static float scaleRatio = 1f;
    public static int themeType = 0;
}
