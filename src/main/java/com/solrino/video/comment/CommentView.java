/*
 * Holds the calls that update a video's comment sheet. A first page replaces the whole list, while
 * later pages and reply pages are added to it. Deletes and like changes arrive one comment at a
 * time. The loading dialog is shown and dismissed around longer work.
 */
package com.solrino.video.comment;

import com.solrino.data.adv.DataAdResp;
import com.solrino.data.comment.DataComment;

import java.util.List;

/**
 * The comment sheet of a video, driven by CommentListPresenter.
 */
public interface CommentView {
    void overLoadMore();

    void setLoadMoreEnable(boolean enable);

    void updateCommentCount(int commentCount);

    void updateCommentCountAndState(boolean isLiked);

    void scrollToTop();

    void updateAdvResp(DataAdResp dataAdResp);

    void updateCommentList(List<DataComment> commentList);

    void updateMoreCommentList(List<DataComment> addCommentList);

    void addMoreReplys(List<DataComment> replies, int parentPosition, boolean lastVisibleReply);

    void deleteCommentSuccess(DataComment comment);

    void deleteReplyCommentSuccess(DataComment comment);

    void showLoadingDialog();

    void dismissLoadingDialog();

    /**
     * Passes the parent comment and the reply adapter along with the changed comment, so a change
     * to a reply can be shown in the list that holds it.
     */
    void changeCommentLikeStatusSuccess(DataComment comment, DataComment fatherComment, VideoReplyAdapter videoReplyAdapter);
}
