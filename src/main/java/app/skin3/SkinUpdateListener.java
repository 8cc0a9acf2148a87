package app.skin3;

import com.solrino.collect.skin.data.NvgSkinData;

/**
 * Skin Update Listener.
 */
public interface SkinUpdateListener {
    /**
     * update skin data.
     * @param data nvg skin data
     */
    void updateNvgSkinData(NvgSkinData data);
}
