/*
 * Contract for resetting and refreshing the skin, checking whether the default is active, and
 * returning the current skin data.
 */
package app.skin4;

import com.solrino.collect.skin.data.NvgSkinData;

public interface SkinStateApi {
    void resetSkin();

    void refreshSkin();

    boolean isDefSkin();

    NvgSkinData getCurrentSkin();
}
