/*
 * Abstract list activity that wires a presenter to the shared list layout and forwards its
 * lifecycle to that presenter. onCreate restores or reads an extras bundle, creates and
 * initialises the presenter, sets the layout, then initViews attaches the layout manager, adapter,
 * scroll hooks, empty view and swipe listeners. Unless shouldRefreshOnStart returns false,
 * initViews also shows the refresh spinner 200 ms later. The activity has no lazy-load state:
 * autoRefresh always drives the spinner, and finishRefreshOrLoadMore stops whichever indicator is
 * active and calls onRefreshData or onLoadMoreData. Subclasses can add to or replace the top,
 * center and bottom containers.
 */
package com.solrino.base.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.BasePresenter;
import com.solrino.base.FragmentUi;
import com.solrino.base.R;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.view.TitleBar;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;

import swipetoloadlayout.SwipeLoadMoreTrigger;
import swipetoloadlayout.SwipeRefreshTrigger;

/**
 * 集成 MVP的列表Activity基类.
 */
public abstract class BaseListMVPActivity<P extends BasePresenter, A extends BaseRecyclerAdapter>
        extends BaseActivity implements FragmentUi, SwipeRefreshListener, OnLoadMoreListener {

    /**
     * Bundle key under which extras is saved and restored.
     */
    public static final String dataListKey = "data_list_activity_key";
    /**
     * Holds the intent extras, or the saved bundle when the intent has none; returned by
     * getExtras2.
     */
    private Bundle extras;

    private FrameLayout topContainer;
    protected TitleBar titleBar;
    protected FrameLayout centerContainer;
    protected SwipeToLoadLayout swipeToLoadLayout;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected View emptyView;
    private FrameLayout bottomContainer;
    private P presenter;
    private A adapter;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // onCreate is final, so subclasses hook in through onBeforeCreate and onAfterCreate.
        super.onCreate(savedInstanceState);
        onBeforeCreate();
        // The saved bundle is read first and intent extras override it when present; for example,
        // after a restore with both available, the intent extras win.
        Bundle mExtras = savedInstanceState == null ? null : savedInstanceState.getBundle(dataListKey);
        if (mExtras != null) extras = mExtras;
        // 获取需要的存储的数据
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
        }
        presenter = createPresenter();
        if (presenter == null)
            throw new NullPointerException("createPresenter cannot return null");
        // The presenter is initialised before setContentView, so it exists before any view or hook
        // uses it.
        getPresenter().init(this, createMvpView());
        setContentView(R.layout.base_list_layout);
        initViews();
        // Runs after initViews so the presenter sees the finished views.
        getPresenter().onUICreate(savedInstanceState);
        onAfterCreate();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        topContainer = findViewById(R.id.fl_top_container);
        titleBar = findViewById(R.id.tb_base_list_title_bar);
        centerContainer = findViewById(R.id.fl_center_container);
        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout);
        recyclerView = findViewById(R.id.swipe_target);
        layoutManager = createLayoutManager();
        // RecyclerView cannot lay out items without a layout manager, so a null from the hook
        // fails during creation.
        if (layoutManager == null) {
            throw new NullPointerException("mLayoutManger cannot null, RecyclerView must set LayoutManager when init");
        }
        recyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // The mini flag is true only when canShowMini allows it and MiniPlayerManager reports
            // a player currently showing.
            adapter.setMiniShowing(canShowMini() && MiniPlayerManager.getInstance().isCurrentPlayerShowing());
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onListScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onListScrolled(recyclerView, dx, dy);
            }
        });
        emptyView = findViewById(R.id.empty_view);
        ImageView emptyIcon = emptyView.findViewById(R.id.empty_icon);
        if (getEmptyIconRes() > 0) {
            emptyIcon.setImageResource(getEmptyIconRes());
        } else if (getEmptyIconRes() == -1) {
            emptyIcon.setVisibility(View.GONE);
        }
        TextView emptyText = emptyView.findViewById(R.id.empty_tv);
        if (getEmptyTextRes() == -1)
            emptyText.setVisibility(View.GONE);
        else if (getEmptyTextRes() > 0)
            emptyText.setText(getEmptyTextRes());
        bottomContainer = findViewById(R.id.fl_bottom_container);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        if (shouldRefreshOnStart()) {
            // Posted with a 200 ms delay so the spinner starts after onCreate has returned and the
            // layout is on screen.
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }, 200);
        }
        // Starts with the load-more indicator off.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().onUIStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onUIResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().onUIPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().onUIStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so it runs once the activity itself has begun tearing
        // down.
        getPresenter().onUIDestory();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        if (extras != null) {
            outState.putBundle(dataListKey, extras);
        }
        // The presenter is never null here because onCreate throws when createPresenter returns
        // null.
        getPresenter().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Repeats onCreate's restore so extras stays in sync when the system restores state; a
        // missing bundle leaves extras unchanged.
        Bundle mExtras = savedInstanceState == null ? null : savedInstanceState.getBundle(dataListKey);
        if (mExtras != null) extras = mExtras;
        getPresenter().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * May return null when neither saved state nor the intent carried extras.
     */
    public Bundle getExtras2() {
        return extras;
    }

    protected final P getPresenter() {
        return presenter;
    }

    protected final A getAdapter() {
        return adapter;
    }

    /**
     * 添加顶部View
     *
     * @param view 顶部View
     */
    protected void addTopView(View view) {
        setTopView(view, null);
    }

    /**
     * 设置顶部View, 会先清除topContainer内已添加的所有子View
     *
     * @param view   顶部View
     * @param params 布局参数
     */
    protected void setTopView(View view, FrameLayout.LayoutParams params) {
        // A no-op for a null view; otherwise it clears the top container, drops titleBar to null
        // and hides the divider.
        if (view == null || topContainer == null) return;
        topContainer.removeAllViews();
        titleBar = null;
        findViewById(R.id.dilive_line).setVisibility(View.GONE);
        if (params != null) {
            topContainer.addView(view, params);
        } else {
            topContainer.addView(view);
        }
    }

    protected void setRefreshHeader(SwipeRefreshTrigger view) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshHeaderView((View)view);
        }
    }

    protected void setLoadMoreFooter(SwipeLoadMoreTrigger view) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreFooterView((View)view);
        }
    }


    /**
     * 添加中间View, 默认在空页面之上
     *
     * @param view 中间View
     */
    protected void addCenterView(View view) {
        // -1 appends the view as the last child of centerContainer.
        addCenterView(view, -1);
    }

    /**
     * 添加中间View
     *
     * @param view  中间View
     * @param index 添加索引
     */
    protected void addCenterView(View view, int index) {
        addCenterView(view, index, null);
    }

    /**
     * 添加中间View
     *
     * @param view   中间View
     * @param index  添加索引
     * @param params 布局参数
     */
    protected void addCenterView(View view, int index, FrameLayout.LayoutParams params) {
        // A null view is ignored.
        if (view == null) return;
        if (params == null) {
            centerContainer.addView(view, index);
        } else {
            centerContainer.addView(view, index, params);
        }
    }

    /**
     * 设置中间View, 会先移除当前的空页面
     *
     * @param view 中间View
     */
    protected void setCenterView(View view) {
        setCenterView(view, null);
    }

    /**
     * 设置中间View, 会先移除当前的空页面, 传空表示屏蔽空页面
     *
     * @param view   中间View
     * @param params 布局参数
     */
    protected void setCenterView(View view, FrameLayout.LayoutParams params) {
        // The passed view replaces emptyView for later setEmptyVisible calls; passing null removes
        // the empty page for good.
        centerContainer.removeView(emptyView);
        if (view != null) {
            if (params == null)
                centerContainer.addView(view);
            else
                centerContainer.addView(view, params);
        }
        emptyView = view;
    }

    /**
     * 添加底部View
     *
     * @param view 底部View
     */
    protected void setBottomView(View view) {
        setBottomView(view, null);
    }

    /**
     * 设置底部View, 会删除其他所有子View
     *
     * @param view   底部View
     * @param params 布局参数
     */
    protected void setBottomView(View view, FrameLayout.LayoutParams params) {
        // Does nothing for a null view; otherwise every existing bottom child is removed first.
        if (view == null || bottomContainer == null) return;
        bottomContainer.removeAllViews();
        if (params != null) {
            bottomContainer.addView(view, params);
        } else {
            bottomContainer.addView(view);
        }
    }

    /**
     * 设置是否显示空页面
     *
     * @param visible 是否显示
     */
    @Override
    public void setEmptyVisible(boolean visible) {
        // setCenterView(null) leaves emptyView null; there is then nothing to show or hide.
        if (emptyView == null) return;
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 通知刷新UI
     */
    @Override
    public void autoRefresh() {
        // Unlike the fragment, this does not check whether refresh is enabled.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void finishRefreshOrLoadMore() {
        if (swipeToLoadLayout == null) return;
        // The two indicators are checked independently, so one call can fire both hooks.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
            onRefreshData();
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            onLoadMoreData();
        }
    }

    /**
     * 设置是否允许加载更多
     *
     * @param loadMoreEnabled 状态
     */
    @Override
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreEnabled(loadMoreEnabled);
        }
        // The layout and the adapter both receive the flag; a null adapter is skipped.
        if (adapter != null) {
            adapter.setLoadMoreEnabled(loadMoreEnabled);
        }
    }

    /**
     * 设置是否允许刷新
     *
     * @param refreshEnabled 状态
     */
    @Override
    public void setRefreshEnabled(boolean refreshEnabled) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshEnabled(refreshEnabled);
        }
    }

    protected String getDebugTag() {
        return "Android_" + this.getClass().getSimpleName();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default is a vertical LinearLayoutManager; subclasses override this to use a grid or
        // another layout.
        return new LinearLayoutManager(this);
    }

    protected void onListScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    protected void onListScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    protected void onBeforeCreate() {
    }

    protected void onAfterCreate() {
    }

    /**
     * 刷新结束后回调
     */
    protected void onRefreshData() {
    }

    /**
     * 加载更多结束后回调
     */
    protected void onLoadMoreData() {
    }

    protected abstract A createAdapter();

    protected abstract P createPresenter();

    protected abstract FragmentUi createMvpView();

    /**
     * Resource convention: a positive id replaces the layout's icon, -1 hides it, and 0 keeps it.
     */
    protected int getEmptyIconRes() {
        return 0;
    }

    /**
     * Same convention for the text: positive sets it, -1 hides it, 0 keeps it.
     */
    protected int getEmptyTextRes() {
        return 0;
    }

    /**
     * Returning false skips the delayed initial refresh, leaving the first load to the subclass.
     */
    protected boolean shouldRefreshOnStart() {
        return true;
    }

}
