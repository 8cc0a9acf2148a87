/*
 * Holds a novel's detail: ids, title, introduction, covers, counts, serial and paid state, labels,
 * tags, author name and follow state, and create and update times. The eleven fields from
 * allLabelRespList to collected have getters and setters; the other fifteen have setters only, so
 * this class stores them but gives no way to read them back.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

public class DataNovelDetail implements BaseData {
    /**
     * allLabelRespList sits beside categoryLabelRespList and contentLabelRespList as a third,
     * separate list; setting one does not change the others.
     */
    private List<DataCategoryLabel> allLabelRespList;
    private int collectCount;
    private String coverPicUrl;
    private String introduce;
    /**
     * isSerialized is an int, not a boolean, as are isFollow and paidType; each is 0 when unset.
     */
    private int isSerialized;
    private long novelId;
    private int novelType;
    private String title;
    private long totalViewCount;
    /**
     * uid and novelId are separate longs, both 0 when unset.
     */
    private long uid;
    private boolean collected;
    private String activityJumpUrl;
    private List<DataCategoryLabel> categoryLabelRespList;
    /**
     * chapterCount and publishedChapterCount are separate ints, so the published count is not
     * derived from the total.
     */
    private int chapterCount;
    private List<DataCategoryLabel> contentLabelRespList;
    /**
     * createTime and updateTime are longs whose unit is not stated in this class.
     */
    private long createTime;
    private int isFollow;
    private String nickname;
    /**
     * The classification is stored as an int and, beside it, as text; setting one leaves the other
     * unchanged.
     */
    private int novelClassification;
    private String novelClassificationString;
    /**
     * novelCover and coverPicUrl are two distinct fields; each setter writes only its own.
     */
    private String novelCover;
    private int paidType;
    private int publishedChapterCount;
    private List<DataTag> tagList;
    private int tipCount;
    private long updateTime;

    public List<DataCategoryLabel> getAllLabelRespList() {
        return allLabelRespList;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through the
     * getter.
     */
    public void setAllLabelRespList(List<DataCategoryLabel> allLabelRespList) {
        this.allLabelRespList = allLabelRespList;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsSerialized() {
        return isSerialized;
    }

    public void setIsSerialized(int isSerialized) {
        this.isSerialized = isSerialized;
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

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * From here on, each setter writes a field that has no getter in this class.
     */
    public void setActivityJumpUrl(String activityJumpUrl) {
        this.activityJumpUrl = activityJumpUrl;
    }

    public void setCategoryLabelRespList(List<DataCategoryLabel> categoryLabelRespList) {
        this.categoryLabelRespList = categoryLabelRespList;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setContentLabelRespList(List<DataCategoryLabel> contentLabelRespList) {
        this.contentLabelRespList = contentLabelRespList;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNovelClassification(int novelClassification) {
        this.novelClassification = novelClassification;
    }

    public void setNovelClassificationString(String novelClassificationString) {
        this.novelClassificationString = novelClassificationString;
    }

    public void setNovelCover(String novelCover) {
        this.novelCover = novelCover;
    }

    public void setPaidType(int paidType) {
        this.paidType = paidType;
    }

    public void setPublishedChapterCount(int publishedChapterCount) {
        this.publishedChapterCount = publishedChapterCount;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
