/*
 * Callbacks CommentReplyAdapter raises for taps on reply text, reply buttons, users and like
 * controls; rootId carries the first-level comment's ID.
 */
package com.solrino.collect.comment.reply;

import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;

public interface CommentReplyListener {
    void onReplyClick(DataComment dataComment, int position, long rootId);   //回复点击

    void onCommentClick(DataComment dataComment, int position, long rootId); //关联点击的评论

    void onUserClick(DataLogin userInfo); //用户点击

    void onLikeClickAt(int isLike, long id, DataComment comment, int rootType, long rootId); //点赞和取消点赞
}
