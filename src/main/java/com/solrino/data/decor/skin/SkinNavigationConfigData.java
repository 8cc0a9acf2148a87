/*
 * Navigation bar part of a skin's data.json: two background image names plus a type and an
 * expandType. Unlike the mini player and tab bar parts, it receives no image folder from
 * SkinConfigData, so its names are returned exactly as stored.
 */
package com.solrino.data.decor.skin;

import com.solrino.base.network.BaseData;

public class SkinNavigationConfigData implements BaseData {
    private String backgroundImage;
    private String bigBackgroundImage;
    private int expandType;
    private int type;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBigBackgroundImage() {
        return bigBackgroundImage;
    }

    public int getExpandType() {
        return expandType;
    }

    public int getType() {
        return type;
    }
}
