/*
 * Share payload with a link URL, a title, a thumbnail, an introduction caption and two further
 * captions. thumbImageUrl and showSaveToPhone have setters, so a caller can swap the picture or
 * flip the save option after the object is filled, while the other fields stay read-only.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataShareInfo implements BaseData {
    private String introduceH5Copywriter;
    private String otherCopywriter;
    private String thumbImageUrl;
    private String title;
    private String url;
    private String weiboCopywriter;
    /**
     * Primitive boolean, so it reads false unless set.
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

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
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
