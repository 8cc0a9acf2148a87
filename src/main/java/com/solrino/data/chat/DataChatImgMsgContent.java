/*
 * Holds an image chat message's URL and its width and height as ints, each read and written
 * through a plain getter and setter pair.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

public class DataChatImgMsgContent implements BaseData {
    /**
     * Height and width stay at 0 until their setters are called.
     */
    private int height;
    private String url;
    private int width;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
