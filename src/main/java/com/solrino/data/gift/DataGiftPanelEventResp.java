/*
 * Describes a gift panel event banner: a static and a dynamic picture, a target url, and a float
 * width and height.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataGiftPanelEventResp implements BaseData {
    private String dynamicPic;
    /**
     * Width and height default to 0 when not filled, so an aspect ratio taken from them needs a
     * zero check.
     */
    private float height;
    private String pic;
    private String url;
    private float width;

    public String getDynamicPic() {
        return dynamicPic;
    }

    public float getHeight() {
        return height;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public float getWidth() {
        return width;
    }
}
