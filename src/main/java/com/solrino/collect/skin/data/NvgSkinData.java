package com.solrino.collect.skin.data;

import android.graphics.drawable.Drawable;

/**
 * The top navigation skin of the home tabs: its background pictures and its colour type
 * (1 dark text on a light picture, 2 light text on a dark picture).
 */
public class NvgSkinData {

    private long id;
    private int type;
    private int expandType;
    private Drawable backgroundImage;
    private String bigBackgroundImage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExpandType() {
        return expandType;
    }

    public void setExpandType(int expandType) {
        this.expandType = expandType;
    }

    public Drawable getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(Drawable backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBigBackgroundImage() {
        return bigBackgroundImage;
    }

    public void setBigBackgroundImage(String bigBackgroundImage) {
        this.bigBackgroundImage = bigBackgroundImage;
    }

    /**
     * Whether the title and icons over this skin are drawn light (white).
     */
    public boolean skinThemeIsLightType() {
        return type == 2;
    }
}
