/*
 * Holds one item of a live listing as network data: display text, a cover picture, a clue flag, a
 * source number, two radio drama ids and an optional nested live room. Equality and hashing depend
 * on that room. When both beans carry a room, they are equal if their room ids compare equal with
 * ==. Otherwise they fall back to Object's identity checks, so a bean without a room equals only
 * itself. hashCode follows the same split, so equal beans with rooms give the same hash.
 */
package com.solrino.room.network.data;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

import java.util.Objects;

public class DataLiveAssembleBean implements BaseData {

    private String title;
    private String coverPic;
    private String timeStr;
    private String sourceText;
    private int clue;
    private int dataSource;
    private DataLiveRoomInfo roomResp;
    private long radioDramaSetId;
    private long radioDramaId;

    public String getTitle() {
        return title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getSourceText() {
        return sourceText;
    }

    public int getClue() {
        return clue;
    }

    /**
     * @return clue 为 1 时返回 true，否则返回 false
     */
    public boolean isFollowingLiveRoom() {
        return clue == 1;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public int getDataSource() {
        return dataSource;
    }

    public long getRadioDramaSetId() {
        return radioDramaSetId;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setClue(int clue) {
        this.clue = clue;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setRadioDramaSetId(long radioDramaSetId) {
        this.radioDramaSetId = radioDramaSetId;
    }

    public void setRadioDramaId(long radioDramaId) {
        this.radioDramaId = radioDramaId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DataLiveAssembleBean that = (DataLiveAssembleBean) obj;
        // The room id decides equality only when both sides have a room. A bean with a room and
        // one without are equal only if they are the same object, because super.equals here is
        // Object's identity check.
        if (this.roomResp != null && that.roomResp != null) {
            return this.roomResp.getRoomId() == that.roomResp.getRoomId();
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // With no room, the identity hash is used to match the identity fallback in equals. With a
        // room, Objects.hash wraps the single room id, so beans whose ids are equal hash alike.
        if (roomResp == null) {
            return super.hashCode();
        }
        return Objects.hash(roomResp.getRoomId());
    }
}
