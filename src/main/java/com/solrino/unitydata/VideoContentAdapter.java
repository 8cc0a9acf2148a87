/*
 * Wraps one DataHomeVideoContent and exposes it through the CommentApi and VideoContentWriter
 * interfaces. Almost every getter and setter forwards straight to the wrapped object, so the
 * adapter holds no state of its own. The only computed values are the flag check and the dynamic
 * title, and both follow the same recommend, bizType, source and themeResp rules. Keep those two
 * methods in step when changing either.
 */
package com.solrino.unitydata;

import com.solrino.base.utils.StringResUtil;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.datamodel.R;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public class VideoContentAdapter implements CommentApi, VideoContentWriter {

    /**
     * The single shared instance behind every call. Writes through the setters land on this
     * object, so anyone else holding the same DataHomeVideoContent sees them. If the constructor
     * receives null, every later call fails with a NullPointerException.
     */
    private DataHomeVideoContent content;

    public VideoContentAdapter(DataHomeVideoContent content) {
        this.content = content;
    }

    public DataHomeVideoContent getContent() {
        return content;
    }

    /**
     * The recommend check comes first, so any item with isRecommend == 1 returns false whatever
     * its bizType. Otherwise the result is true for bizType 12 with source 0 or 1, or for bizType
     * 4 with a non-null themeResp. These are the same cases in which getDynamicTitle adds a
     * prefix.
     */
    public boolean hasOriginOrPiaFlag() {
        if (content.getIsRecommend() == 1) {
            return false;
        }
        return (content.getBizType() == 12
                && (content.getSource() == 0 || content.getSource() == 1) )
                || (content.getBizType() == 4
                && content.getThemeResp() != null);
    }

    @Override
    public int getCommentCount() {
        return content.getCommentCount();
    }

    @Override
    public List<DataComment> getCommentRespList() {
        return content.getCommentRespList();
    }

    @Override
    public DataBindResp getDynamicBindResp() {
        return content.getDynamicBindResp();
    }

    @Override
    public String getDynamicDate() {
        return content.getDynamicDate();
    }

    /**
     * Builds the title by prefixing a string resource, picked by the same rules as
     * hasOriginOrPiaFlag. For example, bizType 12 with source 1 and isRecommend 0 gives
     * origin_flag followed by the title, and bizType 4 with a theme gives pia_flag followed by the
     * title. bizType 12 with source 2 returns the title unchanged. If the stored title is null,
     * Java string concatenation yields the prefix followed by "null".
     */
    @Override
    public CharSequence getDynamicTitle() {
        if (content.getIsRecommend() == 1) {
            return content.getDynamicTitle();
        }
        String title = content.getDynamicTitle();
        if (content.getBizType() == 12 && (content.getSource() == 0 || content.getSource() == 1)) {
                title = StringResUtil.getString(R.string.origin_flag) + title;
            } else if (content.getBizType() == 4
                    && content.getThemeResp() != null) {
                title = StringResUtil.getString(R.string.pia_flag) + title;
            }
        return title;
    }

    @Override
    public List<DataComment> getGodCommentRespList() {
        return content.getGodCommentRespList();
    }

    @Override
    public DataPartyInfo getGroupActivityResp() {
        return content.getGroupActivityResp();
    }

    @Override
    public DataGroup getGroupResp() {
        return content.getGroupResp();
    }

    @Override
    public long getId() {
        return content.getId();
    }

    @Override
    public String getIntroduce() {
        return content.getIntroduce();
    }

    @Override
    public int getIsFollowed() {
        return content.getIsFollowed();
    }

    /**
     * The interface name getIsLike maps onto the content's isLiked property.
     */
    @Override
    public int getIsLike() {
        return content.getIsLiked();
    }

    @Override
    public int getIsRecommend() {
        return content.getIsRecommend();
    }

    @Override
    public int getLikeCount() {
        return content.getLikeCount();
    }

    @Override
    public List<DataTag> getTagList() {
        return content.getTagList();
    }

    @Override
    public String getTitle() {
        return content.getTitle();
    }

    @Override
    public DataLogin getUserResp() {
        return content.getUserResp();
    }

    @Override
    public void setCommentCount(int count) {
        content.setCommentCount(count);
    }

    @Override
    public void setCommentRespList(List<DataComment> commentList) {
        content.setCommentRespList(commentList);
    }

    @Override
    public void setGodCommentRespList(List<DataComment> godCommentList) {
        content.setGodCommentRespList(godCommentList);
    }

    @Override
    public void setIsEssenceDynamic(int isEssence) {
        content.setIsEssenceDynamic(isEssence);
    }

    @Override
    public void setIsFollowed(int isFollowed) {
        content.setIsFollowed(isFollowed);
    }

    /**
     * Writes through to setIsLiked, the counterpart of getIsLike.
     */
    @Override
    public void setIsLike(int isLike) {
        content.setIsLiked(isLike);
    }

    @Override
    public void setIsTop(int isTop) {
        content.setIsTop(isTop);
    }

    @Override
    public void setLikeCount(int likeCount) {
        content.setLikeCount(likeCount);
    }

    @Override
    public void setUserResp(DataLogin userResp) {
        content.setUserResp(userResp);
    }

}
