/*
 * Supplies navigation skin data to the RecordSource base. contains checks that a config exists for
 * an id and that its background image file is present. first returns a default skin built on
 * demand, and find fills a skin from SkinConfigCache. find reuses one NvgSkinData object for every
 * id, so a skin it returned earlier changes when it loads another id. last returns whatever first,
 * or the most recent find that loaded a config, handed out.
 */
package app.skin;

import app.stub.RecordSource;

import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.skin.data.NvgSkinData;
import com.solrino.collect.skin.SkinConfigCache;
import com.solrino.data.decor.skin.SkinNavigationConfigData;

import org.jetbrains.annotations.Nullable;

public final class SkinConfigProvider extends RecordSource {
    @Nullable
    private NvgSkinData defaultSkin;

    @Nullable
    private NvgSkinData cachedSkin;

    @Nullable
    private NvgSkinData lastSkin;

    @Override
    public boolean contains(long skinId) {
        SkinNavigationConfigData navigationConfig = SkinConfigCache.Companion.getInstance().getNavigationConfig(skinId);
        if (navigationConfig == null) {
            return false;
        }
        return FileUtils.exists(navigationConfig.getBackgroundImage());
    }

    @Nullable
    @Override
    public Object first() {
        // Built once with id 0, type 1, expand type 2 and no images, then reused on every later
        // call.
        if (defaultSkin == null) {
            NvgSkinData t = new NvgSkinData();
            t.setId(0);
            t.setBackgroundImage(null);
            t.setBigBackgroundImage(null);
            t.setType(1);
            t.setExpandType(2);
            defaultSkin = t;
        }
        lastSkin = defaultSkin;
        return defaultSkin;
    }

    @Nullable
    @Override
    public Object find(long skinId) {
        // A match on the cached id returns the object without reloading it and without updating
        // lastSkin.
        if (cachedSkin != null) {
            if (cachedSkin != null && skinId == cachedSkin.getId()) {
                return cachedSkin;
            }
        }
        SkinNavigationConfigData navigationConfig = SkinConfigCache.Companion.getInstance().getNavigationConfig(skinId);
        if (navigationConfig == null) {
            // An unknown id leaves both cachedSkin and lastSkin unchanged.
            return null;
        }
        if (cachedSkin == null) {
            cachedSkin = new NvgSkinData();
        }
        if (cachedSkin != null) {
            cachedSkin.setId(skinId);
        }
        if (cachedSkin != null) {
            cachedSkin.setType(navigationConfig.getType());
        }
        if (cachedSkin != null) {
            cachedSkin.setExpandType(navigationConfig.getExpandType());
        }
        if (cachedSkin != null) {
            // Only the normal background goes through ResourceUtils.loadDrawable; the big
            // background is stored as the config gives it.
            cachedSkin.setBackgroundImage(ResourceUtils.loadDrawable(navigationConfig.getBackgroundImage()));
        }
        if (cachedSkin != null) {
            cachedSkin.setBigBackgroundImage(navigationConfig.getBigBackgroundImage());
        }
        lastSkin = cachedSkin;
        return cachedSkin;
    }

    @Nullable
    @Override
    public Object last() {
        return lastSkin;
    }
}
