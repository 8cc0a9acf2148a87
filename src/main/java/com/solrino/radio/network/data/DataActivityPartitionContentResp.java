/*
 * Carries one content of an activity partition as read-only values: every field has only a getter,
 * so nothing in this class changes it, and unfilled fields read as null or 0.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/**
 * One content of an activity partition: its texts, picture and size, button picture and where a tap leads.
 */
public class DataActivityPartitionContentResp implements BaseData {
    private String title;
    private String subTitle;
    private String picUrl;
    private int width;
    private int height;
    private String scheme;
    private String buttonPicUrl;
    /**
     * Size of the button picture, separate from the main picture's width and height.
     */
    private int buttonPicWidth;
    private int buttonPicHeight;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getScheme() {
        return scheme;
    }

    public String getButtonPicUrl() {
        return buttonPicUrl;
    }

    public int getButtonPicWidth() {
        return buttonPicWidth;
    }

    public int getButtonPicHeight() {
        return buttonPicHeight;
    }
}
