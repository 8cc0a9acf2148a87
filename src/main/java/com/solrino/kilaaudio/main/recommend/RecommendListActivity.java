/*
 * Shows a two-column grid of the items under one recommendation entry, with pull-to-refresh and
 * load-more paging. start() puts the entry's id and title into the Intent. onCreateExecute builds
 * the views, binds the listeners, reads those extras, hands the id to the presenter and then calls
 * w_() for the first load. The presenter reports back through onDataRefreshed, onDataLoadedMore,
 * showEmptyView and finishRefreshAndLoadMore, and the adapter keeps the list. A tap opens a radio
 * drama or a novel and reports the click to the presenter.
 */
package com.solrino.kilaaudio.main.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.mvp.IOnItemClickListener;
import com.solrino.kilaaudio.R;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.novel.util.NovelReadLauncher;
import chat.JumpServiceLocator;

import java.util.List;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;

/**
 * 推荐下的更多列表
 */

public class RecommendListActivity extends BaseMVPActivity implements RecommendListView,
        SwipeRefreshListener, OnLoadMoreListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private RecommendListAdapter adapter;
    private TitleBar titleBar;

    /**
     * Stays 0 when the Intent or its extra is missing, and that 0 is still sent on every refresh
     * and load-more request.
     */
    private long recommendId;        /* 推荐item的id */
    private String recommendTitle;

    /**
     * start() writes these keys and loadIntentData() reads them, so the two must stay equal.
     */
    public static final String RECOMMEND_ID_KEY = "recommend_id";
    public static final String RECOMMEND_TITLE_KEY = "recommend_title";


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context, long id, String title) {
        Intent intent = new Intent(context, RecommendListActivity.class);
        intent.putExtra(RECOMMEND_ID_KEY, id);
        intent.putExtra(RECOMMEND_TITLE_KEY, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recommend_list);
        // initViews must run before loadIntentData, which writes the title into titleBar. The
        // first refresh comes last, once recommendId has been read.
        initViews();
        bindListeners();
        loadIntentData();
        w_();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            // getLongExtra falls back to 0 and getStringExtra to null when the key is absent. The
            // presenter receives recommendId even when no Intent was found.
            recommendId = intent.getLongExtra(RECOMMEND_ID_KEY, 0);
            recommendTitle = intent.getStringExtra(RECOMMEND_TITLE_KEY);
            titleBar.setTiteTextView(recommendTitle);
        }
        ((RecommendListPresenter) getPresenter()).setRecommendId(recommendId);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout);
        recyclerView = findViewById(R.id.swipe_target);
        emptyView = findViewById(R.id.empty_view);
        titleBar = findViewById(R.id.titleBar);
        // Span count 2 gives two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RecommendListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // The activity itself receives both callbacks. w_() and y_() below forward them to the
        // presenter with the same recommendId.
        swipeToLoadLayout.setOnLoadMoreListener(RecommendListActivity.this);
        swipeToLoadLayout.setOnRefreshListener(RecommendListActivity.this);
        adapter.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openItem(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * @param position 被点击的条目
     */
    private void openItem(int position) {
        if (adapter != null) {
            // The adapter position is used directly as the item index, with no header offset.
            DataRecommendItem item = adapter.getItem(position);
            TimelineItemResp itemResp = item.getItemResp();
            // Radio items open the episode through the jump service. Novel items open only when
            // isAvgType() holds. Any other type, or a null payload, does nothing, and no click is
            // reported.
            if (itemResp.isItemTypeRadio()) {
                DataRadioDrama data = itemResp.getRadioDramaResp();
                if (data != null) {
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(this, data.getRadioDramaId(), data.getBizType());
                    ((RecommendListPresenter) getPresenter()).reportItemClick(itemResp, data.getRadioDramaId());
                }
            } else if (itemResp.isItemTypeNovel()) {
                DataNovelDetailWithUserInfo data = itemResp.getNovelResp();
                if (data != null && data.isAvgType()) {
                    // Opens the novel at the reader's saved progress and passes this page's name
                    // along with it.
                    NovelReadLauncher.openNovelFromProgress(RecommendListActivity.this, data.getNovelType(), data.getNovelId(),
                            getPageName(), false);
                    ((RecommendListPresenter) getPresenter()).reportItemClick(itemResp, data.getNovelId());
                }
            }
        }
    }

    //************** MVP相关 *******************
    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    public String getCurrentPageId() {
        // A fixed page id that identifies this screen.
        return "index_recommend_details";
    }

    protected RecommendListPresenter newPresenter() {
        return new RecommendListPresenter();
    }


    /**
     * Asks the presenter to refresh the list for recommendId. onCreateExecute also calls it for
     * the initial load.
     */
    @Override
    public void w_() {
        ((RecommendListPresenter) getPresenter()).refreshData(recommendId);
    }

    /**
     * Asks the presenter for the next batch for the same recommendId.
     */
    @Override
    public void y_() {
        ((RecommendListPresenter) getPresenter()).loadMoreData(recommendId);
    }

    @Override
    public void onDataRefreshed(List<DataRecommendItem> data) {
        // A null or empty result leaves the current list and the empty view as they are. Showing
        // the empty view is left to showEmptyView. A refresh replaces the list with setData, while
        // onDataLoadedMore appends with addData.
        if (adapter != null && data != null && data.size() > 0) {
            emptyView.setVisibility(View.GONE);
            adapter.setData(data);
        }
    }

    @Override
    public void onDataLoadedMore(List<DataRecommendItem> data) {
        if (adapter != null && data != null && data.size() > 0) {
            emptyView.setVisibility(View.GONE);
            adapter.addData(data);
        }
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishRefreshAndLoadMore() {
        // Stops whichever spinner is running, so the presenter can call this once after either a
        // refresh or a load-more finishes.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }
    //************** MVP相关end *******************
}
