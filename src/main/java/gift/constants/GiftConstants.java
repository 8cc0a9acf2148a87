/*
 * Compile-time constants for the gift code: a debug switch, a source tag, a package name and a
 * page id.
 */
package gift.constants;

/**
 * 描述：礼物相关常量
 */

public final class GiftConstants {

    public static final boolean DEBUG = false;

    public static final String SOURCE_PUBLISH = "publish";

    /**
     * gift的Package名
     */
    public static final String PACKAGE_NAME = "com.solrino.giftmodule";

    /**
     * 打开礼物面板页面id
     */
    public static final String PAGE_GIFT_PANEL = "gift_panelpage";
}
