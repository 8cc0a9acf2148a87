/*
 * Immutable item record holding an enabled flag, a long duration, and an optional DataGoods and
 * label, all fixed by the constructor.
 */
package app.event2;

import com.solrino.data.gift.goods.DataGoods;

import org.jetbrains.annotations.Nullable;

public final class GoodsItem {

    private final boolean enabled;
    private final long duration;

    /**
     * Both goods and label may be null, so callers must check them before use.
     */
    @Nullable
    private final DataGoods goods;

    @Nullable
    private final String label;

    public GoodsItem(boolean enabled, long duration, @Nullable DataGoods goods,
                     @Nullable String label) {
        this.enabled = enabled;
        this.duration = duration;
        this.goods = goods;
        this.label = label;
    }

    public final long getDuration() {
        return duration;
    }

    @Nullable
    public final String getLabel() {
        return label;
    }

    @Nullable
    public final DataGoods getGoods() {
        return goods;
    }

    public final boolean isEnabled() {
        return enabled;
    }

}
