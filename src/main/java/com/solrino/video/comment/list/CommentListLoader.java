/*
 * Loads one target's comments page by page through ApiClient and drives a CommentListView with the
 * results, and deletes single comments. init must run first, because it creates the comment list
 * that refresh, loadComments and deleteComment all read and change. Each successful non-empty page
 * is appended to that list and moves the page counter forward. refresh resets both before loading
 * again. The view is checked for null before every UI call. Deletion removes the entry both
 * locally and in the view.
 */
package com.solrino.video.comment.list;

import app.appinit.AppResources;
import app.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.response.ResponseCommentList;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one growing list of every page loaded so far, so the view is always given the full
 * accumulated list rather than the latest batch alone.
 */
public class CommentListLoader {
    private CommentListView view;
    private List<DataComment> comments;
    private long targetId;

    private int page = 1;
    private int pageSize = 20;
    private boolean flag;

    public CommentListLoader(CommentListView view) {
        this.view = view;
    }

    private CommentListView getView() {
        return view;
    }

    public void init(long targetId, boolean flag) {
        this.targetId = targetId;
        this.flag = flag;
        comments = new ArrayList<>();
    }

    public void refresh() {
        // Resetting the page and clearing the list before loading makes the first page replace the
        // old content instead of being appended to it.
        page = 1;
        comments.clear();
        loadComments();
    }

    public void loadComments() {
        // Requests the page held in the field. The counter moves only inside onSuccess and only
        // for a non-empty batch, so a failure or an empty reply leaves it unchanged and the next
        // call asks for the same page again. For example, after two non-empty pages the field is
        // 3.
        ApiClient.getInstance().fetchCommentList(targetId, targetId, 1, page, pageSize,
                "VideoCommentsFragment", new ApiResponseCallback<ResponseCommentList>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        if (getView() != null) {
                            getView().stopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseCommentList data) {
                        if (getView() != null) {
                            getView().stopLoading();
                            if (data != null) {
                                DataCommentWrap dataCommentWrap = data.getData();
                                getView().setCommentCount(dataCommentWrap.getCommentCount());
                                DataCommentList commentList = dataCommentWrap.getData();
                                if (commentList != null) {
                                    List<DataComment> dataComments = commentList.getData();
                                    // An empty batch is taken as the end of the list, so load-more
                                    // is turned off. Any non-empty batch turns it back on.
                                    if (dataComments.size() > 0) {
                                        getView().setLoadMoreEnable(true);
                                        comments.addAll(dataComments);
                                        page++;
                                    } else {
                                        getView().setLoadMoreEnable(false);
                                    }
                                    getView().showComments(comments);
                                }

                                // The empty view is decided from the accumulated list, not from
                                // this batch, so it still runs when the reply held no comment list
                                // at all.
                                if (comments.size() > 0) {
                                    getView().showOrHideEmptyView(false);
                                } else {
                                    getView().showOrHideEmptyView(true);
                                }
                            }
                        }
                    }
                });
    }

    public void deleteComment(long commentId, int type, int position) {
        ApiClient.getInstance().deleteCommentSimple(targetId, commentId, type, "VideoCommentsFragment",
                new ApiResponseCallback<ResponseNoData>() {

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // The bounds check keeps a stale or negative position from throwing on the
                        // local list. The view is still told to remove that position either way.
                        if (position >= 0 && position < comments.size()) {
                            comments.remove(position);
                        }
                        if (getView() != null) {
                            ToastUtils.show4(AppResources.getInstance().getContext().getString(com.solrino.video.R.string.video_common_delete_success));
                            getView().removeComment(position);
                            getView().showOrHideEmptyView(comments.isEmpty());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {

                    }
                });
    }
}
