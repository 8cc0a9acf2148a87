package com.solrino.sharedbox.lottie.download.data.gift;

/**
 * Which animation a gift plays: its normal one, its awake (charged) one or its hidden one. A gift
 * of a higher level takes the main place over one of a lower level.
 */
public enum GiftAnimType {
    NORMAL(0),
    AWAKE(1),
    HIDDEN(2);

    public final int level;

    GiftAnimType(int level) {
        this.level = level;
    }
}
