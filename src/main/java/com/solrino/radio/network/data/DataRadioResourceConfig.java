package com.solrino.radio.network.data;

import java.io.Serializable;

/**
 * A resource banner configured for a radio drama: its id (0 or less means none), the picture, the
 * link a tap opens, and the drama it belongs to (contentId) with its bizType.
 */
public class DataRadioResourceConfig implements Serializable {

    private long id;
    private String pic;
    private String link;
    private long contentId;
    private int bizType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
