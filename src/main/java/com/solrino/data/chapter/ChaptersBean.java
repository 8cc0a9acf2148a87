package com.solrino.data.chapter;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import org.json.JSONObject;

public class ChaptersBean implements BaseData {
    private long chapterId;
    private int chapterRank;
    private int chapterType;
    private int commentCount;
    private JSONObject extraExposureData;
    private long id;
    private int isLike;
    private int isPaid;
    private int isRecommend;
    private int isTop;
    private int likeCount;
    private Integer memberPrice;
    private long novelId;
    private DataNovelDetailWithUserInfo novelResp;
    private int paidCount;
    private int price;
    private String publishLog;
    private long publishTime;
    private String rejectReason;
    private int status;
    private String title;
    private long updateTime;
    private DataLogin userResp;
    private int viewCount;
    private int wordCount;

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

    public boolean getIsPaid() {
        return isPaid == 1;
    }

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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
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
}
