/*
 * Holds one audio post as it comes from the server: the media itself (url, duration in the
 * duration field, byte size), its author, tags, counters, comment lists, lottery and tip values.
 * Gson fills the fields from JSON by name, except the like flag, which is read from the key
 * "isLiked". Through DynamicModel and VideoContentWriter the same object acts as a feed item, so
 * shared feed code reads and updates like, follow, comment and top state through the overridden
 * accessors. The author record in userResp is reached through getHeadPortraitUrl, getUid and
 * getNickName, which return "" or 0 when userResp is null. getExtraExposureData packs the
 * ifRecommend flag and, when a group is attached, its id into a small JSON object.
 */
package com.solrino.data.audio;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.VideoContentWriter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataAudioResp implements BaseData, DynamicModel, VideoContentWriter {

    /**
     * 用户点赞状态，0未点赞，1已点赞
     */
    @SerializedName("isLiked")
    private int isLike;

    /**
     * 音频id
     */
    private long id;
    /**
     * 听音频的用户列表
     */
    private List<DataRoomCoverIcon> iconUrlList;
    /**
     * 标题
     */
    private String title;
    /**
     * 播放路径
     */
    private String url;
    /**
     * 音频时长
     */
    private int duration;
    /**
     * 文件大小
     */
    private long size;
    /**
     * 创建音频的用户信息，封装在其中
     */
    private DataLogin userResp;
    /**
     * 状态：0待上架，1已上架，2已下架
     */
    private int status;
    /**
     * 音频标签
     */
    private List<DataTag> tagList;
    /**
     * 音频简介
     */
    private String introduce;
    /**
     * 是否置顶，0否，1是
     */
    private int isTop;
    /**
     * 1表示推荐
     */
    private int isRecommend;

    /**
     * A second comment list kept apart from commentRespList. Both are read and replaced through
     * DynamicModel overrides, and each setter stores the list it is given.
     */
    private List<DataComment> godCommentRespList;
    /**
     * 是否关注用户，0未关注1已关注
     */
    private int isFollowed;
    /**
     * 创建时间,时间戳，精确到毫秒
     */
    private long createTime;
    /**
     * 更新时间,时间戳，精确到毫秒
     */
    private long updateTime;
    /**
     * 转发数
     */
    private int shareCount;

    private String commentPic;

    private List<DataComment> commentRespList;
    /**
     * 点赞数
     */
    private int likeCount;
    /**
     * 评论数
     */
    private int commentCount;

    /**
     * dynamicTitle and dynamicDate are kept as ready-made strings. Nothing here derives them from
     * createTime, so they hold only what the JSON or the setters put there, or null.
     */
    private String dynamicTitle;

    private String dynamicDate;

    /**
     * Kept as a raw int and read back only through isEssenceDynamic(), which treats exactly 1 as
     * true.
     */
    private int isEssenceDynamic;

    private DataGroup groupResp;

    /**
     * Text, unlike the int counters. It is passed through as is and stays null when the key is
     * absent.
     */
    private String commentUserCount;

    /**
     * 贡献值，听音频的钻石数作为贡献值
     */
    private long audioTotalTipDiamond;

    /**
     * 贡献值,用户对当前音频的贡献等级
     */
    private int audioTipLevel;

    /**
     * 开奖状态：1-未开奖  2-已开奖
     */
    private int lotteryStatus;

    /**
     * Stays 0 when the JSON carries no lotteryId, because a missing long field keeps its default.
     */
    private long lotteryId;

    /*截至观看历史时间*/
    private String watchHistoryTime;

    /**
     * 推荐状态：是否是运营推荐  0-否   1-是
     */
    private int ifRecommend;

    /**
     * 推荐属性关联的活动
     */
    private DataPartyInfo groupActivityResp;

    /**
     * These match the 0/1 coding of isFollowed, so code can compare getIsFollowed() with them.
     * They are static and not final, so a reassignment would change them for every caller.
     */
    public static int FOLLOW = 1;
    public static int NO_FOLLOW = 0;

    public int getAudioTipLevel() {
        return audioTipLevel;
    }

    public long getAudioTotalTipDiamond() {
        return audioTotalTipDiamond;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    public String getCommentPic() {
        return commentPic;
    }

    @Override
    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public String getCommentUserCount() {
        return commentUserCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String getDynamicDate() {
        return dynamicDate;
    }

    @Override
    public List<DataComment> getGodCommentRespList() {
        return godCommentRespList;
    }

    public List<DataRoomCoverIcon> getIconUrlList() {
        return iconUrlList;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    @Override
    public int getIsFollowed() {
        return isFollowed;
    }

    @Override
    public int getIsLike() {
        return isLike;
    }

    public int getIsTop() {
        return isTop;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    public long getLotteryId() {
        return lotteryId;
    }

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public int getShareCount() {
        return shareCount;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public List<DataTag> getTagList() {
        return tagList;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public DataLogin getUserResp() {
        return userResp;
    }

    public String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    /**
     * Only the value 1 counts. For example, a stored 0 or 2 both give false.
     */
    public boolean isEssenceDynamic() {
        return isEssenceDynamic == 1;
    }

    public void setAudioTipLevel(int audioTipLevel) {
        this.audioTipLevel = audioTipLevel;
    }

    public void setAudioTotalTipDiamond(long audioTotalTipDiamond) {
        this.audioTotalTipDiamond = audioTotalTipDiamond;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    @Override
    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public void setCommentUserCount(String commentUserCount) {
        this.commentUserCount = commentUserCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDynamicDate(String dynamicDate) {
        this.dynamicDate = dynamicDate;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    @Override
    public void setGodCommentRespList(List<DataComment> godCommentRespList) {
        this.godCommentRespList = godCommentRespList;
    }

    public void setIconUrlList(List<DataRoomCoverIcon> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setIsEssenceDynamic(int isEssenceDynamic) {
        this.isEssenceDynamic = isEssenceDynamic;
    }

    @Override
    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    @Override
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @Override
    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    @Override
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    /**
     * Writes lotteryStatus (1 not drawn, 2 drawn). The parameter is named status, but the status
     * field is left as it was.
     */
    public void setLotteryStatus(int status) {
        this.lotteryStatus = status;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public void setWatchHistoryTime(String watchHistoryTime) {
        this.watchHistoryTime = watchHistoryTime;
    }

    /**
     * Delegates to the author record. When userResp is null it returns "" instead of throwing. A
     * null from the author record itself is returned unchanged.
     */
    public String getHeadPortraitUrl() {
        if (userResp != null) {
            return userResp.getHeadPortraitUrl();
        }
        return "";
    }

    /**
     * Returns 0 when there is no author. A caller that compares this with a real user id therefore
     * finds no match.
     */
    public long getUid() {
        if (userResp != null) {
            return userResp.getUid();
        }
        return 0;
    }

    /**
     * Uses the same fallback as getHeadPortraitUrl: "" without an author, otherwise the nickname
     * from userResp.
     */
    public String getNickName() {
        if (userResp != null) {
            return userResp.getNickname();
        }
        return "";
    }

    @Override
    public String getDynamicTitle() {
        return dynamicTitle;
    }

    /**
     * An audio post carries no bind record, so DynamicModel callers get null here and must check
     * before using the result.
     */
    @Override
    public DataBindResp getDynamicBindResp() {
        return null;
    }

    @Override
    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * ifRecommend is a separate flag from isRecommend. 1 marks a pick by operations, and this
     * flag, not isRecommend, is the one copied into getExtraExposureData.
     */
    public int getIfRecommend() {
        return ifRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    /**
     * Builds a new object on every call. With a group attached the result looks like
     * {"ifRecommend":1,"groupId":42}; without one it is just {"ifRecommend":0}. A JSONException is
     * caught and printed, and the caller still gets the keys put before the failure.
     */
    public JSONObject getExtraExposureData() {
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("ifRecommend", ifRecommend);
            if (getGroupResp() != null) {
                extraJson.put("groupId", getGroupResp().getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraJson;
    }

    @Override
    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }

    public void setGroupActivityResp(DataPartyInfo groupActivityResp) {
        this.groupActivityResp = groupActivityResp;
    }

    @Override
    public DataGroup getGroupResp() {
        return groupResp;
    }

    public void setGroupResp(DataGroup groupResp) {
        this.groupResp = groupResp;
    }
}
