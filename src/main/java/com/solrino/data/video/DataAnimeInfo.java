/*
 * Carries one anime entry from a network payload: its text, cover, status, play count, owner and
 * timestamps, plus a list of episode references. It also serves exposure tracking, reporting its
 * id as the content id, a fixed business type and no extra data.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;
import com.solrino.data.exposure.BaseExposureData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import org.json.JSONObject;

public class DataAnimeInfo implements BaseData, BaseExposureData {
    /**
     * Compare these against getStatus(); any other status value matches neither constant.
     */
    public static final int STATUS_CODE_DELETED = 19;
    public static final int STATUS_CODE_ENABLE = 1;

    private String introduce;
    /**
     * 1: 可用，19：已删除
     */
    private int status;
    private String coverPic;
    private long id;
    private String title;
    /**
     * 是否有更多选集，true：有更多选集，false：没有更多选集
     */
    private boolean isHasMoreVideo;
    /**
     * Episode references that carry only an id and a rank; the field is null until set.
     */
    private List<SimpleVideoInfo> animeVideoList;
    private long playCount;
    /**
     * 第三方条目类型
     */
    private int thirdChannelType;

    /**
     * 视频选集里，要展示的视频集数
     */
    private int videoCount;

    /**
     * Author account data; uid is stored separately and is not derived from this object.
     */
    private DataLogin userResp;
    private long uid;
    /**
     * createTime and updateTime are raw longs; no unit or conversion is applied here.
     */
    private long createTime;
    private long updateTime;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasMoreVideo() {
        return isHasMoreVideo;
    }

    public void setHasMoreVideo(boolean hasMoreVideo) {
        isHasMoreVideo = hasMoreVideo;
    }

    public List<SimpleVideoInfo> getAnimeVideoList() {
        return animeVideoList;
    }

    public void setAnimeVideoList(List<SimpleVideoInfo> animeVideoList) {
        this.animeVideoList = animeVideoList;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public int getThirdChannelType() {
        return thirdChannelType;
    }

    public void setThirdChannelType(int thirdChannelType) {
        this.thirdChannelType = thirdChannelType;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    /**
     * Minimal episode reference: a numeric id and a rank kept as text, so ranks are not parsed as
     * numbers here.
     */
    public static class SimpleVideoInfo implements BaseData {

        private long id;
        private String videoRank;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getVideoRank() {
            return videoRank;
        }

        public void setVideoRank(String videoRank) {
            this.videoRank = videoRank;
        }
    }

    /**
     * The exposure content id is the entry id itself, so setId changes what exposure records
     * report.
     */
    @Override
    public long getContentId() {
        return getId();
    }

    /**
     * Returns the constant 36 for every instance, whatever the values of thirdChannelType and
     * status.
     */
    @Override
    public int getBizType() {
        return 36;
    }

    /**
     * No extra exposure payload: callers always receive null and must handle it.
     */
    @Override
    public JSONObject getExtraExpData() {
        return null;
    }
}
