/*
 * Shows a list of praise or comment messages the user has received, chosen by an int passed in the
 * launching Intent. start stores the type under the TAG key, and onCreateExecute reads it back,
 * builds the views, configures the swipe layout, then asks the presenter to load messages of that
 * type. The presenter reports back through showMessages, setEmptyVisible, stopRefreshing,
 * setLoadMoreEnable and showNoMoreMessage. Pull-to-refresh and load-more gestures are forwarded to
 * the presenter's refresh and loadMore.
 */
package com.solrino.kilaaudio.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessage;
import com.solrino.kilaaudio.R;

import java.util.List;

/**
 * 用户收到的赞或评论消息列表
 */
public class PraiseOrCommentMsgActivity extends BaseMVPActivity<PraiseOrCommentPresenter> implements PraiseOrCommentView,
        SwipeRefreshListener,
        OnLoadMoreListener {

    /**
     * Also used as the Intent extra key for the message type, so start and onCreateExecute must
     * keep using the same constant.
     */
    public static final String TAG = "Android_PraiseOrCommentMsgActivity";
    /**
     * initView treats only this value as praise, so any type other than 0 gets the comment texts.
     */
    public static final int TYPE_PRAISE = 0;
    public static final int TYPE_COMMENT = 1;

    private SwipeToLoadLayout swipeLayout;
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private View emptyView;

    private PraiseOrCommentAdapter adapter;

    private int messageType;

    /**
     * The context is only used to launch the Intent. The type travels as an int extra, so no other
     * state is shared with the new activity.
     */
    public static void start(Context context, int messageType) {
        Intent intent = new Intent(context, PraiseOrCommentMsgActivity.class);
        intent.putExtra(TAG, messageType);
        context.startActivity(intent);
    }


    @Override
    protected PraiseOrCommentPresenter createPresenter() {
        return new PraiseOrCommentPresenter();
    }

    @Override
    protected BaseUi getUI() {
        return this;
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }


    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_list);
        // A missing extra falls back to praise, so an Intent built without start still opens a
        // valid list.
        messageType = getIntent().getIntExtra(TAG, TYPE_PRAISE);
        initView();
        setupSwipeLayout();
        // Runs last so that presenter callbacks arriving from the load already find adapter,
        // emptyView and swipeLayout assigned.
        initData();
    }


    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.activity_message_list_titlebar);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PraiseOrCommentAdapter(this, messageType);
        recyclerView.setAdapter(adapter);
        // When the screen shows in mini mode, the adapter footer is hidden. Otherwise the adapter
        // keeps its own default footer setting.
        adapter.setMiniShowing(isMiniShowing());
        if (isMiniShowing()) {
            adapter.setFooterVisible(false);
        }

        emptyView = findViewById(R.id.empty_view);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        // The texts for the empty view and the title are picked together, so the two always
        // describe the same type.
        if (messageType == TYPE_PRAISE) {
            emptyTv.setText(R.string.no_praise_message);
            titleBar.setTiteTextView(getString(R.string.chat_message_praise));
        } else {
            emptyTv.setText(R.string.no_comment_message);
            titleBar.setTiteTextView(getString(R.string.chat_message_comment));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Gets the per-event scroll delta, not the total offset. The title bar works out
                // its own background alpha from each dy.
                titleBar.setTitleBarBgAlphaByDy(dy);

            }
        });

    }


    private void setupSwipeLayout() {
        swipeLayout.setRefreshEnabled(true);
        // Load-more starts off, so a user cannot page before the first load. The presenter
        // switches it on through setLoadMoreEnable.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void showMessages(List<DataPiaPraiseOrCommentMessage> messageList) {
        // Guards against a callback that arrives before initView has created the adapter.
        if (adapter != null) {
            adapter.setItems(messageList);
        }
    }

    private void initData() {
        getPresenter().loadMessages(messageType);
    }

    @Override
    public void setEmptyVisible(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopRefreshing() {
        if (swipeLayout == null) {
            return;
        }

        // Checks both flags, so one call ends whichever gesture, refresh or load-more, triggered
        // the request.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }


    @Override
    public void showNoMoreMessage() {
        // The toast text comes from resources and is the same for both message types.
        ToastUtils.showToast(getString(R.string.no_more_message));
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // A null layout makes the call a silent no-op instead of a crash.
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enable);
        }

    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(swipeLayout)
                .i(R.layout.skeleton_layout_circle_horizontal_line_three_icon)
                .d();
    }


    @Override
    public boolean canShowMini() {
        return true;
    }

}
