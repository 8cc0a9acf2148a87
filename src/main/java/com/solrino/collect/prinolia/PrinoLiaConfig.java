package com.solrino.collect.prinolia;

import com.solrino.res.ResConfig;

/**
 * Layout switches of the gift cards. DEFAULT_STYLE is GiftBigCardNameView.setData's horizontal flag
 * of the big card, the same switch as ResConfig.GIFT_CARD_NAME_STYLE, which the other big-card view
 * reads; the hundred-draw name view follows it, and the small cards take the vertical label exactly
 * when the name is not laid out horizontally.
 */
public class PrinoLiaConfig {

    public static final boolean DEFAULT_STYLE = ResConfig.GIFT_CARD_NAME_STYLE;
    public static boolean useHorizontalLayout = DEFAULT_STYLE;
    public static boolean useVerticalLabel = !useHorizontalLayout;
}
