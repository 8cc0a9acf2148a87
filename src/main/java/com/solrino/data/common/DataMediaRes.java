/*
 * Describes one media resource with its id, name, URL, duration, media and source types, and a
 * dynamic effect value, plus flags a list can flip while showing it. Fields without setters stay
 * as parsed; the download id, URL, name, resource id, source type, effect, playing and selected
 * can change afterwards.
 */
package com.solrino.data.common;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

public class DataMediaRes implements BaseData {
    /**
     * Boxed Long, so it stays null until a download id is assigned, and unboxing it into a long
     * while null throws.
     */
    private Long downloadId;
    private long duration;
    private int dynamicEffect;
    private int mediaType;
    private String name;
    private long resourceId;
    private int sourceType;
    private String url;
    private boolean defaultBgPic;
    /**
     * Playing and selected have setters, unlike the parsed flags around them, so a list can mark
     * its current item on the same object.
     */
    private boolean playing;
    private boolean selected;
    private boolean userUploadMusic;

    public Long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(Long downloadId) {
        this.downloadId = downloadId;
    }

    public int getDynamicEffect() {
        return dynamicEffect;
    }

    public void setDynamicEffect(int dynamicEffect) {
        this.dynamicEffect = dynamicEffect;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns false both for a null URL and for an empty string, since TextUtils.isEmpty treats
     * both as empty.
     */
    public boolean hasUrl() {
        return !TextUtils.isEmpty(url);
    }

    public long getDuration() {
        return duration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDefaultBgPic() {
        return defaultBgPic;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUserUploadMusic() {
        return userUploadMusic;
    }
}
