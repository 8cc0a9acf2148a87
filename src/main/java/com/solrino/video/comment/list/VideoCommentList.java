/*
 * A comment panel that can be placed in any layout. It inflates the comment layout, lists comments
 * with a CommentAdapter and offers an edit box for new ones. Loading goes to a CommentListLoader
 * created in setSourceAndLoad, which receives this view as its CommentListView, so refresh and
 * load-more gestures reach it only after that call. Sending posts nothing itself: after
 * throttling, requestPage and login checks, it hands the text to the OnCommentSendListener, and
 * onSendSuccess is the public hook for afterward. The panel also listens for keyboard height
 * changes and resizes its inner container.
 */
package com.solrino.video.comment.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.app.KeyboardHeightHelper;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.video.R;

import app.appinit.AppResources;
import app.config7.SchemeUrls;
import account.ServiceHub;
import account.UserSession;

import java.util.Calendar;
import java.util.List;

public class VideoCommentList extends RelativeLayout implements CommentListView, SwipeRefreshListener,
        OnLoadMoreListener, CommentAdapter.CommentActionListener,
        View.OnClickListener, TextView.OnEditorActionListener,
        KeyboardHeightHelper.KeyboardHeightListener {

    private static final String TAG = "VideoCommentList";
    /**
     * Inner container whose height is set in initView and changed by keyboard callbacks.
     */
    private RelativeLayout rootContainer;
    private TextView commentCountView;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private CommentAdapter adapter;
    private EditText commentEdit;
    private TextView sendView;
    private Context context;
    /**
     * Empty by default, which blocks sending until setRequestPage supplies a value. It is also
     * passed to the login check.
     */
    private String requestPage = "";
    private long sourceId;
    private boolean isAuthorSelf;
    private View emptyView;
    private CommentListLoader presenter;
    /**
     * Base panel height in pixels, read from the video_comment_list_height dimension; keyboard
     * adjustments subtract from it.
     */
    private int listHeight = 0;
    /**
     * Minimum gap in milliseconds between accepted sends. lastSendTime holds the time of the last
     * accepted attempt.
     */
    private final int clickIntervalMillis = 1000;
    private long lastSendTime = 0;

    private OnCommentSendListener commentSendListener;

    public VideoCommentList(Context context) {
        this(context, null);
    }

    public VideoCommentList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here. The views must exist before setListeners wires them, hence
     * the order.
     */
    public VideoCommentList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        setListeners();
    }

    private void setListeners() {
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        adapter.setActionListener(this);
        rootContainer.setOnClickListener(this);
        sendView.setOnClickListener(this);
        commentEdit.setOnEditorActionListener(this);
        // Casts the context to Activity, so the widget must be created with an Activity context or
        // this throws ClassCastException.
        KeyboardHeightHelper.register((Activity) context, this);
    }

    private void initView() {
        // Inflated without a parent and then added, so the layout's own root parameters are not
        // applied; the container's size is set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.video_fragment_video_comment, null);
        addView(view);


        rootContainer = view.findViewById(R.id.rl_root_container);
        // The starting height is a fixed 372 dp. The first keyboard callback replaces it with a
        // value based on listHeight.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 372.0F));
        rootContainer.setLayoutParams(params);

        commentCountView = (TextView) view.findViewById(R.id.tv_comment_total_count);
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentAdapter(context);
        recyclerView.setAdapter(adapter);
        commentEdit = (EditText) view.findViewById(R.id.et_video_comment_edit);
        sendView = (TextView) view.findViewById(R.id.tv_send);

        emptyView = view.findViewById(R.id.empty_view);
        TextView emptyMsg = emptyView.findViewById(R.id.empty_tv);
        emptyMsg.setText(R.string.video_commonet_empty_msg);
        ImageView emptyImg = emptyView.findViewById(R.id.empty_icon);
        emptyImg.setImageResource(R.drawable.video_icon_comment_empty);
        listHeight = (int) getResources().getDimension(R.dimen.video_comment_list_height);
    }


    private void sendComment() {
        // Example: an accepted send at 10,000 ms sets lastSendTime. A tap at 10,800 ms is dropped
        // (800 ≤ 1000), while one at 11,001 ms passes.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // ignore repeated sends within the click interval
        if (currentTime - lastSendTime <= clickIntervalMillis || "".equals(requestPage)) {
            return;
        }
        // The timestamp is stored before the login and empty-text checks, so a rejected attempt
        // still starts a new one-second window.
        lastSendTime = currentTime;
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        // Nothing is sent when there is no account service or checkIsAuth returns false for
        // requestPage.
        if (userSession == null || !userSession.checkIsAuth(getContext(), requestPage)) return;
        String content = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(AppResources.getInstance().getContext().getString(R.string.base_comment_cannot_empty));
        } else {
            // The keyboard is hidden only when there is text to send. The box is cleared later, by
            // onSendSuccess(true).
            KeyboardUtils.hideKeyboard(getContext(), commentEdit);
            if (commentSendListener != null) {
                commentSendListener.onCommentSend(content);
            }
        }
    }

    @Override
    public void setCommentCount(int count) {
        // Shows the formatted total after a leading space.
        this.commentCountView.setText(" " + NumberFormatUtil.formatNumber(count));
    }

    @Override
    public void stopLoading() {
        if (swipeLayout == null) return;
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }


    /**
     * Keyboard offset recorded while the comment input is not shown. It is subtracted from later
     * offsets so only the extra height counts.
     */
    private int baseOffset = 0;

    // shrinks the panel by the keyboard height while the keyboard is shown
    @Override
    public void onKeyboardHeightChanged(int offset, boolean isshowcomment) {
        // Example: with listHeight 1000 px, a hidden-state callback with offset 120 sets
        // baseOffset to 120. A shown-state callback with offset 820 then gives 1000 - (820 - 120)
        // = 300 px. Any hidden-state callback restores the full 1000.
        if (rootContainer != null) {
            if (!isshowcomment) {
                baseOffset = offset;
            }
            int adjustHeigh = listHeight - (isshowcomment ? offset - baseOffset : 0);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, adjustHeigh);
            rootContainer.setLayoutParams(params);
        }
    }

    @Override
    public void onCommentLongClick(DataComment comment, int position) {
        if (comment == null) return;
        DataLogin userInfo = comment.getUserInfo();
        // The source's author may delete any comment. Anyone else may delete only comments whose
        // user id matches the signed-in account id.
        if (isAuthorSelf || (userInfo != null && userInfo.getId() == ServiceHub.getInstance().getAccountService().getAccountId())) {
            CommonUseDialog dialog = new CommonUseDialog(getContext());
            dialog.hideTitleView().setMessge(R.string.video_notify_delete_video_comment)
                    .setConfirmBtnText(R.string.video_common_delete)
                    .setCancelBtnText(R.string.common_cancel)
                    .setClickConfirmDismiss(true).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    // position is the adapter position captured when the row was bound.
                    presenter.deleteComment(comment.getCommentId(), comment.getRootType(), position);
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

    /**
     * Shows the refresh spinner after 200 ms. The edit box is cleared only when doRefresh is true;
     * otherwise the typed text stays.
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

    /**
     * The only place the loader is created, so onRefresh and onLoadMore do nothing until this
     * runs. Each call replaces any earlier loader with a new one.
     */
    public void setSourceAndLoad(long sourceId, boolean isAuthorSelf) {
        this.sourceId = sourceId;
        this.isAuthorSelf = isAuthorSelf;
        presenter = new CommentListLoader(this);
        this.presenter.init(sourceId, isAuthorSelf);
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the keyboard's Send action on the comment box. Returning false leaves other
        // actions to default handling.
        if (v.getId() == R.id.et_video_comment_edit && actionId == EditorInfo.IME_ACTION_SEND) {
            sendComment();
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            this.presenter.loadComments();
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            this.presenter.refresh();
        }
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

    public void setOnCommentSendListener(OnCommentSendListener listener) {
        this.commentSendListener = listener;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    @Override
    public void showOrHideEmptyView(boolean isshow) {
        if (isshow) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    @Override
    public void onUserClick(long uid) {
        // Opens the commenter's profile through the app's user-info scheme URL.
        RouteUtils.jump(context, SchemeUrls.userInfoUrl(uid));
    }
}
