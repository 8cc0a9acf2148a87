/*
 * Display operations implemented by VideoCommentList: total count, spinner stop, row removal, list
 * display, load-more switch and empty state.
 */
package com.solrino.video.comment.list;

import com.solrino.data.comment.DataComment;

import java.util.List;

public interface CommentListView {
    void setCommentCount(int count);

    void stopLoading();

    void removeComment(int position);

    void showComments(List<DataComment> datas);

    void setLoadMoreEnable(boolean enable);

    void showOrHideEmptyView(boolean isshow);
}
