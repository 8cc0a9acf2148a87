/*
 * A plain mutable holder. There are no initializers, so every field starts at the Java default (0,
 * false or null) until its setter runs. The setters check nothing and take any value, null
 * included. Ids that may be absent are boxed (statementTagId, lotteryId, topicId,
 * uploadCoverFlag), so null can stand apart from 0. The other numeric ids are primitives and read
 * 0 when never set. Only getFileSize derives a value, and it goes to the file system on each call.
 */
package com.solrino.collect.publish.params;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

/**
 * Everything one publish or edit of a post carries from the publish page (PublishVideoBuilder and
 * PublishDynamicActivity) to PublishVideoManager and PublishFileManager.
 */
public class PublishVideoParams {
    /**
     * Starts at 0, so a params object whose duration was never set cannot be told apart from one
     * set to 0.
     */
    private int duration;
    private String url;
    private String introduce;
    private String tagId;
    private String title;
    private String coverUrl;
    /**
     * getFileSize reads only this field. Leaving it null keeps the size at 0 without touching the
     * disk.
     */
    private String localAudioPath;
    /**
     * Like materialId, dynamicId and bindDramaId below, this primitive long reads 0 when unset,
     * not null.
     */
    private long animeId;
    private String requestPage;
    private long groupActivityId;
    private boolean fromNewPublish;
    private boolean saveVideo;
    /**
     * setLocalImgs stores the caller's list object itself, not a copy, and getLocalImgs hands back
     * that same object. A change the caller makes to the list after setting it shows up here too.
     */
    private List<Image> localImgs;
    /**
     * Stored by reference in the same way as localImgs.
     */
    private List<String> ossUrls;
    private int mediaType;
    private boolean originVideo;
    private long materialId;
    private String outLinkUrl;
    private long bindDramaId;
    private int bindBizType;
    private int source;
    /**
     * Boxed Long, so null means not given and stays distinct from 0. A caller that unboxes it into
     * a long throws NullPointerException while it is null.
     */
    private Long statementTagId;
    private long dynamicId;
    /**
     * False unless setEdit(true) is called, so a new object describes a fresh publish, not an edit
     * of dynamicId.
     */
    private boolean edit;
    private String goodsIdList;
    private String poiIdList;
    private String localCoverPath;
    private String localVideoPath;
    /**
     * Boxed like statementTagId; both this and topicId are null until set.
     */
    private Long lotteryId;
    private Long topicId;
    private String nowPage;
    private String sourcePage;
    /**
     * Boxed Integer that defaults to null. Assigning getUploadCoverFlag() to an int while it is
     * unset throws NullPointerException.
     */
    private Integer uploadCoverFlag;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public void setLocalAudioPath(String localAudioPath) {
        this.localAudioPath = localAudioPath;
    }

    public long getAnimeId() {
        return animeId;
    }

    public void setAnimeId(long animeId) {
        this.animeId = animeId;
    }

    public String getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public long getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(long groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public boolean isFromNewPublish() {
        return fromNewPublish;
    }

    public void setFromNewPublish(boolean fromNewPublish) {
        this.fromNewPublish = fromNewPublish;
    }

    public boolean isSaveVideo() {
        return saveVideo;
    }

    public void setSaveVideo(boolean saveVideo) {
        this.saveVideo = saveVideo;
    }

    public List<Image> getLocalImgs() {
        return localImgs;
    }

    public void setLocalImgs(List<Image> localImgs) {
        this.localImgs = localImgs;
    }

    public List<String> getOssUrls() {
        return ossUrls;
    }

    public void setOssUrls(List<String> ossUrls) {
        this.ossUrls = ossUrls;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isOriginVideo() {
        return originVideo;
    }

    public void setOriginVideo(boolean originVideo) {
        this.originVideo = originVideo;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public String getOutLinkUrl() {
        return outLinkUrl;
    }

    public void setOutLinkUrl(String outLinkUrl) {
        this.outLinkUrl = outLinkUrl;
    }

    public long getBindDramaId() {
        return bindDramaId;
    }

    public void setBindDramaId(long bindDramaId) {
        this.bindDramaId = bindDramaId;
    }

    public int getBindBizType() {
        return bindBizType;
    }

    public void setBindBizType(int bindBizType) {
        this.bindBizType = bindBizType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public Long getStatementTagId() {
        return statementTagId;
    }

    public void setStatementTagId(Long statementTagId) {
        this.statementTagId = statementTagId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getGoodsIdList() {
        return goodsIdList;
    }

    public void setGoodsIdList(String goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public String getPoiIdList() {
        return poiIdList;
    }

    public void setPoiIdList(String poiIdList) {
        this.poiIdList = poiIdList;
    }

    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = localCoverPath;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public Long getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(Long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public String getNowPage() {
        return nowPage;
    }

    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public Integer getUploadCoverFlag() {
        return uploadCoverFlag;
    }

    public void setUploadCoverFlag(Integer uploadCoverFlag) {
        this.uploadCoverFlag = uploadCoverFlag;
    }

    /**
     * Size in bytes of the local audio file that an audio post uploads; 0 when there is none.
     */
    public long getFileSize() {
        // File.length() also returns 0 when the path does not exist, so a stale or deleted path
        // reads the same as an empty file. The size is not cached: a call made after the file
        // changes returns the new length.
        return localAudioPath == null ? 0 : new File(localAudioPath).length();
    }
}
