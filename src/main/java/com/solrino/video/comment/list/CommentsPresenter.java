/*
 * Loads a source's comments page by page and deletes single comments through ApiClient, pushing
 * results to the attached CommentsView. init must run first, since it creates the accumulated list
 * that refresh, loadNextPage and deleteComment all use. Each non-empty page is appended and
 * advances the page counter; refresh resets both and starts again at page 1. Callbacks that touch
 * the view first return early when it is null or detached.
 */
package com.solrino.video.comment.list;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.response.ResponseCommentList;
import com.solrino.video.R;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CommentsPresenter extends BasePresenter2<CommentsView> {

    /**
     * Every comment fetched since the last refresh, in page order. The view receives this whole
     * list after each page.
     */
    private List<DataComment> comments;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page, so a failed or
     * empty fetch asks for the same page next time.
     */
    private int page = 1;
    private int pageSize = 20;
    private boolean isAuthorSelf;
    private long sourceId;


    /**
     * removedpos is the adapter position captured when the row was bound. On success, both this
     * list and the view's adapter are trimmed at that index; a failure changes nothing.
     */
    public void deleteComment(long cid, int rootType, final int removedpos) {
        ApiClient.getInstance().deleteCommentSimple(sourceId, cid, rootType,
                VideoCommentsFragment.TAG, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable error) {
                    }

                    @Override
                    public void onSuccess(ResponseNoData result) {
                        if (getUI() == null || getUI().isDetached())
                            return;
                        if (removedpos >= 0 && removedpos < comments.size()) {
                            comments.remove(removedpos);
                            if (comments.size() == 0) {
                                getUI().showOrHideEmptyView(true);
                            }
                        }
                        getUI().showToast(R.string.video_common_delete_success);
                        getUI().removeComment(removedpos);
                    }
                });
    }

    public void init(long sourceId, boolean isAuthorSelf) {
        this.sourceId = sourceId;
        this.isAuthorSelf = isAuthorSelf;
        comments = new ArrayList<>();
    }

    public void refresh() {
        // Clears the accumulated list before fetching. The view keeps showing its own copy until
        // the first page arrives and showComments replaces it.
        page = 1;
        comments.clear();
        loadNextPage();
    }

    public void loadNextPage() {
        ApiClient.getInstance().fetchCommentList(sourceId, sourceId, 1, page, pageSize,
                VideoCommentsFragment.TAG, new ApiResponseCallback<ResponseCommentList>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        if(getUI() == null || getUI().isDetached()) return;
                        getUI().stopLoading();
                    }

                    @Override
                    public void onSuccess(ResponseCommentList result) {
                        if(getUI() == null || getUI().isDetached()) return;
                        getUI().stopLoading();
                        // A null response only stops the spinners, and the count and list stay as
                        // they were.
                        if (result == null) {
                            return;
                        }
                        DataCommentWrap data = result.getData();
                        getUI().setCommentCount(data.getCommentCount());
                        DataCommentList list = data.getData();
                        if (list != null) {
                            List<DataComment> currentComments = list.getData();
                            // Example: a first call returning 20 items sets page to 2 and keeps
                            // load more on. A later call returning 0 items turns load more off and
                            // leaves page at 2.
                            if (currentComments.size() > 0) {
                                getUI().setLoadMoreEnable(true);
                                comments.addAll(currentComments);
                                page += 1;
                            } else {
                                getUI().setLoadMoreEnable(false);
                            }
                            getUI().showComments(comments);
                        }

                        // The empty state follows the accumulated list, not this page, so an empty
                        // later page keeps the existing rows visible.
                        if (comments.size() > 0) {
                            getUI().showOrHideEmptyView(false);
                        } else {
                            getUI().showOrHideEmptyView(true);
                        }
                    }
                });

    }

}
