/*
 * Carries the numbers of one play-count record: drama and set ids, a watch count, and play type,
 * business type and source codes. Fields are public and also reached through getters and setters,
 * so both paths read and write the same value. The two constructors fill different subsets of the
 * fields, and any field a constructor skips keeps Java's default of 0.
 */
package com.solrino.sharedbox.analytics.data;

public class PlayCountEvent {
    public long radioDramaId;
    public long radioDramaSetId;
    public long watchCount;
    public int playType;
    public int bizTypeCode;
    public int playSource;

    /**
     * Suits callers that know the drama id; bizTypeCode and playSource stay 0 until their setters
     * are called.
     */
    public PlayCountEvent(long radioDramaId, long radioDramaSetId, long watchCount, int playType) {
        this.radioDramaId = radioDramaId;
        this.radioDramaSetId = radioDramaSetId;
        this.watchCount = watchCount;
        this.playType = playType;
    }

    /**
     * Omits radioDramaId, so getRadioDramaId returns 0 unless setRadioDramaId is called
     * afterwards.
     */
    public PlayCountEvent(long radioDramaSetId, long watchCount, int playType, int bizTypeCode, int playSource) {
        this.radioDramaSetId = radioDramaSetId;
        this.watchCount = watchCount;
        this.playType = playType;
        this.bizTypeCode = bizTypeCode;
        this.playSource = playSource;
    }

    public int getBizTypeCode() {
        return bizTypeCode;
    }

    public int getPlaySource() {
        return playSource;
    }

    public int getPlayType() {
        return playType;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public long getRadioDramaSetId() {
        return radioDramaSetId;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public void setBizTypeCode(int bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public void setPlaySource(int playSource) {
        this.playSource = playSource;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setRadioDramaId(long radioDramaId) {
        this.radioDramaId = radioDramaId;
    }

    public void setRadioDramaSetId(long radioDramaSetId) {
        this.radioDramaSetId = radioDramaSetId;
    }

    public void setWatchCount(long watchCount) {
        this.watchCount = watchCount;
    }


}
