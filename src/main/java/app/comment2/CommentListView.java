/*
 * Contract a comment screen implements so a presenter can report like results, list and count
 * changes, deletions and each stage of sending text and image comments, then end refresh or
 * load-more.
 */
package app.comment2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter;
import com.solrino.data.comment.DataComment;

import java.util.List;

/**
 * 这里是主要的评论内容
 */
public interface CommentListView extends BaseView {
    void onClickCommentLikeSuccess(boolean isLike, DataComment dataComment);

    void updateCommentList(List<DataComment> commentList);

    void updateCommentCount(int page);

    void overRefreshAndLoderMore();

    void deleteCommentSuccess(DataComment dataComment);

    /**
     * The local id ties a comment shown before the server replies to its later insert, success or
     * failure callback.
     */
    void onSendTxtCommentSuccess(DataComment errorData, Long localId);

    void onSendImgCommentInsert(DataComment errorData, Long localId);

    void onSendImgCommentSuccess(DataComment errorData, DataComment resultData, Long localId);

    void onSendImgCommentFailed(DataComment errorData, Long localId);

    /**
     * Gives the presenter direct access to the adapter behind the list.
     */
    CommonCommentAdapter getCommentAdapter();

    void setLoadMoreEnable(boolean enable);

}
