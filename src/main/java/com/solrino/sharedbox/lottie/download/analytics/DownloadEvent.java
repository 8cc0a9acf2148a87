/*
 * Mutable record of one gift animation resource's download and display, filled through setters and
 * read through getters. Many setters carry a name other than the field they fill, so match them by
 * their body, not by their name. Apart from getDownloadTime, each getter hands back a field as
 * stored.
 */
package com.solrino.sharedbox.lottie.download.analytics;

/**
 * What is known of one gift animation resource's download and display, kept per resource id and
 * reported as "gift_download_status" / "gift_display_result". Values are the strings the report
 * sends ("1" success, "2" failure, and so on).
 */
public class DownloadEvent {

    private long resourceId;
    private String contentId;
    private String contentType;
    private String giftAnimResType;
    private String giftCacheLevel;
    private String downloadEntrance;
    private String sourceKey;
    private String downloadResult;
    private String displayResult;
    private String downloadIndex;
    private String fileType;
    private String causeFailure;
    private String causeFailureMessage;
    private String networkStatus;
    private String downloadSuccessIsNeedPlay;
    private String currentPage;
    private String sourcePage;
    private String from;
    private String sendStatus;
    private String senderType;
    private String type;
    private String animType;
    private long connectTime;
    private long finishTime;

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Fills contentId, read by getContentId; there is no field named id.
     */
    public void setId(String id) {
        this.contentId = id;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Fills contentType, read by getContentType.
     */
    public void setBizType(String bizType) {
        this.contentType = bizType;
    }

    public String getGiftAnimResType() {
        return giftAnimResType;
    }

    /**
     * Fills giftAnimResType.
     */
    public void setResType(String resType) {
        this.giftAnimResType = resType;
    }

    public String getGiftCacheLevel() {
        return giftCacheLevel;
    }

    /**
     * Fills giftCacheLevel.
     */
    public void setCacheLevel(String cacheLevel) {
        this.giftCacheLevel = cacheLevel;
    }

    public String getDownloadEntrance() {
        return downloadEntrance;
    }

    /**
     * The scene is stored as downloadEntrance and read by getDownloadEntrance.
     */
    public void setScene(String scene) {
        this.downloadEntrance = scene;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getDownloadResult() {
        return downloadResult;
    }

    /**
     * The download result, read by getDownloadResult; the display result goes through setStatus
     * instead.
     */
    public void setResult(String result) {
        this.downloadResult = result;
    }

    public String getDisplayResult() {
        return displayResult;
    }

    /**
     * Fills displayResult, not the download result.
     */
    public void setStatus(String status) {
        this.displayResult = status;
    }

    public String getDownloadIndex() {
        return downloadIndex;
    }

    /**
     * The error count is stored as downloadIndex and read by getDownloadIndex.
     */
    public void setErrCount(String errCount) {
        this.downloadIndex = errCount;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCauseFailure() {
        return causeFailure;
    }

    public void setCauseFailure(String causeFailure) {
        this.causeFailure = causeFailure;
    }

    public String getCauseFailureMessage() {
        return causeFailureMessage;
    }

    public void setCauseFailureMessage(String causeFailureMessage) {
        this.causeFailureMessage = causeFailureMessage;
    }

    /**
     * Alias of setCauseFailureMessage: both write the same field, so the later call wins.
     */
    public void setErrorMessage(String errorMessage) {
        setCauseFailureMessage(errorMessage);
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    /**
     * Stored as networkStatus.
     */
    public void setNetworkAvailable(String networkAvailable) {
        this.networkStatus = networkAvailable;
    }

    public String getDownloadSuccessIsNeedPlay() {
        return downloadSuccessIsNeedPlay;
    }

    /**
     * Stored as downloadSuccessIsNeedPlay.
     */
    public void setPlayStatus(String playStatus) {
        this.downloadSuccessIsNeedPlay = playStatus;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * The page id becomes currentPage.
     */
    public void setUxaPageId(String uxaPageId) {
        this.currentPage = uxaPageId;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    /**
     * Becomes sourcePage.
     */
    public void setSourcePageId(String sourcePageId) {
        this.sourcePage = sourcePageId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAnimType(String animType) {
        this.animType = animType;
    }

    /**
     * Used with finishTime by getDownloadTime; a value of 0 or below counts as not yet known.
     */
    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Milliseconds from the connection to the end of the download, as a string ("0" until both
     * are known).
     */
    public String getDownloadTime() {
        // Example: connect 1000 and finish 1450 give "450". Connect 0, or finish 900 before
        // connect 1000, give "0", so a missing or out-of-order time never yields a negative value.
        return String.valueOf(connectTime > 0 && finishTime >= connectTime ? finishTime - connectTime : 0);
    }
}
