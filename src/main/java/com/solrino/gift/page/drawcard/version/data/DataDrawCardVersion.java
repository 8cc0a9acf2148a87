/*
 * Pairs a classicId with the gachaVersionId chosen for it; both are set once in the constructor
 * and have no setters, so the pair stays as built.
 */
package com.solrino.gift.page.drawcard.version.data;

import com.solrino.base.network.BaseData;

/**
 * The draw-card version last chosen for a classic draw card.
 */
public class DataDrawCardVersion implements BaseData {
    private long classicId;
    private long gachaVersionId;

    public DataDrawCardVersion(long classicId, long gachaVersionId) {
        this.classicId = classicId;
        this.gachaVersionId = gachaVersionId;
    }

    public long getClassicId() {
        return classicId;
    }

    public long getGachaVersionId() {
        return gachaVersionId;
    }
}
