/*
 * A home-page channel item that bundles a theme, an author and a content entry, and adapts them to
 * the BaseVideoData accessors. The author uid comes from userResp, and the video resource id and
 * play URL come from contentResp. Each accessor falls back to 0 or null when the part it reads is
 * absent, so callers must handle those defaults.
 */
package com.solrino.data.home;

import com.solrino.data.video.BaseVideoData;
import com.solrino.data.video.DataAnchor;
import com.solrino.data.video.DataVideoTopicContent;

/**
 * 首页-频道
 */
public class DataHomeTopicContent extends BaseVideoData {
    /**
     * Pins the serialization version so serialized instances stay readable after fields change.
     */
    private static final long serialVersionUID = -2124136123218330614L;

    private DataTheme themeResp;//知识圈
    private DataAnchor userResp;//知识圈作者
    private DataVideoTopicContent contentResp; //知识圈内容
    private boolean paid;
    private int dataType;   //数据类型

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public DataVideoTopicContent getContentResp() {
        return contentResp;
    }

    public void setContentResp(DataVideoTopicContent contentResp) {
        this.contentResp = contentResp;
    }

    public DataTheme getThemeResp() {
        return themeResp;
    }

    public void setThemeResp(DataTheme themeResp) {
        this.themeResp = themeResp;
    }

    public DataAnchor getUserResp() {
        return userResp;
    }

    public void setUserResp(DataAnchor userResp) {
        this.userResp = userResp;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public long getAuthorUid() {
        // 0 means no author when userResp is missing.
        if (userResp != null) {
            return userResp.getId();
        }
        return 0;
    }

    @Override
    public long getVideoResId() {
        // 0 means no video when contentResp is missing.
        if (contentResp != null) {
            return contentResp.getId();
        }
        return 0;
    }

    @Override
    public String getVideoUrl() {
        // Null rather than an empty string when there is no content, so callers must check before
        // playing.
        if (contentResp != null) {
            return contentResp.getPlayUrl();
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints only the author and the content; themeResp, paid and dataType are left out.
        return "DataHomeTopicContent{" +
                "userResp=" + userResp +
                ", contentResp=" + contentResp +
                '}';
    }

    @Override
    public String getLabels() {
        // Always the empty string; channel items carry no labels.
        return "";
    }
}
