/*
 * Builds a pull-to-refresh list page from the shared base_list_layout and waits to load data until
 * the view exists and the fragment is visible. onCreateView creates the presenter and inflates the
 * root only while rootView is null, so later calls reuse the same tree; initViews wires the
 * RecyclerView, the empty view and the swipe layout. Each lifecycle callback is passed on to the
 * presenter. onActivityCreated, onHiddenChanged and setUserVisibleHint all lead to
 * lazyLoadIfReady, which starts a refresh at most once per view creation unless a force load is
 * set. When isPendingRefresh is set and the swipe layout cannot show a refresh, refreshes go
 * straight to onRefresh, and isRefreshing stops them from running twice.
 */
package com.solrino.common.baselist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.HelperRegistry;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeExtraView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.R;

/**
 * 支持懒加载的列表父fragment
 */
public abstract class BaseListLazyLoadMVPFragment<P extends BasePresenter2, A extends BaseRecyclerAdapter> extends BaseFragment
        implements ListPageView, SwipeRefreshListener, OnLoadMoreListener {

    /**
     * Bundle key used to save data in onSaveInstanceState and to read it back in onCreateView.
     */
    private static final String DATA_KEY = "keyData";

    /**
     * Built by createLayoutManager inside initViews; a null result stops view creation with a
     * NullPointerException.
     */
    protected RecyclerView.LayoutManager layoutManager;

    /* 懒加载相关 */
    /**
     * Fragment的View加载完毕的标记
     */
    private boolean isPrepared = false;
    /**
     * Fragment对用户可见的标记
     */
    private boolean isFragmentVisible = false;
    /**
     * 是否是第一次加载数据
     */
    private boolean isFirstLoad = true;

    /**
     * When true, a refresh that the swipe layout would not run is sent straight to onRefresh
     * through startRefresh, and overRefreshAndLoadMore clears isRefreshing when that refresh ends.
     */
    private boolean isPendingRefresh;
    /**
     * Re-entry guard for startRefresh; only overRefreshAndLoadMore (while isPendingRefresh is set)
     * or setRefreshing clears it.
     */
    private boolean isRefreshing;
    /**
     * Lets lazyLoadIfReady fire again after the first load; it is reset to false the next time the
     * load actually runs.
     */
    private boolean isForceLoad = false;

    /**
     * Comes from createAdapter in initViews and may be null, in which case the list gets no
     * adapter and setLoadMoreEnable skips it.
     */
    private A adapter;
    /**
     * Replaced in onCreateView by the saved bundle only when the saved state holds one under
     * DATA_KEY; otherwise whatever setData stored is kept.
     */
    protected Bundle data;
    /**
     * Unlike data, this bundle is not written to the saved instance state.
     */
    protected Bundle extras;

    /**
     * 大于0时，在根布局创建后交给HelperRegistry处理
     */
    protected int skeletonId;

    /**
     * 根布局
     */
    protected View rootView;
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
     * 底部悬停容器
     */
    private FrameLayout bottomContainer;

    /**
     * Called from onCreateView only while rootView is still null; a null result throws there.
     */
    protected abstract P createPresenter();

    protected abstract A createAdapter();

    /**
     * Handed to the presenter's init together with the activity, before the layout is inflated and
     * before initViews runs.
     */
    protected abstract ListPageView createPageView();

    public void initVariables(Bundle savedInstanceState) {

    }

    /**
     * Assigned in onCreateView; the lifecycle forwards below call it without a null check, so they
     * rely on onCreateView having run.
     */
    private P presenter;

    /**
     * 开始刷新
     * 如果已经是刷新中了，就不重复调用了
     */
    private void startRefresh() {
        // A second call while a refresh is still marked as running is ignored, so onRefresh fires
        // once until isRefreshing is cleared.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        onRefresh();
    }

    /**
     * 初始化Views
     *
     */
    private void initViews() {
        topContainer = rootView.findViewById(R.id.fl_top_container);

        if (!isTopContainerShown()) {
            topContainer.setVisibility(View.GONE);
        }
        titleBar = rootView.findViewById(R.id.tb_base_list_title_bar);
        centerContainer = rootView.findViewById(R.id.fl_center_container);
        swipeToLoadLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        // The layout manager is set before the adapter is attached; the list cannot lay out items
        // without one.
        layoutManager = createLayoutManager();
        if (layoutManager == null) {
            throw new NullPointerException("mLayoutManger cannot null, RecyclerView must set LayoutManager when init");
        }
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.setLoadingFooter(isMiniShowing());
        }
        // Scroll events are passed on to the overridable onListScrollStateChanged and
        // onListScrolled, both empty by default.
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
        emptyView = rootView.findViewById(R.id.empty_view);
        ImageView imgEmpty = emptyView.findViewById(R.id.empty_icon);
        // A positive id replaces the icon, -1 hides it, and 0 (the default) keeps the layout's own
        // image; for example, returning -1 leaves only the text.
        if (getEmptyIconResId() > 0) {
            imgEmpty.setImageResource(getEmptyIconResId());
        } else if (getEmptyIconResId() == -1) {
            imgEmpty.setVisibility(View.GONE);
        }
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        // The text follows the same rule: -1 hides it, a positive string id replaces it, and 0
        // keeps the layout's text.
        if (getEmptyTextResId() == -1) {
            tvEmpty.setVisibility(View.GONE);
        } else if (getEmptyTextResId() > 0) {
            tvEmpty.setText(getEmptyTextResId());
        }
        bottomContainer = rootView.findViewById(R.id.fl_bottom_container);

        // The fragment listens for both gestures itself, so a pull-down or pull-up ends in the
        // subclass's implementations of these listener interfaces.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        swipeToLoadLayout.setLoadingMore(false);

    }

    /**
     * When pull refresh is enabled and allowed, the refreshing state is posted to the layout's
     * message queue so that it runs after the current pass. Otherwise a pending refresh runs
     * directly, without the header. If refresh is enabled but canAutoRefresh returns false, the
     * else branch still calls startRefresh when isPendingRefresh is set.
     */
    protected void autoRefresh2() {
        if (swipeToLoadLayout.isRefreshEnabled() && canAutoRefresh()) {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        } else if (isPendingRefresh) {
            startRefresh();
        }
    }

    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * 是否可以自动刷新，默认可以
     */
    protected boolean canAutoRefresh() {
        return true;
    }

    /**
     * 如果需要自定义空页面，请在onListViewCreated()方法中使用该方法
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
     * Removes the current empty view from the center container and appends the new one, so in the
     * FrameLayout it draws above the list. Passing null only removes the old view and leaves
     * emptyView null, after which showOrHideEmptyView does nothing.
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

    /**
     * Override this to use another layout; returning null makes initViews throw.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    protected boolean isTopContainerShown() {
        return true;
    }

    /**
     * All three conditions must hold: the view is prepared, the fragment is visible, and this is
     * either the first load for the view or a force-load request. Example: a ViewPager page built
     * offscreen has isPrepared true but isFragmentVisible false, so nothing loads until
     * setUserVisibleHint(true) calls this again. Both flags are cleared before autoRefresh2, so a
     * later visibility change does not load a second time.
     */
    protected void lazyLoadIfReady() {
        if (isPrepared() && isFragmentVisible() && (isForceLoad || isFirstLoad())) {
            isForceLoad = false;
            isFirstLoad = false;
            autoRefresh2();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that was already marked visible before its view existed.
        lazyLoadIfReady();
    }

    /**
     * 调用懒加载时机：
     * 1.在{@#onActivityCreated(Bundle)}之后一定能触发lazyLoadIfReady
     * 2.在{@#onHiddenChanged(boolean)}{@#setUserVisibleHint(boolean)}这种显隐状态变化一定能触发lazyLoadIfReady
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Bundle savedData = savedInstanceState.getBundle(DATA_KEY);
            if (savedData != null) {
                data = savedData;
            }
        }
        // rootView is kept after onDestroyView, so when the view is created again the same tree is
        // returned and the presenter, adapter and views are not rebuilt.
        if (rootView == null) {
            presenter = createPresenter();
            if (presenter == null) {
                throw new NullPointerException("createPresenter cannot return null");
            }
            getPresenter().init(getActivity(), createPageView());
            onBeforeInflate(container, savedInstanceState);
            rootView = inflater.inflate(R.layout.base_list_layout, container, false);
            // The root background goes to the registered helper only when skeletonId is positive
            // and a helper exists.
            if (skeletonId > 0 && HelperRegistry.getHelper() != null) {
                HelperRegistry.getHelper().setViewBackground(rootView, skeletonId);
            }
            initViews();
            // Hook order: onBeforeInflate runs before the layout exists; onListViewCreated runs
            // after initViews, so subclasses can already replace the empty view or set top and
            // bottom views; the presenter's onUICreate comes last.
            onListViewCreated(container, savedInstanceState);
            initSkeletonIfDefault();
            getPresenter().onUICreate(savedInstanceState);
        }
        // isFirstLoad is reset on every view creation, so a re-created view loads again once it is
        // visible; setting isPrepared lets lazyLoadIfReady pass from here on.
        isFirstLoad = true;
        isPrepared = true;
        return rootView;
    }

    protected void onBeforeInflate(final ViewGroup container, final Bundle savedInstanceState) {
    }

    protected void onListViewCreated(ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        // Detaching the cached root from its old parent lets onCreateView return it again; a view
        // can have only one parent, so adding it to a new container would otherwise fail.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        getPresenter().onUIDestory();
    }

    protected final A getAdapter() {
        return adapter;
    }

    protected final P getPresenter() {
        return presenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentShown();
        } else {
            onFragmentHidden();
        }
    }

    protected void onFragmentHidden() {
        isFragmentVisible = false;
    }

    /**
     * Both onHiddenChanged and setUserVisibleHint end here, so either way of becoming visible can
     * start the lazy load.
     */
    protected void onFragmentShown() {
        isFragmentVisible = true;
        lazyLoadIfReady();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onUIPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onUIResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // data is stored under DATA_KEY before the presenter adds its own state and before super
        // saves the fragment state.
        if (data != null) {
            outState.putBundle(DATA_KEY, data);
        }
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onUIStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onUIStop();
    }

    @Override
    public void overRefreshAndLoadMore() {
        // Only pending refreshes clear isRefreshing here; refreshes driven by the swipe layout do
        // not use that flag.
        if (isPendingRefresh) {
            isRefreshing = false;
        }

        if (swipeToLoadLayout == null) {
            return;
        }

        // The end of a refresh is reported when the layout is refreshing, or when pull refresh is
        // disabled and no load-more is running, which covers refreshes started through
        // startRefresh. Example: with refresh disabled, a pending refresh done and loadingMore
        // false, setRefreshing(false) and onRefreshFinished both run.
        if (swipeToLoadLayout.isRefreshing()
                || (!swipeToLoadLayout.isRefreshEnabled() && !swipeToLoadLayout.isLoadingMore())) {
            swipeToLoadLayout.setRefreshing(false);
            onRefreshFinished();
        }

        // Checked separately, so one call can finish both a refresh and a load-more.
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
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreEnabled(enable);
        }
        if (adapter != null) {
            adapter.setHasMore(enable);
        }
    }

    protected void setRefreshHeader(SwipeExtraView loadMoreFooter) {
        if (swipeToLoadLayout != null) {
            // The argument is cast to View, so the header must be a View subclass.
            swipeToLoadLayout.setRefreshHeaderView((View) loadMoreFooter);
        }
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshEnabled(enable);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onFragmentShown();
        } else {
            onFragmentHidden();
        }
    }

    /**
     * 设置显示或隐藏空View
     *
     * @param hasData true显示，false隐藏
     */
    @Override
    public void showOrHideEmptyView(boolean hasData) {
        // emptyView is null after replaceEmptyView with a null view, and then nothing is toggled.
        if (emptyView == null) {
            return;
        }
        if (hasData) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected void addCenterView(View view) {
        // An index of -1 appends at the end of the center container, so the view draws above the
        // list.
        addCenterView(view, -1);
    }

    protected void addCenterView(View view, int index) {
        addCenterView(view, index, null);
    }

    protected void addCenterView(View view, int index, @Nullable FrameLayout.LayoutParams params) {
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

    /**
     * Replaces everything in the top container and hides the dilive_line view. titleBar is set to
     * null, so any later use of titleBar must check for null.
     */
    protected void setTopView(@Nullable View view, @Nullable FrameLayout.LayoutParams params) {
        if (view == null || topContainer == null) {
            return;
        }

        topContainer.removeAllViews();
        titleBar = null;
        rootView.findViewById(R.id.dilive_line).setVisibility(View.GONE);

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
        // A null view or a missing container does nothing; otherwise the bottom container holds
        // only the new view.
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
        // Works like autoRefresh2 but ignores canAutoRefresh and does not post: when refresh is
        // enabled it shows the refreshing state at once, otherwise it falls back to a direct
        // pending refresh.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshEnabled()) {
            swipeToLoadLayout.setRefreshing(true);
        } else if (isPendingRefresh) {
            startRefresh();
        }
    }

    protected String getRequestPage() {
        // Example: a subclass named NewsListFragment yields "Android_NewsListFragment".
        return "Android_" + this.getClass().getSimpleName();
    }

    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        // do nothing by default
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }

    public void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * 强制加载，用户不可见的时候不加载数据
     */
    public void setForceLoad(boolean forceLoad) {
        isForceLoad = forceLoad;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Sets the flag without calling lazyLoadIfReady, unlike onFragmentShown.
     */
    public void setFragmentVisible(boolean fragmentVisible) {
        this.isFragmentVisible = fragmentVisible;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Direct setter for the startRefresh guard; overRefreshAndLoadMore clears it only when
     * isPendingRefresh is set.
     */
    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    public boolean isPendingRefresh() {
        return isPendingRefresh;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        isPendingRefresh = pendingRefresh;
    }
}
