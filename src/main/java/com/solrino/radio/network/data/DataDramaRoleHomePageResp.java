package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

/**
 * A drama role's home page: the role, its drama, its popularity card, the comments and whether
 * the account liked it, with the like count.
 */
public class DataDramaRoleHomePageResp implements BaseData {

    private DataDramaRoleResp dramaRoleResp;
    private DataRadioDrama radioDramaResp;
    private DataPopularityCardResp popularityCardResp;
    private List<DataComment> commentRespList;
    private int isLike;
    private int likeCount;

    public DataDramaRoleResp getDramaRoleResp() {
        return dramaRoleResp;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public DataPopularityCardResp getPopularityCardResp() {
        return popularityCardResp;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
