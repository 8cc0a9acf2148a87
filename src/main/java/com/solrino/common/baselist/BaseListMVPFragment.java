/*
 * Base fragment for a pull-to-refresh, load-more list screen whose data logic lives in a
 * presenter. onCreateView runs its build once per instance: it creates the presenter, inits it
 * with createView's ListPageView, inflates the shared list layout, applies an optional background,
 * and wires the layout manager, optional item decoration, adapter, empty view and
 * SwipeToLoadLayout. It then runs onPostCreateView and initSkeletonIfDefault and only then the
 * presenter's onUICreate. Lifecycle callbacks forward to the presenter afterwards, and the data
 * bundle is saved and restored under KEY_DATA.
 */
package com.solrino.common.baselist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
 * design note :
 * 使用swipe library
 *
 * @param <P> Presenter Class
 * @param <A> Adapter Class
 *            <p>
 */
public abstract class BaseListMVPFragment<P extends BasePresenter2, A extends BaseRecyclerAdapter> extends BaseFragment implements ListPageView, SwipeRefreshListener,
        OnLoadMoreListener {

    /**
     * Key for the data bundle in the saved-state Bundle.
     */
    private final static String KEY_DATA = "keyData";

    /**
     * Built once; a non-null value makes onCreateView return it without rebuilding.
     */
    protected View rootView;


    /**
     * Created in onCreateView. The lifecycle callbacks use it without a null check, so they assume
     * onCreateView has run.
     */
    private P presenter;

    /**
     * Null when createAdapter returns null; setLoadMoreEnable and initViews check for that.
     */
    private A adapter;

    protected Bundle data;

    protected Bundle extras;


    private FrameLayout topContainer;

    protected TitleBar titleBar;


    /**
     * Center container that holds the list and the empty view; replaceEmptyView and addCenterView
     * add to it.
     */
    protected FrameLayout centerContainer;

    protected RecyclerView recyclerView;

    protected RecyclerView.LayoutManager layoutManager;

    private FrameLayout bottomContainer;

    /**
     * 空视图
     */
    protected View emptyView;

    protected SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Applied as the root background only when it is above 0, and only if it is set before the
     * first onCreateView.
     */
    protected int backgroundResId;

    protected abstract P createPresenter();

    protected abstract A createAdapter();

    protected abstract ListPageView createView();

    /**
     * Default layout manager; an override must not return null, or initViews throws.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    /**
     * Returning null adds no decoration. A non-null one is added once when the view is built.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored data replaces whatever setData stored before recreation.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(KEY_DATA);
            if (bundle != null) {
                data = bundle;
            }
        }
        if (rootView == null) {
            presenter = createPresenter();
            if (presenter == null) {
                throw new NullPointerException("createPresenter cannot return null");
            }
            // The presenter is initialised before onPreCreateView, so subclass hooks can use
            // getPresenter.
            getPresenter().init(getActivity(), createView());
            onPreCreateView(container, savedInstanceState);
            rootView = inflater.inflate(R.layout.base_list_layout, container, false);
            if (backgroundResId > 0) {
                rootView.setBackgroundResource(backgroundResId);
            }
            initViews();
            onPostCreateView(container, savedInstanceState);
            // Runs after the subclass has added its views and before the presenter's onUICreate.
            initSkeletonIfDefault();
            getPresenter().onUICreate(savedInstanceState);
        }
        return rootView;
    }

    private void initViews() {
        topContainer = (FrameLayout) rootView.findViewById(R.id.fl_top_container);
        if (!isTopContainerVisible()) {
            topContainer.setVisibility(View.GONE);
        }
        titleBar = (TitleBar) rootView.findViewById(R.id.tb_base_list_title_bar);
        centerContainer = (FrameLayout) rootView.findViewById(R.id.fl_center_container);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        layoutManager = createLayoutManager();
        if (null == layoutManager) {
            throw new NullPointerException("mLayoutManger cannot null, RecyclerView must set LayoutManager when init");
        }
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (null != decoration) {
            recyclerView.addItemDecoration(decoration);
        }
        adapter = createAdapter();
        if (null != adapter) {
            recyclerView.setAdapter(adapter);
            // The adapter's loading footer is set once, from isMiniShowing, when the adapter is
            // attached.
            adapter.setLoadingFooter(isMiniShowing());
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                BaseListMVPFragment.this.onRecyclerScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                BaseListMVPFragment.this.onRecyclerScrolled(recyclerView, dx, dy);
            }
        });
        emptyView = rootView.findViewById(R.id.empty_view);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_icon);
        // Icon rule: a value above 0 sets the drawable, -1 hides the icon, and 0 keeps the layout
        // default.
        if (getEmptyIconResId() > 0) {
            imageView.setImageResource(getEmptyIconResId());
        } else if (getEmptyIconResId() == -1) {
            imageView.setVisibility(View.GONE);
        }

        TextView textView = (TextView) emptyView.findViewById(R.id.empty_tv);
        // Text rule: -1 hides it, a value above 0 sets that string, and 0 keeps the layout text.
        if (getEmptyTextResId() == -1) {
            textView.setVisibility(View.GONE);
        } else if (getEmptyTextResId() > 0) {
            textView.setText(getEmptyTextResId());
        }
        bottomContainer = (FrameLayout) rootView.findViewById(R.id.fl_bottom_container);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The delay of 200 ms lets the layout attach before it enters the refreshing state.
        if (shouldAutoRefresh()) {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }, 200);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    protected int getEmptyTextResId() {
        return 0;
    }

    protected int getEmptyIconResId() {
        return 0;
    }

    public final A getAdapter() {
        return adapter;
    }

    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    protected boolean shouldAutoRefresh() {
        return true;
    }

    protected void onPreCreateView(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    protected void onPostCreateView(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    protected void setRefreshHeader(SwipeExtraView headerView) {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshHeaderView((View) headerView);
        }
    }

    protected void setLoadMoreFooter(SwipeExtraView footerView) {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setLoadMoreFooterView((View) footerView);
        }
    }

    protected void setEmptyView(View v) {
        replaceEmptyView(v, null);
    }

    /**
     * Swaps in v as the empty view. Passing null removes the current one and leaves emptyView
     * null, which showOrHideEmptyView then ignores.
     */
    protected void replaceEmptyView(View v, FrameLayout.LayoutParams layoutParams) {
        centerContainer.removeView(emptyView);
        if (null != v) {
            if (null == layoutParams) {
                centerContainer.addView(v);
            } else {
                centerContainer.addView(v, layoutParams);
            }
        }
        emptyView = v;
    }

    protected void addTopView(View v) {
        addTopView(v, null);
    }

    /**
     * Makes the top container visible even when isTopContainerVisible hid it at build time, then
     * replaces its content. With a null v the container is shown but left unchanged.
     */
    protected void showTopView(View v, FrameLayout.LayoutParams layoutParams) {
        if (null != topContainer) {
            topContainer.setVisibility(View.VISIBLE);
        }
        addTopView(v, layoutParams);
    }

    /**
     * Clears the top container, title bar included, so titleBar becomes null, and hides the
     * divider line. Nothing happens for a null v or before the view is built.
     */
    protected void addTopView(View v, FrameLayout.LayoutParams layoutParams) {
        if (null != v && null != topContainer) {
            topContainer.removeAllViews();
            titleBar = null;
            rootView.findViewById(R.id.dilive_line).setVisibility(View.GONE);
            if (null == layoutParams) {
                topContainer.addView(v);
            } else {
                topContainer.addView(v, layoutParams);
            }
        }
    }

    /**
     * empty view显隐
     *
     * @param visiable
     */
    @Override
    public void showOrHideEmptyView(boolean visiable) {
        // Guard for an empty view removed through replaceEmptyView(null, ...).
        if (null == emptyView) {
            return;
        }
        if (visiable) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is returned again by a later onCreateView, so it must first be detached from
        // its old parent.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        getPresenter().onUIDestory();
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
        // data is saved first, then the presenter's state, then super.
        if (data != null) {
            outState.putBundle(KEY_DATA, data);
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
        if (null == swipeToLoadLayout) {
            return;
        }
        // Unlike the dialog variant, onRefreshFinished also fires when refresh is disabled and no
        // load-more is pending, even if no refresh was running.
        if (swipeToLoadLayout.isRefreshing()
                || (!swipeToLoadLayout.isRefreshEnabled() && !swipeToLoadLayout.isLoadingMore())) {
            swipeToLoadLayout.setRefreshing(false);
            onRefreshFinished();
        }
        // The two checks are independent; if both refresh and load-more are running, both stop and
        // both hooks fire, refresh first.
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
    public void setRefreshEnable(boolean b) {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshEnabled(b);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean b) {
        // Also sets the adapter's has-more flag, so the footer matches whether load-more is
        // enabled.
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setLoadMoreEnabled(b);
        }
        if (null != adapter) {
            adapter.setHasMore(b);
        }
    }

    @Override
    public void triggerRefresh() {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }


    public void setData(Bundle data) {
        this.data = data;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getData() {
        return data;
    }

    public Bundle getExtras() {
        return extras;
    }


    protected String getRequestPage() {
        // Built from the runtime class name; for example, a subclass OrderListFragment gives
        // "Android_OrderListFragment".
        return "Android_" + getClass().getSimpleName();
    }

    /**
     * 底部视图
     */
    protected void addBottomView(View v) {
        addBottomView(v, null);
    }


    /**
     * Replaces earlier bottom content. A null v, or a call made before the view is built, is
     * ignored.
     */
    protected void addBottomView(View v, FrameLayout.LayoutParams layoutParams) {
        if (null != v && null != bottomContainer) {
            bottomContainer.removeAllViews();
            if (null == layoutParams) {
                bottomContainer.addView(v);
            } else {
                bottomContainer.addView(v, layoutParams);
            }
        }
    }


    protected void addCenterView(View view) {
        // An index of -1 appends the view as the top-most child of the center container.
        addCenterView(view, -1);
    }

    protected void addCenterView(View view, int index) {
        addCenterView(view, index, null);
    }

    /**
     * A null view is ignored. The center container must exist, so this is only usable after the
     * view is built.
     */
    protected void addCenterView(View view, int index, FrameLayout.LayoutParams layoutParams) {
        if (null == view) {
            return;
        }
        if (null == layoutParams) {
            centerContainer.addView(view, index);
        } else {
            centerContainer.addView(view, index, layoutParams);
        }
    }

    protected boolean isTopContainerVisible() {
        return true;
    }


    /**
     * Returns null until onCreateView creates the presenter.
     */
    protected final P getPresenter() {
        return presenter;
    }

}
