package com.solrino.unitydata;

import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.io.Serializable;
import java.util.List;

/**
 * One content item of a feed (room, video, image-text, audio, novel, chapter, chat room), as the
 * feed cards show it: author, title, tags, group, likes, follows and comments.
 */
public interface DynamicModel extends CommentApi, Serializable {

    long getId();

    String getTitle();

    String getIntroduce();

    CharSequence getDynamicTitle();

    String getDynamicDate();

    DataLogin getUserResp();

    void setUserResp(DataLogin userResp);

    List<DataTag> getTagList();

    DataGroup getGroupResp();

    DataPartyInfo getGroupActivityResp();

    DataBindResp getDynamicBindResp();

    int getIsRecommend();

    int getIsFollowed();

    void setIsFollowed(int isFollowed);

    int getIsLike();

    void setIsLike(int isLike);

    int getLikeCount();

    void setLikeCount(int likeCount);
}
