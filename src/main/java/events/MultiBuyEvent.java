package events;

/**
 * Sticky event posted when radio drama sets were bought by multi-buy: the drama, and whether they
 * were bought for the buyer (then the pages showing that drama reload it).
 */
public class MultiBuyEvent {
    private final long radioDramaId;
    private final boolean buyForSelf;

    public MultiBuyEvent(long radioDramaId, boolean buyForSelf) {
        this.radioDramaId = radioDramaId;
        this.buyForSelf = buyForSelf;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public boolean isBuyForSelf() {
        return buyForSelf;
    }
}
