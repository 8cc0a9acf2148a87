package com.solrino.unitydata;

import com.solrino.data.comment.DataComment;

import java.util.List;

/**
 * The comment side of a feed item: its comment count, comments and highlighted ("god") comments.
 */
public interface CommentApi {

    int getCommentCount();

    void setCommentCount(int commentCount);

    List<DataComment> getCommentRespList();

    void setCommentRespList(List<DataComment> commentRespList);

    List<DataComment> getGodCommentRespList();

    void setGodCommentRespList(List<DataComment> godCommentRespList);
}
