package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/**
 * The look of an activity tab: its title, background colour and header picture with its size.
 */
public class DataActiveTabConfigResp implements BaseData {
    private String title;
    private String color;
    private String headPic;
    private int width;
    private int height;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
