/*
 * Drives a comment list for one item: it holds paging, sort and count state, calls the comment
 * APIs, and pushes results to a CommentView. init must run first, and view updates are skipped
 * while the view is null. pageNo is shared by refresh, loadComments and the success callback,
 * which advances it only when the server reports another page. Deletes and like toggles update the
 * held count or the comment objects in place before the view is told.
 */
package com.solrino.video.comment;

import android.content.Context;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentList;
import com.solrino.sharedbox.dynamic.ReportUtils;
import com.solrino.video.R;

import app.network.ApiClient;
import app.appinit.AppResources;
import video.network.VideoApi;

import java.util.List;

public class CommentListPresenter {
    private CommentView view;
    /**
     * Page to request next; 1 means a fresh load that replaces the list, and any higher value
     * appends.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private long itemId;
    private long authorId;
    private int sortType;
    private String extraParam;
    /**
     * Total shown to the user; taken from the first page's response and reduced locally on delete.
     */
    private int commentCount;
    private boolean loading = false;
    private int bizType;
    /**
     * 1 selects the default list request; any other value selects the by-parent request.
     */
    private int sortMode = 1;

    /**
     * Resets paging to the first page and the count to zero, so a reused presenter starts fresh
     * for the new item.
     */
    public void init(CommentView view, long itemId, int bizType, long authorId, int sortType, String reqJson) {
        this.view = view;
        this.itemId = itemId;
        this.bizType = bizType;
        this.authorId = authorId;
        this.sortType = sortType;
        this.extraParam = reqJson;
        pageNo = 1;
        commentCount = 0;
    }

    /**
     * Makes the next loadComments request page 2, so its results append through
     * updateMoreCommentList and no loading dialog is shown.
     */
    public void markSecondPage() {
        pageNo = 2;
    }

    /**
     * Changing the sort reloads from page 1 so pages in the old order are not mixed with new ones.
     */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        refresh();
    }

    public void refresh() {
        pageNo = 1;
        loadComments();
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void loadComments() {
        // Only a first-page load shows the blocking dialog; both callbacks also end the load-more
        // state through overLoadMore.
        if (view != null && pageNo == 1) {
            view.showLoadingDialog();
        }
        ApiResponseCallback<ResponseCommentList> callback = new ApiResponseCallback<ResponseCommentList>() {
            @Override
            public void onSuccess(ResponseCommentList response) {
                if (view == null) {
                    return;
                }
                view.dismissLoadingDialog();
                view.overLoadMore();
                DataCommentWrap dataCommentWrap = response.getData();
                if (dataCommentWrap == null) {
                    return;
                }
                view.updateAdvResp(dataCommentWrap.getThirdAdvBeanAssembleResp());
                DataCommentList listBean = dataCommentWrap.getData();
                if (listBean != null) {
                    List<DataComment> dataComments = listBean.getData();
                    if (dataComments.size() > 0) {
                        // The first page replaces the list, takes the server's comment count and
                        // scrolls to the top; later pages are appended.
                        if (pageNo == 1) {
                            commentCount = dataCommentWrap.getCommentCount();
                            view.updateCommentList(dataComments);
                            view.updateCommentCount(commentCount);
                            view.scrollToTop();
                        } else {
                            view.updateMoreCommentList(dataComments);
                        }
                    } else if (pageNo == 1) {
                        view.updateCommentList(dataComments);
                    }
                }
                // pageNo advances only when the server reports a next page, and load-more is
                // disabled otherwise.
                if (dataCommentWrap.isHasNextPage()) {
                    pageNo += 1;
                    view.setLoadMoreEnable(true);
                } else {
                    view.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (view != null) {
                    view.overLoadMore();
                    view.dismissLoadingDialog();
                }
            }
        };
        // Both requests carry the same paging and filter values; the by-parent call adds a null
        // argument.
        if (sortMode == 1) {
            ApiClient.getInstance()
                    .fetchCommentListDefault(itemId,
                            authorId,
                            1,
                            sortType,
                            pageNo,
                            pageSize,
                            extraParam,
                            8,
                            callback);
        } else {
            ApiClient.getInstance().fetchCommentListByParent(itemId,
                    authorId,
                    1,
                    sortType,
                    null,
                    pageNo,
                    pageSize,
                    extraParam,
                    8,
                    callback);
        }
    }

    /**
     * deleteType false removes a top-level comment, so the count drops by the comment plus its
     * replies: 50 with 4 replies becomes 45. true removes a single reply, so 50 becomes 49.
     * Nothing changes unless the response reports success.
     */
    public void deleteComment(DataComment bean, int commentPosition, int count, boolean deleteType) {
        long commentId = bean.getCommentId();
        int replyCount = (int) bean.getCommentCount();
        ApiClient.getInstance().deleteCommentSimple(itemId, commentId, bean.getRootType(), extraParam, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccess()) {
                    ToastUtils.showToast(AppResources.getInstance().getContext().getString(R.string.video_common_delete_success));
                    if (!deleteType) {
                        commentCount = commentCount - 1 - replyCount;
                        view.deleteCommentSuccess(bean);
                    } else {
                        commentCount = commentCount - 1;
                        view.deleteReplyCommentSuccess(bean);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable error) {

            }
        });
    }

    /**
     * Does nothing when a phone binding is required; sends type 2 when praise is true and 1
     * otherwise, and on success hands the view the opposite of praise as the new state.
     */
    public void updateCommentState(boolean praise) {
        if (BindPhoneGuard.needsPhoneBind()) return;
        int type = praise ? 2 : 1;
        ApiClient.getInstance().submitNoDataPaged(itemId, bizType, itemId, type, extraParam, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (view != null) {
                    view.updateCommentCountAndState(!praise);
                }
            }

            @Override
            public void onFailure2(Throwable error) {
            }
        });
    }

    public void changeCommentLikeStatus(DataComment comment, String reqJson, DataComment parentComment, VideoReplyAdapter adapter) {
        // Type follows the current state, 2 when already liked and 1 otherwise, so the request
        // toggles it.
        int type = comment.getIsLiked() == 1 ? 2 : 1;
        ApiClient.getInstance().submitNoDataPaged(comment.getRootId(), 66, comment.getCommentId(), type, reqJson, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData noData) {
                // The local flip happens only after success: liked with 10 likes becomes unliked
                // with 9, and unliked with 10 becomes liked with 11. The comment is changed even
                // when the view is gone.
                int likeCount = comment.getLikeCount();
                int isLiked = comment.getIsLiked();
                int liked;
                if (isLiked == 1) {
                    liked = 0;
                    likeCount -= 1;
                } else {
                    liked = 1;
                    likeCount += 1;
                }
                comment.setIsLiked(liked);
                comment.setLikeCount(likeCount);
                if (view != null) {
                    view.changeCommentLikeStatusSuccess(comment, parentComment, adapter);
                }
            }

            @Override
            public void onFailure2(Throwable e) {
            }
        });
    }

    /**
     * Each parent comment keeps its own reply page number, separate from pageNo; it is bumped only
     * when a page returns data, so a failed or empty load asks for the same page again.
     */
    public void loadMoreReplies(DataComment dataComment, int position) {
        long commentId = dataComment.getCommentId();
        VideoApi.getInstance().getCommentList(itemId, commentId, 2, dataComment.getReplyPageNo(), pageSize, extraParam, new ApiResponseCallback<ResponseCommentList>() {
            @Override
            public void onSuccess(ResponseCommentList response) {
                if (view == null) return;
                DataCommentWrap wrap = response.getData();
                if (wrap == null) return;
                DataCommentList dataBean = wrap.getData();
                if (dataBean == null) return;
                List<DataComment> data = dataBean.getData();
                if (data.size() > 0) {
                    view.addMoreReplys(data, position, wrap.isHasMoreData());
                    int replyPageNo = dataComment.getReplyPageNo();
                    dataComment.setReplyPageNo(replyPageNo + 1);
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (view != null) view.overLoadMore();
            }
        });
    }

    /**
     * Does nothing when the comment has no user info; otherwise passes the commenter's uid
     * together with this list's author, comment and item ids.
     */
    public void openCommentAuthor(Context context, DataComment comment) {
        DataLogin userInfo = comment.getUserInfo();
        if (userInfo != null) {
            ReportUtils.reportManWithRoot(context, userInfo.getUid(), authorId, comment.getCommentId(), itemId);
        }
    }

    public void resetReplyPage(DataComment parentComment) {
        if (parentComment != null) {
            parentComment.setReplyPageNo(1);
        }
    }
}
