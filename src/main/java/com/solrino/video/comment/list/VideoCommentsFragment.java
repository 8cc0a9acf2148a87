/*
 * A dialog fragment that shows a source's comments and an input box, backed by a CommentsPresenter
 * it creates and to which it reports as CommentsView. It must be built with newInstance, since
 * initData reads the source id and author flag from its arguments. onCreateViewExecute inflates
 * the layout, finds views, wires listeners and then initializes the presenter, in that order
 * because each step uses the results of the one before. Refresh and load-more gestures go to the
 * presenter; sending is handed to an OnCommentSendListener, and onSendSuccess is the hook for
 * afterward.
 */
package com.solrino.video.comment.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.video.R;

import app.config7.SchemeUrls;
import account.ServiceHub;

import java.util.List;

public class VideoCommentsFragment extends BaseMVPDialogFragment<CommentsPresenter> implements CommentsView, SwipeRefreshListener,
        OnLoadMoreListener, CommentAdapter.CommentActionListener,
        View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * CommentsPresenter also passes this as the tag on its API requests.
     */
    public static final String TAG = "VideoCommentsFragment";
    private TextView commentCountView;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private CommentAdapter adapter;
    private EditText commentEdit;
    private TextView sendView;
    /**
     * Copied from the arguments; when true, any comment may be deleted.
     */
    private boolean isAuthorSelf;
    private View emptyView;


    private OnCommentSendListener sendListener;

    private void initData() {
        // Requires the arguments set by newInstance. Without them, getArguments() returns null and
        // this line throws.
        long sourceId = getArguments().getLong("source_id");
        isAuthorSelf = getArguments().getBoolean("isauthor_self");
        getPresenter().init(sourceId, isAuthorSelf);
        // Nothing is fetched here directly. The swipe layout is switched to its refreshing state
        // after a 200 ms delay.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }, 200);
    }

    private void initView(View view) {
        commentCountView = (TextView) view.findViewById(R.id.tv_comment_total_count);
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes this fragment to the adapter as its host fragment.
        adapter = new CommentAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        commentEdit = (EditText) view.findViewById(R.id.et_video_comment_edit);
        sendView = (TextView) view.findViewById(R.id.tv_send);

        emptyView = view.findViewById(R.id.empty_view);
        TextView emptyMsg = emptyView.findViewById(R.id.empty_tv);
        emptyMsg.setText(R.string.video_commonet_empty_msg);
        ImageView emptyImg = emptyView.findViewById(R.id.empty_icon);
        emptyImg.setImageResource(R.drawable.video_icon_comment_empty);
    }


    /**
     * Must follow initView, since it uses swipeLayout, adapter, sendView and commentEdit.
     */
    private void initListeners() {
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        adapter.setActionListener(this);
        sendView.setOnClickListener(this);
        commentEdit.setOnEditorActionListener(this);
    }

    /**
     * The keys written here are the ones initData reads back.
     */
    public static VideoCommentsFragment newInstance(long sourceId, boolean isAuthor) {
        Bundle bundle = new Bundle();
        bundle.putLong("source_id", sourceId);
        bundle.putBoolean("isauthor_self", isAuthor);
        VideoCommentsFragment fragment = new VideoCommentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike VideoCommentList, this sends without a time throttle, login check or keyboard hide.
     * Empty or whitespace-only text shows a toast instead.
     */
    private void sendComment() {
        String content = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.base_comment_cannot_empty);
        } else {
            if (sendListener != null) {
                sendListener.onCommentSend(content);
            }
        }
    }

    @Override
    public void setCommentCount(int count) {
        // Shows the formatted total in parentheses.
        this.commentCountView.setText("(" + NumberFormatUtil.formatNumber(count) + ")");
    }

    @Override
    public void stopLoading() {
        // Stops only whichever spinner is running, and returns early if the layout is null.
        if (swipeLayout == null) return;
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onCommentLongClick(DataComment comment, int position) {
        if (comment == null) return;
        DataLogin userInfo = comment.getUserInfo();
        // Deletion is offered when this user authored the source, or when the comment's user id
        // equals the current account id.
        if (isAuthorSelf || (userInfo != null && userInfo.getId() == ServiceHub.getInstance().getAccountService().getAccountId())) {
            CommonUseDialog dialog = new CommonUseDialog(getContext());
            dialog.hideTitleView().setMessge(R.string.video_notify_delete_video_comment)
                    .setConfirmBtnText(R.string.video_common_delete)
                    .setCancelBtnText(R.string.common_cancel)
                    .setClickConfirmDismiss(true).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    // CommentsPresenter removes this bind-time position from its list on success
                    // and then calls removeComment with the same index.
                    getPresenter().deleteComment(comment.getCommentId(), comment.getRootType(), position);
                }
            }).show();
        }
    }

    @Override
    public void removeComment(int position) {
        if (adapter != null) {
            adapter.removeItem(position);
        }
    }

    @Override
    public void showComments(List<DataComment> datas) {
        if (adapter != null) {
            adapter.setComments(datas);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            sendComment();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Normal dialog style with the LibraryDialog theme.
        int style = DialogFragment.STYLE_NORMAL;
        setStyle(style, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.video_fragment_video_comment, container, false);
        initView(view);
        initListeners();
        initData();
        return view;
    }

    /**
     * Hands this fragment to the base class as the view.
     */
    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.et_video_comment_edit && actionId == EditorInfo.IME_ACTION_SEND) {
            sendComment();
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enable);
        }
    }

    public interface OnCommentSendListener {
        void onCommentSend(String content);
    }

    /**
     * Shows the refresh spinner after 200 ms. The edit box is cleared only when doRefresh is true.
     */
    public void onSendSuccess(boolean doRefresh) {
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }, 200);

        if (doRefresh) {
            commentEdit.setText("");
        }
    }

    @Override
    protected CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }

    /**
     * Only one listener is kept, and a later call replaces it. With none set, valid text goes
     * nowhere.
     */
    public void setOnCommentSendListener(OnCommentSendListener listener) {
        this.sendListener = listener;
    }

    @Override
    public void showOrHideEmptyView(boolean isshow) {
        // The presenter drives this from the size of its accumulated list.
        if (isshow) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserClick(long uid) {
        // Opens the commenter's profile from the fragment's current activity.
        RouteUtils.jump(getActivity(), SchemeUrls.userInfoUrl(uid));
    }

}
