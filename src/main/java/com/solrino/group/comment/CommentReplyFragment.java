package com.solrino.group.comment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import click.DebouncedClickListener;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.MvpView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.CommentEventHelper;
import com.solrino.collect.login.visitor.VisitorManager;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.view.ActionSheetDialog;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.RouterManager;
import com.solrino.router.jump.RouterJumpHelper;
import com.solrino.sharedbox.dynamic.ReplyDialog;

import interaction.LoginGuard;
import refresh.RefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentReplyFragment extends BaseMVPFragment<CommentReplyPresenter> implements CommentReplyView ,
        CommentActionListener, SwipeRefreshListener, OnLoadMoreListener, MvpView {
    public static final String TAG = "Android_CommentReplyFragment";
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private TitleBar titleBar;
    private View rootView;
    private CommentReplyAdapter adapter;
    private View emptyView;
    private ReplyDialog replyDialog;
    private long lastClickTime;
    /**
     * Minimum gap in milliseconds between menu openings, checked in showCommentMenu.
     */
    private final int clickIntervalMs = 1000;
    private FrameLayout editContainer;
    private DataCommentWrap commentWrap = null;
    /**
     * Uid of the first-level comment's parent user. Used by canDeleteComment and the adapter.
     */
    private long parentUid;
    private int commentCount = 0;

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.group_fragment_comment_reply, container, false);
        // initView must run first, because bindListeners uses swipeLayout and editContainer.
        initView(rootView);
        bindListeners();
        initData();
        return rootView;
    }

    private void bindListeners() {
        // Any pending refresh or load-more state is cleared before the listeners are attached.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        editContainer.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // Before the first load, commentWrap is null, so tapping the edit bar does
                        // nothing.
                        if(commentWrap != null && commentWrap.getFirstLevelCommentInfoResp() !=null){
                            showReplyDialog(commentWrap.getFirstLevelCommentInfoResp(), 0, commentWrap.getFirstLevelCommentInfoResp().getCommentId());
                        }

                    }
                }
        );
    }

    private boolean canDeleteComment(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null || commentWrap == null) {
            return false;
        }

        long currentUid = RouterManager.getInstance().getAccount().getUid();
        // Delete is allowed for the first-level comment's parent author, the comment's own author,
        // or the wrap's author. parentUid stays 0 until a load supplies it.
        return parentUid == currentUid || comment.getUserInfo().getUid() == currentUid ||
                commentWrap.getAuthorUid() == currentUid;
    }

    private boolean canReportComment(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null) {
            return false;
        }
        // Only other users' comments can be reported.
        return RouterManager.getInstance().getAccount().getUid() != comment.getUserInfo().getUid();
    }

    @Override
    public String getCurrentPageId() {
        return "sub_comment_reply";
    }

    /**
     * Arguments use the activity's extra keys and go through setData, not setArguments.
     */
    public static CommentReplyFragment newInstance(long rootId, long commentId, long childCommentId, int from, int listType, int bizType) {
        Bundle bundle = new Bundle();
        bundle.putLong(CommentReplyActivity.KEY_ROOT_ID, rootId);
        bundle.putLong(CommentReplyActivity.KEY_COMMENT_ID, commentId);
        bundle.putLong(CommentReplyActivity.KEY_CHILD_COMMENT_ID, childCommentId);
        bundle.putInt(CommentReplyActivity.KEY_FROM, from);
        bundle.putInt(CommentReplyActivity.KEY_LIST_TYPE, listType);
        bundle.putInt(CommentReplyActivity.KEY_BIZ_TYPE, bizType);
        CommentReplyFragment commentSendFragment = new CommentReplyFragment();
        commentSendFragment.setData(bundle);
        return commentSendFragment;
    }

    @Override
    public void onCommentLongClick(DataComment dataComment, int resId, long entityId) {
        if (dataComment == null) {
            return;
        }
        showCommentMenu(dataComment, resId, entityId);
    }

    @Override
    public boolean onBackKeyPressed() {
        // Back closes an open reply dialog before leaving the page.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
            return true;
        }
        return super.onBackKeyPressed();
    }

    private void showReplyDialog(DataComment dataComment, int index, long parentId) {
        // The dialog is built once and reused for every later reply.
        if (replyDialog == null && getContext() != null) {
            replyDialog = new ReplyDialog(getContext(), TAG);
            if (!DeviceUtils.isLargeScreen(getContext())) {
                DialogUtils.applyStyle(replyDialog);
            }
            replyDialog.setCanceledOnTouchOutside(true);

        }
        // The listener is replaced on every show because the reused dialog must send to the latest
        // comment, index and parentId.
        replyDialog.setSendListener(new ReplyDialog.SendListener() {
            @Override
            public void onSend(CharSequence content) {
                if (LoginGuard.intercept(getContext(),null)) {
                    return;
                }
                if (dataComment != null) {
                    // Index 0 replies to the first-level comment itself, with parentId set to its
                    // own id and target uid 0. Any other index targets that reply's author under
                    // parentId.
                    if(index == 0){
                        getPresenter().sendReply(1,
                                dataComment.getRootId(), dataComment.getRootType(),
                                dataComment.getRootSubId(), dataComment.getCommentId(),
                                66,
                                content.toString(), dataComment.getCommentId(), 0L);
                    }else{
                        getPresenter().sendReply(1,
                                dataComment.getRootId(), dataComment.getRootType(),
                                dataComment.getRootSubId(), dataComment.getCommentId(),
                                66,
                                content.toString(), parentId, dataComment.getUserInfo().getUid());
                    }

                }
            }
        });
        String hint;
        if (dataComment != null && dataComment.getUserInfo() != null) {
            hint = this.getString(R.string.replying) + "@" + dataComment.getUserInfo().getNickname();
            replyDialog.setHint(hint);
        } else {
            // The hint is cleared so the previous target's name does not stay on the reused
            // dialog.
            replyDialog.setHint("");
        }
        replyDialog.show();
    }

    private void showCommentMenu(DataComment dataComment, int paramInt, long parentId) {
        // Ignore repeated taps within the interval
        if(System.currentTimeMillis() - lastClickTime < clickIntervalMs){
            return;
        }
        // The timestamp is set before the menu is built, so a second tap within 1000 ms is dropped
        // even on another comment.
        lastClickTime = System.currentTimeMillis();
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext());
        String str = null;
        // Slot positions must match the case numbers in the click switch below. Slot 0 is the
        // header, and slots 3 and 4 stay null without permission.
        CharSequence[] arrayOfCharSequence = new CharSequence[5];

        if (dataComment != null && dataComment.getUserInfo() != null) {
            str = dataComment.getUserInfo().getNickname() + ":" + dataComment.getContent();
            SpannableString spannableString = new SpannableString(str);
            int color = ContextCompat.getColor(getContext(), R.color.color_9B9898);
            spannableString.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            arrayOfCharSequence[0] = (CharSequence) spannableString;
        }
        arrayOfCharSequence[1] = this.getContext().getString(R.string.common_response);
        arrayOfCharSequence[2] = this.getContext().getString(R.string.common_copy);
        if (canReportComment(dataComment)) {
            arrayOfCharSequence[3] = this.getContext().getString(R.string.report);
        }

        if (canDeleteComment(dataComment)) {
            arrayOfCharSequence[4] = this.getContext().getString(R.string.video_common_delete);
        }
        actionSheetDialog.setItems(arrayOfCharSequence, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 1:
                        // Reply and report are blocked for visitors. Copy and delete are not.
                        if (!VisitorManager.getInstance().interceptVisitor(CommentReplyFragment.this.getActivity())) {
                            if (dataComment != null && dataComment.getUserInfo() != null) {
                                CommentReplyFragment.this.showReplyDialog(dataComment, paramInt, parentId);
                            }
                        }
                        break;
                    case 2:
                        ClipboardManager clipboardManager = (android.content.ClipboardManager) CommentReplyFragment.this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboardManager != null) {
                            ClipData clip = ClipData.newPlainText("text", dataComment.getContent());
                            clipboardManager.setPrimaryClip(clip);
                            showToast(R.string.copy_uid_to_cliboad);
                        }
                        break;
                    case 3:
                        if (!VisitorManager.getInstance().interceptVisitor(CommentReplyFragment.this.getActivity())) {
                            getPresenter().reportComment(dataComment);
                        }
                        break;
                    case 4:
                        // paramInt picks the message: 0 confirms deleting the comment, anything
                        // else a child comment.
                        showDeleteConfirm(dataComment, paramInt);
                        break;
                }

                actionSheetDialog.dismiss();
            }
        });
        actionSheetDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionSheetDialog != null) {
                    actionSheetDialog.dismiss();
                }
            }
        });
        DialogUtils.applyStyle(actionSheetDialog);
        actionSheetDialog.showSheet(true);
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

    private void initData() {
        Bundle bundle = getData();
        if (bundle != null) {
            getPresenter().initArguments(bundle);

        }
    }

    @Override
    public void openUserProfile(DataLogin user) {
        if (user != null) {
            RouterJumpHelper.getInstance().getUserJumper().openUserPage(getContext(), user.getUid());
        }
    }

    private void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.comment_reply_title);
        editContainer = rootView.findViewById(R.id.fl_comment_edit_container);

        this.swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        emptyView = rootView.findViewById(R.id.message_list_empty_view);

        // The empty layout must contain empty_tv, or this lookup returns null.
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.group_comment_reply_empty_msg);
    }

    private void showDeleteConfirm(DataComment dataComment, int paramInt) {
        int resId;
        if (paramInt == 0) {
            resId = R.string.group_delete_comment;
        } else {
            resId = R.string.group_delete_child_comment;
        }
        CommonUseDialog commonDialog = new CommonUseDialog(getActivity());
        commonDialog.applyDefaults().setMessage(resId)
                .setCancelText(getString(R.string.common_cancel))
                .setConfirmText(getString(R.string.group_delete))
                .setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        if (dataComment != null) {
                            getPresenter().deleteComment(dataComment, paramInt);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onDeleteSuccess(int index) {
        ToastUtils.show(R.string.group_delete_comment_success);
        if (this.adapter != null) {
            // Deleting the first-level comment (index 0) ends the page instead of editing the
            // list. The toast shows in either case.
            if (index == 0) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                adapter.removeItem(index);
                // The local count drops by one so the title matches without a reload.
                commentCount --;
                adapter.notifyDataSetChanged();
                updateTitle(commentCount);
            }
        }
    }

    @Override
    public void onItemClick(View v, int index) {
        if (adapter == null || adapter.getItems() == null || adapter.getFirstLevelComment() == null) {
            return;
        }

        if (index != 0) {
            // Row 0 is the first-level comment, so adapter items are offset by one: row 3 maps to
            // getItem(2). The row index travels on as paramInt, and 0 later selects the
            // whole-thread delete path.
            showCommentMenu(adapter.getItem(index - 1), index, adapter.getFirstLevelComment().getCommentId());
        } else {
            showCommentMenu(adapter.getFirstLevelComment(), index, adapter.getFirstLevelComment().getCommentId());
        }
    }

    @Override
    public void onItemLongClick(View v, int index) {

    }

    @Override
    public void stopRefreshing() {
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void updateTitle(int commentCount) {
        // The isAdded check keeps getString from running while detached. The count title shows in
        // reply mode or when from is not 1. Otherwise a plain title shows.
        if (isAdded() && getPresenter() != null) {
            if(getPresenter().isReplyMode()){
                titleBar.setTiteTextView(String.format(getString(R.string.group_comment_reply_title), NumberFormatUtils.formatCount(commentCount)));
            }else if(getPresenter().getFrom() != 1){
                titleBar.setTiteTextView(String.format(getString(R.string.group_comment_reply_title), NumberFormatUtils.formatCount(commentCount)));
            }else{
                titleBar.setTiteTextView(getString(R.string.group_title_comment));
            }
        }
    }

    @Override
    public void onReplyClick(DataComment dataComment, int paramInt, long parentId) {
        if (VisitorManager.getInstance().interceptVisitor(getActivity())) {
            return;
        }
        if (dataComment == null) {
            return;
        }
        showReplyDialog(dataComment, paramInt, parentId);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if (getActivity() == null) {
            return;
        }
        // Only events matching this activity's hash trigger a refresh, so other open pages ignore
        // them.
        if (refreshEvent.matches(getActivity().hashCode())) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adapter != null){
            adapter.release();
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        swipeLayout.setLoadMoreEnabled(isEnable);
    }

    @Override
    public void loadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onCommentsLoaded(DataCommentWrap commentWrap, List<DataComment> commentList) {
        // The empty view shows only when there are no replies and no first-level comment. A
        // first-level comment with no replies still shows the list.
        if ((commentList == null || commentList.size() == 0) && !(commentWrap != null && commentWrap.getFirstLevelCommentInfoResp() != null)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            // The adapter is created on the first non-empty load and reused after that.
            if (adapter == null) {
                adapter = new CommentReplyAdapter(getActivity(), this, commentWrap, this);
                adapter.setOnItemClickListener(this);
                adapter.setListType(getPresenter().getListType());
                recyclerView.setAdapter(adapter);
            }
            // Only a non-null wrap replaces the saved wrap, the count and parentUid. The adapter
            // receives the wrap either way.
            if(commentWrap != null){
                this.commentWrap = commentWrap;
                commentCount = commentWrap.getCommentCount();
                if(commentWrap.getFirstLevelCommentInfoResp() != null && commentWrap.getFirstLevelCommentInfoResp().getParentUserInfo() != null){
                    this.parentUid = commentWrap.getFirstLevelCommentInfoResp().getParentUserInfo().getUid();
                    adapter.setParentUid(parentUid);
                }
            }
            adapter.setCommentWrap(commentWrap);
            adapter.setItems(commentList);
        }
    }

    @Override
    public void requestReplyPage(int businessType, long businessId, int rootType, int commentType, long parentId) {

        getPresenter().requestReplyPage(businessType, businessId, rootType, commentType, parentId);

    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onItemUpdated(boolean isAdd, int increment) {
        if (adapter != null) {
            // This is ignored until the first non-empty load creates the adapter.
            adapter.updateItem(isAdd, increment);
        }
    }

    @Override
    public void onCommentSent(DataComment dataComment) {
        CommentEventHelper.notifyCommentAdded(dataComment);
        if (replyDialog != null) {
            replyDialog.clearInput();
            replyDialog.dismiss();
        }
        // The count is kept locally between loads and is reset from the wrap on the next load.
        commentCount ++;
        updateTitle(commentCount);
        adapter.addComment(dataComment);
        // A new reply is shown at the top of the list.
        recyclerView.smoothScrollToPosition(0);
    }
}
