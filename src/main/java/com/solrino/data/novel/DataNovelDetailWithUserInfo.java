/*
 * Holds one novel's details together with the viewing user's state toward it, such as collected,
 * liked, followed, last-read position and purchase totals. Only the isLike field has a
 * SerializedName annotation, so under Gson every other JSON key must match its field name exactly.
 * The class implements BaseExposureData and DynamicModel, so shared feed and exposure code reach
 * it through the overridden methods. For those callers, getId and getContentId both yield novelId,
 * getExtraExpData builds a small JSON payload, and getBizType returns a fixed value. Most flags
 * are ints where only 1 means true, and each boolean helper compares against 1 or against one of
 * the constants near the end. getDataNovelDetail copies a subset of the fields into a new
 * DataNovelDetail.
 */
package com.solrino.data.novel;

import com.google.gson.annotations.SerializedName;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.comment.DataComment;
import com.solrino.data.exposure.BaseExposureData;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DynamicModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both interfaces are satisfied by the overrides below, so renaming an overridden method or
 * changing its return type also breaks those interface contracts.
 */
public class DataNovelDetailWithUserInfo implements BaseExposureData, DynamicModel {

    /**
     * 收藏状态发生状态
     */
    private boolean isCollectedUpdate;


    /**
     * 最后阅读章节百分比
     */
    private String lastReadChapterPercentage;
    
    /**
     * Kept separately from novelCover. getDataNovelDetail copies both values, so a consumer of
     * that copy can still choose between them.
     */
    private String coverPicUrl;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 收藏数
     */
    private int collectCount;

    /**
     * Stored and returned as a raw int; nothing in this class reads or interprets the value, and
     * the same holds for favorSwitch below.
     */
    private int collectPercent;
    private int favorSwitch;
    /**
     * 评论列表
     */
    private List<DataComment> commentRespList;

    /**
     * 是否已经被收藏
     */
    private boolean isCollected;

    /**
     * 章节总数量
     */
    private int chapterCount;

    /**
     * 已发布章节数量
     */
    private int publishedChapterCount;

    /**
     * 浏览数
     */
    private long totalViewCount;

    /**
     * 打赏数
     */
    private int tipCount;

    /**
     * 发布状态 1 连载
     */
    private int isSerialized;

    /**
     * 评论数
     */
    private int commentCount;

    /**
     * 封面图 url
     */
    private String novelCover;
    /**
     * 评论图url
     */
    private String commentPic;

    /**
     * 点赞数
     */
    private int likeCount;

    /**
     * 作品归属 1原创 2同人 3其他
     */
    private int category;

    /**
     * 最后阅读章节id
     */
    private long lastReadChapterId;

    /**
     * 最后阅读小说时间
     */
    private long lastReadNovelTime;
    /**
     * 最后阅读期数在所有章节中的次序
     */
    private long lastReadChapterRank;
    /**
     * 是否是日更书籍 1日更
     */
    private int isDailyUpdate;

    /**
     * 小说id
     */
    private long novelId;

    /**
     * 用户id
     */
    private long uid;

    /**
     * 昵称
     */
    private String nickname;
    /**
     * 作品标题
     */
    private String title;

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 小说介绍
     */
    private String introduce;

    /**
     * 付费类型 1 章节收费 2 商品收费
     */
    private int paidType;
    /**
     * 1 自动购买
     */
    private int nextChapterAutoPayStatus;
    /**
     * 是否关注
     */
    private int isFollow;

    /**
     * 是否点赞
     */
    @SerializedName(value = "isLiked")
    private int isLike;

    /**
     * 作品分类
     */
    private int novelClassification;

    /**
     * 是否推荐 1是
     */
    private int isRecommend;

    /**
     * 作品类型 1文学作品 2有声小说
     */
    private int workType;

    /**
     * 作品分类描述
     */
    private String novelClassificationString;

    /**
     * 用户信息
     */
    private DataLogin userResp;

    /**
     * 标签列表
     */
    private List<DataTag> tagList;
    /**
     * 小说类型 1普通 2活动 3avg互动剧场
     */
    private int novelType;
    /**
     * 作品角色
     */
    private String novelActorRole;

    /**
     * 购买共花费
     */
    private int payNumber;
    /**
     * 购买时间
     */
    private long buyTime;
    /**
     * 活动跳转地址
     */
    private String activityJumpUrl;
    /**
     * 更新时间的描述字符串
     */
    private String lastPublishedTimeDesc;

    /**
     * 该推荐是否是个性化推荐
     */
    private int ifRecommend;

    /**
     * 推荐理由
     */
    private String recommendReason;

    /**
     * 是否标记为置顶
     */
    private int isTop;

    /**
     * 小说动态标题展示标记位，1：展示
     */
    private int isDisplayTitle;

    /**
     * 最新发布章节标题
     */
    private String newestPublishChapterTitle;

    /**
     * 动态日期
     */
    private String dynamicDate;

    /**
     * Returned through the DynamicModel override getDynamicTitle. Its display is gated separately
     * by isDisplayTitle, whose helper only checks whether that flag equals 1.
     */
    private String dynamicTitle;
    /**
     * 小说vip开关
     */
    private int selfPropSwitch;

    /**
     * 首次发布章节时间
     */
    private long firstPublishTime;
    /**
     * 章节列表
     */
    private List<ChaptersBean> chapterRespList;
    /**
     * 用户是否可以修改小说归属标签
     */
    private int canModifyCategory;
    /**
     * 用户是否可以修改小说的内容标签
     */
    private int canModifyLabel;
    /**
     * 小说所有标签列表
     */
    private List<DataCategoryLabel> allLabelRespList;
    /**
     * 归属标签
     */
    private List<DataCategoryLabel> categoryLabelRespList;
    /**
     * 内容标签
     */
    private List<DataCategoryLabel> contentLabelRespList;
    /**
     * 已经购买的章节数目
     */
    private int hasPaidChapterCount;

    /**
     * 团队信息
     */
    private DataGroup groupResp;

    /**
     * 团队活动信息
     */
    private DataPartyInfo groupActivityResp;
    //配音数量
    private long novelDubCount;

    /**
     * No annotation, so the JSON key must be exactly iconUrlList; when the key is absent the list
     * stays null.
     */
    private List<DataRoomCoverIcon> iconUrlList;

    /**
     * The JSON key must be spelled exactly as this field name for the list to be filled; otherwise
     * it stays null.
     */
    private List<DataHonerTagResp> honerTagResp;
    /**
     * 热评
     */
    private List<DataComment> godCommentRespList;

    public String getActivityJumpUrl() {
        return activityJumpUrl;
    }

    public void setActivityJumpUrl(String activityJumpUrl) {
        this.activityJumpUrl = activityJumpUrl;
    }

    /**
     * The full label list, kept alongside the category and content subsets below.
     * getDataNovelDetail copies all three list references.
     */
    public List<DataCategoryLabel> getAllLabelRespList() {
        return allLabelRespList;
    }

    public void setAllLabelRespList(List<DataCategoryLabel> allLabelRespList) {
        this.allLabelRespList = allLabelRespList;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public int getCanModifyCategory() {
        return canModifyCategory;
    }

    public void setCanModifyCategory(int canModifyCategory) {
        this.canModifyCategory = canModifyCategory;
    }

    public int getCanModifyLabel() {
        return canModifyLabel;
    }

    public void setCanModifyLabel(int canModifyLabel) {
        this.canModifyLabel = canModifyLabel;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public List<DataCategoryLabel> getCategoryLabelRespList() {
        return categoryLabelRespList;
    }

    public void setCategoryLabelRespList(List<DataCategoryLabel> categoryLabelRespList) {
        this.categoryLabelRespList = categoryLabelRespList;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public List<ChaptersBean> getChapterRespList() {
        return chapterRespList;
    }

    public void setChapterRespList(List<ChaptersBean> chapterRespList) {
        this.chapterRespList = chapterRespList;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * Like favorSwitch, this value is only passed through and is never used in any computation
     * here.
     */
    public int getCollectPercent() {
        return collectPercent;
    }

    public void setCollectPercent(int collectPercent) {
        this.collectPercent = collectPercent;
    }

    /**
     * Part of the interface contract, so shared code can raise or lower the count after a comment
     * action via setCommentCount without knowing this concrete type.
     */
    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentPic() {
        return commentPic;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    /**
     * The ordinary comment list, distinct from godCommentRespList (hot comments). Neither list is
     * carried into getDataNovelDetail.
     */
    @Override
    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    @Override
    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    /**
     * Delegates to getNovelId, so the exposure content id always equals the value returned by
     * getId.
     */
    @Override
    public long getContentId() {
        return getNovelId();
    }

    public List<DataCategoryLabel> getContentLabelRespList() {
        return contentLabelRespList;
    }

    public void setContentLabelRespList(List<DataCategoryLabel> contentLabelRespList) {
        this.contentLabelRespList = contentLabelRespList;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Builds a fresh DataNovelDetail on every call by copying scalar fields and list references.
     * Viewer-specific state is not carried over: the lastRead* fields, isLike, payNumber, buyTime,
     * comment lists, userResp, groupResp and isCollectedUpdate are all left out. isCollected is
     * copied through setCollected. Because primitives are copied by value, later edits to scalar
     * fields on the returned object do not flow back into this instance.
     */
    public DataNovelDetail getDataNovelDetail() {
        DataNovelDetail dataNovelDetail = new DataNovelDetail();
        dataNovelDetail.setPaidType(paidType);
        dataNovelDetail.setNovelId(novelId);
        dataNovelDetail.setUid(uid);
        dataNovelDetail.setTitle(title);
        dataNovelDetail.setChapterCount(chapterCount);
        dataNovelDetail.setPublishedChapterCount(publishedChapterCount);
        dataNovelDetail.setNovelCover(novelCover);
        dataNovelDetail.setCoverPicUrl(coverPicUrl);
        dataNovelDetail.setIsSerialized(isSerialized);
        dataNovelDetail.setCreateTime(createTime);
        dataNovelDetail.setUpdateTime(updateTime);
        dataNovelDetail.setTotalViewCount(totalViewCount);
        dataNovelDetail.setNovelClassification(novelClassification);
        dataNovelDetail.setNovelClassificationString(novelClassificationString);
        dataNovelDetail.setTipCount(tipCount);
        dataNovelDetail.setIntroduce(introduce);
        dataNovelDetail.setNickname(nickname);
        dataNovelDetail.setIsFollow(isFollow);
        dataNovelDetail.setNovelType(novelType);
        dataNovelDetail.setActivityJumpUrl(activityJumpUrl);
        dataNovelDetail.setTagList(tagList);
        dataNovelDetail.setCollectCount(collectCount);
        dataNovelDetail.setCollected(isCollected);
        dataNovelDetail.setAllLabelRespList(allLabelRespList);
        dataNovelDetail.setCategoryLabelRespList(categoryLabelRespList);
        dataNovelDetail.setContentLabelRespList(contentLabelRespList);
        return dataNovelDetail;
    }

    /**
     * Implements DynamicModel. The value is a preformatted string, unlike createTime and
     * updateTime, which are longs.
     */
    @Override
    public String getDynamicDate() {
        return dynamicDate;
    }

    public void setDynamicDate(String dynamicDate) {
        this.dynamicDate = dynamicDate;
    }

    /**
     * Returns a new JSONObject on each call. ifRecommend is always written, and reads 0 when the
     * key was missing from the source JSON. groupId is added only when groupResp is present. For
     * example, ifRecommend=1 with groupResp null yields {"ifRecommend":1}. A JSONException is
     * caught and printed, and the object is returned with whatever keys were put before the
     * failure.
     */
    @Override
    public JSONObject getExtraExpData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ifRecommend", ifRecommend);
            // The null check guards the getId call on the next line; without it, a novel that has
            // no team would throw a NullPointerException here.
            if (getGroupResp() != null) {
                jsonObject.put("groupId", getGroupResp().getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public int getFavorSwitch() {
        return favorSwitch;
    }

    public void setFavorSwitch(int favorSwitch) {
        this.favorSwitch = favorSwitch;
    }

    public long getFirstPublishTime() {
        return firstPublishTime;
    }

    public void setFirstPublishTime(long firstPublishTime) {
        this.firstPublishTime = firstPublishTime;
    }

    /**
     * The hot-comment list, exposed through the interface separately from commentRespList so
     * callers can render the two lists apart.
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
     * The team activity data; it may be null when the JSON omits it, and no default is supplied
     * here.
     */
    @Override
    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }

    public void setGroupActivityResp(DataPartyInfo groupActivityResp) {
        this.groupActivityResp = groupActivityResp;
    }

    /**
     * Also read by getExtraExpData to add groupId to the exposure payload, so setting this changes
     * what exposure reports contain.
     */
    @Override
    public DataGroup getGroupResp() {
        return groupResp;
    }

    public void setGroupResp(DataGroup groupResp) {
        this.groupResp = groupResp;
    }

    public int getHasPaidChapterCount() {
        return hasPaidChapterCount;
    }

    public void setHasPaidChapterCount(int hasPaidChapterCount) {
        this.hasPaidChapterCount = hasPaidChapterCount;
    }

    /**
     * May be null when the key is absent; nothing here replaces it with an empty list.
     */
    public List<DataHonerTagResp> getHonerTagResp() {
        return honerTagResp;
    }

    public void setHonerTagResp(List<DataHonerTagResp> honerTagResp) {
        this.honerTagResp = honerTagResp;
    }

    public List<DataRoomCoverIcon> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<DataRoomCoverIcon> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    /**
     * Returns novelId directly and matches getContentId. A caller may use either one and get the
     * same identifier.
     */
    @Override
    public long getId() {
        return novelId;
    }

    /**
     * A separate field from isRecommend. This one feeds the ifRecommend key in getExtraExpData,
     * while isRecommend has its own accessors and boolean helper.
     */
    public int getIfRecommend() {
        return ifRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsDailyUpdate() {
        return isDailyUpdate;
    }

    public void setIsDailyUpdate(int isDailyUpdate) {
        this.isDailyUpdate = isDailyUpdate;
    }

    public int getIsDisplayTitle() {
        return isDisplayTitle;
    }

    public void setIsDisplayTitle(int isDisplayTitle) {
        this.isDisplayTitle = isDisplayTitle;
    }

    @Override
    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    /**
     * The interface names the property isFollowed, but it reads and writes the isFollow field, so
     * the JSON key remains isFollow.
     */
    @Override
    public int getIsFollowed() {
        return isFollow;
    }

    @Override
    public void setIsFollowed(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * The field is filled from the JSON key isLiked through its SerializedName annotation, while
     * the accessors keep the name isLike.
     */
    @Override
    public int getIsLike() {
        return isLike;
    }

    @Override
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * Returns the raw int. The boolean isRecommend() below is true only for exactly 1, so a value
     * such as 2 reads as not recommended there.
     */
    @Override
    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean isRecommend() {
        return isRecommend == 1;
    }

    public int getIsSerialized() {
        return isSerialized;
    }

    public void setIsSerialized(int isSerialized) {
        this.isSerialized = isSerialized;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getLastPublishedTimeDesc() {
        return lastPublishedTimeDesc;
    }

    public void setLastPublishedTimeDesc(String lastPublishedTimeDesc) {
        this.lastPublishedTimeDesc = lastPublishedTimeDesc;
    }

    public long getLastReadChapterId() {
        return lastReadChapterId;
    }

    public void setLastReadChapterId(long lastReadChapterId) {
        this.lastReadChapterId = lastReadChapterId;
    }

    /**
     * Stored as a String rather than a number, so any arithmetic on it needs parsing first, and it
     * may be null.
     */
    public String getLastReadChapterPercentage() {
        return lastReadChapterPercentage;
    }

    public void setLastReadChapterPercentage(String lastReadChapterPercentage) {
        this.lastReadChapterPercentage = lastReadChapterPercentage;
    }

    /**
     * The position of the last-read chapter among all chapters, stored separately from
     * lastReadChapterId.
     */
    public long getLastReadChapterRank() {
        return lastReadChapterRank;
    }

    public void setLastReadChapterRank(long lastReadChapterRank) {
        this.lastReadChapterRank = lastReadChapterRank;
    }

    public long getLastReadNovelTime() {
        return lastReadNovelTime;
    }

    public void setLastReadNovelTime(long lastReadNovelTime) {
        this.lastReadNovelTime = lastReadNovelTime;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getNewestPublishChapterTitle() {
        return newestPublishChapterTitle;
    }

    public void setNewestPublishChapterTitle(String newestPublishChapterTitle) {
        this.newestPublishChapterTitle = newestPublishChapterTitle;
    }

    public int getNextChapterAutoPayStatus() {
        return nextChapterAutoPayStatus;
    }

    public void setNextChapterAutoPayStatus(int nextChapterAutoPayStatus) {
        this.nextChapterAutoPayStatus = nextChapterAutoPayStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNovelActorRole() {
        return novelActorRole;
    }

    public void setNovelActorRole(String novelActorRole) {
        this.novelActorRole = novelActorRole;
    }

    public int getNovelClassification() {
        return novelClassification;
    }

    public void setNovelClassification(int novelClassification) {
        this.novelClassification = novelClassification;
    }

    public String getNovelClassificationString() {
        return novelClassificationString;
    }

    public void setNovelClassificationString(String novelClassificationString) {
        this.novelClassificationString = novelClassificationString;
    }

    public String getNovelCover() {
        return novelCover;
    }

    public void setNovelCover(String novelCover) {
        this.novelCover = novelCover;
    }

    /**
     * A long, unlike most counts here, which are int. It is not copied by getDataNovelDetail.
     */
    public long getNovelDubCount() {
        return novelDubCount;
    }

    public void setNovelDubCount(long novelDubCount) {
        this.novelDubCount = novelDubCount;
    }

    public long getNovelId() {
        return novelId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public int getNovelType() {
        return novelType;
    }

    public void setNovelType(int novelType) {
        this.novelType = novelType;
    }

    public int getPaidType() {
        return paidType;
    }

    public void setPaidType(int paidType) {
        this.paidType = paidType;
    }

    /**
     * The total spent on purchases, paired with buyTime. Neither value is copied by
     * getDataNovelDetail.
     */
    public int getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(int payNumber) {
        this.payNumber = payNumber;
    }

    public int getPublishedChapterCount() {
        return publishedChapterCount;
    }

    public void setPublishedChapterCount(int publishedChapterCount) {
        this.publishedChapterCount = publishedChapterCount;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public int getSelfPropSwitch() {
        return selfPropSwitch;
    }

    public void setSelfPropSwitch(int selfPropSwitch) {
        this.selfPropSwitch = selfPropSwitch;
    }

    @Override
    public List<DataTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public int getTipCount() {
        return tipCount;
    }

    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTotalViewCount() {
        return totalViewCount;
    }

    public void setTotalViewCount(long totalViewCount) {
        this.totalViewCount = totalViewCount;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The author's user data is exposed through the interface, while nickname and uid are also
     * kept as flat fields. getDataNovelDetail copies only those flat fields, not userResp.
     */
    @Override
    public DataLogin getUserResp() {
        return userResp;
    }

    @Override
    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    /**
     * 历史记录上报章节标题
     */
    private String watchHistoryContent;
    /**
     * 历史记录上报阅读时间
     */
    private String watchHistoryTime;

    /**
     * 获取历史记录章节标题
     */
    public String getWatchHistoryContent() {
        return watchHistoryContent;
    }

    /**
     * 设置历史记录阅读标题
     */
    public void setWatchHistoryContent(String watchHistoryContent) {
        this.watchHistoryContent = watchHistoryContent;
    }

    /**
     * Stored as a String, unlike the long time fields above, so it is shown as given rather than
     * formatted here.
     */
    public String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    public void setWatchHistoryTime(String watchHistoryTime) {
        this.watchHistoryTime = watchHistoryTime;
    }


    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }
    
    /**
     * Compares novelType with NOVEL_TYPE_NORMAL (1). An activity novel (2) or a missing value (0)
     * makes both this helper and isAvgType false.
     */
    public boolean isNormalType() {
        return novelType == NOVEL_TYPE_NORMAL;
    }

    /**
     * True only when novelType equals NOVEL_TYPE_AVG (3).
     */
    public boolean isAvgType() {
        return novelType == NOVEL_TYPE_AVG;
    }

    /**
     * Compares category with COLLEAGUES_NOVEL (2). When category is 0 because the key was missing,
     * this helper and the two below all return false.
     */
    public boolean isColleaguesNovel() {
        return category == COLLEAGUES_NOVEL;
    }

    public boolean isOriginalNovel() {
        return category == ORIGINAL_NOVEL;
    }

    public boolean isOtherNovel() {
        return category == OTHER_NOVEL;
    }

    /**
     * True only when nextChapterAutoPayStatus is exactly 1; any other value reads as auto-pay off.
     */
    public boolean isNovelAutoPaid() {
        return nextChapterAutoPayStatus == 1;
    }

    /**
     * Reads canModifyLabel, which governs the content labels, as a 1-only flag. The next helper
     * does the same for canModifyCategory.
     */
    public boolean isCanModifyLabel() {
        return canModifyLabel == 1;
    }

    public boolean isCanModifyCategory() {
        return canModifyCategory == 1;
    }

    /**
     * 获取小说类型
     * 1:普通 <br>
     * 2:活动 <br>
     * 3:avg互动剧场
     */
    public static final int NOVEL_TYPE_NORMAL = 1;

    /**
     * 获取小说类型
     * 1:普通
     * 2:活动
     * 3:avg互动剧场
     */
    public static final int NOVEL_TYPE_ACTIVITY = 2;

    /**
     * 获取小说类型
     * 1:普通
     * 2:活动
     * 3:avg互动剧场
     */
    public static final int NOVEL_TYPE_AVG = 3;

    /**
     * 是否日更
     *
     * @return true: 是日更小说
     */
    public boolean isDailyUpdate() {
        // A boolean view of the isDailyUpdate int field. getIsDailyUpdate returns the raw value,
        // and this helper returns true only when that value equals 1.
        return isDailyUpdate == 1;
    }

    /**
     * 判断小说类型：
     */
    // 1文学作品
    public static final int WORK_TYPE_WRITER = 1;
    // 2有声小说
    public static final int WORK_TYPE_READER = 2;


    /**
     * 1 章节收费
     * 2 商品收费
     */
    public static final int PAID_TYPE_CHAPTER = 1;
    /**
     * These constants match the values documented on paidType. getPaidType returns the raw int to
     * compare against them, since there is no boolean helper for paid type.
     */
    public static final int PAID_TYPE_GOODS = 2;


    /**
     * 归属：
     * 1:原创作品
     * 2:同人作品
     * 3:其他作品
     */
    public static final int ORIGINAL_NOVEL = 1;
    /**
     * These three constants are the values compared in isOriginalNovel, isColleaguesNovel and
     * isOtherNovel against the category field.
     */
    public static final int COLLEAGUES_NOVEL = 2;
    public static final int OTHER_NOVEL = 3;


    /**
     * The int field and this method share the name isDisplayTitle; the method returns true only
     * when the field equals 1.
     */
    public boolean isDisplayTitle() {
        return isDisplayTitle == 1;
    }

    /**
     * A true boolean field, unlike most flags here, so JSON must supply true or false under the
     * key isCollected. It is also copied into DataNovelDetail.
     */
    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    /**
     * Kept separate from isCollected. getDataNovelDetail does not copy it, so it exists only on
     * this object.
     */
    public boolean isCollectedUpdate() {
        return isCollectedUpdate;
    }

    public void setCollectedUpdate(boolean collectedUpdate) {
        isCollectedUpdate = collectedUpdate;
    }

    /**
     * Returns the constant 8 regardless of field values, so every instance reports the same
     * business type.
     */
    @Override
    public int getBizType() {
        return 8;
    }

    /**
     * Always returns null, so DynamicModel code that calls this on a novel must handle a null
     * result.
     */
    @Override
    public DataBindResp getDynamicBindResp() {
        return null;
    }

    /**
     * True only when isSerialized equals 1, which the field comment marks as serialized; any other
     * value, including a missing 0, returns false.
     */
    public boolean isSerializedNovel() {
        return isSerialized == 1;
    }
}
