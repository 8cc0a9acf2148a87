package com.solrino.data.decor.skin;

import com.solrino.base.network.BaseData;

/**
 * A downloaded skin's data.json: the mini player, navigation bar and tab bar parts. The images
 * folder is set after parsing (DecorResourceProxy.getSkinConfig) and handed to the parts whose
 * icon getters prepend it.
 */
public class SkinConfigData implements BaseData {
    private SkinMiniPlayerConfigData miniPlayer;
    private SkinNavigationConfigData navigation;
    private SkinTabBarConfigData tabBar;
    private String imageRootDir = "";

    public SkinMiniPlayerConfigData getMiniPlayer() {
        return miniPlayer;
    }

    public SkinNavigationConfigData getNavigation() {
        return navigation;
    }

    public SkinTabBarConfigData getTabBar() {
        return tabBar;
    }

    public String getImageRootDir() {
        return imageRootDir;
    }

    public void setImageRootDir(String imageRootDir) {
        this.imageRootDir = imageRootDir;
        if (miniPlayer != null) {
            miniPlayer.setImageRootDir(imageRootDir);
        }
        if (tabBar != null) {
            tabBar.setImageRootDir(imageRootDir);
        }
    }
}
