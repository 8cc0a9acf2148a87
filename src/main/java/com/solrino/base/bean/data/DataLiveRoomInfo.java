/*
 * Holds one live room as a flat set of fields, filled and read through plain getters and setters,
 * and serves it to shared listing code through the overridden methods of BaseExposureData and
 * DynamicModel. Some accessors share one field: getId, getContentId and getRoomId all return
 * roomId, and getUserResp/setUserResp read and write the same userInfo as getUserInfo/setUserInfo.
 * Derived state comes from a few fields only. The live-room and profile mode checks combine
 * status, goldPrice and isImmeStart, while the room-type checks test funcType against fixed sets
 * of codes. getExtraExpData builds a small JSON object from ifRecommend and the group id.
 */
package com.solrino.base.bean.data;

import com.solrino.unitydata.DynamicModel;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries no logic beyond boolean checks and one JSON builder, so every other member is a stored
 * value that only means what the caller who set it put there.
 */
public class DataLiveRoomInfo implements BaseExposureData, DynamicModel {

    /**
     * Room source codes are long so they can be compared directly with roomSourceType; they are
     * not in numeric order (1 to 7, then 11, 18 and 1007), so look a code up by name rather than
     * by position.
     */
    public final static long ROOM_SOURCE_UNKNOW = 0;
    public final static long ROOM_SOURCE_SQUARE_AISLE_RECOMMEND = 1;
    public final static long ROOM_SOURCE_SQUARE_AISLE_FOLLOW = 2;
    public final static long ROOM_SOURCE_SQUARE_AISLE_GROUP = 3;
    public final static long ROOM_SOURCE_SQUARE_AISLE_HOT = 4;// （直播广场首页-最热）
    public final static long ROOM_SOURCE_ADV_HOT = 18;// （广告-热门推荐）
    public final static long ROOM_SOURCE_SQUARE_AISLE_ATTENTION_GROUP = 6;// （直播广场-关注-关注的小组）
    public final static long ROOM_SOURCE_SQUARE_AISLE_MANUAL_RECOMMEND = 11;// （直播广场-最热）
    public final static long ROOM_SOURCE_SQUARE_SUPER_STAR_SUPPORT = 7;// （直播广场-超级星选）
    public final static long ROOM_SOURCE_RADIO_PLAYING_RECOMMEND = 1007;// 广播剧弹窗推荐
    public final static long ROOM_SOURCE_LIVING_STREAM_RECOMMEND = 5;// 直播流推荐


    /**
     * Fixed serialVersionUID; if instances are written with Java serialization, changing this
     * value makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -3526114180414751658L;

    /**
     * Returned by getRoomId, getId and getContentId alike, so this one value identifies the room
     * to every interface this class serves.
     */
    private long roomId;//直播间ID
    private long uid;
    private String title;//直播标题
    /**
     * A double, separate from the long goldPrice; the mode checks further down read goldPrice,
     * never this field.
     */
    private double price;
    private long liveStartTime;
    private long actualTime;
    private long liveEndTime;
    /**
     * 订单状态
     * 0休息中 1预告中 2取消 3过期 4直播中 10结束直播 11禁播 19删除
     */
    private int status;
    private String backPic;//背景图
    private String introduce;//直播间简介
    private int payNumber;//付费人数
    private int watchNumber;
    private long diamonds;
    private int golds;
    private String costTime;//直播时长
    private boolean paid;//用户付费
    private long shortRoomId;
    private String videoUrl;
    private String videoLocalUrl;
    private String pushFlow;//推流端地址
    /**
     * Read only together with status 1: with a free room it decides between rest mode and free
     * preview, and it alone decides isInBeforeModeInLive.
     */
    private boolean isImmeStart;//是否立即开播
    private int likeCount;
    /**
     * Exposed through getIsLike/setIsLike, whose names differ from the field's.
     */
    private int isLiked;
    private int onlineNumber;//在线人数
    private int commentCount;
    private long questionFloorGoldPrice;//提问底价
    private int questionNumber;
    private String rtmpPlayUrl;//直播流地址
    private String engineType;
    /**
     * Every room-type check below tests this code against a fixed set, so one value can satisfy
     * several checks at once; for example 15 counts as phone, video, Agora, Agora video and phone
     * Agora video.
     */
    private int funcType;
    private DataColumnInfo categoryInfo;
    /**
     * 直播间类型
     */
    private int roomType;
    private int roomTypeId;
    private String tags;
    private String recommendedTag;
    private int isTop;//是否置顶中,0：未置顶、1：置顶中
    private int topScore;//置顶热度值
    private String topStyle;//0x开头的颜色值
    private String topDesc;//置顶文案
    private String displayTag;//首选展示标签
    private String displayTagId;//首选展示关键词标签
    private DataRoomTopicResp topicResp;//可拓展话题标签
    private String defaultBackgroundPicUrl;//默认背景图
    private List<DataTag> tagList;
    private String dynamicDate;
    private List<DataComment> commentRespList;//用户评论
    private String dynamicTitle;
    private String watchHistoryTime;//看过时间
    /**
     * Starts as IM_TYPE_SELF (2), so a new instance reports 2 until setImType is called; the
     * static constant may be used here although it is declared further down.
     */
    private int imType = DataLiveRoomInfo.IM_TYPE_SELF;//1 腾讯 2 自己搭建
    private String offlineResUrl;
    private String offlineVideoUrl;
    private String recommendation;//推荐语
    private long memberPrice;
    private int roomCommentNum;//直播间评论数
    private long buyTime;//购买时间
    /**
     * The two values imType is compared against; per the field's own comment, 1 is Tencent and 2
     * is self-built.
     */
    public final static int IM_TYPE_TENCENT = 1;
    public final static int IM_TYPE_SELF = 2;

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    /**
     * Tests roomTypeId, not roomType; the two are separate fields, and only roomTypeId equal to 3
     * makes this true.
     */
    public boolean is8Party() {
        return roomTypeId == 3;
    }

    private DataLiveRoomTags cornerMarkResp;

    public DataLiveRoomTags getCornerMarkResp() {
        return cornerMarkResp;
    }

    public void setCornerMarkResp(DataLiveRoomTags cornerMarkResp) {
        this.cornerMarkResp = cornerMarkResp;
    }

    /**
     * An int kept apart from the long roomSourceType; the ROOM_SOURCE_* constants are long and
     * match the type of roomSourceType, not this field.
     */
    private int roomSourceCode;

    public int getRoomSourceCode() {
        return roomSourceCode;
    }

    public void setRoomSourceCode(int roomSourceCode) {
        this.roomSourceCode = roomSourceCode;
    }


    /**
     * 直播展示相关
     */
    private String displayPicUrl;
    private DataGroup groupResp;

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    /**
     * Override that hands the stored party info to interface callers; the value comes only from
     * setGroupActivityResp.
     */
    @Override
    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }

    public void setGroupActivityResp(DataPartyInfo groupActivityResp) {
        this.groupActivityResp = groupActivityResp;
    }

    private DataPartyInfo groupActivityResp;
    private int ifRecommend;

    public int getHasRedpackage() {
        return hasRedpackage;
    }

    public void setHasRedpackage(int hasRedpackage) {
        this.hasRedpackage = hasRedpackage;
    }

    private int hasRedpackage;//该直播间是否有红包活动

    public int getIfRecommend() {
        return ifRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    private List<DataComment> godCommentRespList;// 大神发评论信息返回

    /**
     * Interface accessor; the list is returned as stored, so a caller that changes it changes this
     * object's list.
     */
    @Override
    public List<DataComment> getGodCommentRespList() {
        return godCommentRespList;
    }

    @Override
    public void setGodCommentRespList(List<DataComment> godCommentRespList) {
        this.godCommentRespList = godCommentRespList;
    }

    /**
     * Interface accessor, also read by getExtraExpData to add groupId when this is non-null.
     */
    @Override
    public DataGroup getGroupResp() {
        return groupResp;
    }

    public void setGroupResp(DataGroup groupResp) {
        this.groupResp = groupResp;
    }

    private String trailerPic;

    public DataSoundMatch getSoundMatchData() {
        return soundMatchData;
    }

    public void setSoundMatchData(DataSoundMatch soundMatchData) {
        this.soundMatchData = soundMatchData;
    }

    private DataSoundMatch soundMatchData;

    public List<DataRoomCoverIcon> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<DataRoomCoverIcon> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    private List<DataRoomCoverIcon> iconUrlList; //直播间封面图

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * 是否是折扣房间
     */
    public final static int ROOM_TYPE_DISCOUNT = 4;
    /**
     * 直播间折扣
     */
    private DataRoomDiscount roomDiscountResp;

    public DataRoomDiscount getRoomDiscountResp() {
        return roomDiscountResp;
    }

    public void setRoomDiscountResp(DataRoomDiscount roomDiscountResp) {
        this.roomDiscountResp = roomDiscountResp;
    }

    public long getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(long memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * 0 means not followed and 1 means followed, per the field comment; set through the interface
     * setter below.
     */
    @Override
    public int getIsFollowed() {
        return isFollowed;
    }

    /**
     * Same value as getRoomId and getContentId, so these ids always agree.
     */
    @Override
    public long getId() {
        return roomId;
    }

    @Override
    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    private int isFollowed;//是否关注，0：未关注  1：已关注

    public List<DataCloseRank> getRankListUserInfo() {
        return rankListUserInfo;
    }

    public void setRankListUserInfo(List<DataCloseRank> rankListUserInfo) {
        this.rankListUserInfo = rankListUserInfo;
    }

    private List<DataCloseRank> rankListUserInfo;

    public String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    public void setWatchHistoryTime(String watchHistoryTime) {
        this.watchHistoryTime = watchHistoryTime;
    }

    /**
     * 广播剧相关
     */
    private long duration;

    /**
     * Delegates to setUserInfo, so userResp and userInfo are one field and whichever setter runs
     * last wins.
     */
    @Override
    public void setUserResp(DataLogin userResp) {
        setUserInfo(userResp);
    }

    /**
     * Returns the same field as getUserInfo.
     */
    @Override
    public DataLogin getUserResp() {
        return userInfo;
    }

    @Override
    public String getDynamicDate() {
        return dynamicDate;
    }

    public void setDynamicDate(String dynamicDate) {
        this.dynamicDate = dynamicDate;
    }

    @Override
    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    @Override
    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    @Override
    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getDefaultBackgroundPicUrl() {
        return defaultBackgroundPicUrl;
    }

    public void setDefaultBackgroundPicUrl(String defaultBackgroundPicUrl) {
        this.defaultBackgroundPicUrl = defaultBackgroundPicUrl;
    }

    /**
     * Typed as ArrayList rather than List, so callers must pass an ArrayList.
     */
    public ArrayList<DataMultiRate> getMutiRatePlayUrlResp() {
        return mutiRatePlayUrlResp;
    }

    public void setMutiRatePlayUrlResp(ArrayList<DataMultiRate> mutiRatePlayUrlResp) {
        this.mutiRatePlayUrlResp = mutiRatePlayUrlResp;
    }

    private ArrayList<DataMultiRate> mutiRatePlayUrlResp;

    @Override
    public List<DataTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public int getRoomCommentNum() {
        return roomCommentNum;
    }

    public void setRoomCommentNum(int roomCommentNum) {
        this.roomCommentNum = roomCommentNum;
    }

    private int communicateNumber;//参与互动的总人数

    public int getCommunicateNumber() {
        return communicateNumber;
    }

    public void setCommunicateNumber(int communicateNumber) {
        this.communicateNumber = communicateNumber;
    }

    /**
     * 标签，只包含标签名，用于我的猜你喜欢/喜欢
     */
    private List<String> userTagName;

    public List<String> getUserTagName() {
        return userTagName;
    }

    public void setUserTagName(List<String> userTagName) {
        this.userTagName = userTagName;
    }

    public int getImType() {
        return imType;
    }

    public void setImType(int imType) {
        this.imType = imType;
    }

    public String getOfflineResUrl() {
        return offlineResUrl;
    }

    public void setOfflineResUrl(String offlineResUrl) {
        this.offlineResUrl = offlineResUrl;
    }

    public String getOfflineVideoUrl() {
        return offlineVideoUrl;
    }

    public void setOfflineVideoUrl(String offlineVideoUrl) {
        this.offlineVideoUrl = offlineVideoUrl;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getRtmpPlayUrl() {
        return rtmpPlayUrl;
    }

    public void setRtmpPlayUrl(String rtmpPlayUrl) {
        this.rtmpPlayUrl = rtmpPlayUrl;
    }

    /**
     * The flv and rts play urls are stored next to rtmpPlayUrl; this class never chooses between
     * them.
     */
    public String getFlvPlayUrl() {
        return flvPlayUrl;
    }

    public void setFlvPlayUrl(String flvPlayUrl) {
        this.flvPlayUrl = flvPlayUrl;
    }

    public String getRtsPlayUrl() {
        return rtsPlayUrl;
    }

    public void setRtsPlayUrl(String rtsPlayUrl) {
        this.rtsPlayUrl = rtsPlayUrl;
    }

    private String flvPlayUrl;
    private String rtsPlayUrl;

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public void setOnlineNumber(int onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    /**
     * Stores into liveStartTime despite the parameter's different casing.
     */
    public void setLiveStartTime(long livestartTime) {
        this.liveStartTime = livestartTime;
    }

    public long getActualTime() {
        return actualTime;
    }

    public void setActualTime(long actualTime) {
        this.actualTime = actualTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(long liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(int payNumber) {
        this.payNumber = payNumber;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public int getGolds() {
        return golds;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }

    private DataLogin userInfo;

    public long getShortRoomId() {
        return shortRoomId;
    }

    public void setShortRoomId(long shortRoomId) {
        this.shortRoomId = shortRoomId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPushFlow() {
        return pushFlow;
    }

    public void setPushFlow(String pushFlow) {
        this.pushFlow = pushFlow;
    }

    public boolean isImmeStart() {
        return isImmeStart;
    }

    /**
     * Setter name follows the bean convention for a boolean named isImmeStart, so the field is
     * written without a this prefix.
     */
    public void setImmeStart(boolean immeStart) {
        isImmeStart = immeStart;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Reads the isLiked field.
     */
    @Override
    public int getIsLike() {
        return isLiked;
    }

    @Override
    public void setIsLike(int isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    private String commentPic;

    public String getCommentPic() {
        return commentPic;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    public long getQuestionFloorGoldPrice() {
        return questionFloorGoldPrice;
    }

    /**
     * Writes questionFloorGoldPrice, the field read by getQuestionFloorGoldPrice, although the
     * setter's name has no "Gold".
     */
    public void setQuestionFloorPrice(long questionFloorGoldPrice) {
        this.questionFloorGoldPrice = questionFloorGoldPrice;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public DataColumnInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(DataColumnInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public int getFuncType() {
        return funcType;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getRecommendedTag() {
        return recommendedTag;
    }

    public void setRecommendedTag(String recommendedTag) {
        this.recommendedTag = recommendedTag;
    }

    public String getDisplayTagId() {
        return displayTagId;
    }

    public void setDisplayTagId(String displayTagId) {
        this.displayTagId = displayTagId;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getTopScore() {
        return topScore;
    }

    public void setTopScore(int topScore) {
        this.topScore = topScore;
    }

    public String getTopStyle() {
        return topStyle;
    }

    public void setTopStyle(String topStyle) {
        this.topStyle = topStyle;
    }

    public String getTopDesc() {
        return topDesc;
    }

    public void setTopDesc(String topDesc) {
        this.topDesc = topDesc;
    }

    public String getDisplayTag() {
        return displayTag;
    }

    public void setDisplayTag(String displayTag) {
        this.displayTag = displayTag;
    }

    public String getVideoLocalUrl() {
        return videoLocalUrl;
    }

    public void setVideoLocalUrl(String videoLocalUrl) {
        this.videoLocalUrl = videoLocalUrl;
    }

    public DataRoomTopicResp getTopicResp() {
        return topicResp;
    }

    public void setTopicResp(DataRoomTopicResp topicResp) {
        this.topicResp = topicResp;
    }

    public String getDisplayPicUrl() {
        return displayPicUrl;
    }

    public void setDisplayPicUrl(String displayPicUrl) {
        this.displayPicUrl = displayPicUrl;
    }

    public String getTrailerPic() {
        return trailerPic;
    }

    public void setTrailerPic(String trailerPic) {
        this.trailerPic = trailerPic;
    }

    /**
     * The price every paid/free mode check uses: a value of 0 or below counts as free, above 0 as
     * paid.
     */
    public long getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    private long goldPrice;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    private String schema;

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }


    /**
     * Returns an empty string when no user is attached; otherwise it passes on whatever the user
     * object returns for its nickname.
     */
    public String getNickName() {
        if (userInfo != null) {
            return userInfo.getNickname();
        } else {
            return "";
        }
    }

    /**
     * isRecommend is a separate field from ifRecommend and isRecommendLiving; only ifRecommend
     * goes into getExtraExpData.
     */
    @Override
    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    private int isRecommend;

    public DataRoomCoverIcon getRecommendOperation() {
        return recommendOperation;
    }

    public void setRecommendOperation(DataRoomCoverIcon recommendOperation) {
        this.recommendOperation = recommendOperation;
    }

    private DataRoomCoverIcon recommendOperation;
    /**
     * Holds one of the ROOM_SOURCE_* codes when a caller sets one; stays 0 (ROOM_SOURCE_UNKNOW)
     * otherwise.
     */
    private long roomSourceType;

    public long getRoomSourceType() {
        return roomSourceType;
    }

    public void setRoomSourceType(long roomSourceType) {
        this.roomSourceType = roomSourceType;
    }

    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    /**
     * Public as well as reachable through getAdvType/setAdvType, so writes can skip the setter.
     */
    public int advType;

    /**
     * Lists only part of the fields (imType, roomType, schema and others are left out) and relies
     * on each nested object's own toString; duration is printed inside quotes even though it is a
     * long, e.g. duration='120'.
     */
    @Override
    public String toString() {
        return "DataLiveRoomInfo{" +
                "roomId=" + roomId +
                ", uid=" + uid +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", liveStartTime=" + liveStartTime +
                ", actualTime=" + actualTime +
                ", liveEndTime=" + liveEndTime +
                ", status=" + status +
                ", backPic='" + backPic + '\'' +
                ", introduce='" + introduce + '\'' +
                ", payNumber=" + payNumber +
                ", watchNumber=" + watchNumber +
                ", diamonds=" + diamonds +
                ", golds=" + golds +
                ", costTime='" + costTime + '\'' +
                ", userInfo=" + userInfo +
                ", paid=" + paid +
                ", shortRoomId=" + shortRoomId +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoLocalUrl='" + videoLocalUrl + '\'' +
                ", pushFlow='" + pushFlow + '\'' +
                ", isImmeStart=" + isImmeStart +
                ", likeCount=" + likeCount +
                ", isLiked=" + isLiked +
                ", onlineNumber=" + onlineNumber +
                ", commentCount=" + commentCount +
                ", questionFloorGoldPrice=" + questionFloorGoldPrice +
                ", questionNumber=" + questionNumber +
                ", rtmpPlayUrl='" + rtmpPlayUrl + '\'' +
                ", engineType='" + engineType + '\'' +
                ", funcType=" + funcType +
                ", categoryInfo=" + categoryInfo +
                ", tags='" + tags + '\'' +
                ", recommendedTag='" + recommendedTag + '\'' +
                ", isTop=" + isTop +
                ", topScore=" + topScore +
                ", topStyle='" + topStyle + '\'' +
                ", topDesc='" + topDesc + '\'' +
                ", displayTag='" + displayTag + '\'' +
                ", displayTagId='" + displayTagId + '\'' +
                ", topicResp=" + topicResp +
                ", tagList=" + tagList +
                ", defaultBackgroundPicUrl='" + defaultBackgroundPicUrl + '\'' +
                ", mutiRatePlayUrlResp=" + mutiRatePlayUrlResp +
                ", dynamicDate='" + dynamicDate + '\'' +
                ", commentRespList=" + commentRespList +
                ", dynamicTitle='" + dynamicTitle + '\'' +
                ", watchHistoryTime='" + watchHistoryTime + '\'' +
                ", rankListUserInfo=" + rankListUserInfo +
                ", isFollowed=" + isFollowed +
                ", displayPicUrl='" + displayPicUrl + '\'' +
                ", goldPrice=" + goldPrice +
                ", roomCommentNum=" + roomCommentNum +
                ", communicateNumber=" + communicateNumber +
                ", offlineVideoUrl='" + offlineVideoUrl + '\'' +
                ", offlineResUrl='" + offlineResUrl + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }

    /**
     * Same value as getId and getRoomId.
     */
    @Override
    public long getContentId() {
        return roomId;
    }


    /**
     * 在直播间中，是否是休息中
     *
     * @return true ：休息中
     */
    public boolean isInRestModeInLive() {
        // Free rooms only. True when resting (status 0), or when announced (status 1) without
        // immediate start. Example: goldPrice 0, status 1, isImmeStart false gives true; the same
        // with goldPrice 50 gives false.
        return goldPrice <= 0L && (status == 0 || (status == 1 && !isImmeStart));
    }

    /**
     * 免费房间预告中
     *
     * @return true:是 false:否
     */
    public boolean isFreeRoomBeforeModeInLive() {
        // The free-room counterpart of the rest check: with goldPrice at or below 0 and status 1,
        // exactly one of the two is true, decided by isImmeStart.
        return goldPrice <= 0L && status == 1 && isImmeStart;
    }

    /**
     * 在直播间中，是否是预告中
     *
     * @return true ：预告中
     */
    public boolean isInBeforeModeInLive() {
        // Ignores goldPrice, so a free room with status 1 and no immediate start is true both here
        // and in isInRestModeInLive; callers that test both must order their checks.
        return status == 1 && !isImmeStart;
    }

    /**
     * 在个人信息中，直播间item是否是休息中
     *
     * @return true : 休息中
     */
    public boolean isRestModeInUserProfile() {
        // Treats resting and announced alike, with no regard for price or immediate start: status
        // 0 or 1 gives true, anything else false.
        return status == 0 || status == 1;
    }

    /**
     * 付费预览
     *
     * @return true : 付费预览
     */
    public boolean isPaymentPreview() {
        // Paid counterpart of the free checks: status 1 with goldPrice above 0, whatever
        // isImmeStart is. It can never be true together with isInRestModeInLive or
        // isFreeRoomBeforeModeInLive, because those need goldPrice at or below 0.
        return status == 1 && goldPrice > 0;
    }

    private boolean catSetVisibility;

    public boolean isCatSetVisibility() {
        return catSetVisibility;
    }

    public void setCatSetVisibility(boolean catSetVisibility) {
        this.catSetVisibility = catSetVisibility;
    }


    private int hotScore;

    public int getHotScore() {
        return hotScore;
    }

    public void setHotScore(int hotScore) {
        this.hotScore = hotScore;
    }

    /**
     * 扩展字段
     */
    @Override
    public JSONObject getExtraExpData() {
        // A new object is built on every call, so callers may add keys without affecting later
        // calls.
        JSONObject jsonObject = new JSONObject();
        try {
            // Always written; for example ifRecommend 1 with no group gives {"ifRecommend":1}.
            jsonObject.put("ifRecommend", getIfRecommend());
            // groupId is added only when group info is present, so consumers must handle its
            // absence.
            if (getGroupResp() != null) {
                jsonObject.put("groupId", getGroupResp().getId());
            }
        } catch (JSONException e) {
            // The exception is printed and swallowed, and the object is returned with whatever
            // keys were put before the failure.
            e.printStackTrace();
        }
        return jsonObject;
    }

    private String livingCopywriter;

    public String getLivingCopywriter() {
        return livingCopywriter;
    }

    public void setLivingCopywriter(String livingCopywriter) {
        this.livingCopywriter = livingCopywriter;
    }

    private int visibilityType;

    public int getVisibilityType() {
        return visibilityType;
    }

    public void setVisibilityType(int visibilityType) {
        this.visibilityType = visibilityType;
    }

    public int getIsRecommendLiving() {
        return isRecommendLiving;
    }

    public void setIsRecommendLiving(int isRecommendLiving) {
        this.isRecommendLiving = isRecommendLiving;
    }

    private int isRecommendLiving;


    /**
     * Only the value 1 counts; 0, 2 or any other value gives false.
     */
    public boolean isRecommendLiving() {
        return isRecommendLiving == 1;
    }

    /**
     * Uses the named constant, where the mode checks above use the literals 0 and 1 that equal
     * ROOM_STATUS_REST and ROOM_STATUS_BEFORE.
     */
    public boolean isLiving() {
        return getStatus() == DataLiveRoomInfo.ROOM_STATUS_LIVING;
    }

    /**
     * Code 7 is also counted by isPhoneRoomType and isVideoRoomType, so those stay true for such
     * rooms whatever happens to this method.
     */
    @Deprecated
    public boolean isVRVideoRoomType() {
        return funcType == 7;
    }

    /**
     * Code 1 is also counted by isVideoRoomType but by none of the phone, PC or Agora checks.
     */
    public boolean isOBSVideoRoomType() {
        return funcType == 1;
    }

    /**
     * pc语音直播
     */
    public boolean isUxPCAudioRoomType() {
        // A subset of isPCAudioRoomType: code 5 only, without 16.
        return funcType == 5;
    }

    /**
     * Codes 5 and 16; 16 is also counted by isAgoraAudioRoomType and isAgoraRoomType.
     */
    public boolean isPCAudioRoomType() {
        return funcType == 5
                || funcType == 16;
    }

    /**
     * Codes 6 and 17; 17 is also counted by the Agora video checks.
     */
    public boolean isPCVideoRoomType() {
        return funcType == 6
                || funcType == 17;
    }

    /**
     * Union of the PC audio and PC video sets: codes 5, 6, 16 and 17.
     */
    public boolean isPCRoomType() {
        return isPCAudioRoomType() || isPCVideoRoomType();
    }

    /**
     * ux视频直播
     */
    public boolean isUxPhoneVideoRoomType() {
        // A subset of isPhoneVideoRoomType: code 8 only.
        return funcType == 8;
    }

    /**
     * 手机视频直播
     */
    public boolean isPhoneVideoRoomType() {
        // Codes 8, 9 and 15; code 7 is left out here but counts in isPhoneRoomType.
        return funcType == 8
                || funcType == 9
                || funcType == 15;
    }

    /**
     * 手机语音直播
     */
    public boolean isPhoneAudioRoomType() {
        // Codes 0 and 14; 14 is also an Agora code.
        return funcType == 0
                || funcType == 14;
    }

    /**
     * 手机直播
     */
    public boolean isPhoneRoomType() {
        // The phone video and phone audio sets plus code 7, so for funcType 7 this is true while
        // both of those checks are false.
        return funcType == 0
                || funcType == 7
                || funcType == 8
                || funcType == 9
                || funcType == 14
                || funcType == 15;
    }

    /**
     * Codes 1, 6, 7, 8, 9, 15 and 17. This set shares no code with isAudioRoomType, and codes in
     * neither set (2, 3, 4, 10 to 13 and above 17, for example) make both checks false.
     */
    public boolean isVideoRoomType() {
        return funcType == 1
                || funcType == 8
                || funcType == 6
                || funcType == 7
                || funcType == 9
                || funcType == 15
                || funcType == 17;
    }

    /**
     * Codes 0, 5, 14 and 16: the phone audio and PC audio codes together.
     */
    public boolean isAudioRoomType() {
        return funcType == 0
                || funcType == 14
                || funcType == 5
                || funcType == 16;
    }

    /**
     * 声网直播
     */
    public boolean isAgoraRoomType() {
        // Codes 14 to 17, which split by device into phone (14, 15) and PC (16, 17) and by media
        // into audio (14, 16) and video (15, 17).
        return funcType == 14
                || funcType == 15
                || funcType == 16
                || funcType == 17;
    }

    /**
     * 声网视频直播
     */
    public boolean isAgoraVideoRoomType() {
        // Codes 15 and 17, the video half of the Agora set.
        return funcType == 15
                || funcType == 17;
    }

    /**
     * 声网语音直播
     */
    public boolean isAgoraAudioRoomType() {
        // Codes 14 and 16, the audio half of the Agora set.
        return funcType == 14
                || funcType == 16;
    }

    /**
     * 手机声网直播
     */
    public boolean isPhoneAgoraRoomType() {
        // The Agora codes that are also phone codes.
        return funcType == 14 || funcType == 15;
    }

    /**
     * 手机声网语音直播
     */
    public boolean isPhoneAgoraAudioRoomType() {
        return funcType == 14;
    }

    /**
     * 手机声网视频直播
     */
    public boolean isPhoneAgoraVideoRoomType() {
        return funcType == 15;
    }

    /**
     * 微吧视频直播
     */
    public boolean isPhoneWBVideoRoomType() {
        // Code 9, which is also counted by isPhoneVideoRoomType, isPhoneRoomType and
        // isVideoRoomType.
        return funcType == 9;
    }

    /**
     * 直播间状态
     */
    public static final int ROOM_STATUS_REST = 0;//休息中
    /**
     * Status values match the status field's comment; codes 5 to 9 and 12 to 18 have no constant
     * here.
     */
    public static final int ROOM_STATUS_BEFORE = 1;//预告中
    public static final int ROOM_STATUS_CANCEL = 2;
    public static final int ROOM_STATUS_EXPIRED = 3;
    public static final int ROOM_STATUS_LIVING = 4;//直播中
    public static final int ROOM_STATUS_FINISHED = 10;//结束直播
    public static final int ROOM_STATUS_DROPPED = 11;//禁播
    public static final int ROOM_STATUS_DELETED = 19;

    private DataLiveRoomReserveResp roomReserveResp;

    public DataLiveRoomReserveResp getRoomReserveResp() {
        return roomReserveResp;
    }

    public void setRoomReserveResp(DataLiveRoomReserveResp roomReserveResp) {
        this.roomReserveResp = roomReserveResp;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    /**
     * planId and totalSizeBytes are plain stored values; nothing in this class reads them.
     */
    private long planId;
    private long totalSizeBytes;

    public long getTotalSizeBytes() {
        return totalSizeBytes;
    }

    public void setTotalSizeBytes(long totalSizeBytes) {
        this.totalSizeBytes = totalSizeBytes;
    }

    /**
     * Returns the constant 1 for every instance, whatever the field values.
     */
    @Override
    public int getBizType() {
        return 1;
    }
}
