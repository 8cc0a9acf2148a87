/*
 * Shows a bottom-sheet dialog of comments for one radio drama episode, together with its like and
 * comment counts and an input for new comments and replies. newInstance stores the ids and
 * starting counts in the arguments. onCreateViewExecute builds the views, wires listeners and
 * fills the counts from those arguments, and the presenter receives the same bundle. User actions
 * go to RadioCommentPresenter, which calls back through the RadioCommentView methods to update the
 * adapter, counters and swipe layout. A CommentActionListener and a DismissCallback registered by
 * the host receive like changes, the final comment count and the dismissal.
 */
package com.solrino.radio.play.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragmentUI;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.MvpView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.basemodule.utils.CommentEventHelper;
import com.solrino.collect.dynamic.comment.DynamicCommentAdapter;
import com.solrino.common.utils.DialogHelper;
import com.solrino.data.comment.DataComment;
import com.solrino.radio.R;
import com.solrino.radio.play.SimpleLoginCallback;
import com.solrino.radio.play.forground.ForegroundPlayManager;
import com.solrino.sharedbox.dynamic.CommentInputDialog;

import java.util.List;

import db.DismissCallback;
import interceptor.ActionInterceptor;

/**
 * 广播剧评论
 */
public class RadioCommentFragment extends BaseMVPDialogFragment<RadioCommentPresenter> implements RadioCommentView,
        OnLoadMoreListener, SwipeRefreshListener, View.OnClickListener {

    public static final String ARG_DRAMA_ID = "radio_drama_id";
    public static final String ARG_SET_ID = "radio_set_id";
    public static final String ARG_SET_TYPE = "radio_set_type";
    public static final String ARG_LIKE_COUNT = "radio_like_count";
    public static final String ARG_IS_LIKE = "radio_is_like";
    public static final String ARG_COMMENT_COUNT = "radio_comment_count";
    public static final String ARG_AUTHOR_UID = "radio_author_uid";

    /**
     * Created on first use by showReplyInput and reused afterwards; dismiss() also closes it.
     */
    protected CommentInputDialog replyDialog;

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private TextView sayTextView;
    private ImageView likeIcon;
    private TextView likeCountView;
    private TextView commentCountView;

    /**
     * Seeded from the arguments and then changed by one on each like-state callback, without
     * reloading from the server.
     */
    private long likeCount;
    /**
     * Episode id used as the target when a top-level comment is sent.
     */
    private long setId;
    private DynamicCommentAdapter commentAdapter;
    /**
     * Passed as-is to toggleLike on each like click.
     */
    private boolean pendingFlag = false;
    private DismissCallback dismissCallback;
    private CommentActionListener commentListener;

    public static RadioCommentFragment newInstance(long dramaId, long setId, int type, long likeCount, int isLike, long commentCount, long authorUid) {
        RadioCommentFragment fragment = new RadioCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_DRAMA_ID, dramaId);
        bundle.putLong(ARG_SET_ID, setId);
        bundle.putInt(ARG_SET_TYPE, type);
        bundle.putInt(ARG_IS_LIKE, isLike);
        bundle.putLong(ARG_LIKE_COUNT, likeCount);
        bundle.putLong(ARG_COMMENT_COUNT, commentCount);
        bundle.putLong(ARG_AUTHOR_UID, authorUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomDialogFragment);
    }

    @Override
    protected RadioCommentPresenter createPresenter() {
        return new RadioCommentPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.radio_layout_comment_fragment, container, false);
        // Views must exist before listeners are bound and before initData writes the counts into
        // them.
        initView(root);
        bindListeners();
        initData();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (null != dialog && null != dialog.getWindow()) {
            Window window = dialog.getWindow();
            // The window is only resized when canSetDialogParam() allows it. It is then pinned to
            // the bottom edge at full width and 505dp high.
            if (null != window) {
                boolean canSetDialogParam = canSetDialogParam();
                if (canSetDialogParam) {
                    window.setGravity(Gravity.BOTTOM);
                    int dialogHeight = ScreenUtils.dp2px(getContext(), 505.0F);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
                }
            }
        }
    }

    private void initView(View root) {
        swipeLayout = root.findViewById(R.id.swipeToLoadLayout);
        recyclerView = root.findViewById(R.id.swipe_target);
        sayTextView = root.findViewById(R.id.tv_say_something);
        likeIcon = root.findViewById(R.id.iv_like_status);
        likeCountView = root.findViewById(R.id.tv_like_count);
        commentCountView = root.findViewById(R.id.tv_count);

        // 445dp is given to the adapter both in the constructor and as the enabled footer height.
        int footHeight = ScreenUtils.dp2px(getContext(), 445.0F);
        commentAdapter = new DynamicCommentAdapter(getContext(), getPresenter(), footHeight);
        commentAdapter.setFooterHeight(true, footHeight);
        commentAdapter.setDarkStyle(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter);
    }

    private void bindListeners() {
        // Pull-to-refresh is turned off while paging at the bottom stays on; the refresh listener
        // is still registered.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        sayTextView.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        likeCountView.setOnClickListener(this);
        commentAdapter.setOnItemClickListener(new MvpView() {
            @Override
            public void onItemClick(View view, int position) {
                DataComment dataComment = commentAdapter.getComment(position);
                if (dataComment != null) {
                    // Null comments at the clicked position, for example footer rows, are ignored.
                    // Otherwise the presenter gets the comment, its position and its id.
                    getPresenter().onCommentItemClick(dataComment, position, dataComment.getCommentId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            likeCount = arguments.getLong(ARG_LIKE_COUNT);
            int isLikeInt = arguments.getInt(ARG_IS_LIKE);
            long commentCount = arguments.getLong(ARG_COMMENT_COUNT);
            setId = arguments.getLong(ARG_SET_ID);
            // The whole bundle goes to the presenter, including the drama id, set type and author
            // uid, which are not read here.
            getPresenter().parseArguments(arguments);

            commentCountView.setText(String.format(getContext().getString(R.string.radio_comment_count), commentCount));
            // An isLike value of exactly 1 shows the liked icon; any other value shows the unliked
            // one.
            likeIcon.setImageResource(isLikeInt == 1 ? R.drawable.icon_video_dark_layer_popup_praise_middle_s : R.drawable.icon_video_dark_layer_popup_praise_middle_n);
            likeCountView.setText(String.valueOf(likeCount));
        }
        // Runs after parseArguments so the presenter has already seen the bundle. It also runs
        // when the arguments are null.
        commentAdapter.setAuthorUid(getPresenter().getAuthorUid());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_say_something) {
            // The input opens only after the playback manager's check reports success through the
            // login callback. It is opened with no target comment, which makes it a top-level
            // comment.
            ForegroundPlayManager.getInstance().runAfterCheck(new SimpleLoginCallback() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    AppUtils.prepareActivity(getActivity());
                    showReplyInput(null, 0, false);
                }
            });
        } else if (id == R.id.iv_like_status || id == R.id.tv_like_count) {
            getPresenter().toggleLike(pendingFlag);
        }
    }

    @Override
    public void showDeleteOrReplyDialog(DataComment comment, int position) {
        final int contentRes;
        // Position 0 gets the delete-confirmation text, and every other position gets the reply
        // text. In both cases the confirm button calls deleteComment when the comment is non-null.
        if (position == 0) {
            contentRes = R.string.delete_comment_confirm;
        } else {
            contentRes = R.string.radio_comment_dialog_reply_text;
        }
        CommonUseDialog dialog = new CommonUseDialog(getActivity());
        dialog.setNoTitle().setContent(contentRes)
                .setCancelText(getResources().getString(R.string.common_cancel))
                .setConfirmText(com.solrino.collect.R.string.dynamic_delete_confirm)
                .setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        if (comment != null) {
                            getPresenter().deleteComment(comment, position);
                        }

                    }
                })
                .show();
    }

    @Override
    protected BaseFragmentUI getUI() {
        return this;
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshComments();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMoreComments();
    }

    @Override
    public void finishLoading() {
        // Clears each indicator only if it is active, so one method can end either a refresh or a
        // load-more.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        swipeLayout.setLoadMoreEnabled(enable);
    }

    @Override
    public void notifyCommentChanged(int position) {
        if (commentAdapter != null) {
            // The int passed in goes straight to the adapter's setCommentCount; onCommentRemoved
            // passes the new total.
            commentAdapter.setCommentCount(position);
        }
    }

    @Override
    public void onLikeStateChanged(boolean isLiked) {
        likeIcon.setImageResource(isLiked ? R.drawable.icon_video_dark_layer_popup_praise_middle_s :
                R.drawable.icon_video_dark_layer_popup_praise_middle_n);
        // Updates the counter locally: for example, 10 likes become 11 on a like and go back to 10
        // on an unlike.
        if (isLiked) {
            ++likeCount;
        } else {
            --likeCount;
        }
        likeCountView.setText(String.valueOf(likeCount));
        if (commentListener != null) {
            commentListener.onLikeChanged(isLiked);
        }
    }

    @Override
    public void onCommentLikeChanged(boolean isLiked, int position) {
        if (commentAdapter != null) {
            commentAdapter.updateLikeState(isLiked, position);
        }
    }

    @Override
    public void onCommentsLoaded(List<DataComment> comments) {
        // Results can arrive after the dialog has left its host; without a context the count
        // string cannot be formatted.
        if (isDetached() || getContext() == null) {
            return;
        }

        if (null != commentAdapter) {
            commentAdapter.setData(comments);
            commentCountView.setText(String.format(getContext().getString(R.string.radio_comment_count),
                    commentAdapter.getCommentCount()));
        }
    }

    @Override
    public void onCommentInserted(DataComment comment, int position, boolean isSubComment) {
        if (getContext() == null) {
            return;
        }
        // A successful send clears and closes the input so the next comment starts empty.
        if (null != replyDialog) {
            replyDialog.clearInput();
            replyDialog.dismiss();
        }

        if (null != commentAdapter) {
            // Replies are placed under the comment at the given position. A top-level comment goes
            // first in both the presenter's list and the adapter, and the list scrolls to the top
            // to show it.
            if (isSubComment) {
                commentAdapter.addReply(comment, position);
            } else {
                getPresenter().insertComment(0, comment);
                commentAdapter.addComment(comment);
                recyclerView.smoothScrollToPosition(0);
            }
            commentCountView.setText(String.format(getContext().getString(R.string.radio_comment_count),
                    commentAdapter.getCommentCount()));
        }
        // Broadcasts the new comment through CommentEventHelper; commentListener is not called
        // here.
        CommentEventHelper.notifyCommentAdded(comment);
    }

    @Override
    public void onCommentRemoved(int position) {
        if (commentAdapter != null && getContext() != null) {
            commentAdapter.removeComment(position);
            // The count is read again after removal, so the header and the adapter show the new
            // total.
            int commentCount = commentAdapter.getCommentCount();
            notifyCommentChanged(commentCount);
            commentCountView.setText(String.format(getContext().getString(R.string.radio_comment_count), commentCount));
        }
    }

    @Override
    public void showReplyInput(final DataComment comment, final int position, final boolean isSubComment) {
        // The dialog is built only once, and only while a context is available; without one,
        // nothing is shown.
        if (null == replyDialog && getContext() != null) {
            replyDialog = new CommentInputDialog(getContext(), getPageName());
            DialogHelper.setupWindow(replyDialog);
            replyDialog.setCanceledOnTouchOutside(true);
        }
        if (null == replyDialog) {
            return;
        }
        // The send listener is replaced on every call, so it always uses the comment, position and
        // sub-comment flag from the latest request.
        replyDialog.setOnSendListener(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(CharSequence text) {
                // When ActionInterceptor blocks the action, nothing is sent.
                if (ActionInterceptor.intercept(getContext(), null)) {
                    return;
                }
                if (comment == null) {
                    getPresenter().sendComment(text.toString().trim(), setId, 0L);
                } else {
                    long preId = comment.getCommentId();
                    // fid is the first-level comment id when it is positive, otherwise the
                    // comment's own id. For example, replying to comment 42 under first-level
                    // comment 7 gives fid 7, while replying to first-level comment 42 itself gives
                    // 42.
                    long fid = preId;
                    if (comment.getFirstLevelCommentId() > 0) {
                        fid = comment.getFirstLevelCommentId();
                    }
                    getPresenter().sendReply(1, comment.getRootId(), comment.getRootType(), comment.getRootSubId(), comment.getCommentId(), 66, text.toString().trim(), fid, 0, position, isSubComment, 0L);
                }
            }
        });
        if (comment != null && comment.getUserInfo() != null) {
            String replyStr = getString(R.string.replying) + "@" + comment.getUserInfo().getNickname();
            replyDialog.setHint(replyStr);
        } else {
            // Resets the hint so a previous "replying to" text does not remain on a top-level
            // comment.
            replyDialog.setHint("");
        }
        replyDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports the adapter's final comment count to the host, then runs the dismiss callback.
        if (commentListener != null && commentAdapter != null) {
            commentListener.onCommentCountChanged(commentAdapter.getCommentCount());
        }
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    @Override
    public void dismiss() {
        // Closes the reply input first so it does not stay on screen after the sheet is dismissed.
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
        super.dismiss();
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Callbacks to the host. Only onLikeChanged and onCommentCountChanged are called from this
     * fragment.
     */
    public interface CommentActionListener {
        /**
         * 点赞状态发生改变
         *
         * @param changed 是否点赞
         */
        void onLikeChanged(boolean changed);

        /**
         * 新增一条评论
         *
         * @param comment 评论
         */
        void onCommentAdded(DataComment comment);

        /**
         * 评论数发生改变
         *
         * @param count 评论数
         */
        void onCommentCountChanged(int count);
    }
}
