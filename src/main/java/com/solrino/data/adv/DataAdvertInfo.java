/*
 * Holds one ad's texts, pictures with their sizes, link fields, ids, type, update time and the
 * DataLogin of its user. Most fields have only getters, so they keep their defaults unless set by
 * reflection. The link field, the three local fields, logoPicUrl and url have setters and can be
 * replaced after the object is filled.
 */
package com.solrino.data.adv;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataAdvertInfo implements BaseData {
    private String backPicUrl;
    private String cardTitle;
    private String copyText;
    private String cornerCopy;
    private String encodeLink;
    /**
     * The flow picture's width and height are ints, while the logo's sizes are floats.
     */
    private int flowPicHeight;
    private String flowPicUrl;
    private int flowPicWidth;
    private long id;
    /**
     * The three local fields, localLogoPicUrl, localUrl and localUserHeadUrl, each have a setter,
     * so they may be set after the rest of the object is filled.
     */
    private String localLogoPicUrl;
    private String localUrl;
    private String localUserHeadUrl;
    private float logoPicHeight;
    private String logoPicUrl;
    private float logoPicWidth;
    private long planId;
    /**
     * An int code with no meaning given here; the getter returns it as stored.
     */
    private int type;
    /**
     * A long with no conversion here; the getter returns the raw value.
     */
    private long updateTime;
    private String url;
    private DataLogin userResp;

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCopyText() {
        return copyText;
    }

    public String getCornerCopy() {
        return cornerCopy;
    }

    public String getEncodeLink() {
        return encodeLink;
    }

    public void setEncodeLink(String encodeLink) {
        this.encodeLink = encodeLink;
    }

    public int getFlowPicHeight() {
        return flowPicHeight;
    }

    public String getFlowPicUrl() {
        return flowPicUrl;
    }

    public int getFlowPicWidth() {
        return flowPicWidth;
    }

    public long getId() {
        return id;
    }

    public String getLocalLogoPicUrl() {
        return localLogoPicUrl;
    }

    public void setLocalLogoPicUrl(String localLogoPicUrl) {
        this.localLogoPicUrl = localLogoPicUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUserHeadUrl() {
        return localUserHeadUrl;
    }

    public void setLocalUserHeadUrl(String localUserHeadUrl) {
        this.localUserHeadUrl = localUserHeadUrl;
    }

    public float getLogoPicHeight() {
        return logoPicHeight;
    }

    public String getLogoPicUrl() {
        return logoPicUrl;
    }

    public void setLogoPicUrl(String logoPicUrl) {
        this.logoPicUrl = logoPicUrl;
    }

    public float getLogoPicWidth() {
        return logoPicWidth;
    }

    public long getPlanId() {
        return planId;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
