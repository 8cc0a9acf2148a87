/*
 * Carries one content item's data as a flat, mutable bean: ids, media URLs and dimensions,
 * counters, int and boolean flags, and nested response objects and lists for comments, tags,
 * users, ads and other attached content. Only some fields have setters, so the rest keep whatever
 * value the object was built or deserialized with. Getters hand out stored references directly.
 * isEssenceDynamic is the one getter that converts its stored value. deepCopy gives an independent
 * copy by round-tripping the object through Java serialization, with the JSON field handled apart.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.MaterialResp;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import org.json.JSONObject;

/**
 * Nothing in the class synchronizes, and deepCopy briefly writes null into extraExposureData, so a
 * thread reading that field during a copy can see it missing.
 */
public class DataHomeVideoContent implements BaseData {
    private DataAdv advInfoResp;
    private long animeId;
    private DataAnimeInfo animeResp;
    private String audioBitRate;
    private DataRadioDrama bindDramaResp;
    private int bizType;
    /**
     * Stored as a raw int code; no method here maps it to videoCanPlay or videoCanNotPlay.
     */
    private int canPlayType;
    /**
     * commentCount, likeCount and playCount are ints, so they hold at most 2147483647. Their
     * setters store whatever is passed, negative values included.
     */
    private int commentCount;
    private String commentPic;
    private List<DataComment> commentRespList;
    private String coverGif;
    private String coverPic;
    private String coverWebp;
    private long createTime;
    private String downLoadFileName;
    private String downloadSchema;
    private int duration;
    private DataBindResp dynamicBindResp;
    private String dynamicDate;
    private String dynamicTitle;
    /**
     * Kept out of Java serialization in deepCopy and copied there by reparsing its JSON text,
     * since org.json's JSONObject is not Serializable.
     */
    private JSONObject extraExposureData;
    private String fileName;
    private String format;
    private List<DataComment> godCommentRespList;
    private DataPartyInfo groupActivityResp;
    private DataGroup groupResp;
    private int height;
    private long id;
    private String introduce;
    private int isFollowed;
    /**
     * isFollowed, isLiked, isRecommend and isTop stay raw ints with raw getters; unlike
     * isEssenceDynamic, no comparison with 1 is applied.
     */
    private int isLiked;
    private int isRecommend;
    private int isTop;
    private DataLabelExposureResp labelExposureResp;
    private int likeCount;
    private long lotteryId;
    private int lotteryStatus;
    private long materialId;
    private MaterialResp materialResp;
    private DataMultimediaPlayLetBean multimediaResp;
    private long ownerId;
    private int payType;
    private int playCount;
    private int probe;
    private DataLiveRoomInfo recommendRoomInfo;
    private String recommendSource;
    private List<DataLogin> recommendUserInfoList;
    private String setNo;
    private int setType;
    private int size;
    private int source;
    private int subType;
    private List<DataTag> tagList;
    private DataVideoTopicContent themeResp;
    private DataAdResp thirdAdvBeanAssembleResp;
    private String title;
    private long topicId;
    private long updateTime;
    private int uploadStatus;
    private String url;
    private DataLogin userResp;
    private String videoBitRate;
    /**
     * videoRank and videoRankInt are separate fields without setters; nothing here derives either
     * from the other, so they can disagree.
     */
    private String videoRank;
    private int videoRankInt;
    private DataVideoStatementResp videoStatementResp;
    private int videoStatus;
    private int videoTipLevel;
    private long videoTotalTipDiamond;
    private String videoUrl;
    private int vipToFreeEndTime;
    private String watchHistoryTime;
    private int width;
    /**
     * The boolean flags from here to videoCanPlay have getters only and are not computed from
     * subType, bizType or any other code above; each keeps the value it arrived with.
     */
    private boolean animeVideo;
    private boolean bindMultipleHost;
    private boolean commonVideoInBlackFeed;
    /**
     * Stored as an int so any code value can be kept; isEssenceDynamic() reduces it to a boolean.
     */
    private int isEssenceDynamic;
    private boolean needBackFlowVideo;
    private boolean needPayVideo;
    private boolean needVipVideo;
    private boolean playLetVideoBySubType;
    private boolean normalPlayLetEpisode;
    private boolean playLetVideoInBlackFeed;
    private boolean playLetVideoInPlayLetFeed;
    /**
     * videoCanNotPlay and videoCanPlay are independent, so both may be true or both false; read
     * the one that is meant rather than negating the other.
     */
    private boolean videoCanNotPlay;
    private boolean videoCanPlay;
    private int showBottomFlag;

    public DataAdv getAdvInfoResp() {
        return advInfoResp;
    }

    public long getAnimeId() {
        return animeId;
    }

    public DataAnimeInfo getAnimeResp() {
        return animeResp;
    }

    public void setAnimeResp(DataAnimeInfo animeResp) {
        this.animeResp = animeResp;
    }

    public String getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(String audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public DataRadioDrama getBindDramaResp() {
        return bindDramaResp;
    }

    public void setBindDramaResp(DataRadioDrama bindDramaResp) {
        this.bindDramaResp = bindDramaResp;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getCanPlayType() {
        return canPlayType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentPic() {
        return commentPic;
    }

    /**
     * Returns the list itself, not a copy: adding or removing comments through it changes this
     * item, and it is null until assigned.
     */
    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public String getCoverGif() {
        return coverGif;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getCoverWebp() {
        return coverWebp;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDownLoadFileName() {
        return downLoadFileName;
    }

    public String getDownloadSchema() {
        return downloadSchema;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public DataBindResp getDynamicBindResp() {
        return dynamicBindResp;
    }

    public void setDynamicBindResp(DataBindResp dynamicBindResp) {
        this.dynamicBindResp = dynamicBindResp;
    }

    public String getDynamicDate() {
        return dynamicDate;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    /**
     * Returns the live object; copies made by deepCopy parse their own JSONObject, so edits made
     * through this reference do not reach them.
     */
    public JSONObject getExtraExposureData() {
        return extraExposureData;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public List<DataComment> getGodCommentRespList() {
        return godCommentRespList;
    }

    public void setGodCommentRespList(List<DataComment> godCommentRespList) {
        this.godCommentRespList = godCommentRespList;
    }

    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }

    public void setGroupActivityResp(DataPartyInfo groupActivityResp) {
        this.groupActivityResp = groupActivityResp;
    }

    public DataGroup getGroupResp() {
        return groupResp;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public DataLabelExposureResp getLabelExposureResp() {
        return labelExposureResp;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public long getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public void setLotteryStatus(int lotteryStatus) {
        this.lotteryStatus = lotteryStatus;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public MaterialResp getMaterialResp() {
        return materialResp;
    }

    public void setMaterialResp(MaterialResp materialResp) {
        this.materialResp = materialResp;
    }

    public DataMultimediaPlayLetBean getMultimediaResp() {
        return multimediaResp;
    }

    public void setMultimediaResp(DataMultimediaPlayLetBean multimediaResp) {
        this.multimediaResp = multimediaResp;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public int getPayType() {
        return payType;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getProbe() {
        return probe;
    }

    public DataLiveRoomInfo getRecommendRoomInfo() {
        return recommendRoomInfo;
    }

    public String getRecommendSource() {
        return recommendSource;
    }

    public List<DataLogin> getRecommendUserInfoList() {
        return recommendUserInfoList;
    }

    public String getSetNo() {
        return setNo;
    }

    public int getSetType() {
        return setType;
    }

    public int getSize() {
        return size;
    }

    public int getSource() {
        return source;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public List<DataTag> getTagList() {
        return tagList;
    }

    public DataVideoTopicContent getThemeResp() {
        return themeResp;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getUrl() {
        return url;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public String getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(String videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public String getVideoRank() {
        return videoRank;
    }

    public int getVideoRankInt() {
        return videoRankInt;
    }

    public DataVideoStatementResp getVideoStatementResp() {
        return videoStatementResp;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getVideoTipLevel() {
        return videoTipLevel;
    }

    public void setVideoTipLevel(int videoTipLevel) {
        this.videoTipLevel = videoTipLevel;
    }

    public long getVideoTotalTipDiamond() {
        return videoTotalTipDiamond;
    }

    public void setVideoTotalTipDiamond(long videoTotalTipDiamond) {
        this.videoTotalTipDiamond = videoTotalTipDiamond;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVipToFreeEndTime() {
        return vipToFreeEndTime;
    }

    public String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isAnimeVideo() {
        return animeVideo;
    }

    public boolean isBindMultipleHost() {
        return bindMultipleHost;
    }

    public boolean isCommonVideoInBlackFeed() {
        return commonVideoInBlackFeed;
    }

    /**
     * True only for the stored value 1: a stored 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isEssenceDynamic() {
        return isEssenceDynamic == 1;
    }

    public void setIsEssenceDynamic(int isEssenceDynamic) {
        this.isEssenceDynamic = isEssenceDynamic;
    }

    public boolean isNeedBackFlowVideo() {
        return needBackFlowVideo;
    }

    public boolean isNeedPayVideo() {
        return needPayVideo;
    }

    public boolean isNeedVipVideo() {
        return needVipVideo;
    }

    public boolean isPlayLetVideoBySubType() {
        return playLetVideoBySubType;
    }

    /**
     * True for a main-feature episode of a playlet, false for an easter-egg episode.
     */
    public boolean isNormalPlayLetEpisode() {
        return normalPlayLetEpisode;
    }

    public boolean isPlayLetVideoInBlackFeed() {
        return playLetVideoInBlackFeed;
    }

    public boolean isPlayLetVideoInPlayLetFeed() {
        return playLetVideoInPlayLetFeed;
    }

    public boolean isVideoCanNotPlay() {
        return videoCanNotPlay;
    }

    public boolean isVideoCanPlay() {
        return videoCanPlay;
    }

    public void setShowBottomFlag(int showBottomFlag) {
        this.showBottomFlag = showBottomFlag;
    }

    /**
     * A deep copy made by serializing the item and reading it back, with the extra exposure JSON copied
     * separately; callers cast the result.
     */
    public Object deepCopy() throws Exception {
        // The serialized bytes are collected in memory only, then read straight back below.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The JSON field is detached before writing because ObjectOutputStream throws
        // NotSerializableException on a JSONObject, which would abort the whole copy.
        JSONObject extra = extraExposureData;
        extraExposureData = null;
        try {
            // writeObject walks every non-transient field, so each nested object and list element
            // reachable from this item must be serializable too, or this throws.
            new ObjectOutputStream(outputStream).writeObject(this);
        } finally {
            // Runs even when writing fails, so the original never keeps the temporary null; the
            // exception still reaches the caller.
            extraExposureData = extra;
        }
        // Reading the bytes back builds fresh instances of every nested object, so changing a list
        // or nested response in the copy leaves the original untouched.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        // The cast holds because the stream contains exactly the one object written above.
        DataHomeVideoContent copy = (DataHomeVideoContent) new ObjectInputStream(inputStream).readObject();
        // When the original had no JSON, the copy's field stays null, since it was null when
        // serialized.
        if (extra != null) {
            // Rebuilds the JSON from its text so the copy owns a separate JSONObject instead of
            // sharing the original's; a parse failure here propagates as the declared Exception.
            copy.extraExposureData = new JSONObject(extra.toString());
        }
        return copy;
    }

    /**
     * An ordinary instance field even though it is declared after the methods, so deepCopy
     * serializes it like the others.
     */
    private String payTypeIcon;

    public String getPayTypeIcon() {
        return payTypeIcon;
    }
}
