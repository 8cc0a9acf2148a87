/*
 * Carries one content change as a mutable set of values. The sender fills them through setters and
 * receiving lists read them through getters. Many members are aliases: several getters and setters
 * share the sourceHashCode, uid, contentId, followed, actionType and reward fields, so a value set
 * under one name can be read under each of its names.
 */
package com.solrino.sharedbox.dynamic;

import com.solrino.data.comment.DataComment;

import java.util.List;

/**
 * Posted (sticky) when a piece of content changes its like, comment, follow or tip state, so that
 * every list showing the same content can update its row. The sender's hash code travels along, so
 * a page can skip the events it sent itself.
 */
public class DynamicEvent {

    /**
     * The combined constants let one event carry several values at once;
     * ContentTypeCommentAndLikeAndPlayCount, for example, carries like, comment and play counts
     * together.
     */
    public enum ContentType {
        ContentTypeLike,
        ContentTypeComment,
        ContentTypeCommentAndLike,
        ContentTypeCommentAndLikeAndPlayCount,
        ContentTypeFollow,
        ContentSubscribeIp,
        VideoReward
    }

    /**
     * Null until setContentType is called; a Java switch on a null enum throws
     * NullPointerException, so receivers must check for null first.
     */
    private ContentType contentType;
    private int position;
    private int bizType;
    private int type;
    private int itemType;
    private int sourceType;
    private int requestType;
    private int actionType;
    private int resId;
    /**
     * Stays 0 when the sender never sets it.
     */
    private int sourceHashCode;
    private long uid;
    private long authorId;
    private long contentId;
    private long dynamicId;
    private long chapterId;
    private long commentId;
    private long parentId;
    private int parentType;
    private boolean followed;
    private boolean liked;
    private long likeCount;
    private int commentCount;
    /**
     * Null unless setCommentRespList was called.
     */
    private List<DataComment> commentRespList;
    private long playCount;
    private int rewardType;
    private long rewardAmount;
    private int tipLevel;
    private long totalTipDiamond;
    private boolean voice;
    private long voiceDuration;
    private boolean refreshing;
    private boolean notifyFeed;
    private boolean notifyProfile;
    private boolean fromPk;

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * A follow made on the live room's user card (request type 100) still owes the room its
     * follow-host message; the room's own follow sends that message itself.
     */
    public boolean isNeedSendIm() {
        return requestType == 100;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Writes actionType; both setter names reach the same field.
     */
    public void setAction(int action) {
        setActionType(action);
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getSourceHashCode() {
        return sourceHashCode;
    }

    public void setSourceHashCode(int sourceHashCode) {
        this.sourceHashCode = sourceHashCode;
    }

    // The sender's hash code is set and read under several names.
    public void setSourceHash(int hash) {
        setSourceHashCode(hash);
    }

    public void setPageHash(int hash) {
        setSourceHashCode(hash);
    }

    public int getSourceHash() {
        return sourceHashCode;
    }

    public int getSenderHashCode() {
        return sourceHashCode;
    }

    public int getRequestHashCode() {
        return sourceHashCode;
    }

    /**
     * Each of these getters returns the same field, whichever of the three setters wrote it;
     * setPageHash(42), for example, makes getRequestCode() return 42.
     */
    public int getRequestCode() {
        return sourceHashCode;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    // The followed user's id is read under several names.
    public long getUserId() {
        return uid;
    }

    public long getTargetUid() {
        return uid;
    }

    /**
     * getUid, getUserId, getTargetUid and getTargetId all return uid, which only setUid writes.
     */
    public long getTargetId() {
        return uid;
    }

    public long getAuthorId() {
        return authorId;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    /**
     * getId, getChapterId and getTipId all return contentId.
     */
    public long getId() {
        return contentId;
    }

    /**
     * Returns contentId, not the chapterId field, so a chapter id must be passed in through
     * setContentId.
     */
    public long getChapterId() {
        return contentId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * isFollowed/isFollow and setFollowed/setFollow share one field, so getFollowState reflects
     * whichever setter ran last.
     */
    public boolean isFollow() {
        return followed;
    }

    public void setFollow(boolean follow) {
        setFollowed(follow);
    }

    /**
     * 1 followed, 0 not.
     */
    public int getFollowState() {
        return followed ? 1 : 0;
    }

    public int getFollowStatus() {
        return getFollowState();
    }

    /**
     * Set when the follow came from the PK match card.
     */
    public boolean isFromPk() {
        return fromPk;
    }

    public void setFromPk(boolean fromPk) {
        this.fromPk = fromPk;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through the event.
     */
    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardAmount(long rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    // A tip is the reward: its state, amount and count are read under these names.
    public int getTipLevel() {
        // These read the reward fields, not the tipLevel and totalTipDiamond fields. getTipLevel
        // returns rewardType and the next two return rewardAmount, so tip values must be set
        // through setRewardType and setRewardAmount.
        return rewardType;
    }

    public long getTotalTipDiamond() {
        return rewardAmount;
    }

    public long getTipValue() {
        return rewardAmount;
    }

    public int getTipCount() {
        // Narrowing cast: an amount above Integer.MAX_VALUE wraps, so 2147483648 reads back as
        // -2147483648.
        return (int) rewardAmount;
    }

    /**
     * Returns contentId, the id of the tipped content.
     */
    public long getTipId() {
        return contentId;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setNotifyFeed(boolean notifyFeed) {
        this.notifyFeed = notifyFeed;
    }

    public void setNotifyProfile(boolean notifyProfile) {
        this.notifyProfile = notifyProfile;
    }
}
