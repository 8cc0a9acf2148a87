/*
 * Builds a pull-to-refresh list page from base_list_layout and loads it as soon as the activity is
 * created. onCreate picks the data bundle from the saved state or the intent, creates and
 * initialises the presenter, sets the content view and calls initView, then gives subclasses
 * onAfterCreate. Each later lifecycle callback is passed on to the presenter. initView schedules a
 * refresh 200 ms later unless canAutoRefresh returns false, and overRefreshAndLoadMore ends
 * whichever refresh or load-more the layout is showing. Subclasses shape the page through the
 * create methods, the empty-view resource ids and the top, center and bottom container setters.
 */
package com.solrino.common.baselist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeExtraView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;

public abstract class BaseListMVPActivity<P extends BasePresenter2, A extends BaseRecyclerAdapter> extends BaseActivity
        implements
        ListPageView,
        SwipeRefreshListener,
        OnLoadMoreListener {

    /**
     * Public key shared by onCreate, onRestoreInstanceState and onSaveInstanceState for the data
     * bundle.
     */
    public final static String DATA_KEY = "data_list_activity_key";

    protected RecyclerView.LayoutManager layoutManager;

    private A adapter;
    /**
     * Set in onCreate from the saved state or the intent extras, re-read in onRestoreInstanceState
     * and exposed through getData.
     */
    private Bundle data;

    /**
     * 顶部容器
     */
    private FrameLayout topContainer;
    /**
     * 自带TitleBar
     */
    protected TitleBar titleBar;
    /**
     * 刷新列表容器
     */
    protected FrameLayout centerContainer;
    /**
     * 下拉刷新布局
     */
    protected SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 列表控件
     */
    protected RecyclerView recyclerView;
    /**
     * 空View
     */
    protected View emptyView;
    /**
     * 底部容器
     */
    private FrameLayout bottomContainer;

    /**
     * Called once in onCreate; a null result throws before the content view is set.
     */
    protected abstract P createPresenter();

    protected abstract A createAdapter();

    protected abstract ListPageView createPageView();

    /**
     * Runs after initView and the presenter's onUICreate, so all views and the presenter are
     * ready.
     */
    protected void onAfterCreate() {

    }

    /**
     * Non-null once onCreate passes its check; the lifecycle forwards use it without null checks.
     */
    private P presenter;

    /**
     * 初始化Views
     *
     */
    private void initView() {
        topContainer = (FrameLayout) findViewById(com.solrino.common.R.id.fl_top_container);
        titleBar = (TitleBar) findViewById(com.solrino.common.R.id.tb_base_list_title_bar);
        centerContainer = (FrameLayout) findViewById(com.solrino.common.R.id.fl_center_container);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(com.solrino.common.R.id.swipe_to_load_layout);
        recyclerView = (RecyclerView) findViewById(com.solrino.common.R.id.swipe_target);
        // Required: a null result throws here. The default is a LinearLayoutManager bound to this
        // activity.
        layoutManager = createLayoutManager();
        if (layoutManager == null) {
            throw new NullPointerException("mLayoutManger cannot null, RecyclerView must set LayoutManager when init");
        }
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        // adapter may be null; then the list gets no adapter and setLoadMoreEnable skips it.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.setLoadingFooter(isMiniShowing());
        }

        // Scroll events go to the overridable onListScrollStateChanged and onListScrolled.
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

        //此处给个默认值
        emptyView = findViewById(com.solrino.common.R.id.empty_view);
        ImageView imgEmpty = emptyView.findViewById(com.solrino.common.R.id.empty_icon);
        // A positive id replaces the icon, -1 hides it, and 0 (the default) keeps the layout's
        // image.
        if (getEmptyIconResId() > 0) {
            imgEmpty.setImageResource(getEmptyIconResId());
        } else if (getEmptyIconResId() == -1) {
            imgEmpty.setVisibility(View.GONE);
        }
        TextView tvEmpty = emptyView.findViewById(com.solrino.common.R.id.empty_tv);
        // The text follows the same rule: -1 hides it, a positive string id replaces it, and 0
        // keeps the layout's text.
        if (getEmptyTextResId() == -1) {
            tvEmpty.setVisibility(View.GONE);
        } else if (getEmptyTextResId() > 0) {
            tvEmpty.setText(getEmptyTextResId());
        }
        bottomContainer = (FrameLayout) findViewById(com.solrino.common.R.id.fl_bottom_container);

        // The activity receives both the pull-down refresh and the pull-up load-more callbacks
        // itself.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The refreshing state is set 200 ms later through the layout's message queue, after
        // onCreate has finished; when canAutoRefresh returns false, no refresh is started here.
        if (canAutoRefresh()) {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }, 200);
        }

        swipeToLoadLayout.setLoadingMore(false);
    }

    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * 如果需要全部使用自定义的空页面，和LayoutParam，请使用replaceEmptyView方法
     */
    protected void setEmptyView(@NonNull View emptyView) {
        replaceEmptyView(emptyView, null);
    }

    protected void setLoadMoreFooter(SwipeExtraView loadMoreFooter) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreFooterView((View) loadMoreFooter);
        }
    }

    /**
     * Removes the current empty view and appends the new one to the center container; passing null
     * leaves emptyView null.
     */
    protected void replaceEmptyView(@NonNull View emptyView, @Nullable FrameLayout.LayoutParams params) {
        centerContainer.removeView(this.emptyView);
        if (emptyView != null) {
            if (params == null) {
                centerContainer.addView(emptyView);
            } else {
                centerContainer.addView(emptyView, params);
            }
        }
        this.emptyView = emptyView;
    }

    protected int getEmptyIconResId() {
        return 0;
    }

    protected int getEmptyTextResId() {
        return 0;
    }

    protected boolean canAutoRefresh() {
        return true;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        // The saved state is read first, but intent extras overwrite it when present. Example: if
        // the activity is re-created with both, data ends up as the intent extras.
        if (savedInstanceState != null && (savedInstanceState.getBundle(DATA_KEY) != null)) {
            data = savedInstanceState.getBundle(DATA_KEY);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            data = getIntent().getExtras();
        }
        presenter = createPresenter();
        if (presenter == null) {
            throw new NullPointerException("createPresenter cannot return null");
        }
        // The presenter gets the activity and the page view before setContentView, so no list
        // views exist during init.
        getPresenter().init(this, createPageView());
        setContentView(com.solrino.common.R.layout.base_list_layout);
        initView();
        // Order: the views are wired, then the presenter's onUICreate, then the subclass hook,
        // then initSkeletonIfDefault.
        getPresenter().onUICreate(savedInstanceState);
        onAfterCreate();
        initSkeletonIfDefault();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().onUIDestory();
    }

    protected void beforeSetContentView() {

    }

    protected final A getAdapter() {
        return adapter;
    }

    protected final P getPresenter() {
        return presenter;
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().onUIPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onUIResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Re-reads the saved bundle and lets the presenter restore its state before super restores
        // the view state.
        if (savedInstanceState != null && (savedInstanceState.getBundle(DATA_KEY) != null)) {
            data = savedInstanceState.getBundle(DATA_KEY);
        }
        getPresenter().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // data is saved under DATA_KEY before the presenter's state and before super.
        if (data != null) {
            outState.putBundle(DATA_KEY, data);
        }
        getPresenter().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().onUIStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().onUIStop();
    }

    @Override
    public void overRefreshAndLoadMore() {
        if (swipeToLoadLayout == null) {
            return;
        }

        // Refresh and load-more are each finished and reported only if the layout currently shows
        // them, so calling this while idle does nothing.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
            onRefreshFinished();
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            onLoadMoreFinished();
        }
    }

    protected void onRefreshFinished() {

    }

    protected void onLoadMoreFinished() {

    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // Switches the pull-up gesture and the adapter's has-more state together.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreEnabled(enable);
        }
        if (adapter != null) {
            adapter.setHasMore(enable);
        }
    }

    protected void setRefreshHeader(SwipeExtraView refreshHeader) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshHeaderView((View) refreshHeader);
        }
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshEnabled(enable);
        }
    }

    /**
     * 设置显示或隐藏空View
     *
     * @param hasData true显示，false隐藏
     */
    @Override
    public void showOrHideEmptyView(boolean hasData) {
        if (hasData) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected void addCenterView(View view) {
        addCenterView(view, -1);
    }

    protected void addCenterView(View view, int index) {
        addCenterView(view, index, null);
    }

    protected void addCenterView(View view, int index, @Nullable FrameLayout.LayoutParams params) {
        // A null view is ignored; an index of -1 appends, so the view draws above the list.
        if (view == null) {
            return;
        }
        if (params == null) {
            centerContainer.addView(view, index);
        } else {
            centerContainer.addView(view, index, params);
        }
    }


    protected void setTopView(@Nullable View view) {
        setTopView(view, null);
    }

    protected void setTopView(@Nullable View view, @Nullable FrameLayout.LayoutParams params) {
        // Replaces all top content and hides dilive_line; titleBar becomes null, so later uses
        // must check it.
        if (view == null || topContainer == null) {
            return;
        }

        topContainer.removeAllViews();
        titleBar = null;
        findViewById(com.solrino.common.R.id.dilive_line).setVisibility(View.GONE);

        if (params != null) {
            topContainer.addView(view, params);
        } else {
            topContainer.addView(view);
        }
    }

    protected void setBottomView(@NonNull View view) {
        setBottomView(view, null);
    }

    protected void setBottomView(@NonNull View view, @Nullable FrameLayout.LayoutParams params) {
        // A null view or a missing container does nothing; otherwise only the new view stays in
        // the bottom container.
        if (view == null || bottomContainer == null) {
            return;
        }
        bottomContainer.removeAllViews();
        if (params != null) {
            bottomContainer.addView(view, params);
        } else {
            bottomContainer.addView(view);
        }
    }

    @Override
    public void triggerRefresh() {
        // Sets the refreshing state whenever the layout exists, whether or not pull refresh is
        // enabled.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    protected String getRequestPage() {
        // Example: a subclass named OrderListActivity yields "Android_OrderListActivity".
        return "Android_" + this.getClass().getSimpleName();
    }

    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        // do nothing by default
    }

    public Bundle getData() {
        return data;
    }
}
