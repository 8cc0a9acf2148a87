/*
 * Mutable description of one splash entry. It holds plan and idea ids, strings named localUrl and
 * localLogoPicUrl, an encoded link, a widget scheme, int codes for type, resource location and
 * screen interaction, and an ad-mark flag. Every field has a setter, so an instance can be built
 * field by field. Getters cover only the first ten fields, while desc, height, iconDesc,
 * squarePicUrl and width have setters alone.
 */
package com.solrino.data.splash;

import com.solrino.base.network.BaseData;

public class DataSplash implements BaseData {
    /**
     * Passed through as is; this class does no encoding or decoding of the string.
     */
    private String encodelink;
    /**
     * Both ids are primitive longs, so an unset id reads 0 and cannot be told apart from a real 0.
     */
    private long ideaId;
    private String localLogoPicUrl;
    private String localUrl;
    private long planId;
    /**
     * Plain int codes with no constants defined here; 0 is also what an unset code reads.
     */
    private int resourceLocation;
    private int screenInteraction;
    private int type;
    private String widgetScheme;
    /**
     * Primitive boolean: false unless setShowAdMark(true) runs.
     */
    private boolean showAdMark;
    private String desc;
    /**
     * Plain ints with no unit stated; unset they read 0, so a caller computing a ratio from height
     * and width must guard against that.
     */
    private int height;
    private String iconDesc;
    private String squarePicUrl;
    private int width;

    public String getEncodelink() {
        return encodelink;
    }

    public void setEncodelink(String encodelink) {
        this.encodelink = encodelink;
    }

    public long getIdeaId() {
        return ideaId;
    }

    public void setIdeaId(long ideaId) {
        this.ideaId = ideaId;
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

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public int getResourceLocation() {
        return resourceLocation;
    }

    public void setResourceLocation(int resourceLocation) {
        this.resourceLocation = resourceLocation;
    }

    public int getScreenInteraction() {
        return screenInteraction;
    }

    public void setScreenInteraction(int screenInteraction) {
        this.screenInteraction = screenInteraction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWidgetScheme() {
        return widgetScheme;
    }

    public void setWidgetScheme(String widgetScheme) {
        this.widgetScheme = widgetScheme;
    }

    public boolean isShowAdMark() {
        return showAdMark;
    }

    public void setShowAdMark(boolean showAdMark) {
        this.showAdMark = showAdMark;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIconDesc(String iconDesc) {
        this.iconDesc = iconDesc;
    }

    public void setSquarePicUrl(String squarePicUrl) {
        this.squarePicUrl = squarePicUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
