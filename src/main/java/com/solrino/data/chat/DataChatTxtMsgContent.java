/*
 * Holds a text chat message: its content, an optional picture with URL, width, height and a
 * picScheme string, and a showNotification flag. Only content can be changed here, and the picture
 * fields stay at null or 0 until they are filled some other way.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

public class DataChatTxtMsgContent implements BaseData {
    private String content;
    private String picScheme;
    private int pictureHeight;
    private String pictureUrl;
    private int pictureWidth;
    private boolean showNotification;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicScheme() {
        return picScheme;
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

    public boolean isShowNotification() {
        return showNotification;
    }
}
