package com.solrino.gift.config;

import com.solrino.giftmodule.R;

/**
 * Settings the gift panels share: the gift grid's column count, the selected item's background
 * (set by each panel for its own look) and the tips that are shown once.
 */
public class GiftConfig {

    /**
     * Gifts in one row of the gift grids.
     */
    public static final int GIFT_lIST_LINE_SIZE = 4;

    private static final int DEFAULT_SELECTED_GIFT_BG = R.drawable.rect_11ffffff_c9;

    public static int SELECTED_GIFT_BG = DEFAULT_SELECTED_GIFT_BG;

    /**
     * The toast that big-gift animations are off is shown once.
     */
    public static boolean isLottieToastShow;

    /**
     * The tip that gift animations are disabled is shown once.
     */
    public static boolean lottieDisabledTipShown;

    /**
     * Back to the default look when a panel starts; the panel then sets its own.
     */
    public static void init() {
        SELECTED_GIFT_BG = DEFAULT_SELECTED_GIFT_BG;
    }

    public static void setSelectedGiftBg(int selectedGiftBg) {
        SELECTED_GIFT_BG = selectedGiftBg;
    }
}
