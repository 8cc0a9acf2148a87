/*
 * Carries the details of one novel (owner, title, cover, serialization state, timestamps, last
 * read chapter, chapter and view counts, tags and category labels) and exposes it to exposure
 * reporting through BaseExposureData. The exposure methods report a fixed business type of 8, use
 * the novel id as the content id and supply no extra data. A few boolean helpers turn int status
 * fields into yes or no answers by comparing each with one specific value. toString prints only
 * part of the fields.
 */
package com.solrino.data.novel;

import com.solrino.data.exposure.BaseExposureData;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

import org.json.JSONObject;

/**
 * 小说信息
 */
public class DataNovelInfo implements BaseExposureData {

    /**
     * 小说ID
     */
    private long novelId;

    /**
     * 所属用户ID
     */
    private long uid;

    /**
     * 小说名称
     */
    private String title;

    /**
     * 所属用户昵称
     */
    private String nickname;

    /**
     * 小说简介
     */
    private String introduce;


    private String coverPicUrl;

    /**
     * 小说是否连载，0：不连载，1：连载，2：预连载, 3:封禁
     */
    private int isSerialized;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 最近完成的小说章节id
     */
    private long lastReadChapterId;

    /**
     * 最近完成的小说章节内容返回路径
     */
    private String lastReadChapterContentUrl;

    /**
     * 小说分类
     */
    private String novelClassificationString;

    /**
     * 最近一篇发布的小说章节数或一星期之内发布的章节数
     */
    private long recentlyPublishChapterCount;

    /**
     * 最近一篇发布的小说章节字数或一星期之内发布的章节字数
     */
    private long recentlyPublishChapterWordCount;

    /**
     * 已发布小说章数
     */
    private long publishedChapterCount;
    /**
     * 以上架小说总章数
     */
    private long chapterCount;

    /**
     * 总阅读量
     */
    private long totalViewCount;

    /**
     * 小说标签组
     */
    private List<DataTag> tagList;

    /**
     * 小说一级分类及分类下面二级标签列表
     */
    private List<DataCategoryLabel> allLabelRespList;
    /**
     * 已配音章节数
     */
    private long novelDubCount;

    /**
     * 上次发布章节时间
     */
    private String lastPublishedTimeDesc;

    /**
     * Compared with 3 by isAvgType; no other value is interpreted in this class.
     */
    private int novelType;

    /**
     * Set and read as given; nothing in this class derives it from the chapter counts.
     */
    private int hasPaidChapterCount;

    /**
     * 章节自动购买状态
     */
    private int nextChapterAutoPayStatus;

    public List<DataCategoryLabel> getAllLabelRespList() {
        return allLabelRespList;
    }

    /**
     * Returns the fixed value 8, the same value DataNovelLeaderBoard returns, so a plain novel and
     * a leaderboard row report under one business type.
     */
    @Override
    public int getBizType() {
        return 8;
    }

    public long getChapterCount() {
        return chapterCount;
    }

    /**
     * Goes through getNovelId, so the content id is exactly novelId, and 0 when it was never set.
     */
    @Override
    public long getContentId() {
        return getNovelId();
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Always null; this class adds no extra exposure fields.
     */
    @Override
    public JSONObject getExtraExpData() {
        return null;
    }

    public int getHasPaidChapterCount() {
        return hasPaidChapterCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLastPublishedTimeDesc() {
        return lastPublishedTimeDesc;
    }

    public String getLastReadChapterContentUrl() {
        return lastReadChapterContentUrl;
    }

    /**
     * Set separately from lastReadChapterContentUrl; nothing here keeps the id and the url in
     * step.
     */
    public long getLastReadChapterId() {
        return lastReadChapterId;
    }

    public int getNextChapterAutoPayStatus() {
        return nextChapterAutoPayStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNovelClassificationString() {
        return novelClassificationString;
    }

    public long getNovelDubCount() {
        return novelDubCount;
    }

    public long getNovelId() {
        return novelId;
    }

    public int getNovelType() {
        return novelType;
    }

    public long getPublishedChapterCount() {
        return publishedChapterCount;
    }

    public long getRecentlyPublishChapterCount() {
        return recentlyPublishChapterCount;
    }

    public long getRecentlyPublishChapterWordCount() {
        return recentlyPublishChapterWordCount;
    }

    public List<DataTag> getTagList() {
        return tagList;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalViewCount() {
        return totalViewCount;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * True only when novelType is exactly 3; the default 0 and any other value give false.
     */
    public boolean isAvgType() {
        return novelType == 3;
    }

    /**
     * True only for status 1; the default 0 or any other value means the next chapter is not
     * bought automatically.
     */
    public boolean isNovelAutoPaid() {
        return nextChapterAutoPayStatus == 1;
    }

    /**
     * Returns the raw status code (0 not serialized, 1 serialized, 2 pre-serialized, 3 banned) as
     * an int, not a boolean, even with the is- prefix.
     */
    public int isSerialized() {
        return isSerialized;
    }

    /**
     * Checks for code 1 alone, so a pre-serialized (2) or banned (3) novel reads as not
     * serialized, as does the default 0.
     */
    public boolean isSerializedNovel() {
        return isSerialized == 1;
    }

    public void setAllLabelRespList(List<DataCategoryLabel> allLabelRespList) {
        this.allLabelRespList = allLabelRespList;
    }

    public void setChapterCount(long chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHasPaidChapterCount(int hasPaidChapterCount) {
        this.hasPaidChapterCount = hasPaidChapterCount;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLastPublishedTimeDesc(String lastPublishedTimeDesc) {
        this.lastPublishedTimeDesc = lastPublishedTimeDesc;
    }

    public void setLastReadChapterContentUrl(String lastReadChapterContentUrl) {
        this.lastReadChapterContentUrl = lastReadChapterContentUrl;
    }

    public void setLastReadChapterId(long lastReadChapterId) {
        this.lastReadChapterId = lastReadChapterId;
    }

    public void setNextChapterAutoPayStatus(int nextChapterAutoPayStatus) {
        this.nextChapterAutoPayStatus = nextChapterAutoPayStatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNovelDubCount(long novelDubCount) {
        this.novelDubCount = novelDubCount;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public void setNovelType(int novelType) {
        this.novelType = novelType;
    }

    public void setPublishedChapterCount(long publishedChapterCount) {
        this.publishedChapterCount = publishedChapterCount;
    }

    public void setRecentlyPublishChapterCount(long recentlyPublishChapterCount) {
        this.recentlyPublishChapterCount = recentlyPublishChapterCount;
    }

    public void setRecentlyPublishChapterWordCount(long recentlyPublishChapterWordCount) {
        this.recentlyPublishChapterWordCount = recentlyPublishChapterWordCount;
    }

    /**
     * Writes the isSerialized field; the matching reader is isSerialized(), not a getSerialized
     * method.
     */
    public void setSerialized(int serialized) {
        isSerialized = serialized;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalViewCount(long totalViewCount) {
        this.totalViewCount = totalViewCount;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Prints the id, text, status, time and count fields and tagList. It leaves out
     * allLabelRespList, novelDubCount, lastPublishedTimeDesc, novelType, hasPaidChapterCount and
     * nextChapterAutoPayStatus, so the output shows nothing about type, dubbing or payment state.
     */
    @Override
    public String toString() {
        return "DataNovelInfo{" +
                "novelId=" + novelId +
                ", uid=" + uid +
                ", title='" + title + '\'' +
                ", nickname='" + nickname + '\'' +
                ", introduce='" + introduce + '\'' +
                ", coverPicUrl='" + coverPicUrl + '\'' +
                ", isSerialized=" + isSerialized +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", lastReadChapterId=" + lastReadChapterId +
                ", lastReadChapterContentUrl='" + lastReadChapterContentUrl + '\'' +
                ", novelClassificationString='" + novelClassificationString + '\'' +
                ", recentlyPublishChapterCount=" + recentlyPublishChapterCount +
                ", recentlyPublishChapterWordCount=" + recentlyPublishChapterWordCount +
                ", publishedChapterCount=" + publishedChapterCount +
                ", chapterCount=" + chapterCount +
                ", totalViewCount=" + totalViewCount +
                ", tagList=" + tagList +
                '}';
    }
}
