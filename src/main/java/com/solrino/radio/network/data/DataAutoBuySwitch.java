package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the server's auto-buy flag as a nullable Integer and gives a boolean view of it.
 */
public final class DataAutoBuySwitch implements BaseData {

    @Nullable
    private Integer autoBuy;

    @Nullable
    public final Integer getAutoBuy() {
        return autoBuy;
    }

    public final boolean isAutoBuy() {
        // True only for exactly 1; null, 0 or 2 give false, and the null check runs first so
        // unboxing never meets null.
        return autoBuy != null && autoBuy == 1;
    }

    public final void setAutoBuy(@Nullable Integer autoBuy) {
        this.autoBuy = autoBuy;
    }
}
