/*
 * Extends DataTag with a bound radio drama: its id, title and cover, plus an int bizType and a
 * mark URL. Every added field has both a getter and a setter, so an instance can be built in code
 * as well as read.
 */
package com.solrino.data.home.tag;

public class DataBindDramaTag extends DataTag {
    private int bizType;
    private String markUrl;
    private String radioDramaCover;
    /**
     * A long that reads 0 until set, so 0 cannot be told apart from an unset id.
     */
    private long radioDramaId;
    private String radioDramaTitle;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public String getRadioDramaCover() {
        return radioDramaCover;
    }

    public void setRadioDramaCover(String radioDramaCover) {
        this.radioDramaCover = radioDramaCover;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public void setRadioDramaId(long radioDramaId) {
        this.radioDramaId = radioDramaId;
    }

    public String getRadioDramaTitle() {
        return radioDramaTitle;
    }

    public void setRadioDramaTitle(String radioDramaTitle) {
        this.radioDramaTitle = radioDramaTitle;
    }
}
