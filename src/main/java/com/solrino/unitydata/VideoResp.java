/*
 * Holds the data for one video item: playback, cover, counts, ownership, tags, comments, user and
 * multimedia details. Callers fill it through plain setters and read it back through matching
 * getters. Identity comes only from id, because equals and hashCode look at nothing else, so two
 * objects with the same id are the same item in sets and maps. The FROM_* constants are integer
 * codes naming the list or page a request comes from. toString writes a subset of the fields for
 * logging.
 */
package com.solrino.unitydata;

import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.video.DataVideoTag;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public class VideoResp implements BaseData {

    /**
     * FROM_DEFAULT and FROM_HOME_TIMELINE both hold 1, so code that compares a source code against
     * these constants cannot tell the two apart.
     */
    public static final int FROM_DEFAULT = 1;
    public static final int FROM_HOME_TIMELINE = 1;//大首页时间轴
    public static final int FROM_HOT_PIA = 2;//热门pia
    public static final int FROM_NEW_PIA = 3;//最新pia
    public static final int FROM_DISCOVERY_TIMELINE = 4; //发现页市内 混合排序
    public static final int FROM_DYNAMIC_TIMELINE = 5; // 动态列表
    public static final int FROM_TAG_ALL_HOT_TIMELINE = 6;  //标签分类 推荐
    public static final int FROM_TAG_ALL_NEWEST_TIMELINE = 7;  // 标签分类 最新
    public static final int FROM_PERSONAL_DYNAMIC_TIMELINE = 8;  //个人页动态
    public static final int FROM_MATERIAL_AGG = 9;//素材详情聚合页时间轴
    public static final int FROM_PERSONAL_WORKS_AGG = 10;//个人作品聚合页
    public static final int FROM_PERSONAL_VIDEO_WORKS = 11;//个人视频作品聚合页
    public static final int FROM_SEARCH_AGG = 12;//搜索结果聚合页
    public static final int FROM_SEARCH_VIDEO = 13;//搜索结果视频列表
    public static final int FROM_TAG_VIDEO_HOT = 14;//大家都在看
    public static final int FROM_TAG_VIDEO_NEWEST = 15;
    public static final int FROM_GASHAPON = 16;
    public static final int FROM_IP_CONTRIBUTOR_LIST = 17;//IP贡献榜
    public static final int FROM_COSER_CONTRIBUTOR_LIST = 18;//Coser贡献榜
    public static final int FROM_TALENT_CONTRIBUTOR_LIST = 19;// 新版排行页
    public static final int FROM_SCHEME_DEFAULT = 20;//scheme跳转默认来源
    public static final int FROM_PLAY_BACK = 21;//回播
    public static final int FROM_PLAY_HISTORY = 22; //历史记录
    public static final int FROM_SEARCH_ALL_RESULT_ANIME_VIDEO = 23; // 搜索主结果页视频
    public static final int FROM_SEARCH_ANIME_RESULT = 24; //搜索出番结果页
    public static final int FROM_ANIME_DETAIL = 25; // 番剧详情
    public static final int FROM_USER_RECOMMEND_VIDEO = 26; //大家都在看视频
    public static final int FROM_IP_OFFICIAL_VIDEO = 27; //IP官方视频
    public static final int FROM_HOME_RECOMMEND_VIDEO = 28; // 主播推荐视频
    public static final int FROM_SUBJECT_VIDEO = 29;

    public static final int FROM_GROUP_DETAIL_HOT = 30; //排行请求
    public static final int FROM_GROUP_DETAIL_NEW = 31; //最新请求
    public static final int FROM_ONLINE_BROWSE = 32; // 大家正在看（按浏览数）
    public static final int FROM_ONLINE_LIKE = 33; // 大家正在看（按点赞数）
    public static final int FROM_ONLINE_COMMENT = 34; // 大家正在看（按评论）
    public static final int FROM_GROUP_CENTER = 35; // 本周热议 圈子大厅页
    public static final int FROM_SEARCH = 36; //搜索结果统一来源
    public static final int FROM_GROUP_DISCOVER = 37; //圈子大厅

    public static final int FROM_GROUP_ACTIVITY_HOT = 38; //圈子活动列表最热
    public static final int FROM_GROUP_ACTIVITY_NEW = 39; //圈子动列表最新

    public static final int FROM_RADIO_CATALOGUE = 40; //广播剧选集 分页
    public static final int FROM_MEDIA_RANK_POP_NEW = 41;//官方 广播节目最新人气榜请求
    public static final int FROM_MEDIA_RANK_POP_ALL = 42;//官方 广播节目总人气榜
    public static final int FROM_MEDIA_RANK_FEEDING_DAILY = 43;//用户投喂 广播节目最新人气榜请求"今日"分页
    public static final int FROM_MEDIA_RANK_FEEDING_WEEKLY = 44;//用户投喂 广播节目最新人气榜请求"本周"分页
    public static final int FROM_MEDIA_RANK_FEEDING_HISTORY_DAILY = 45;//用户投喂 广播节目历史人气榜分页
    public static final int FROM_MEDIA_RANK_FEEDING_HISTORY_WEEKLY = 46;//用户投喂 广播节目历史人气榜分页
    public static final int FROM_MEDIA_RANK_POP_RISING = 47;//官方 人气上升榜
    public static final int FROM_COMMUNITY_TIMELINE = 48;//动态页时间轴
    public static final int FROM_MANBO_ACTIVITY = 49;
    /**
     * The codes run from 1 to 58, and no constant here takes the value 50.
     */
    public static final int FROM_PERSONAL_PERSONAGE_TAB_PLAYLET = 51;//个人主页时间轴
    public static final int FROM_PERSONAL_PURCHASE = 52;
    public static final int FROM_PLAYLET_HOME = 53;//漫播首页时间轴
    public static final int FROM_PLAYLET_CATEGORY = 54;//漫播分类页时间轴
    public static final int FROM_POI_LIST_DYNAMIC = 55;//地点主页的时间轴接口请求
    public static final int FROM_POI_DETAIL_DYNAMIC = 56;//地点详情的时间轴接口请求
    public static final int FROM_POI_DETAIL_MORE_DYNAMIC = 57;//地点详情查看更多接口请求
    public static final int FROM_BEST_USER_VIDEO = 58;//精圈热门列表请求

    /**
     * Compares by id alone, ignoring every other field. Because of the instanceof check, null or
     * any non-VideoResp argument returns false, and an instance of a subclass with the same id
     * counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VideoResp)) {
            return false;
        }
        VideoResp videoResp = (VideoResp) o;
        return getId() == videoResp.getId();
    }

    /**
     * Folds the 64-bit id into an int by XOR-ing its high 32 bits into its low 32 bits. For
     * example, id 5 hashes to 5, while id 4294967297 (high word 1, low word 1) hashes to 0. Equal
     * ids always give equal hashes, which keeps this consistent with equals. Changing id while the
     * object sits in a hash-based collection leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        long value = getId();
        return (int) (value ^ (value >>> 32));
    }

    /**
     * The key for equals and hashCode. An unset id is 0, so all objects with id 0 compare equal.
     */
    private long id;    //视频ID
    private String videoUrl;     //视频地址
    private int duration;
    private String format;
    private String coverPic;    //封面
    private long customTagIdForTagCombine;    // 合集的tagID
    private String introduce;    //简介或者动态标题
    private long createTime;
    private long updateTime;
    private long likeCount;
    private int isLiked; //用来判断是否被已登录用户点赞
    /**
     * Starts at -1 rather than Java's default 0, so an object whose source was never set does not
     * read as source 0.
     */
    private long source = -1;
    private int showBottomFlag;//是否展示底部操作
    private long vipToFreeEndTime;//转免到期时间时间戳
    private int payType; //付费类型（0:免费，1：vip，2：专属，3:付费）
    private int commentCount;
    private long ownerId;   //视频拥有者ID
    private long topicId;
    private long materialId;    //所属素材ID
    private int bizType;
    private String url;
    private String fileName;
    private int uploadStatus;   //是否上传成功 上传成功为2, 100为删除
    private int width;                  //视频宽度
    private int height;                 //视频高度
    private int audioBitRate;//音频比特率 kpbs
    private int videoBitRate;//视频比特率 kpbs
    private int size;
    private int videoStatus;
    private String tag;
    private List<DataVideoTag> tags;   //视频 tags
    private int playCount;
    private int ifRecommend;
    /**
     * Nested and list-typed fields such as this one may be null until a setter assigns them.
     * Getters return whatever reference was stored, with no default and no copy.
     */
    private MaterialResp materialResp;
    private List<DataTag> tagList;
    private int probe;
    private int sourceType;  //来源 0是pgc内容 1是ugc内容
    /**
     * Two separate comment lists. Each is stored and returned by reference, so changes a caller
     * makes to a list it passed in or got back show up in this object.
     */
    private List<DataComment> commentRespList;
    private List<DataComment> godCommentRespList;
    private DataLogin userResp;   //用户信息
    private String downLoadFileName;
    private String dynamicTitle;    //动态标题
    private String dynamicDate;     //动态时间文案
    private int setType;
    private int subType; // 付费类型 1.正常 2.回播付费
    private String setTypeIcon;
    private String payTypeIcon;
    //播放类型:1：PLAYLET, 2：MANHUA, 3：RADIO
    private int canPlayType;

    private DataMultimediaPlayLetBean multimediaResp;

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getSetTypeIcon() {
        return setTypeIcon;
    }

    public void setSetTypeIcon(String setTypeIcon) {
        this.setTypeIcon = setTypeIcon;
    }

    public String getPayTypeIcon() {
        return payTypeIcon;
    }

    public void setPayTypeIcon(String payTypeIcon) {
        this.payTypeIcon = payTypeIcon;
    }

    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public String getDynamicDate() {
        return dynamicDate;
    }

    public void setDynamicDate(String dynamicDate) {
        this.dynamicDate = dynamicDate;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getDownLoadFileName() {
        return downLoadFileName;
    }

    public void setDownLoadFileName(String downLoadFileName) {
        this.downLoadFileName = downLoadFileName;
    }

    public int getProbe() {
        return probe;
    }

    public void setProbe(int probe) {
        this.probe = probe;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public List<DataTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public List<DataVideoTag> getTags() {
        return tags;
    }

    public void setTags(List<DataVideoTag> tags) {
        this.tags = tags;
    }

    public MaterialResp getMaterialResp() {
        return materialResp;
    }

    public void setMaterialResp(MaterialResp materialResp) {
        this.materialResp = materialResp;
    }

    public int getIfRecommend() {
        return ifRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getId() {
        return id;
    }

    /**
     * Changing the id changes both equality and hash code. Do not call this on an object already
     * stored as a key in a HashMap or HashSet.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public long getCustomTagIdForTagCombine() {
        return customTagIdForTagCombine;
    }

    public void setCustomTagIdForTagCombine(long customTagIdForTagCombine) {
        this.customTagIdForTagCombine = customTagIdForTagCombine;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public long getLikeCount() {
        return likeCount;
    }

    /**
     * Held as a long, unlike commentCount and playCount, which are ints.
     */
    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getSource() {
        return source;
    }

    /**
     * Takes a long and overwrites the -1 initial value. Passing -1 here restores the "never set"
     * reading.
     */
    public void setSource(long source) {
        this.source = source;
    }

    public int getShowBottomFlag() {
        return showBottomFlag;
    }

    public void setShowBottomFlag(int showBottomFlag) {
        this.showBottomFlag = showBottomFlag;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change what
     * getCommentRespList returns.
     */
    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public List<DataComment> getGodCommentRespList() {
        return godCommentRespList;
    }

    public void setGodCommentRespList(List<DataComment> godCommentRespList) {
        this.godCommentRespList = godCommentRespList;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getVipToFreeEndTime() {
        return vipToFreeEndTime;
    }

    public void setVipToFreeEndTime(long vipToFreeEndTime) {
        this.vipToFreeEndTime = vipToFreeEndTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getCanPlayType() {
        return canPlayType;
    }

    public void setCanPlayType(int canPlayType) {
        this.canPlayType = canPlayType;
    }


    public DataMultimediaPlayLetBean getMultimediaResp() {
        return multimediaResp;
    }

    public void setMultimediaResp(DataMultimediaPlayLetBean multimediaResp) {
        this.multimediaResp = multimediaResp;
    }

    /**
     * Builds a log string from a fixed header text and the fields in declaration-like order.
     * Strings are wrapped in single quotes, and null strings print as 'null'. Lists and nested
     * objects use their own toString. Not included in the output: showBottomFlag,
     * vipToFreeEndTime, payType, commentRespList, godCommentRespList, userResp, dynamicTitle,
     * dynamicDate, setType, subType, setTypeIcon, payTypeIcon, canPlayType and multimediaResp.
     */
    @Override
    public String toString() {
        return "DataHomeVideoContent{" +
                "id=" + id +
                ", videoUrl='" + videoUrl + '\'' +
                ", duration=" + duration +
                ", format='" + format + '\'' +
                ", coverPic='" + coverPic + '\'' +
                ", customTagIdForTagCombine=" + customTagIdForTagCombine +
                ", introduce='" + introduce + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", likeCount=" + likeCount +
                ", isLiked=" + isLiked +
                ", sourceType=" + sourceType +
                ", source=" + source +
                ", commentCount=" + commentCount +
                ", ownerId=" + ownerId +
                ", topicId=" + topicId +
                ", materialId=" + materialId +
                ", bizType=" + bizType +
                ", url='" + url + '\'' +
                ", fileName='" + fileName + '\'' +
                ", uploadStatus=" + uploadStatus +
                ", width=" + width +
                ", height=" + height +
                ", audioBitRate=" + audioBitRate +
                ", videoBitRate=" + videoBitRate +
                ", size=" + size +
                ", videoStatus=" + videoStatus +
                ", tag='" + tag + '\'' +
                ", tags=" + tags +
                ", playCount=" + playCount +
                ", ifRecommend=" + ifRecommend +
                ", materialResp=" + materialResp +
                ", tagList=" + tagList +
                ", probe=" + probe +
                ", downLoadFileName='" + downLoadFileName + '\'' +
                '}';
    }

}
