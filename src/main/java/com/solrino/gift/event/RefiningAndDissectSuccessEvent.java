package com.solrino.gift.event;

/**
 * Posted after gifts were refined or dissected; the type says which.
 */
public class RefiningAndDissectSuccessEvent {
    public static final int REFINING_TYPE = 1;
    public static final int DISSECT_TYPE = 2;
    public static final int FAST_DISSECT_TYPE = 3;

    private int type;

    public RefiningAndDissectSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
