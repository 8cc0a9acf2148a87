/*
 * Shows one paged list of praise or comment messages, chosen by the integer extra passed to start,
 * with TYPE_PRAISE as the default. The activity only builds the views and forwards pull-to-refresh
 * and load-more gestures to PraiseOrCommentMsgPresenter. The presenter calls back through
 * PraiseOrCommentMsgView to fill the adapter, stop the indicators, toggle load more and show the
 * empty view. The type picks the empty text and the title, and it is also passed to the adapter.
 */
package com.solrino.im.message.belike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessage;
import com.solrino.im.R;

import java.util.List;

/**
 * 可复用的界面
 */
public class PraiseOrCommentMsgActivity extends
        BaseMVPActivity<PraiseOrCommentMsgPresenter>
        implements PraiseOrCommentMsgView, SwipeRefreshListener, OnLoadMoreListener {

    /**
     * Intent extra key; the presenter also uses it, with the type appended, as the tag of its
     * requests.
     */
    public static final String EXTRA_TYPE_KEY = "Android_PraiseOrCommentMsgActivity";

    public static final int TYPE_PRAISE = 0;
    public static final int TYPE_COMMENT = 1;

    private int messageType;
    private TitleBar titleBar;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private PraiseOrCommentMessageAdapter adapter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PraiseOrCommentMsgActivity.class);
        intent.putExtra(EXTRA_TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected PraiseOrCommentMsgPresenter createPresenter() {
        return new PraiseOrCommentMsgPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }


    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_message_list);
        // initView must run before setupSwipeLayout, which uses the layout that initView looks up.
        // initData comes last because it starts the first load, and that load's callbacks touch
        // the adapter and the empty view.
        messageType = getIntent().getIntExtra(EXTRA_TYPE_KEY, TYPE_PRAISE);
        initView();
        setupSwipeLayout();
        initData();

    }

    private void initData() {
        getPresenter().setMessageType(messageType);
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    private void initView() {
        titleBar = findViewById(R.id.activity_message_list_titlebar);
        swipeLayout = findViewById(R.id.swipe_to_load_layout);
        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PraiseOrCommentMessageAdapter(this, messageType);
        recyclerView.setAdapter(adapter);
        adapter.setLoadingFooter(true);
        emptyView = findViewById(R.id.empty_view);
        TextView tipView = emptyView.findViewById(R.id.empty_tv);
        if (messageType == TYPE_PRAISE) {
            tipView.setText(R.string.im_no_praise_message);
            titleBar.setTiteTextView(getString(R.string.im_chat_message_praise));
        } else {
            tipView.setText(R.string.im_no_comment_message);
            titleBar.setTiteTextView(getString(R.string.im_chat_message_comment));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes each vertical scroll step to the title bar, which adjusts its background
                // alpha from it.
                titleBar.setTitleBarBgAlphaByDy(dy);
            }
        });
    }

    private void setupSwipeLayout() {
        swipeLayout.setRefreshEnabled(true);
        // Load more starts off and is turned on by the presenter through setLoadMoreEnable once a
        // page returns items.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showMessages(List<DataPiaPraiseOrCommentMessage> messages) {
        if (adapter != null){
            adapter.setItems(messages);
        }
    }

    @Override
    public void showNoMoreMessage() {
        ToastUtils.show4(getString(R.string.im_no_more_message));
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(swipeLayout)
                .i(R.layout.skeleton_layout_circle_horizontal_line_three_icon)
                .d();
    }


    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void overRefreshAndLoadMore() {
        // Stops whichever indicator is running. The presenter calls this on both success and
        // failure, so a failed request does not leave a spinner.
        if (swipeLayout == null){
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
    public void setLoadMoreEnable(boolean canLoadMore) {
        // Keeps the load-more gesture and the adapter's has-more state in step.
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(canLoadMore);
        }
        if (adapter != null){
            adapter.setHasMore(canLoadMore);
        }
    }

    @Override
    public void showOrHideEmptyView(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
