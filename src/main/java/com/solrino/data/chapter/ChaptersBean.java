/*
 * Carries one chapter's fields together with its novel, author, tags, group, party, bind data and
 * two comment lists, as BaseData and DynamicModel. Most flags and counts are ints returned as
 * stored; only isPaid is turned into a boolean by its getter. The setters cover like, paid,
 * recommend, status, title, price, author, comment count, follow state and both comment lists, so
 * those values can change after the object is filled.
 */
package com.solrino.data.chapter;

import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DynamicModel;
import java.util.List;
import org.json.JSONObject;

/** A novel chapter as a feed item. */
public class ChaptersBean implements BaseData, DynamicModel {
    private long chapterId;
    private int chapterRank;
    private int chapterType;
    private int commentCount;
    /**
     * Kept as a JSONObject; nothing in this class reads into it.
     */
    private JSONObject extraExposureData;
    private long id;
    /**
     * An int flag returned as stored, like isRecommend, isTop and isFollowed; callers compare the
     * number themselves.
     */
    private int isLike;
    private int isPaid;
    private int isRecommend;
    private int isTop;
    private int likeCount;
    /**
     * Integer, so it may be null; unboxing a null into an int throws NullPointerException. The
     * same holds for price.
     */
    private Integer memberPrice;
    private long novelId;
    private DataNovelDetailWithUserInfo novelResp;
    private int paidCount;
    private Integer price;
    private String publishLog;
    private long publishTime;
    private String rejectReason;
    private int status;
    private String title;
    private long updateTime;
    private DataLogin userResp;
    private int viewCount;
    private int wordCount;
    private String introduce;
    private String dynamicTitle;
    private String dynamicDate;
    private List<DataTag> tagList;
    private DataGroup groupResp;
    private DataPartyInfo groupActivityResp;
    private DataBindResp dynamicBindResp;
    private int isFollowed;
    private List<DataComment> commentRespList;
    private List<DataComment> godCommentRespList;

    public long getChapterId() {
        return chapterId;
    }

    public int getChapterRank() {
        return chapterRank;
    }

    public int getChapterType() {
        return chapterType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public JSONObject getExtraExposureData() {
        return extraExposureData;
    }

    public long getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * Only the value 1 counts as paid. For example, a stored 2 or 0 returns false.
     */
    public boolean getIsPaid() {
        return isPaid == 1;
    }

    /**
     * Takes the raw int, unlike the getter, which returns a boolean.
     */
    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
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

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getMemberPrice() {
        return memberPrice;
    }

    public long getNovelId() {
        return novelId;
    }

    public DataNovelDetailWithUserInfo getNovelResp() {
        return novelResp;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getPublishLog() {
        return publishLog;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    /**
     * Returns the stored String, possibly null, typed as CharSequence.
     */
    public CharSequence getDynamicTitle() {
        return dynamicTitle;
    }

    public String getDynamicDate() {
        return dynamicDate;
    }

    public List<DataTag> getTagList() {
        return tagList;
    }

    public DataGroup getGroupResp() {
        return groupResp;
    }

    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }

    public DataBindResp getDynamicBindResp() {
        return dynamicBindResp;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    /**
     * Stores the given list reference without copying it, as setGodCommentRespList does.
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
}
