/*
 * Screen-side contract for the reply page: like results, showing a comment wrap and its reply
 * list, paging switches, comment count updates, and reports of deleted or added comments.
 */
package com.solrino.collect.comment.reply;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentWrap;

import java.util.List;

public interface CommentReplyView extends BaseView {

    void onLikeResult(boolean isLike, DataComment likeInfoResp);

    void showComments(DataCommentWrap dataComment, List<DataComment> items);

    void setLoadMoreEnable(boolean enable);

    void overRefreshAndLoderMore();

    void updateCommentCount(int count);

    void deleteCommentSuccess(DataComment dataComment);

    void onCommentAdded(DataComment comment);
}
