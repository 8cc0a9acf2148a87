/*
 * Describes what the mini player is showing: a content type from four constants, ids, title, icon,
 * playback status, duration, progress and anchor id. Instances are equal when playerId and
 * playerRadioId both match, while the hash uses only playerId. Equal objects therefore always
 * share a hash, and items that differ only by radio id fall into the same bucket.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;
import java.util.Objects;

public class DataMiniPlayerInfo implements BaseData {

    private int type;

    private long playerId;

    private long playerRadioId;

    private String playerIcon;

    private String playerTitle;

    private int status;

    private long duration;

    private long progress;

    private long mAnchorId;

    /**
     * Values for type; the default 0 matches none of them, so every isXType check returns false
     * until a type is set.
     */
    public static final int MINI_TYPE_LIVE = 1;
    public static final int MINI_TYPE_RADIO = 2;
    public static final int MINI_TYPE_AUDIO = 3;
    public static final int MINI_TYPE_PODCAST = 4;

    public DataMiniPlayerInfo() {
    }

    /**
     * Leaves both ids at 0, so two instances made with this constructor are equal whatever their
     * type or title.
     */
    public DataMiniPlayerInfo(int type, String title) {
        this.type = type;
        this.playerTitle = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLiveType() {
        return type == MINI_TYPE_LIVE;
    }

    public boolean isRadioType() {
        return type == MINI_TYPE_RADIO;
    }

    public boolean isAudioType() {
        return type == MINI_TYPE_AUDIO;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public long getPlayerRadioId() {
        return playerRadioId;
    }

    public void setPlayerRadioId(long playerRadioId) {
        this.playerRadioId = playerRadioId;
    }

    public String getPlayerIcon() {
        return playerIcon;
    }

    public void setPlayerIcon(String playerIcon) {
        this.playerIcon = playerIcon;
    }

    public String getPlayerTitle() {
        return playerTitle;
    }

    public void setPlayerTitle(String playerTitle) {
        this.playerTitle = playerTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public void setAnchorId(long anchorId) {
        this.mAnchorId = anchorId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance is never equal to a plain
        // DataMiniPlayerInfo even with the same ids.
        if (o == null || getClass() != o.getClass()) return false;
        DataMiniPlayerInfo that = (DataMiniPlayerInfo) o;
        return playerId == that.playerId &&
                playerRadioId == that.playerRadioId;
    }

    @Override
    public int hashCode() {

        return Objects.hash(playerId);
    }

    @Override
    public String toString() {
        return "DataMiniPlayerInfo{" +
                "type=" + type +
                ", playerId=" + playerId +
                ", playerRadioId=" + playerRadioId +
                ", playerIcon='" + playerIcon + '\'' +
                ", playerTitle='" + playerTitle + '\'' +
                ", status=" + status +
                ", duration=" + duration +
                '}';
    }

    public boolean isPodcastType() {
        return type == MINI_TYPE_PODCAST;
    }
}
