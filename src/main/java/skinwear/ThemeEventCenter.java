package skinwear;

import com.solrino.collect.skin.SkinResourceIds;

/**
 * The theme skin: worn when the signed-in user has a skin resource id saved.
 */
public class ThemeEventCenter extends EventCenter {

    @Override
    public boolean isWorn() {
        return SkinResourceIds.Companion.hasSkin();
    }

    @Override
    public long wearId() {
        return SkinResourceIds.Companion.getSkinId();
    }
}
