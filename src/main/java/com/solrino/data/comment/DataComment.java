/*
 * Models a comment that can nest: childCommentRespList holds more DataComment objects, so replies
 * form a tree of the same type. Besides content, the user and the parent user, pictures and
 * timestamps, it tracks like state in two separate int fields, isLiked and liked, plus danmaku ids
 * and times and root ids and type. Setters cover like state, counts, the reply list, the reply
 * page, highlight and author-like. Content, user, time, pictures and localData can also be set, so
 * a comment can be assembled here.
 */
package com.solrino.data.comment;

import com.solrino.base.network.BaseData;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataComment implements BaseData {
    private String chapterDesc;
    /**
     * Children have the same type as the parent, so the depth is unbounded, and code that walks
     * the tree must handle null at any level.
     */
    private List<DataComment> childCommentRespList;
    private long commentCount;
    private long commentId;
    private String content;
    private long createTime;
    private long danmakuId;
    private int danmakuTime;
    private long firstLevelCommentId;
    private int incrExp;
    private int isExpLimit;
    /**
     * Read and written through getIsLiked and setIsLiked. It is separate from the liked field that
     * isLiked() returns, so setIsLiked(1) does not change what isLiked() gives.
     */
    private int isLiked;
    private int likeCount;
    private String originContent;
    private DataLogin parentUserInfo;
    private List<ImgInfo> picList;
    private int replyPageNo;
    private long rootId;
    private long rootSubId;
    private int rootType;
    private DataLogin userInfo;
    private boolean author;
    private boolean authorLike;
    private boolean godComment;
    private boolean hasMoreReply;
    private int liked;
    private boolean localData;
    /**
     * Read by isSetAuthor; it is separate from author, which isAuthor reads.
     */
    private boolean setAuthor;
    private boolean showHighLight;

    public String getChapterDesc() {
        return chapterDesc;
    }

    public List<DataComment> getChildCommentRespList() {
        return childCommentRespList;
    }

    public void setChildCommentRespList(List<DataComment> childCommentRespList) {
        this.childCommentRespList = childCommentRespList;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDanmakuId() {
        return danmakuId;
    }

    public int getDanmakuTime() {
        return danmakuTime;
    }

    public long getFirstLevelCommentId() {
        return firstLevelCommentId;
    }

    public int getIncrExp() {
        return incrExp;
    }

    public int getIsExpLimit() {
        return isExpLimit;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getOriginContent() {
        return originContent;
    }

    public DataLogin getParentUserInfo() {
        return parentUserInfo;
    }

    public List<ImgInfo> getPicList() {
        return picList;
    }

    public int getReplyPageNo() {
        return replyPageNo;
    }

    /**
     * Stored as given; no bound or increment is applied here.
     */
    public void setReplyPageNo(int replyPageNo) {
        this.replyPageNo = replyPageNo;
    }

    public long getRootId() {
        return rootId;
    }

    public long getRootSubId() {
        return rootSubId;
    }

    public int getRootType() {
        return rootType;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public boolean isAuthor() {
        return author;
    }

    public boolean isAuthorLike() {
        return authorLike;
    }

    /**
     * Writes authorLike, the field that isAuthorLike reads.
     */
    public void setIsAuthorLike(boolean authorLike) {
        this.authorLike = authorLike;
    }

    public boolean isGodComment() {
        return godComment;
    }

    public boolean isHasMoreReply() {
        return hasMoreReply;
    }

    public void setHasMoreReply(boolean hasMoreReply) {
        this.hasMoreReply = hasMoreReply;
    }

    /**
     * Reads liked, not isLiked; after setIsLiked(1), this still returns the earlier liked value.
     */
    public int isLiked() {
        return liked;
    }

    public boolean isLocalData() {
        return localData;
    }

    public boolean isSetAuthor() {
        return setAuthor;
    }

    public boolean isShowHighLight() {
        return showHighLight;
    }

    public void setShowHighLight(boolean showHighLight) {
        this.showHighLight = showHighLight;
    }

    /**
     * Changes content only; originContent keeps its own value.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPicList(List<ImgInfo> picList) {
        this.picList = picList;
    }

    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }

    public void setLocalData(boolean localData) {
        this.localData = localData;
    }
}
