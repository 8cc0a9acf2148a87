/*
 * Shows a paged, pull-to-refresh list of comments; loading, sending, liking and deleting are run
 * by a CommentStylePresenter that calls back into this view. onCreateViewExecute inflates the
 * layout and restores the presenter's arguments. It then runs initView, initListeners and initData
 * in that order, so the adapter exists before listeners attach and before the first refresh
 * starts. Sending goes through one reused input dialog. Image comments are first inserted as a
 * placeholder, then replaced by the returned copy on success or removed on failure. Count changes
 * are pushed to an optional CommentCountListener.
 */
package com.solrino.collect.comment.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.CommentSendToast;
import com.solrino.collect.R;
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter;
import com.solrino.collect.comment.common.presenter.CommentStylePresenter;
import com.solrino.collect.comment.utils.CommentStyle;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.data.comment.DataComment;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import com.solrino.sharedbox.utils.UserTypeChecker;

import app.comment.CommentTracker;
import app.comment2.BaseCommentView;
import interceptor.ClickInterceptor;

import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import org.jetbrains.annotations.Nullable;

/**
 * 公共的评论列表页面
 */
public class CommonCommentFragment extends BaseMVPFragment<CommentStylePresenter> implements BaseCommentView, OnLoadMoreListener, CommentSortView.OnSortChangeListener, SwipeRefreshListener {
    public final static String TAG = "CommonCommentFragment";

    protected SwipeToLoadLayout swipeToLoadLayout;
    protected UxinRecyclerView recyclerView;
    protected CommonCommentAdapter adapter;

    protected View emptyView;
    protected View sendCommentView;

    /**
     * Colors and drawables for the comment rows, built once in the constructor and handed to the
     * adapter in initView.
     */
    private final CommentStyle commentStyle;
    private InputCommentDialog commentDialog;
    protected ThrottleClickListener visitorClickListener;
    protected CommentCountListener countListener;

    public CommonCommentFragment() {
        commentStyle = new CommentStyle()
                .setLikedColor(R.color.comment_like_color)
                .setHeaderTextColor(R.color.color_text)
                .setTimeColor(R.color.color_skin_989A9B)
                .setNicknameColor(R.color.color_skin_989A9B)
                .setOriginColor(R.color.color_skin_989A9B)
                .setContentColor(R.color.color_text)
                .setReplyIconRes(R.drawable.icon_comment_small_comment_details)
                .setUnlikedColor(R.color.color_skin_989A9B)
                .setResponseBgRes(R.drawable.base_rect_skin_f2f2f3_c3)
                .setCheckAllTextColor(R.color.color_skin_7FA6FA)
                .setAuthorLikeTextColor(R.color.color_skin_4D4848)
                .setDividerColor(R.color.color_skin_e9e8e8)
                .setAuthorLikeBgRes(R.drawable.base_rect_skin_ededed_c6)
                .setUnlikedIcon(R.drawable.comment_icon_like_n)
                .setLikedIcon(R.drawable.comment_icon_like_s)
                .setSortBgRes(R.drawable.bg_skin_f5f5f5_corner4)
                .setSortSelectBgRes(R.drawable.bg_skin_white_corner3)
                .setSortColorCurrent(R.color.color_text)
                .setSortColorNormal(R.color.color_text_2nd)
                .setEmptyTextColor(R.color.color_skin_989A9B);

        // Opens the dialog for a new top-level comment (no reply target) and reports the click to
        // the presenter.
        visitorClickListener = new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                showCommentDialog(null, 0, false);
                getPresenter().reportCommentClick();
            }
        };
    }

    /**
     * Triggers the first page load; the presenter reports back through updateCommentList.
     */
    private void initData() {
        getPresenter().refresh();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadComments();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    /**
     * Guards against a callback before the presenter exists; otherwise the new sort mode is stored
     * and the list reloaded.
     */
    @Override
    public void onSortChanged(int sort) {
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setListModeAndRefresh(sort);
    }

    @Override
    public void overRefreshAndLoderMore() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        swipeToLoadLayout.setLoadMoreEnabled(enable);
    }

    @Override
    public void updateCommentList(List<DataComment> list) {
        // Callbacks arriving after the fragment left its host are dropped.
        if (isDetached() || getContext() == null) {
            return;
        }
        if (adapter == null) {
            return;
        }

        // Author uid and business type are copied to the adapter only on a refresh, not on later
        // pages.
        if (getPresenter().isRefreshing()) {
            adapter.setAuthorUid(getPresenter().getAuthorUid());
            adapter.setBizType(getPresenter().getRootType());
        }

        // In mini or default style, when the list has items and no further page can load, a
        // comment with id -1 is appended as the end row; item clicks ignore it because its id is
        // not positive.
        if (isMiniShowing() || getPresenter().isStyleDefault()) {
            if (list != null && !list.isEmpty() && !swipeToLoadLayout.isLoadMoreEnabled()) {
                final DataComment loadMoreAnchor = new DataComment();
                loadMoreAnchor.setCommentId(-1L);
                list.add(loadMoreAnchor);
                adapter.setHasEmptyPlaceholder(true);
            }
        }

        // Deferred to the view's message queue so the adapter changes outside the current layout
        // pass; items come from the presenter's full list, not from the list argument.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenter().isRefreshing()) {
                    adapter.setHasEmptyPlaceholder(true);
                }
                adapter.setItems(getPresenter().getCommentList());
            }
        });
    }

    /**
     * A null replyTo sends a top-level comment, otherwise a reply to that comment.
     */
    @Override
    public void showCommentDialog(DataComment replyTo, int position, boolean emptyComments) {
        if (getContext() == null) {
            return;
        }

        // The dialog is created once and reused; the send listener below is reset on each call so
        // it captures the current replyTo.
        if (commentDialog == null) {
            commentDialog = InputCommentDialog.Companion.newInstance(getPageName(), false, getPresenter().getRootType());
            commentDialog.setCancelableOnTouchOutside(true);
        }

        commentDialog.setSendListener(new InputCommentDialog.OnSendListener() {
            @Override
            public void onSend(@Nullable CharSequence content, @Nullable List<? extends Image> images) {
                // ClickInterceptor can veto the send, in which case nothing is sent or reported.
                if (ClickInterceptor.intercept(getContext(), null)) {
                    return;
                }
                String text = content == null ? "" : content.toString().trim();
                if(replyTo == null){
                    mPresenter.sendImages(text, images);
                } else {
                    long commentId = replyTo.getCommentId();
                    // Replies are grouped under a first-level comment: replying to first-level
                    // comment 500 (its first-level id is 0) gives 500, and replying to reply 777
                    // whose first-level id is 500 also gives 500.
                    long firstId = replyTo.getFirstLevelCommentId() > 0L ? replyTo.getFirstLevelCommentId() : commentId;
                    mPresenter.sendImgCommentInternal(replyTo.getRootId(), replyTo.getRootType(), replyTo.getRootSubId(),
                            replyTo.getCommentId(), 66, text, images, firstId, 0, 0L);
                }

                // True when no images were attached, regardless of the text.
                boolean emptyContent = images == null || images.isEmpty();
                getPresenter().reportRadioFollow(emptyContent);
            }
        });

        // The listener is already set, but the hint and show need a host, so a detached fragment
        // stops here without showing.
        if (!isAdded()) {
            return;
        }
        if ((replyTo == null) || (replyTo.getUserInfo() == null)) {
            commentDialog.setInputHint(getActivity() == null ? "" : getActivity().getString(R.string.say_something));
        } else {
            // Hint becomes the replying label, an @ and the target's nickname.
            String hint = getString(R.string.replying) + "@" + replyTo.getUserInfo().getNickname();
            commentDialog.setInputHint(hint);
        }
        commentDialog.show(getChildFragmentManager());
    }

    @Override
    public void showDeleteConfirmDialog(DataComment comment, int position) {
        // The delete runs only after confirmation; the presenter reports the result through
        // deleteCommentSuccess.
        CommonUseDialog.showCommonDialog(getActivity(), R.string.comment_kindly_reminder, R.string.delete_comment_confirm
                , R.string.dynamic_delete_confirm, 0, new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter().deleteComment(comment, position);
                    }
                }).show();
    }

    /**
     * childComment true adds the reply at position, at the top of its thread when insertHead is
     * set; false swaps the reply whose id is rootId for the real one.
     */
    protected void applyCommentInsert(DataComment newComment, int position, boolean insertHead, boolean childComment,
            long rootId, long parentId) {
        if (childComment) {
            adapter.addChildComment(newComment, position, insertHead);
        } else {
            adapter.replaceChildComment(newComment, position, rootId);
        }
    }

    /**
     * Text comments have no placeholder: insert at the top, close and reset the dialog, then
     * update the count, toast and tracking.
     */
    @Override
    public void onSendTxtCommentSuccess(DataComment newComment, Long replyId) {
        if (adapter == null) {
            return;
        }

        onSendCommentSuccess(newComment, getCommentPosition(newComment, replyId), replyId, true, true, true, 0L);
    }

    @Override
    public void onClickCommentLikeSuccess(boolean like, DataComment comment) {
        if (adapter != null) {
            adapter.updateLikeState(like, getCommentPosition(comment, 0L));
        }
    }

    /**
     * Inserts the image comment as a placeholder entry; insertHead false skips the count, toast
     * and tracking until the real comment arrives.
     */
    @Override
    public void onSendImgCommentInsert(DataComment firstCommentInfo, Long replyId) {
        if (adapter == null) {
            return;
        }

        onSendCommentSuccess(firstCommentInfo, getCommentPosition(firstCommentInfo, replyId), replyId, true, false, true, 0L);
    }

    @Override
    public void onSendImgCommentSuccess(DataComment firstCommentInfo, DataComment realCommentInfo, Long replyId) {
        if (adapter == null || firstCommentInfo == null) {
            return;
        }

        // Looks up the placeholder's raw list index, without the +1 that getCommentPosition adds;
        // the real comment replaces it, and the placeholder's id goes in as rootId to find it
        // among replies.
        int position = CommentTextUtils.indexOfComment(adapter.getItems(), firstCommentInfo, replyId);
        onSendCommentSuccess(realCommentInfo, position, replyId, false, true, false, firstCommentInfo.getCommentId());
    }

    @Override
    public void onSendImgCommentFailed(DataComment firstCommentInfo, Long replyId) {
        if (adapter == null) {
            return;
        }

        // Removes the placeholder entry so a failed image comment does not stay in the list.
        CommentTextUtils.removeCommentFromList(adapter.getItems(), firstCommentInfo, replyId, adapter);
    }

    /**
     * Flags pick the path: replyId above 0 routes to applyCommentInsert. Otherwise childComment
     * true adds a new top-level comment to the presenter list at index 0 and to the adapter, and
     * false replaces the entry at position. insertHead also gates the count update, the sent toast
     * and tracking, so they fire once per comment.
     */
    public void onSendCommentSuccess(final DataComment newComment, int position, Long replyId, boolean clearInputText,
            boolean insertHead, final boolean childComment, final long rootId) {
        if (getContext() == null || getPresenter() == null || adapter == null) {
            return;
        }
        // Text sends and placeholder inserts close and reset the dialog; the image success path
        // passes false and leaves it as it is.
        if (commentDialog != null && clearInputText) {
            commentDialog.markPendingReset();
            commentDialog.dismissDialog();
        }

        if (replyId != null && replyId > 0) {
            applyCommentInsert(newComment, position, insertHead, childComment, rootId, replyId);
        } else if (childComment) {
            getPresenter().addComment(0, newComment);
            adapter.addComment(newComment, insertHead);
        } else {
            adapter.replaceComment(newComment, position);
        }

        if (insertHead) {
            if (countListener != null) {
                countListener.updateCount(adapter.getCommentCount());
            }

            CommentSendToast.showCommentSentToast(newComment);

            // emptyContent is true when the comment has no pictures, the same rule used when the
            // send was reported.
            boolean emptyContent = newComment.getPicList() == null || newComment.getPicList().isEmpty();
            CommentTracker.INSTANCE.trackCommentSendSuccess(getContext(), getPresenter().getRootId(),
                    getPresenter().getRootType(), newComment.getCommentId(), emptyContent);
        }
    }

    @Override
    public void deleteCommentSuccess(DataComment comment) {
        if (adapter == null) {
            return;
        }

        // Position is resolved before removal; the count listener then receives the adapter's new
        // total.
        adapter.removeComment(getCommentPosition(comment, 0L));

        if (countListener != null) {
            countListener.updateCount(adapter.getCommentCount());
        }
    }

    @Override
    public void updateCommentCount(int count) {
        // The adapter and the host listener both receive the given count.
        if (adapter != null) {
            adapter.updateCommentCount(count);
        }
        if (countListener != null) {
            countListener.updateCount(count);
        }
    }

    public void setCommentCountListener(CommentCountListener listener) {
        countListener = listener;
    }

    /**
     * Implemented by the host to show the current comment total.
     */
    public interface CommentCountListener {
        void updateCount(long count);
    }

    @Override
    protected CommentStylePresenter createPresenter() {
        return new CommentStylePresenter<>();
    }

    /**
     * Returns 0, which names no layout; since onCreateViewExecute inflates this id, an extending
     * class must return a real layout and assign swipeToLoadLayout and recyclerView before
     * initView and initListeners use them.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        // Uses the layout without a title when the user type matches code 801 or 802 and the
        // presenter is in default style; otherwise it uses the layout with a title.
        int layoutId = (UserTypeChecker.getInstance().isCurrentCode801() ||
                UserTypeChecker.getInstance().isCurrentCode802())
                && getPresenter().isStyleDefault() ?
                R.layout.comment_skeleton_layout_comment_list_no_title :
                R.layout.comment_skeleton_layout_comment_list;
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(swipeToLoadLayout)
                .i(layoutId)
                .d();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        // Arguments are restored first because the style checks in initView and initListeners read
        // presenter state.
        getPresenter().restoreArguments(getArguments());

        initView(view);
        initListeners();
        initData();

        return view;
    }

    protected void initView(View view) {
        // Non-default styles get the footer flag; the empty view and no-more footer are enabled
        // only in default style.
        adapter = new CommonCommentAdapter(getContext(), getPresenter());
        adapter.setSkinConfig(commentStyle);
        adapter.setLowRamPhone(DeviceUtils.isMemoryLow());
        boolean miniType1 = !getPresenter().isStyleDefault();
        adapter.setFooterFlag(miniType1);
        adapter.setEmptyEnabled(getPresenter().isStyleDefault());
        adapter.setNoMoreFooter(getPresenter().isStyleDefault());
        adapter.setOnSortChangeListener(this);
        adapter.setFooterShown(true);

        // 禁止删除动画
        recyclerView.setItemAnimator(null);
        // Nested scrolling is turned off so the list takes no part in a parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    protected void initListeners() {
        // Pull to refresh is enabled only in standard style; load more starts off and is switched
        // by the presenter through setLoadMoreEnable.
        swipeToLoadLayout.setRefreshEnabled(getPresenter().isStandardStyle());
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DataComment comment = adapter.getComment(position);
                // Skips missing items and non-positive ids such as the -1 end row.
                if (comment == null || comment.getCommentId() <= 0L) {
                    return;
                }
                getPresenter().showMoreDialog(comment, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 获取指定评论在列表中的位置
     */
    public int getCommentPosition(DataComment commentInfo, Long replyId) {
        // Returns -1 without an adapter; otherwise the list index plus one, e.g. index 2 becomes
        // position 3.
        if (adapter == null) {
            return -1;
        }
        return CommentTextUtils.indexOfComment(adapter.getItems(), commentInfo, replyId) + 1;
    }

    @Override
    public CommonCommentAdapter getCommentAdapter() {
        return adapter;
    }
}
