/*
 * Layout settings for a bubble: image names, a path or a drawable id, a list of child decorations,
 * margins around the content, a background repeat count, and blank and minimum widths. The
 * children, margins, drawable id and image path have setters, so they can be filled or adjusted
 * after parsing. The rest stay as parsed.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.bubble.DataBubbleChild;
import java.util.List;

public class BubbleConfigData implements BaseData {
    private String androidImageNameV2;
    private int bgRepeatCount;
    /**
     * blankWidth and minimumWidth are floats, while the four content margins are ints; all of them
     * default to 0 when unset.
     */
    private float blankWidth;
    private List<DataBubbleChild> childList;
    private int contentBottomMargin;
    private int contentLeftMargin;
    private int contentRightMargin;
    private int contentTopMargin;
    /**
     * The int stays 0 until it is parsed or set, so a caller can tell a set drawable from none by
     * checking for a nonzero value.
     */
    private int drawableId;
    private String imagePath;
    private float minimumWidth;

    public String getAndroidImageNameV2() {
        return androidImageNameV2;
    }

    public int getBgRepeatCount() {
        return bgRepeatCount;
    }

    public float getBlankWidth() {
        return blankWidth;
    }

    public List<DataBubbleChild> getChildList() {
        return childList;
    }

    public void setChildList(List<DataBubbleChild> childList) {
        this.childList = childList;
    }

    public int getContentBottomMargin() {
        return contentBottomMargin;
    }

    public void setContentBottomMargin(int contentBottomMargin) {
        this.contentBottomMargin = contentBottomMargin;
    }

    public int getContentLeftMargin() {
        return contentLeftMargin;
    }

    public void setContentLeftMargin(int contentLeftMargin) {
        this.contentLeftMargin = contentLeftMargin;
    }

    public int getContentRightMargin() {
        return contentRightMargin;
    }

    public void setContentRightMargin(int contentRightMargin) {
        this.contentRightMargin = contentRightMargin;
    }

    public int getContentTopMargin() {
        return contentTopMargin;
    }

    public void setContentTopMargin(int contentTopMargin) {
        this.contentTopMargin = contentTopMargin;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public float getMinimumWidth() {
        return minimumWidth;
    }
}
