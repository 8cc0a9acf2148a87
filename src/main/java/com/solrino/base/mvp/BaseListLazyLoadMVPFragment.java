/*
 * Abstract list fragment that ties a presenter to a shared list layout and loads its data only
 * when the fragment is both created and visible. onCreateView builds the presenter and the view
 * tree once and caches rootView; later calls reuse it. Every lifecycle callback is forwarded to
 * the presenter. tryLoad, reached from onActivityCreated and from either visibility callback,
 * starts a load either by showing the pull-to-refresh spinner or, in lazy mode, by calling
 * onRefresh directly behind the loading flag. finishRefreshOrLoadMore stops whichever indicator is
 * active and calls onRefreshData or onLoadMoreData.
 */
package com.solrino.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.FragmentUi;
import com.solrino.base.R;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.base.baseclass.view.TitleBar;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;

import swipetoloadlayout.SwipeRefreshTrigger;

/**
 * 集成 MVP的列表Fragment基类, 同时支持懒加载.
 */
public abstract class BaseListLazyLoadMVPFragment<P extends BasePresenter, A extends BaseRecyclerAdapter>
		extends BaseFragment implements FragmentUi, SwipeRefreshListener, OnLoadMoreListener {

	/**
	 * Bundle key under which data is written in onSaveInstanceState and read back in onCreateView.
	 */
	private static final String dataKey = "keyData";

	/**
	 * 保存打开Fragment的数据
	 */
	protected Bundle data;

	/**
	 * 保存打开Fragment的额外数据
	 */
	protected Bundle extra;

	/**
	 * Cached across view destruction, so the presenter, adapter and views are created only once
	 * per fragment instance.
	 */
	protected View rootView;
	private FrameLayout topContainer;
	protected TitleBar titleBar;
	protected FrameLayout centerContainer;
	protected SwipeToLoadLayout swipeToLoadLayout;
	protected RecyclerView recyclerView;
	protected View emptyView;
	private FrameLayout bottomContainer;
	protected RecyclerView.LayoutManager layoutManager;
	private P presenter;
	private A adapter;

	/**
	 * Set true in onCreateView and false in onDestroyView; tryLoad requires it.
	 */
	private boolean viewCreated;
	/**
	 * Tracks the last visibility report from setUserVisibleHint or onHiddenChanged; starts false,
	 * so nothing loads until one of them reports the fragment visible.
	 */
	private boolean userVisible;
	/**
	 * Starts true, is set true again on every onCreateView and is cleared by tryLoad, so each view
	 * creation allows one load.
	 */
	private boolean needLoad = true;
	/**
	 * One-shot override for needLoad: tryLoad consumes and clears it on its next successful pass.
	 */
	private boolean forceLoad;

	/**
	 * Read only when rootView is first inflated and only if above 0, so it must be set before the
	 * first onCreateView or inside onPreCreateView.
	 */
	protected int paddingTop;

	/**
	 * When true, a load may call onRefresh directly if the swipe refresh is disabled or
	 * shouldRefreshOnFirstLoad returns false.
	 */
	private boolean lazyLoadEnabled;
	/**
	 * Set by lazyLoad and cleared by finishRefreshOrLoadMore only while lazy mode is on, so
	 * duplicate lazy loads are refused until the current one finishes.
	 */
	private boolean loading;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A saved bundle replaces data only when one was stored; otherwise data set through
		// setData stays.
		if (savedInstanceState != null) {
			Bundle mData = savedInstanceState.getBundle(dataKey);
			if (mData != null) {
				data = mData;
			}
		}
		// 缓存当前View
		if (rootView == null) {
			// The presenter must exist before init and before any hook below, so a null result
			// fails at once instead of at the first lifecycle call.
			presenter = createPresenter();
			if (presenter == null) {
				throw new NullPointerException("createPresenter cannot return null");
			}
			// Initialised before onPreCreateView so that hook can already use the presenter.
			getPresenter().init(getActivity(), createMvpView());
			// 初始化操作
			onPreCreateView(container, savedInstanceState);
			// 生成rootView
			rootView = inflater.inflate(R.layout.base_list_layout, container, false);
			if (paddingTop > 0) {
				rootView.setPadding(rootView.getPaddingLeft(), paddingTop, rootView.getPaddingRight(), rootView.getPaddingBottom());
			}
			// 初始化View
			initViews();
			// View创建完成回调
			onViewCreated(container, savedInstanceState);
			// Runs after initViews and onViewCreated, so the presenter sees a fully wired list.
			getPresenter().onUICreate(savedInstanceState);
		}
		// Reset even when rootView was reused, so returning from the back stack triggers a fresh
		// load once the fragment is visible again.
		needLoad = true;
		viewCreated = true;
		return rootView;
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		topContainer = rootView.findViewById(R.id.fl_top_container);
		// Hidden with GONE, so the container takes no space but setTopView can still fill it.
		if (!isTopContainerShown()) topContainer.setVisibility(View.GONE);
		titleBar = rootView.findViewById(R.id.tb_base_list_title_bar);
		centerContainer = rootView.findViewById(R.id.fl_center_container);
		swipeToLoadLayout = rootView.findViewById(R.id.swipe_to_load_layout);
		recyclerView = rootView.findViewById(R.id.swipe_target);
		// The RecyclerView needs a layout manager before it can lay out items, so a null result
		// from the hook fails here.
		layoutManager = createLayoutManager();
		if (layoutManager == null) {
			throw new NullPointerException("mLayoutManger cannot null, RecyclerView must set LayoutManager when init");
		}
		recyclerView.setLayoutManager(layoutManager);

		final RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
		if (itemDecoration != null) {
			recyclerView.addItemDecoration(itemDecoration);
		}

		// A null adapter is allowed; the list then stays empty and setLoadMoreEnabled skips the
		// adapter.
		adapter = createAdapter();
		if (adapter != null) {
			recyclerView.setAdapter(adapter);
			adapter.setMiniShowing(isMiniShowing());
		}

		// Forwards scroll events to the overridable hooks so subclasses need not add their own
		// listener.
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
		emptyView = rootView.findViewById(R.id.empty_view);
		ImageView emptyIcon = emptyView.findViewById(R.id.empty_icon);
		// Resource convention: a positive id replaces the icon, -1 hides it, and the default 0
		// keeps the icon from the layout.
		if (getEmptyIconRes() > 0) {
			emptyIcon.setImageResource(getEmptyIconRes());
		} else if (getEmptyIconRes() == -1) {
			emptyIcon.setVisibility(View.GONE);
		}
		TextView emptyText = emptyView.findViewById(R.id.empty_tv);
		// Same convention as the icon: -1 hides the text, a positive id sets it, 0 keeps the
		// layout's text.
		if (getEmptyTextRes() == -1)
			emptyText.setVisibility(View.GONE);
		else if (getEmptyTextRes() > 0)
			emptyText.setText(getEmptyTextRes());
		bottomContainer = rootView.findViewById(R.id.fl_bottom_container);
		// The fragment itself receives both swipe callbacks through the listener interfaces it
		// implements.
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		// Starts with the load-more indicator off.
		swipeToLoadLayout.setLoadingMore(false);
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
	public void onResume() {
		super.onResume();
		getPresenter().onUIResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		getPresenter().onUIPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
		// Detaching the cached view is needed because onCreateView returns the same rootView
		// again; a view that still has a parent cannot be added to a new container.
		if (rootView != null && rootView.getParent() != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
		getPresenter().onUIDestory();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		if (data != null) {
			outState.putBundle(dataKey, data);
		}
		// Saves the presenter state after data so both land in the same outState.
		if (getPresenter() != null) {
			getPresenter().onSaveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * 获取打开Fragment的数据
	 * @return data
	 */
	public Bundle getData() {
		return data;
	}

	/**
	 * 设置打开Fragment的数据
	 * @param data bundle
	 */
	public void setData(Bundle data) {
		this.data = data;
	}

	public Bundle getExtra() {
		return extra;
	}

	public void setExtra(Bundle extra) {
		this.extra = extra;
	}

	/**
	 * 获取当前Fragment的Presenter
	 * @return presenter
	 */
	protected final P getPresenter() {
		return presenter;
	}

	protected final A getAdapter() {
		return adapter;
	}

	protected String getDebugTag() {
		return "Android_" + this.getClass().getSimpleName();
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
		// Does nothing before initViews has run or when given no view.
		if (view == null || topContainer == null) return;
		topContainer.removeAllViews();
		// The title bar lived in topContainer and has just been removed, so titleBar becomes null
		// and subclasses must check it afterwards.
		titleBar = null;
		// The divider under the title is hidden along with it.
		rootView.findViewById(R.id.dilive_line).setVisibility(View.GONE);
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

	protected void setLoadMoreFooter(SwipeRefreshTrigger view) {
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
		// Index -1 makes FrameLayout append the view as the last child, drawn on top of the
		// existing children.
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
		// Whatever is passed becomes the new emptyView, so setEmptyVisible toggles it from then
		// on; passing null leaves setEmptyVisible with nothing to act on.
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
		// Returns early when setCenterView(null) has cleared the empty view.
		if (emptyView == null)
			return;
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
		// With refresh enabled, the spinner is shown; otherwise, in lazy mode, onRefresh runs
		// directly through lazyLoad; with neither, nothing happens.
		if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshEnabled()) {
			swipeToLoadLayout.setRefreshing(true);
		} else if (lazyLoadEnabled) {
			lazyLoad();
		}
	}

	@Override
	public void finishRefreshOrLoadMore() {
		if (lazyLoadEnabled) {
			// Clearing the flag lets the next lazyLoad go through.
			loading = false;
		}
		if (swipeToLoadLayout == null) return;
		// The refresh branch also runs when a() is false and no load-more is pending. tryLoad and
		// autoRefresh use lazyLoad when a() is false, so onRefreshData still fires for lazy loads.
		if (swipeToLoadLayout.isRefreshing()
				|| (!swipeToLoadLayout.isRefreshEnabled() && !swipeToLoadLayout.isLoadingMore())) {
			swipeToLoadLayout.setRefreshing(false);
			onRefreshData();
		}
		// Checked separately from the refresh branch, so both hooks run in one call if both
		// indicators were active.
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
		// The layout and the adapter both receive the flag.
		if (swipeToLoadLayout != null) {
			swipeToLoadLayout.setLoadMoreEnabled(loadMoreEnabled);
		}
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

	protected RecyclerView.LayoutManager createLayoutManager() {
		return new WrapLinearLayoutManager(getContext());
	}

	protected void onListScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
	}

	protected void onListScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
	}

	protected void onPreCreateView(ViewGroup container, Bundle savedInstanceState) {
	}

	protected void onViewCreated(ViewGroup container, Bundle savedInstanceState) {
	}

	protected RecyclerView.ItemDecoration createItemDecoration() {
		return null;
	}

	/**
	 * @param args 创建Fragment的参数集合
	 */
	public void onBundleReady(Bundle args) {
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

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 尝试一次加载
		tryLoad();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint reports paging visibility and onHiddenChanged reports show/hide
		// transactions; both feed the same onVisible/onInvisible pair.
		if (isVisibleToUser) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	protected void onVisible() {
		userVisible = true;
		tryLoad();
	}

	protected void onInvisible() {
		userVisible = false;
	}

	protected void tryLoad() {
		// For example, a fragment created off-screen has viewCreated true but userVisible false,
		// so nothing loads; when it becomes visible, onVisible calls this again, it loads and
		// needLoad turns false, so hiding and showing it again does not reload until the view is
		// recreated or forceLoad is set.
		if (isViewCreated() && isUserVisible() && (forceLoad || isNeedLoad())) {
			forceLoad = false;
			needLoad = false;
			if (swipeToLoadLayout.isRefreshEnabled() && shouldRefreshOnFirstLoad()) {
				// Posted so setRefreshing runs after the current layout pass, when the swipe
				// layout is attached and measured.
				swipeToLoadLayout.post(new Runnable() {
					@Override
					public void run() {
						swipeToLoadLayout.setRefreshing(true);
					}
				});
			} else if (lazyLoadEnabled) {
				lazyLoad();
			}
		}
	}

	protected boolean shouldRefreshOnFirstLoad() {
		return true;
	}

	private void lazyLoad() {
		// Refuses a second onRefresh while one is pending; the flag is cleared by
		// finishRefreshOrLoadMore or setLoading(false).
		if (loading) return;
		loading = true;
		onRefresh();
	}

	protected int getEmptyIconRes() {
		return 0;
	}

	protected int getEmptyTextRes() {
		return 0;
	}

	protected boolean isTopContainerShown() {
		return true;
	}

	/**
	 * Public getters let outside code check the same load conditions that tryLoad uses.
	 */
	public boolean isViewCreated() {
		return viewCreated;
	}

	public void setForceLoad(boolean forceLoad) {
		this.forceLoad = forceLoad;
	}

	public boolean isNeedLoad() {
		return needLoad;
	}

	public boolean isUserVisible() {
		return userVisible;
	}


	public void setLazyLoadEnabled(boolean enabled) {
		this.lazyLoadEnabled = enabled;
	}

	public boolean isLazyLoadEnabled() {
		return lazyLoadEnabled;
	}

	/**
	 * 设置当前是否正在加载数据
	 */
	public void setLoading(boolean loading) {
		// Lets a subclass clear or set the flag itself, for example after a failed request that
		// never calls finishRefreshOrLoadMore.
		this.loading = loading;
	}

	/**
	 * @return 当前是否正在加载数据, 只在开启lazyload模式时才生效
	 */
	public boolean isLoading() {
		return loading;
	}

}
