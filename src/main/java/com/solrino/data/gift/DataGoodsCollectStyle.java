/*
 * Describes one collectible style of a goods item: ids of its lottie and mp4 resources, a name, an
 * image, counts, type flags and two client-side marks. selected is writable so that a list can
 * track the chosen style. randomType changes only through setRandomTypeForFirst and is read back
 * by isRandomStyleForFirst. randomStyle arrives with the data while randomType is a separate mark,
 * so the two can differ.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataGoodsCollectStyle implements BaseData {
    private int firstStyleType;
    private long lottieId;
    private long mp4Id;
    private int num;
    private long styleId;
    private String styleImgUrl;
    private String styleName;
    private int type;
    /**
     * unlockNum and num are independent counts, and nothing here compares them or updates unlock.
     */
    private int unlockNum;
    private boolean collectStyle;
    private boolean commonStyle;
    private boolean randomStyle;
    private boolean unlock;
    /**
     * Starts false, and setSelected is the only way this class changes it.
     */
    private boolean selected;
    /** 1 once the order picked this style for a random choice (setRandomTypeForFirst); sent as "rt". */
    private int randomType;

    public int getFirstStyleType() {
        return firstStyleType;
    }

    public long getLottieId() {
        return lottieId;
    }

    public long getMp4Id() {
        return mp4Id;
    }

    public int getNum() {
        return num;
    }

    public long getStyleId() {
        return styleId;
    }

    public String getStyleImgUrl() {
        return styleImgUrl;
    }

    public String getStyleName() {
        return styleName;
    }

    public int getType() {
        return type;
    }

    public int getUnlockNum() {
        return unlockNum;
    }

    public boolean isCollectStyle() {
        return collectStyle;
    }

    public boolean isCommonStyle() {
        return commonStyle;
    }

    public boolean isRandomStyle() {
        return randomStyle;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Marks a style that the order picked for a random choice.
     */
    public void setRandomTypeForFirst() {
        // Writes the fixed value 1 that isRandomStyleForFirst checks; nothing in this class clears
        // it back to 0.
        randomType = 1;
    }

    /**
     * Returns 0 until setRandomTypeForFirst runs and 1 afterwards.
     */
    public int getRandomType() {
        return randomType;
    }

    /** Whether the order picked this style for a random choice. */
    public boolean isRandomStyleForFirst() {
        return randomType == 1;
    }
}
