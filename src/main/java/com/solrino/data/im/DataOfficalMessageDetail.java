/*
 * One message entry with its text, a content url, a picture url with width and height, and a send
 * time as a long. All fields are read-only and unchecked, so a message without a picture reads
 * null and 0 sizes.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;

public class DataOfficalMessageDetail implements BaseData {
    private String content;
    private String contentUrl;
    private int pictureHeight;
    private String pictureUrl;
    private int pictureWidth;
    private long sendTime;

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public long getSendTime() {
        return sendTime;
    }
}
