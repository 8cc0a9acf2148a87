/*
 * Carries the same six display operations as CommentListView but extends BaseView, whose
 * isDetached and showToast CommentsPresenter also calls; VideoCommentsFragment implements it.
 */
package com.solrino.video.comment.list;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.comment.DataComment;

import java.util.List;

public interface CommentsView extends BaseView {
    void setCommentCount(int count);

    void stopLoading();

    void removeComment(int position);

    void showComments(List<DataComment> datas);

    void setLoadMoreEnable(boolean enable);

    void showOrHideEmptyView(boolean isshow);
}
