/*
 * Shows one first-level comment with its replies and lets the user reply, copy, open a profile,
 * delete, like, refresh and page through them. The fragment is the view for CommentReplyPresenter:
 * initData passes the arguments to it, and it calls back showComments, updateCommentCount,
 * deleteCommentSuccess and the like results. Replies go out through the CommentSendManager
 * singleton under this fragment's hashCode. Its onSend callbacks then update both the presenter's
 * list and the adapter. commentWrap, totalCommentCount and parentUserUid are set from the loaded
 * data and read by the permission checks, the title and the input container.
 */
package com.solrino.collect.comment.reply;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import chat.JumpServiceLocator;

import app.ui.LoginClickListener;

import account.ServiceHub;

import interceptor.ClickInterceptor;
import refresh.RefreshEvent;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.CommentSendToast;
import com.solrino.collect.R;
import com.solrino.collect.comment.reply.presenter.CommentReplyPresenter;
import com.solrino.collect.comment.utils.CommentSendManager;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.comment.utils.DataCommentWrite;
import com.solrino.collect.comment.utils.SendCommentListener;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.InputCommentDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentReplyFragment
        extends BaseMVPFragment<CommentReplyPresenter>
        implements CommentReplyView, CommentReplyListener,
        SwipeRefreshListener,
        OnLoadMoreListener,
        OnItemClickListener,
        SendCommentListener {

    public static final String TAG = "Android_CommentReplyFragment";

    private View rootView;
    private TitleBar titleBar;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private CommentReplyAdapter adapter;
    private FrameLayout commentEditContainer;

    /**
     * Uid from the first-level comment's parent user info, set in showComments; it stays 0 until
     * that info arrives.
     */
    private long parentUserUid;

    /**
     * Time of the last accepted action-sheet open, used with clickIntervalMs to drop taps that
     * come less than one second apart.
     */
    private long lastClickTime;
    private final int clickIntervalMs = 1000;

    /**
     * Latest non-null wrap from showComments; while it is null, the edit container does nothing
     * and no comment can be deleted.
     */
    private DataCommentWrap commentWrap = null;
    /**
     * Starts from the server count in showComments, then rises with each local add and falls with
     * each delete before it is written into the title.
     */
    private int totalCommentCount = 0;

    /**
     * Created on first use and reused; each show gives it a new send target.
     */
    private InputCommentDialog inputDialog;

    private void initData() {
        // The Bundle comes from newInstance via setData; without it the presenter gets no IDs.
        Bundle args = getData();
        if (null != args) {
            getPresenter().initArguments(args);
        }
    }

    private void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.comment_reply_title);
        swipeToLoadLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView = rootView.findViewById(R.id.message_list_empty_view);

        commentEditContainer = rootView.findViewById(R.id.fl_comment_edit_container);

        TextView emptyTextTv = emptyView.findViewById(R.id.empty_tv);
        emptyTextTv.setText(R.string.comment_reply_empty_msg);
    }

    private void initListeners() {
        // Both indicators start off; onRefresh and onLoadMore are driven only by the user's
        // gestures.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The bottom edit box replies to the first-level comment itself with index 0, so
        // sendComment uses that comment's id as the top id; it does nothing before data loads.
        commentEditContainer.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginRequired(View view) {
                if (null != commentWrap && null != commentWrap.getFirstLevelCommentInfoResp()) {
                    showInputDialog(commentWrap.getFirstLevelCommentInfoResp(), 0, commentWrap.getFirstLevelCommentInfoResp().getCommentId());
                }
            }
        });

        // Registered under hashCode(); onDestroy unregisters with the same key, so the two must
        // match.
        CommentSendManager.INSTANCE.registerSendListener(hashCode(), this);
    }

    /**
     * 判断当前登录用户是否能删除该评论.
     * 楼主、评论发布者或作者可删除
     */
    private boolean canDeleteComment(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null || commentWrap == null) {
            return false;
        }

        // Any one of the three uid matches is enough; before any data loads, the commentWrap check
        // above has already returned false.
        long myUid = ServiceHub.getInstance().getAccountService().getAccountId();

        return (parentUserUid == myUid)
                || (comment.getUserInfo().getUid() == myUid)
                || (commentWrap.getAuthorUid() == myUid);
    }

    /**
     * Offered only for comments by other users; your own comment, or one with no user info, gets
     * no such option.
     */
    private boolean canReport(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null) {
            return false;
        }
        long myUid = ServiceHub.getInstance().getAccountService().getAccountId();
        return myUid != comment.getUserInfo().getUid();
    }

    private void sendComment(DataComment comment, int index, long topCommentId, CharSequence text, List imagePath) {
        // Stops here if the interceptor blocks the action, before anything is sent.
        if (ClickInterceptor.intercept(getContext(), null)) return;
        if (null != comment) {
            // A comment with no user info gives 0 as the parent uid.
            long parentUserID = comment.getUserInfo() == null ? 0L : comment.getUserInfo().getUid();
            // A reply at index 0 targets the shown comment, so its own id is the top id and the
            // parent uid is 0. Other rows pass the given top id and the replied user's uid.
            // Example: replying at row 3 to user 42 under top comment 500 gives top 500 and parent
            // 42; replying at index 0 to comment 500 gives top 500 and parent 0.
            CommentSendManager.INSTANCE.sendComment(text != null ? text.toString() : null,
                    imagePath,
                    new DataCommentWrite(comment.getRootId(),
                            comment.getRootType(), comment.getCommentId(),
                            66,
                            0L,
                            index == 0 ? comment.getCommentId() : topCommentId,
                            index == 0 ? 0L : parentUserID,
                            comment.getRootSubId()
                    ), getPageName(),
                    getContext(),
                    hashCode()
            );
        }

    }

    /**
     * Uses the activity's extra keys as argument keys; initData later reads this Bundle back
     * through getData.
     */
    public static CommentReplyFragment newInstance(long rootId, long commentId, long childCommentId, int from, int listType, int bizType, long authorUid, long createTime, int pageScene) {
        Bundle args = new Bundle();
        args.putLong(CommentReplyActivity.EXTRA_ROOT_ID, rootId);
        args.putLong(CommentReplyActivity.EXTRA_COMMENT_ID, commentId);
        args.putLong(CommentReplyActivity.EXTRA_CHILD_COMMENT_ID, childCommentId);
        args.putInt(CommentReplyActivity.EXTRA_FROM, from);
        args.putInt(CommentReplyActivity.EXTRA_LIST_TYPE, listType);
        args.putInt(CommentReplyActivity.EXTRA_BIZ_TYPE, bizType);
        args.putLong(CommentReplyActivity.EXTRA_AUTHOR_UID, authorUid);
        args.putLong(CommentReplyActivity.EXTRA_CREATE_TIME, createTime);
        args.putInt(CommentReplyActivity.EXTRA_PAGE_SCENE, pageScene);
        CommentReplyFragment fragment = new CommentReplyFragment();
        fragment.setData(args);
        return fragment;
    }

    private void showInputDialog(DataComment comment, int index, long topCommentId) {
        // The dialog is built once; the bottom-sheet window animation is set only on non-tablet
        // devices and only if the dialog already has a window.
        if (inputDialog == null && getContext() != null) {
            inputDialog = InputCommentDialog.Companion.newInstance(CommentReplyFragment.TAG, false, getPresenter().getBizType());
            Dialog dialog = inputDialog.getDialog();

            boolean isBigPad = DeviceUtils.isTabletDevice2(getContext());//检测是否大屏
            if (!isBigPad && dialog != null) {
                AnimationHelper.setupBottomSheetWindow(dialog);
            }
            inputDialog.setCancelableOnTouchOutside(true);
        }
        // The listener is replaced on every show, so a send always goes to the most recent target
        // comment, index and top id.
        inputDialog.setSendListener((text, img) -> sendComment(comment, index, topCommentId, text, img));
        // The hint reads "replying" plus @nickname; it is reset to empty otherwise, so a hint from
        // an earlier target does not stay.
        if (null != comment && null != comment.getUserInfo()) {
            String hintStr = getString(R.string.replying) + "@" + comment.getUserInfo().getNickname();
            inputDialog.setInputHint(hintStr);
        } else {
            inputDialog.setInputHint("");
        }
        inputDialog.show(getChildFragmentManager());
    }

    /**
     * Builds a bottom-sheet menu whose option id is its slot in items. Slot 0 is the grey header,
     * then reply, copy (needs content), report (another user's comment) and delete
     * (canDeleteComment). Slots that do not apply stay null.
     */
    private void showCommentActions(DataComment comment, int index, long topCommentId) {
        if (getContext() == null) {
            return;
        }

        // Debounce: a second tap 400 ms after the first is dropped, and one 1200 ms later opens a
        // new sheet.
        if (System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
            return;
        }

        lastClickTime = System.currentTimeMillis();

        CommonDialog dialog = new CommonDialog(getContext());
        int size = 5;
        CharSequence[] items = new CharSequence[size];
        if (null != comment && null != comment.getUserInfo()) {
            String targetStr = comment.getUserInfo().getNickname() + ":" + comment.getContent();
            SpannableString str = new SpannableString(targetStr);
            // The grey colour spans the whole "nickname:content" text. Slot 0 has no case in the
            // switch below, so tapping it only closes the sheet.
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_9B9898)),
                    0, targetStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            items[0] = str;
        }

        items[1] = getContext().getString(R.string.comment_response);

        if (null != comment && !TextUtils.isEmpty(comment.getContent())) {
            items[2] = getContext().getString(R.string.common_copy);
        }
        if (canReport(comment)) {
            items[3] = getContext().getString(R.string.report);
        }
        if (canDeleteComment(comment)) {
            items[4] = getContext().getString(R.string.video_common_delete);
        }

        // 条目 id 与 items 下标一致
        dialog.addOptions(items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 1:
                        // Reply, copy and the other options act only when the visitor guard
                        // returns false; when it returns true, the guard has taken over and
                        // nothing else runs.
                        if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
                            if (null != comment && null != comment.getUserInfo()) {
                                showInputDialog(comment, index, topCommentId);
                            }
                        }
                        break;
                    case 2:
                        ClipboardManager cm1 = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm1 != null) {
                            cm1.setPrimaryClip(ClipData.newPlainText("text", comment.getContent()));
                            showToast(R.string.copy_uid_to_cliboad);
                        }
                        break;
                    case 3:
                        if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
                            // The report slot calls openUserProfile on the presenter with the
                            // tapped comment.
                            getPresenter().openUserProfile(comment);
                        }
                        break;
                    case 4:
                        showDeleteDialog(comment, index);
                        break;
                    default:
                        break;
                }
                // Runs after every option, including slot 0 and the default case.
                dialog.dismiss();
            }
        });

        dialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        // Unlike the input dialog, this sheet always gets the bottom-sheet window, whatever the
        // device size.
        AnimationHelper.setupBottomSheetWindow(dialog);
        dialog.showDialog(true);
    }

    private void showDeleteDialog(DataComment comment, int index) {
        // Index 0 means the first-level comment, so it uses the "delete comment" text; any other
        // index uses the child-comment text.
        int titleInt = index == 0 ? R.string.comment_delete_comment : R.string.comment_delete_child_comment;
        new CommonUseDialog(getActivity())
                .hideTitleView()
                .setMessge(titleInt)
                .setCancelBtnText(getString(R.string.common_cancel))
                .setConfirmBtnText(getString(R.string.comment_delete))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        if (null != comment) {
                            // The presenter deletes the comment and, on success, calls
                            // deleteCommentSuccess.
                            getPresenter().deleteComment(comment, index);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onReplyClick(DataComment comment, int index, long topCommentId) {
        if (null != comment) {
            showCommentActions(comment, index, topCommentId);
        }
    }

    @Override
    public void onCommentClick(DataComment comment, int index, long topCommentId) {
        // Stops here when the visitor guard returns true; the input box opens only when it returns
        // false.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
            return;
        }
        if (null != comment) {
            showInputDialog(comment, index, topCommentId);
        }
    }

    @Override
    public void onCommentAdded(DataComment comment) {
        CommentSendToast.showCommentSentToast(comment);
        if (null != inputDialog) {
            inputDialog.markPendingReset();
            inputDialog.dismissDialog();
        }
        ++totalCommentCount;
        updateCommentCount(totalCommentCount);
        adapter.addCommentToTop(comment);
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onLikeResult(boolean content, DataComment currentClick) {
        if (adapter != null) {
            DataComment parentComment = adapter.getFirstLevelComment(); //获取头部
            if (parentComment != null && parentComment.getCommentId() == currentClick.getCommentId()) {
                adapter.updateLikeState(content, 0);
                return;
            }
            int index = CommentTextUtils.indexOfComment(adapter.getItems(), currentClick, 0L);
            if (index >= 0) {
                adapter.updateLikeState(content, index + (parentComment != null ? 1 : 0));
            }
        }
    }

    @Override
    public void deleteCommentSuccess(DataComment deleteComment) {
        ToastUtils.postResource(R.string.comment_delete_comment_success);
        if (adapter != null) {
            if (adapter.getFirstLevelComment() != null && adapter.getFirstLevelComment().getCommentId() == deleteComment.getCommentId()) {
                if (null != getActivity()) {
                    getActivity().finish(); //删除的是头部主评论
                }
            } else {
                int indexOfComment = CommentTextUtils.indexOfComment(adapter.getItems(), deleteComment, 0L);
                if (indexOfComment < 0) {
                    return;
                }
                adapter.removeComment(indexOfComment + (adapter.getFirstLevelComment() != null ? 1 : 0)); //获取头部
                --totalCommentCount;
                adapter.notifyDataSetChanged();
                updateCommentCount(totalCommentCount);
            }
        }
    }

    @Override
    public String getCurrentPageId() {
        return "sub_comment_reply";
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected CommentReplyPresenter createPresenter() {
        return new CommentReplyPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public boolean onBackKeyPressed() {
        // An open input dialog takes the back press first; only after it closes does back reach
        // the base class.
        if (null != inputDialog && inputDialog.isShowing()) {
            inputDialog.dismissDialog();
            return true;
        }

        return super.onBackKeyPressed();
    }

    @Override
    public void showComments(DataCommentWrap commentWrap, List<DataComment> comments) {
        if ((null != comments && comments.size() != 0) || (null != commentWrap && null != commentWrap.getFirstLevelCommentInfoResp())) {
            emptyView.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new CommentReplyAdapter(getActivity(), this, commentWrap, this);
                adapter.setOnItemClickListener(this);
                adapter.setIdentityType(getPresenter().getBizType());
                recyclerView.setAdapter(adapter);

                if (null != mPresenter && null != mPresenter.getAdManager()) {
                    mPresenter.getAdManager().bind(getContext(),
                            adapter,
                            recyclerView
                    );
                }
            }

            if (null != commentWrap) {
                // The parameter shadows the field; the field is updated only for a non-null wrap,
                // and the count is reset to the server value.
                this.commentWrap = commentWrap;
                totalCommentCount = commentWrap.getCommentCount();

                if (null != commentWrap.getFirstLevelCommentInfoResp() && null != commentWrap.getFirstLevelCommentInfoResp().getParentUserInfo()) {
                    parentUserUid = commentWrap.getFirstLevelCommentInfoResp().getParentUserInfo().getUid();
                    adapter.setUserId(parentUserUid);
                }
            }

            // Passes the parameter, which may be null, not the field kept above.
            adapter.setCommentWrap(commentWrap);
            adapter.setItems(comments);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateCommentCount(int commentCount) {
        // isAdded guards the getString calls, which need an attached fragment. The title shows the
        // formatted count when a child comment is set or when from is not 1. With from 1 and no
        // child comment it shows the plain comments title.
        if (isAdded() && getPresenter() != null) {
            if (getPresenter().hasChildComment() || getPresenter().getFrom() != 1) {
                titleBar.setTiteTextView(String.format(
                        getString(R.string.comment_reply_title),
                        NumberFormatUtil.formatCount(commentCount)));
            } else {
                titleBar.setTiteTextView(getString(R.string.comment_title_comment));
            }
        }
    }

    @Override
    public void setLoadMoreEnable(boolean canLoadMore) {
        // Called by the presenter when it knows whether more pages exist.
        swipeToLoadLayout.setLoadMoreEnabled(canLoadMore);
    }

    @Override
    public void onLikeClickAt(int i, long id, DataComment comment, int index, long topCommentId) {
        getPresenter().toggleLike(i, id, comment, index, topCommentId);
    }

    @Override
    public void onSendTxtCommentSuccess(@Nullable DataComment comment, @Nullable Long transmitTxPositionId) {
        // A text reply has been sent: it is added at the top, the dialog closes, the count goes up
        // and the reply is reported.
        insertComment(comment, 0, true, true, true);
    }

    @Override
    public void onSendImgCommentSuccess(@Nullable DataComment waitingComment, @Nullable DataComment responseComment, @Nullable Long transmitTxPositionId) {
        // An image reply has been sent: the waiting placeholder is found by its list index and
        // replaced in place. The count goes up now, not when the placeholder was added. If there
        // is no response or no placeholder, nothing happens.
        if (null == responseComment) {
            return;
        }

        int oldItemPosition = CommentTextUtils.indexOfComment(adapter.getItems(), waitingComment, 0L);
        if (oldItemPosition < 0) {
            return;
        }

        insertComment(responseComment, oldItemPosition, false, true, false);
    }

    @Override
    public void onSendImgCommentFailed(@Nullable DataComment waitingComment, @Nullable Long transmitTxPositionId) {
        // A not-found index of -1 becomes 0 here, so the check below returns. Otherwise the same
        // shifted index is removed from both the presenter and the adapter.
        int insertIndex = CommentTextUtils.indexOfComment(adapter.getItems(), waitingComment, 0L) + 1;
        // 未找到该评论时不处理
        if (insertIndex < 1) {
            return;
        }

        getPresenter().removeCommentAt(insertIndex);
        adapter.removeComment(insertIndex);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSendImgCommentInsert(@Nullable DataComment waitingComment, @Nullable Long transmitTxPositionId) {
        // The image placeholder goes to the top and the dialog closes, but it is not counted yet;
        // onSendImgCommentSuccess counts it.
        insertComment(waitingComment, 0, true, false, true);
    }

    /**
     * The flags pick the path. Text sent (true, true, true): add at the top of both lists, then
     * count, toast and report. Image placeholder (true, false, true): add at the top only. Image
     * sent (false, true, false): replace the row at waitingIndex, then count. The report marks a
     * reply as text when it has no pictures.
     */
    public void insertComment(DataComment comment, int waitingIndex, boolean hideDialog, boolean needAddNum, boolean isTxComment) {
        // Does nothing if called before the adapter exists, that is, before the first showComments
        // call with data.
        if (null == getContext() || null == getPresenter() || null == adapter) {
            return;
        }
        if (null != inputDialog && hideDialog) {
            inputDialog.markPendingReset();
            inputDialog.dismissDialog();
        }

        if (isTxComment) {
            getPresenter().addCommentFirst(comment);
            adapter.addCommentToTop(comment);
            recyclerView.smoothScrollToPosition(0);
        } else {
            adapter.updateComment(comment, waitingIndex);
        }

        if (needAddNum) {
            ++totalCommentCount;
            updateCommentCount(totalCommentCount);
            CommentSendToast.showCommentSentToast(comment);

            List<ImgInfo> imgList = comment.getPicList();
            boolean isTxtComment = imgList == null || imgList.isEmpty();
            getPresenter().reportReply(
                    comment.getRootType(),
                    comment.getRootId(),
                    0L,
                    isTxtComment
            );
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshComments();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    @Override
    public void overRefreshAndLoderMore() {
        if (null == swipeToLoadLayout) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (getActivity() == null) {
            return;
        }
        if (event.matches(getActivity().hashCode())) {
            onRefresh();
        }
    }

    @Override
    public void onUserClick(DataLogin data) {
        if (null != data) {
            JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), data.getUid());
        }
    }

    @Override
    public void onItemClick(View view, int index) {
        if (null != adapter && null != adapter.getItems() && null != adapter.getFirstLevelComment()) {
            if (index != 0) {
                if (CommentTextUtils.toastIfLocalData(adapter.getItem(index - 1))) {
                    return;
                }
                showCommentActions(adapter.getItem(index - 1), index, adapter.getFirstLevelComment().getCommentId());
            } else {
                showCommentActions(adapter.getFirstLevelComment(), index, adapter.getFirstLevelComment().getCommentId());
            }

        }
    }

    @Override
    public void onItemLongClick(View view, int index) {

    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.comment_fragment_comment_reply, container, false);
        initView(rootView);
        initListeners();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's animators and removes the send listener under the same hashCode
        // key used in initListeners.
        if (adapter != null) {
            adapter.releaseAnimators();
        }
        CommentSendManager.INSTANCE.unregisterSendListener(hashCode());
    }
}
