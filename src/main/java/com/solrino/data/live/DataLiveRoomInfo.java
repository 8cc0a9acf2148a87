/*
 * Holds the state of one live room as sent by the server: ids, status, prices, engine type, play
 * URLs, recommendation fields and the data used for exposure reporting. Almost every field is a
 * plain value reached through a getter/setter pair, and several interface overrides point at the
 * same fields (getId and getContentId both read roomId). The predicates on funcType and on status,
 * goldPrice and isImmeStart read those fields at call time, so they only give meaningful answers
 * once the data has been filled in. equals and hashCode use roomId alone. Two methods build JSON
 * from the fields: one for interaction parameters and one for exposure extras.
 */
package com.solrino.data.live;

import androidx.annotation.Nullable;

import app.tallalio.InterParamTag;

import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.comment.DataComment;
import com.solrino.data.exposure.BaseExposureData;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.user.DataCloseRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DynamicModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 房间信息
 */

public class DataLiveRoomInfo implements DynamicModel, BaseExposureData {

    /**
     * Java serialization checks this value when reading stored instances back; changing it makes
     * data serialized with the old value fail to load.
     */
    private static final long serialVersionUID = -3526114180414751658L;

    //房间IM类型：腾讯IM
    public static final int IM_TYPE_TENCENT = 1;
    //房间IM类型：自有IM
    public static final int IM_TYPE_SELF = 2;
    //房间引擎类型：音频
    public static final int ROOM_FUNCTYPE_AUDIO = 0;
    //房间引擎类型：PC OBS
    public static final int ROOM_FUNCTYPE_OBS = 1;
    //房间引擎类型：PC直播
    public static final int ROOM_FUNCTYPE_PC = 5;
    //房间引擎类型：PC视频直播
    public static final int ROOM_FUNCTYPE_PC_VIDEO = 6;
    //房间引擎类型：VR视频直播(已废弃)
    @Deprecated
    public static final int ROOM_FUNCTYPE_VR_VIDEO = 7;
    //房间引擎类型：手机视频直播
    public static final int ROOM_FUNCTYPE_LIVE_VIDEO = 8;
    //房间引擎类型：WB（微吧）视频直播
    public static final int ROOM_FUNCTYPE_RTC_VIDEO = 9;
    //房间状态:休息区
    public static final int ROOM_STATUS_REST = 0;

    //房间状态:开播前
    public static final int ROOM_STATUS_BEFORE = 1;

    //房间状态:取消
    public static final int ROOM_STATUS_CANCEL = 2;

    //房间状态:已过期
    public static final int ROOM_STATUS_EXPIRED = 3;

    //房间状态:直播中
    public static final int ROOM_STATUS_LIVING = 4;

    //房间状态:直播结束(回看)
    public static final int ROOM_STATUS_FINISHED = 10;

    //房间状态:主播下播（休息区）
    public static final int ROOM_STATUS_DROPPED = 11;

    //房间状态：已删除
    public static final int ROOM_STATUS_DELETED = 19;

    //房间推荐来源：未知
    public static final long ROOM_SOURCE_UNKNOW = 0;
    //房间推荐来源：广场-频道-推荐页
    public static final long ROOM_SOURCE_SQUARE_AISLE_RECOMMEND = 1;
    //房间推荐来源：广场-频道-关注页
    public static final long ROOM_SOURCE_SQUARE_AISLE_FOLLOW = 2;
    //房间推荐来源：广场-频道-分组页
    public static final long ROOM_SOURCE_SQUARE_AISLE_GROUP = 3;
    //房间推荐来源：广场-频道-热门
    public static final long ROOM_SOURCE_SQUARE_AISLE_HOT = 4;
    //房间推荐来源：直播流推荐
    public static final long ROOM_SOURCE_LIVING_STREAM_RECOMMEND = 5;
    //房间推荐来源：广场-频道-推荐和关注页面分组tabs下面推荐
    public static final long ROOM_SOURCE_SQUARE_AISLE_ATTENTION_GROUP = 6;
    //房间推荐来源：广场-频道-冲榜
    public static final long ROOM_SOURCE_SQUARE_SUPER_STAR_SUPPORT = 7;
    //房间推荐来源：广场-频道-手动推荐
    public static final long ROOM_SOURCE_SQUARE_AISLE_MANUAL_RECOMMEND = 11;
    //房间推荐来源：广场-电台页面-播放中-播放房间推荐卡片
    public static final long ROOM_SOURCE_RADIO_PLAYING_RECOMMEND = 1007;

    //房间推荐来源：广告-热门
    public static final long ROOM_SOURCE_ADV_HOT = 18;
    //房间推荐来源：广告-直播间
    public static final long ROOM_SOURCE_ADV_LIVING = 19;

    /**
     * The values 14 to 17 are exactly the set that isAgoraRoomType accepts. 14 and 16 are the
     * audio ones, 15 and 17 the video ones, and 16 and 17 are the PC pair picked up by
     * isPCAudioRoomType and isPCVideoRoomType.
     */
    public static final int ROOM_FUNCTYPE_AGORA_AUDIO = 14; //房间引擎类型：音频shengwang
    public static final int ROOM_FUNCTYPE_AGORA_VIDEO = 15; //房间引擎类型：视频shengwang
    public static final int ROOM_FUNCTYPE_AGORA_PC_AUDIO = 16; //房间引擎类型：音频  PC shengwang
    public static final int ROOM_FUNCTYPE_AGORA_PC_VIDEO = 17; //房间引擎类型：视频  PC shengwang

    //房间类型：折扣
    public static final int ROOM_TYPE_DISCOUNT = 4;

    /**
     * Starts at IM_TYPE_SELF (2) rather than 0, so an object that never has an imType set still
     * matches one of the two IM_TYPE constants.
     */
    private int imType = IM_TYPE_SELF;
    //	房间ID
    private long roomId;
    //	用户ID
    private long uid;
    //	房间标题
    private String title;
    //	房间价格
    private double price;
    //	开播时间
    private long liveStartTime;
    //	开始直播时间
    private long actualTime;
    //	结束直播时间
    private long liveEndTime;
    //	状态：休息区、开播前、取消、已过期、直播中，直播结束
    private int status;
    //	背景图
    private String backPic;
    //	房间简介
    private String introduce;
    //	已付费人数
    private int payNumber;
    //	访问人数
    private int watchNumber;
    //	已获得钻石
    private long diamonds;
    //已获得金币
    private int golds;
    //已直播时长
    private String costTime;
    //主播信息
    private DataLogin userInfo;
    //是否已经付费
    private boolean paid;
    //短房间号
    private long shortRoomId;
    //视频地址
    private String videoUrl;
    //本地视频路径
    private String videoLocalUrl;
    //	推流地址半成品
    private String pushFlow;
    //是否为立刻直播，不需要点击预告开始直播
    private boolean isImmeStart;
    //直播点赞数量
    private int likeCount;
    //是否点过赞，1.点过赞  0.没有点赞
    private int isLiked;
    //在线人数
    private int onlineNumber;
    //评论数
    private int commentCount;
    //提问房间价格
    private long questionFloorGoldPrice;
    //提问房间问题数量
    private int questionNumber;
    //房间金币价格
    private long goldPrice;
    //会员价格
    private long memberPrice;
    //房间引擎类型，见ROOM_FUNCTYPE_*
    private int funcType = ROOM_FUNCTYPE_AUDIO;
    //视频分类
    private DataColumnInfo categoryInfo;
    //标签
    private String tags;
    //推荐标签
    private String recommendedTag;
    //推荐标签ID
    private String displayTagId;
    //是否置顶
    private int isTop;
    // 房间排名
    private int topScore;
    //首页tab分类对应的id
    private String topStyle;
    //首页tab对应的分类名字
    private String topDesc;
    //展示标签
    private String displayTag;
    //直播间话题展示
    private DataRoomTopicResp topicResp;
    //tag列表
    private List<DataTag> tagList;
    //默认背景图
    private String defaultBackgroundPicUrl;
    //多码流播放地址
    private ArrayList<DataMultiRate> mutiRatePlayUrlResp;
    //播放地址rtmp
    private String rtmpPlayUrl;
    //房间排序用  其他地方请直接用roomId
    private long ideaId;
    //引擎类型WB media or agora rtc
    private String engineType;
    //动态时间
    private String dynamicDate;
    //评论分页数据
    private List<DataComment> commentRespList;
    //热评数据
    private List<DataComment> godCommentRespList;
    //推荐理由
    private String dynamicTitle;
    //观看历史时间
    private String watchHistoryTime;
    //贡献榜top3
    private List<DataCloseRank> rankListUserInfo;
    //动态图片地址
    private String displayPicUrl;
    //观看的用户是否已经关注对应的主播
    private int isFollowed;
    //推荐标识，用于曝光上报
    private int ifRecommend;
    //房间评论数量
    private int roomCommentNum;
    //是否可以连麦
    private int isCanCommunicate;
    //连麦人数
    private int communicateNumber;
    /**
     * buyTime and clientType are only passed through their accessors and are not part of toString,
     * so they will not show up in logged output.
     */
    private long buyTime;
    private String clientType;
    //文件总大小（字节）
    private long totalSizeBytes;
    //播放时长
    private long duration;
    //离线视频地址
    private String offlineVideoUrl;
    //离线资源地址
    private String offlineResUrl;
    //直播间热度值
    private int hotScore;
    //开播角标资源
    private DataLiveRoomTags cornerMarkResp;
    //房间副标题文案
    private String livingCopywriter;
    //房间推荐来源
    private long roomSourceType;
    //房间礼物显示限制
    private int allowHiddenGift;
    //推荐页中推荐内容
    private String recommendation;
    //用户标签名称
    private List<String> userTagName;
    //推荐场景下是否直播中，1：直播中
    private int isRecommendLiving;
    //推荐场景code
    private int roomSourceCode;

    private String deviceType;

    //标签工具类用  其他地方请勿使用
    private Integer location;
    private String schema;

    //曝光字段
    private int isRecommend;

    //是否包含红包 1：包含
    private int hasRedpackage;
    /**
     * Declared public, so it can be written directly as well as through setAdvType; both paths
     * change the same field.
     */
    public int advType;

    private DataLiveRoomReserveResp roomReserveResp;
    private DataSoundMatch soundMatchData;
    private long planId;
    /**
     * is8Party reads this field, not roomType further down, which is a separate field with its own
     * accessors.
     */
    private int roomTypeId;
    private DataPartyInfo groupActivityResp;
    private List<DataRoomCoverIcon> iconUrlList;

    /**
     * getExtraExpData reads this; when it is null, no groupId is added to the exposure data.
     */
    private DataGroup groupResp;

    private DataUserRoomFrame userRoomFrameResp;
    private DataRoomDiscount roomDiscountResp;

    private DataRoomCoverIcon recommendOperation;

    private boolean catSetVisibility;

    private int visibilityType;

    private int recommendSource;

    private DataRoomAdv roomAdvCommon;
    public DataRoomAdv getRoomAdvCommon() {
        return roomAdvCommon;
    }

    public void setRoomAdvCommon(DataRoomAdv roomAdvCommon) {
        this.roomAdvCommon = roomAdvCommon;
    }

    public int getVisibilityType() {
        return visibilityType;
    }

    public void setVisibilityType(int visibilityType) {
        this.visibilityType = visibilityType;
    }

    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public boolean isCatSetVisibility() {
        return catSetVisibility;
    }

    public void setCatSetVisibility(boolean catSetVisibility) {
        this.catSetVisibility = catSetVisibility;
    }

    public int getRecommendSource() {
        return recommendSource;
    }

    public void setRecommendSource(int recommendSource) {
        this.recommendSource = recommendSource;
    }

    /**
     * True only when roomTypeId is exactly 3; roomType has no effect on the result.
     */
    public boolean is8Party() {
        return roomTypeId == 3;
    }

    public DataRoomCoverIcon getRecommendOperation() {
        return recommendOperation;
    }

    public void setRecommendOperation(DataRoomCoverIcon recommendOperation) {
        this.recommendOperation = recommendOperation;
    }

    public DataRoomDiscount getRoomDiscountResp() {
        return roomDiscountResp;
    }

    public void setRoomDiscountResp(DataRoomDiscount roomDiscountResp) {
        this.roomDiscountResp = roomDiscountResp;
    }

    public DataUserRoomFrame getUserRoomFrameResp() {
        return userRoomFrameResp;
    }

    public void setUserRoomFrameResp(DataUserRoomFrame userRoomFrameResp) {
        this.userRoomFrameResp = userRoomFrameResp;
    }

    /**
     * Interface override backed by groupResp, the same field that getExtraExpData checks for null
     * before it reads the group id.
     */
    @Override
    public DataGroup getGroupResp() {
        return groupResp;
    }

    public void setGroupResp(DataGroup groupResp) {
        this.groupResp = groupResp;
    }

    public List<DataRoomCoverIcon> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<DataRoomCoverIcon> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * Read by isInRestModeInLive, isInBeforeModeInLive and isFreeRoomBeforeModeInLive. For a room
     * with status ROOM_STATUS_BEFORE, true moves it out of rest/before mode and into the
     * free-room-before case.
     */
    public boolean isImmeStart() {
        return isImmeStart;
    }

    public void setImmeStart(boolean immeStart) {
        isImmeStart = immeStart;
    }

    public ArrayList<DataMultiRate> getMutiRatePlayUrlResp() {
        return mutiRatePlayUrlResp;
    }

    public void setMutiRatePlayUrlResp(ArrayList<DataMultiRate> mutiRatePlayUrlResp) {
        this.mutiRatePlayUrlResp = mutiRatePlayUrlResp;
    }

    public String getDefaultBackgroundPicUrl() {
        return defaultBackgroundPicUrl;
    }

    public void setDefaultBackgroundPicUrl(String defaultBackgroundPicUrl) {
        this.defaultBackgroundPicUrl = defaultBackgroundPicUrl;
    }

    public String getDisplayTag() {
        return displayTag;
    }

    public void setDisplayTag(String displayTag) {
        this.displayTag = displayTag;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTrailerPic() {
        return trailerPic;
    }

    public void setTrailerPic(String trailerPic) {
        this.trailerPic = trailerPic;
    }

    /**
     * Field declared below its accessors; Java resolves fields regardless of where they sit in the
     * class, so getTrailerPic and setTrailerPic use it normally.
     */
    private String trailerPic;

    public long getRoomId() {
        return roomId;
    }

    /**
     * roomId is the identity used by equals, hashCode, getId and getContentId. Changing it on an
     * object already held as a HashMap key or in a HashSet leaves the object in the wrong bucket,
     * so lookups will miss it.
     */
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

    /**
     * No predicate in this class reads this double; free versus paid is always judged from
     * goldPrice.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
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

    /**
     * isLiving and the rest/before/preview predicates compare this against ROOM_STATUS_REST,
     * ROOM_STATUS_BEFORE and ROOM_STATUS_LIVING only. Any other value, such as
     * ROOM_STATUS_FINISHED (10), makes all of them return false.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    @Override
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

    public DataLogin getUserInfo() {
        return userInfo;
    }

    /**
     * setUserResp also writes this field, and getUserResp and getNickName read it, so the
     * interface accessors and these accessors always agree.
     */
    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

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

    public String getVideoLocalUrl() {
        return videoLocalUrl;
    }

    public void setVideoLocalUrl(String videoLocalUrl) {
        this.videoLocalUrl = videoLocalUrl;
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
     * The interface's getIsLike/setIsLike pair maps onto the isLiked field. Values are stored as
     * given and are not limited to 0 or 1.
     */
    @Override
    public int getIsLike() {
        return isLiked;
    }

    @Override
    public void setIsLike(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public void setOnlineNumber(int onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    /**
     * Boxed Integer, so this returns null until set. Assigning the result to an int while it is
     * unset throws NullPointerException.
     */
    public Integer getLocation() {
        return location;
    }

    public void setLocation(Integer location) {
        this.location = location;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPushFlow() {
        return pushFlow;
    }

    public void setPushFlow(String pushFlow) {
        this.pushFlow = pushFlow;
    }

    public int getImType() {
        return imType;
    }

    public void setImType(int imType) {
        this.imType = imType;
    }

    public long getQuestionFloorGoldPrice() {
        return questionFloorGoldPrice;
    }

    /**
     * Stores into questionFloorGoldPrice, the field that getQuestionFloorGoldPrice returns, even
     * though the method name drops "Gold".
     */
    public void setQuestionFloorPrice(long questionFloorPrice) {
        this.questionFloorGoldPrice = questionFloorPrice;
    }

    public String getRtmpPlayUrl() {
        return rtmpPlayUrl;
    }

    public void setRtmpPlayUrl(String rtmpPlayUrl) {
        this.rtmpPlayUrl = rtmpPlayUrl;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public int getFuncType() {
        return funcType;
    }

    /**
     * Every is*RoomType predicate below reads this field at call time, so their results change as
     * soon as it is set. A value outside the ROOM_FUNCTYPE constants, such as 2, makes every one
     * of them return false.
     */
    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }
    /**
     * True for 5, 6, 16 and 17. ROOM_FUNCTYPE_OBS (1) is not included; isOBSVideoRoomType tests
     * that value on its own.
     */
    public boolean isPCRoomType(){
        return isPCAudioRoomType()||isPCVideoRoomType();
    }
    public boolean isOBSVideoRoomType() {
        return funcType == ROOM_FUNCTYPE_OBS;
    }

    /**
     * Example: funcType 16 passes the second test and returns true; 17 returns false because it is
     * a PC video value.
     */
    public boolean isPCAudioRoomType() {
        return funcType == ROOM_FUNCTYPE_PC || funcType == ROOM_FUNCTYPE_AGORA_PC_AUDIO;
    }

    /**
     * Narrower than isPCAudioRoomType: only 5 passes, so 16 returns false here but true there.
     */
    public boolean isUxPCAudioRoomType() {
        return funcType == ROOM_FUNCTYPE_PC;
    }

    /**
     * True for 6 and 17; ROOM_FUNCTYPE_OBS (1) is not counted as PC video here.
     */
    public boolean isPCVideoRoomType() {
        return funcType == ROOM_FUNCTYPE_PC_VIDEO || funcType == ROOM_FUNCTYPE_AGORA_PC_VIDEO;
    }

    /**
     * The deprecated value 7 is still tested by this method, isVideoRoomType and isPhoneRoomType,
     * but not by isPhoneVideoRoomType.
     */
    @Deprecated
    public boolean isVRVideoRoomType() {
        return funcType == ROOM_FUNCTYPE_VR_VIDEO;
    }

    /**
     * Matches only 8. Unlike isPhoneVideoRoomType, it rejects 9 and 15.
     */
    public boolean isUxPhoneVideoRoomType() {
        return funcType == ROOM_FUNCTYPE_LIVE_VIDEO;
    }

    public boolean isPhoneWBVideoRoomType() {
        return funcType == ROOM_FUNCTYPE_RTC_VIDEO;
    }

    public boolean isPhoneAgoraVideoRoomType() {
        return funcType == ROOM_FUNCTYPE_AGORA_VIDEO;
    }

    /**
     * True for 0 and 14. The PC audio values 5 and 16 are excluded, unlike in isAudioRoomType.
     */
    public boolean isPhoneAudioRoomType() {
        return funcType == ROOM_FUNCTYPE_AUDIO || funcType == ROOM_FUNCTYPE_AGORA_AUDIO;
    }

    /**
     * True for 8, 9 and 15. Value 7 is left out here, yet isPhoneRoomType and isVideoRoomType both
     * accept it.
     */
    public boolean isPhoneVideoRoomType() {
        return funcType == ROOM_FUNCTYPE_LIVE_VIDEO || funcType == ROOM_FUNCTYPE_RTC_VIDEO
                || funcType == ROOM_FUNCTYPE_AGORA_VIDEO;
    }

    public boolean isPhoneAgoraAudioRoomType() {
        return funcType == ROOM_FUNCTYPE_AGORA_AUDIO;
    }

    /**
     * True for 14 and 16, covering both phone and PC audio values of that engine group.
     */
    public boolean isAgoraAudioRoomType() {
        return funcType == ROOM_FUNCTYPE_AGORA_AUDIO || funcType == ROOM_FUNCTYPE_AGORA_PC_AUDIO;
    }

    // 视频房间类型，包括微吧、OBS和声网视频
    public boolean isVideoRoomType() {
        // Accepts 1, 6, 7, 8, 9, 15 and 17. Together with isAudioRoomType (0, 5, 14, 16), it
        // splits all eleven ROOM_FUNCTYPE values with no overlap, so for a known funcType exactly
        // one of the two is true.
        return funcType == ROOM_FUNCTYPE_OBS
                || funcType == ROOM_FUNCTYPE_PC_VIDEO
                || funcType == ROOM_FUNCTYPE_VR_VIDEO
                || funcType == ROOM_FUNCTYPE_LIVE_VIDEO
                || funcType == ROOM_FUNCTYPE_RTC_VIDEO
                || funcType == ROOM_FUNCTYPE_AGORA_VIDEO
                || funcType == ROOM_FUNCTYPE_AGORA_PC_VIDEO;
    }

    /**
     * True for 14 and 15; the PC values 16 and 17 are excluded.
     */
    public boolean isPhoneAgoraRoomType() {
        return funcType == ROOM_FUNCTYPE_AGORA_VIDEO || funcType == ROOM_FUNCTYPE_AGORA_AUDIO;
    }


    /**
     * True for 15 and 17.
     */
    public boolean isAgoraVideoRoomType() {
        return funcType == ROOM_FUNCTYPE_AGORA_VIDEO || funcType == ROOM_FUNCTYPE_AGORA_PC_VIDEO;
    }

    /**
     * The four audio values; the complement of isVideoRoomType over the ROOM_FUNCTYPE constants.
     */
    public boolean isAudioRoomType() {
        return funcType == ROOM_FUNCTYPE_AUDIO ||
                funcType == ROOM_FUNCTYPE_PC ||
                funcType == ROOM_FUNCTYPE_AGORA_AUDIO ||
                funcType == ROOM_FUNCTYPE_AGORA_PC_AUDIO;
    }

    /**
     * Exactly the range 14 to 17, covering both phone and PC variants.
     */
    public boolean isAgoraRoomType() {
        return funcType == ROOM_FUNCTYPE_AGORA_AUDIO ||
                funcType == ROOM_FUNCTYPE_AGORA_VIDEO ||
                funcType == ROOM_FUNCTYPE_AGORA_PC_AUDIO ||
                funcType == ROOM_FUNCTYPE_AGORA_PC_VIDEO;
    }

    //手机端开播的房间引擎判断
    public boolean isPhoneRoomType() {
        // Accepts 0, 7, 8, 9, 14 and 15. The PC-side values 1, 5, 6, 16 and 17 return false.
        return funcType == ROOM_FUNCTYPE_RTC_VIDEO ||
                funcType == ROOM_FUNCTYPE_AGORA_AUDIO ||
                funcType == ROOM_FUNCTYPE_AGORA_VIDEO ||
                funcType == ROOM_FUNCTYPE_AUDIO ||
                funcType == ROOM_FUNCTYPE_VR_VIDEO ||
                funcType == ROOM_FUNCTYPE_LIVE_VIDEO;
    }

    /**
     * Only 0 and 8 pass; 9, 14 and 15 are phone engines but return false here.
     */
    public boolean isUgoPhoneRoomType() {
        return funcType == ROOM_FUNCTYPE_AUDIO ||
                funcType == ROOM_FUNCTYPE_LIVE_VIDEO;
    }

    /**
     * Accepts 0, 5, 6 and 8. None of 14 to 17 is included, so this and isAgoraRoomType are never
     * both true.
     */
    public boolean isUgoRoomType() {
        return funcType == ROOM_FUNCTYPE_AUDIO ||
                funcType == ROOM_FUNCTYPE_LIVE_VIDEO ||
                funcType == ROOM_FUNCTYPE_PC ||
                funcType == ROOM_FUNCTYPE_PC_VIDEO;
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

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getDisplayTagId() {
        return displayTagId;
    }

    public void setDisplayTagId(String displayTagId) {
        this.displayTagId = displayTagId;
    }

    public String getRecommendedTag() {
        return recommendedTag;
    }

    public void setRecommendedTag(String recommendedTag) {
        this.recommendedTag = recommendedTag;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * getId and getContentId both return roomId, not shortRoomId or ideaId, so items are
     * identified by the same key that equals uses.
     */
    @Override
    public long getId() {
        return roomId;
    }

    @Override
    public long getContentId() {
        return roomId;
    }

    public DataColumnInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(DataColumnInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public long getIdeaId() {
        return ideaId;
    }

    public void setIdeaId(long ideaId) {
        this.ideaId = ideaId;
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
    public List<DataComment> getGodCommentRespList() {
        return godCommentRespList;
    }

    @Override
    public void setGodCommentRespList(List<DataComment> godCommentRespList) {
        this.godCommentRespList = godCommentRespList;
    }

    @Override
    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    public void setWatchHistoryTime(String watchHistoryTime) {
        this.watchHistoryTime = watchHistoryTime;
    }

    /**
     * Falls back to an empty string only when userInfo is null. Otherwise the nested object's
     * nickname is returned as it is.
     */
    public String getNickName() {
        if (userInfo != null) {
            return userInfo.getNickname();
        } else {
            return "";
        }
    }

    // 直播间交互参数，主播和房间ID都为空时返回null
    public InterParamTag getLiveInterParamTag() {
        // Only both ids being zero gives null. For example, uid 0 with roomId 123 still builds a
        // tag, carrying iaId "0" and irId "123".
        if (uid == 0 && roomId == 0) {
            return null;
        }
        // Both ids are stored as strings, not numbers. With uid 42 and roomId 7, the tag is named
        // "_inter_param" and its value is a JSON object holding iaId "42" and irId "7".
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("iaId", String.valueOf(uid));
            jsonObject.put("irId", String.valueOf(roomId));
            return new InterParamTag("_inter_param", jsonObject.toString());
        } catch (Exception e) {
            return null;
        }
    }

    public List<DataCloseRank> getRankListUserInfo() {
        return rankListUserInfo;
    }

    public void setRankListUserInfo(List<DataCloseRank> rankListUserInfo) {
        this.rankListUserInfo = rankListUserInfo;
    }

    public String getDisplayPicUrl() {
        return displayPicUrl;
    }

    public void setDisplayPicUrl(String displayPicUrl) {
        this.displayPicUrl = displayPicUrl;
    }

    @Override
    public String toString() {
        // Prints only part of the state. For example, hotScore, roomSourceType, groupResp,
        // roomTypeId and templateId never appear, and duration is printed inside quotes even
        // though it is a long.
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

    public void setTopicResp(DataRoomTopicResp topicResp) {
        this.topicResp = topicResp;
    }

    public DataRoomTopicResp getTopicResp() {
        return topicResp;
    }

    @Override
    public List<DataTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    /**
     * The free/paid predicates compare this against zero. Example: status BEFORE, isImmeStart
     * false and goldPrice 0 gives isInRestModeInLive true; raising goldPrice to 10 makes that
     * false and isPaymentPreview true.
     */
    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public long getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(long memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Status 0 or 1 alone decides the result; unlike isInRestModeInLive, it ignores goldPrice and
     * isImmeStart.
     */
    public boolean isRestModeInUserProfile() {
        return status == ROOM_STATUS_REST || status == ROOM_STATUS_BEFORE;
    }

    /**
     * 是否为在休息区
     */
    public boolean isInRestModeInLive() {
        // Worked cases: goldPrice 0, status BEFORE, isImmeStart false gives true; the same with
        // isImmeStart true gives false; goldPrice 50 with status REST gives false, so a paid room
        // is never in rest mode here.
        return goldPrice <= 0 && (status == ROOM_STATUS_REST ||
                (status == ROOM_STATUS_BEFORE && !isImmeStart));
    }

    /**
     * 是否为开播前
     */
    public boolean isInBeforeModeInLive() {
        // There is no price check, so a paid room with status BEFORE and isImmeStart false is true
        // here while isInRestModeInLive is false for it.
        return status == ROOM_STATUS_BEFORE && !isImmeStart;
    }

    /**
     * Only the exact value 1 counts; any other value of allowHiddenGift, including 2, gives false.
     */
    public boolean hasEffectiveHotPushCardLimitedGift() {
        return allowHiddenGift == 1;
    }

    public int getAllowHiddenGift() {
        return allowHiddenGift;
    }

    public void setAllowHiddenGift(int allowHiddenGift) {
        this.allowHiddenGift = allowHiddenGift;
    }

    /**
     * Reads status through getStatus and accepts only 4. The isRecommendLiving flag is separate
     * and plays no part here.
     */
    public boolean isLiving() {
        return getStatus() == ROOM_STATUS_LIVING;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) return true;
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals a plain DataLiveRoomInfo, which keeps equals symmetric.
        if (object == null || getClass() != object.getClass()) return false;

        DataLiveRoomInfo that = (DataLiveRoomInfo) object;
        // Only roomId is compared: two objects with the same roomId but different titles or
        // statuses count as equal.
        return this.getRoomId() == that.getRoomId();
    }

    @Override
    public int hashCode() {
        // Hashes the same single value that equals compares, so equal objects always share a hash
        // code.
        return Objects.hash(getRoomId());
    }

    @Override
    public DataBindResp getDynamicBindResp() {
        // Always returns null for rooms, so interface callers must handle a null bind response.
        return null;
    }

    public boolean isFreeRoomBeforeModeInLive() {
        // For a free room with status BEFORE, this is true exactly when isImmeStart is true, and
        // isInRestModeInLive is true exactly when it is false. One of the two always holds for
        // such a room.
        return goldPrice <= 0 && status == ROOM_STATUS_BEFORE && isImmeStart;
    }
    /**
     * 是否为付费房间的开播前预览
     */
    public boolean isPaymentPreview() {
        // Ignores isImmeStart. Because it requires goldPrice above zero, it is never true at the
        // same time as isInRestModeInLive or isFreeRoomBeforeModeInLive.
        return status == ROOM_STATUS_BEFORE && goldPrice > 0;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getHasRedpackage() {
        return hasRedpackage;
    }

    public void setHasRedpackage(int hasRedpackage) {
        this.hasRedpackage = hasRedpackage;
    }

    private int templateId;

    public DataLiveRoomReserveResp getRoomReserveResp() {
        return roomReserveResp;
    }

    public void setRoomReserveResp(DataLiveRoomReserveResp roomReserveResp) {
        this.roomReserveResp = roomReserveResp;
    }

    /**
     * Returns isRecommend. The exposure JSON built by getExtraExpData uses the separate
     * ifRecommend field instead.
     */
    @Override
    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    @Override
    public DataLogin getUserResp() {
        return userInfo;
    }

    @Override
    public void setUserResp(DataLogin resp) {
        setUserInfo(resp);
    }

    public boolean isCanCommunicate() {
        // Only 1 counts as true; the stored int can hold other values, which all read as false.
        return isCanCommunicate == 1;
    }

    public void setIsCanCommunicate(int isCanCommunicate) {
        this.isCanCommunicate = isCanCommunicate;
    }

    public DataSoundMatch getSoundMatchData() {
        return soundMatchData;
    }

    public void setSoundMatchData(DataSoundMatch soundMatchData) {
        this.soundMatchData = soundMatchData;
    }

    public int getCommunicateNumber() {
        return communicateNumber;
    }

    public void setCommunicateNumber(int communicateNumber) {
        this.communicateNumber = communicateNumber;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public int getRoomCommentNum() {
        return roomCommentNum;
    }

    public void setRoomCommentNum(int roomCommentNum) {
        this.roomCommentNum = roomCommentNum;
    }

    public long getTotalSizeBytes() {
        return totalSizeBytes;
    }

    public void setTotalSizeBytes(long totalSizeBytes) {
        this.totalSizeBytes = totalSizeBytes;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getOfflineVideoUrl() {
        return offlineVideoUrl;
    }

    public void setOfflineVideoUrl(String offlineVideoUrl) {
        this.offlineVideoUrl = offlineVideoUrl;
    }

    public String getOfflineResUrl() {
        return offlineResUrl;
    }

    public void setOfflineResUrl(String offlineResUrl) {
        this.offlineResUrl = offlineResUrl;
    }

    public String getFlvPlayUrl() {
        return flvPlayUrl;
    }

    public void setFlvPlayUrl(String flvPlayUrl) {
        this.flvPlayUrl = flvPlayUrl;
    }

    public int getHotScore() {
        return hotScore;
    }

    public void setHotScore(int hotScore) {
        this.hotScore = hotScore;
    }

    public DataLiveRoomTags getCornerMarkResp() {
        return cornerMarkResp;
    }

    public void setCornerMarkResp(DataLiveRoomTags cornerMarkResp) {
        this.cornerMarkResp = cornerMarkResp;
    }

    public String getLivingCopywriter() {
        return livingCopywriter;
    }

    public void setLivingCopywriter(String livingCopywriter) {
        this.livingCopywriter = livingCopywriter;
    }

    private String flvPlayUrl;

    public String getCommentPic() {
        return commentPic;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    private String commentPic;

    public long getActualTime() {
        return actualTime;
    }

    public void setActualTime(long actualTime) {
        this.actualTime = actualTime;
    }

    @Override
    public int getIsFollowed() {
        return isFollowed;
    }

    @Override
    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setIfRecommend(int ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    public int getIfRecommend() {
        return ifRecommend;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public List<String> getUserTagName() {
        return userTagName;
    }

    public void setUserTagName(List<String> userTagName) {
        this.userTagName = userTagName;
    }

    public long getRoomSourceType() {
        return roomSourceType;
    }

    public void setRoomSourceType(long roomSourceType) {
        this.roomSourceType = roomSourceType;
    }

    public int getIsRecommendLiving() {
        return isRecommendLiving;
    }

    /**
     * Boolean view of the same int that getIsRecommendLiving returns; only 1 is true.
     */
    public boolean isRecommendLiving() {
        return isRecommendLiving == 1;
    }

    public void setIsRecommendLiving(int isRecommendLiving) {
        this.isRecommendLiving = isRecommendLiving;
    }

    public int getRoomSourceCode() {
        return roomSourceCode;
    }

    public void setRoomSourceCode(int roomSourceCode) {
        this.roomSourceCode = roomSourceCode;
    }

    /**
     * No method here compares roomType with ROOM_TYPE_DISCOUNT, and is8Party reads roomTypeId
     * rather than this field.
     */
    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    @Override
    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }

    public void setGroupActivityResp(DataPartyInfo groupActivityResp) {
        this.groupActivityResp = groupActivityResp;
    }

    private int roomType;

    @Override
    public JSONObject getExtraExpData() {
        // A fresh object is built on each call. Example: ifRecommend 1 with no group gives an
        // object holding only ifRecommend 1; with a group, its id is added as groupId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ifRecommend", ifRecommend);
            if (getGroupResp() != null) {
                jsonObject.put("groupId", getGroupResp().getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public int getBizType() {
        // Constant 1 for every room instance; it does not depend on any field.
        return 1;
    }

    /**
     * No method in this class assigns this field, so getRtsPlayUrl returns null until the field is
     * filled by some other means.
     */
    private String rtsPlayUrl;

    public String getRtsPlayUrl() {
        return rtsPlayUrl;
    }
}
