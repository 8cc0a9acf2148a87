package com.solrino.gift.manager.createorder;

public final class GiftOrderDefaults {

    /**
     * Always returns 0 for any presenter, including null.
     */
    public static long getDefaultGiftId(IGiftUpperBusinessPresenter presenter) {
        return 0L;
    }

    /**
     * No PK in progress by default: 0 for any presenter, including null.
     */
    public static long getCurrentPKingPkId(IGiftUpperBusinessPresenter presenter) {
        return 0L;
    }
}
