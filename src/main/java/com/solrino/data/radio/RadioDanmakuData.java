/*
 * One danmaku comment on a radio drama set: its text, a long id, a source, a string eid, the set
 * id, a relative time, a style id, a status and a myselfSend flag. Every field except status has
 * both a getter and a setter, so callers can build or adjust an entry locally. status can only be
 * read here.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class RadioDanmakuData implements BaseData {
    private String content;
    private long danmakuId;
    private String danmakuSource;
    private String eid;
    private long radioDramaSetId;
    /**
     * relativeTime is a long offset; this class fixes neither its unit nor what it is measured
     * from.
     */
    private long relativeTime;
    /**
     * status has no setter, so it keeps whatever value arrives from outside this class, 0 by
     * default.
     */
    private int status;
    private long styleId;
    /**
     * myselfSend defaults to false; setMyselfSend is the only way this class offers to change it.
     */
    private boolean myselfSend;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDanmakuId() {
        return danmakuId;
    }

    public void setDanmakuId(long danmakuId) {
        this.danmakuId = danmakuId;
    }

    public String getDanmakuSource() {
        return danmakuSource;
    }

    public void setDanmakuSource(String danmakuSource) {
        this.danmakuSource = danmakuSource;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public long getRadioDramaSetId() {
        return radioDramaSetId;
    }

    public void setRadioDramaSetId(long radioDramaSetId) {
        this.radioDramaSetId = radioDramaSetId;
    }

    public long getRelativeTime() {
        return relativeTime;
    }

    public void setRelativeTime(long relativeTime) {
        this.relativeTime = relativeTime;
    }

    public int getStatus() {
        return status;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public boolean isMyselfSend() {
        return myselfSend;
    }

    public void setMyselfSend(boolean myselfSend) {
        this.myselfSend = myselfSend;
    }
}
