/*
 * A novel chapter entry presented through the DynamicModel interface, alongside BaseData. It keeps
 * its own chapter, novel and user fields, and its id is the chapter id. Tags are delegated to the
 * nested novel response. Many of the interface members are fixed: the comment, title,
 * introduction, like-count, bind and group getters return null or 0. The interface setters for
 * comment data, like count, like state and follow state do nothing, so only the class's own
 * setters change state.
 */
package com.solrino.unitydata;

import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.DataOptions;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public class TakerResp implements BaseData, DynamicModel {

    private long uid;
    private String nickName;
    private long chapterId;
    private long novelId;
    private long createTime;
    private long updateTime;
    private String coverPicUrl;
    private String backgroundPic;
    private int isTop;
    /**
     * Read by both getIsLike and getIsLiked, but only setIsLiked writes it; the interface
     * setIsLike leaves it unchanged.
     */
    private int isLiked;
    private int status;

    private DataNovelDetailWithUserInfo novelResp;
    private List<DataOptions> optionsList;
    private int isRecommend; // 小说推荐

    public TakerResp() {}
    /** 动态标题 */
    private String dynamicTitle;

    /** 动态发布时间 */
    private String dynamicDate;

    /** 头像信息 */
    private DataLogin userResp;

    private DataPartyInfo groupActivityResp;

    /**
     * setIsFollowed is a no-op, so no method here changes this value.
     */
    private int isFollowed;


    public String getBackgroundPic() {
        return backgroundPic;
    }

    public long getChapterId() {
        return chapterId;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getDynamicDate() {
        return dynamicDate;
    }

    @Override
    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }

    /**
     * The chapter id, not uid or novelId, is the identity exposed to DynamicModel users.
     */
    @Override
    public long getId() {
        return chapterId;
    }

    @Override
    public int getIsFollowed() {
        return isFollowed;
    }

    @Override
    public int getIsLike() {
        return isLiked;
    }

    public int getIsLiked() {
        return isLiked;
    }

    @Override
    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getNickName() {
        return nickName;
    }

    public long getNovelId() {
        return novelId;
    }

    public DataNovelDetailWithUserInfo getNovelResp() {
        return novelResp;
    }

    public List<DataOptions> getOptionsList() {
        return optionsList;
    }

    public int getStatus() {
        return status;
    }

    /**
     * getIntroduce, getLikeCount and getTitle return fixed values; the title shown for this entry
     * comes from getDynamicTitle instead.
     */
    @Override
    public String getIntroduce() {
        return null;
    }

    @Override
    public int getLikeCount() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public List<DataTag> getTagList() {
        // Tags come from the nested novel response, and the result is null when novelResp is
        // absent.
        return novelResp != null ? novelResp.getTagList() : null;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public DataLogin getUserResp() {
        return userResp;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public void setCommentCount(int commentCount) {

    }

    @Override
    public void setCommentRespList(List<DataComment> commentRespList) {

    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDynamicDate(String dynamicDate) {
        this.dynamicDate = dynamicDate;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    @Override
    public void setGodCommentRespList(List<DataComment> commentRespList) {

    }

    public void setGroupActivityResp(DataPartyInfo groupActivityResp) {
        this.groupActivityResp = groupActivityResp;
    }

    @Override
    public void setIsFollowed(int isFollowed) {

    }

    @Override
    public void setIsLike(int isLike) {

    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    @Override
    public void setLikeCount(int likeCount) {

    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public void setNovelResp(DataNovelDetailWithUserInfo novelResp) {
        this.novelResp = novelResp;
    }

    public void setOptionsList(List<DataOptions> optionsList) {
        this.optionsList = optionsList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    @Override
    public String getDynamicTitle() {
        return dynamicTitle;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public List<DataComment> getCommentRespList() {
        return null;
    }

    /**
     * Bind, god-comment and group data do not exist for this entry, so each of these getters
     * returns null.
     */
    @Override
    public DataBindResp getDynamicBindResp() {
        return null;
    }

    @Override
    public List<DataComment> getGodCommentRespList() {
        return null;
    }

    @Override
    public DataGroup getGroupResp() {
        return null;
    }
}
