/*
 * Exposes one shared instance and a constant prefix string; the private constructor prevents other
 * instances.
 */
package com.solrino.sharedbox.live;

import org.jetbrains.annotations.NotNull;

public final class GiftBannerJump {
    @NotNull
    public static final GiftBannerJump instance = new GiftBannerJump();

    @NotNull
    public static final String giftBannerJumpPrefix = "giftBannerJump_";

    private GiftBannerJump() {
    }
}
