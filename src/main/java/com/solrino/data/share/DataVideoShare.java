/*
 * Video share payload with the same link, title, thumbnail and caption fields as DataShareInfo
 * plus a videoUrl. Only videoUrl and showSaveToPhone have setters, so the others stay as filled.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataVideoShare implements BaseData {
    /**
     * Named share type values, 0 for a normal share and 1 for the PV kind; compare against these
     * rather than bare numbers.
     */
    public static final int VIDEO_SHARE_TYPE_NORMAL = 0;
    public static final int VIDEO_SHARE_TYPE_PV = 1;

    private String introduceH5Copywriter;
    private String otherCopywriter;
    private String thumbImageUrl;
    private String title;
    private String url;
    /**
     * Kept apart from url and settable, so a caller can point it at another video without changing
     * url.
     */
    private String videoUrl;
    private String weiboCopywriter;
    /**
     * Primitive boolean, false unless setShowSaveToPhone(true) runs.
     */
    private boolean showSaveToPhone;

    public String getIntroduceH5Copywriter() {
        return introduceH5Copywriter;
    }

    public String getOtherCopywriter() {
        return otherCopywriter;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getWeiboCopywriter() {
        return weiboCopywriter;
    }

    public boolean isShowSaveToPhone() {
        return showSaveToPhone;
    }

    public void setShowSaveToPhone(boolean showSaveToPhone) {
        this.showSaveToPhone = showSaveToPhone;
    }
}
