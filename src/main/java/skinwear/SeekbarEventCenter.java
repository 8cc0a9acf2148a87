package skinwear;

import com.solrino.collect.skin.SkinResourceIds;

/**
 * The seek bar (progress bar) skin: worn when the signed-in user has a progress bar resource id
 * saved.
 */
public class SeekbarEventCenter extends EventCenter {

    @Override
    public boolean isWorn() {
        return SkinResourceIds.Companion.hasProgressBar();
    }

    @Override
    public long wearId() {
        return SkinResourceIds.Companion.getProgressBarId();
    }
}
