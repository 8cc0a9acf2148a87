/*
 * Lists videos for a tag in a two-column staggered grid on an XRecyclerView, loading the first
 * page lazily through VideoListPresenter. createContentView first runs initRecyclerView to build
 * the adapter and decoration, then setupLoadingListener to route the list's loading callbacks to
 * w_ and y_, and finally readArguments. Every setter read in initRecyclerView must therefore be
 * called before the view is created. w_ and y_ raise the refreshing and loadingMore flags, which
 * finishLoading clears; while refreshing is set, further refreshes are suppressed. Results come
 * back through the VideoListView methods that fill the adapter, toggle the empty view and show
 * participant and online-user data.
 */
package com.solrino.group.groupdetail.video;

import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solrino.analytics.AnalyticsHelper;
import com.solrino.base.LazyLoadFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.mvp.ItemClickListener;
import com.solrino.base.utils.NumberUtil;
import com.solrino.group.GroupReporter;
import com.solrino.group.R;
import com.solrino.group.contract.PageIdProvider;
import com.solrino.group.decoration.DefaultItemDecoration;
import com.solrino.group.view.GridSpacingDecoration;
import com.solrino.group.groupdetail.GroupDetailsActivity;
import com.solrino.group.groupdetail.online.video.OnlineUserListener;
import com.solrino.base.utils.app.StringUtils;

import java.util.List;

import xrecyclerview.ArrowRefreshHeader;
import xrecyclerview.XRecyclerView;

public class StaggeredVideoListFragment extends LazyLoadFragment implements VideoListView,
        SwipeRefreshListener, OnLoadMoreListener {

    /**
     * Protected so subclasses can read and override it; it is passed to each presenter refresh,
     * loadMore and openVideo call, as is newHot.
     */
    protected int tagId;
    private String tagName;
    protected int newHot;
    /**
     * Default page name; a non-empty "mFromPage" argument overrides it for that instance only.
     */
    public static String fromPage = "Android_StaggeredVideoListFragment";
    private String pageName;
    protected VideoListAdapter adapter;
    protected XRecyclerView recyclerView;
    public static final int defaultMode = 1;
    private View emptyView;
    /**
     * True from w_ until finishLoading; while it is set, further w_ calls do not request another
     * refresh.
     */
    private boolean refreshing;
    /**
     * Raised by y_ after loadMore is requested, so finishLoading knows to end the load-more state
     * on recyclerView.
     */
    private boolean loadingMore;
    private StaggeredGridLayoutManager layoutManager;
    private View headerView;
    private TextView participantCountView;
    private TextView subtitleView;
    private boolean extraFlag;
    /**
     * Kept so that a value set before the view exists is still applied in initRecyclerView.
     */
    private boolean pullRefreshEnabled = true;
    /**
     * If still null when the view is created, a DefaultItemDecoration is added instead.
     */
    private GridSpacingDecoration itemDecoration;
    /**
     * Read from the "isShowOnlineUserList" argument; the value 1 shifts click positions by two
     * instead of one.
     */
    private int showOnlineUserList;
    private OnlineUserListener onlineUserListener;
    /**
     * A color resource id, not a color value. Any positive id makes the root view transparent and
     * gives recyclerView and the adapter this color.
     */
    int backgroundColor;
    /**
     * Checked only inside initRecyclerView, so it takes effect only if set before the view is
     * created.
     */
    private boolean scrollToTop = false;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so subclasses can supply a different VideoListPresenter.
        return newPresenter();
    }

    /**
     * Passing 1 for showOnlineUserList makes item clicks subtract two from the adapter position.
     */
    public static StaggeredVideoListFragment newInstanceWithOnlineList(int newHot, int tagId, int showOnlineUserList) {
        Bundle bundle = new Bundle();
        bundle.putInt("tag_id", tagId);
        bundle.putInt("new_hot", newHot);
        bundle.putInt("isShowOnlineUserList",showOnlineUserList);
        StaggeredVideoListFragment fragment = new StaggeredVideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setScrollToTop(boolean scrollToTop) {
        this.scrollToTop = scrollToTop;
    }

    /**
     * readArguments runs after the adapter exists, so a subclass can replace the adapter's click
     * listener there.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_sigle_xrecyclerview_layout, container, false);
        if (backgroundColor > 0) {
            view.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        }
        initRecyclerView(view);
        setupLoadingListener();
        readArguments();
        return view;
    }

    protected void readArguments() {
        if (getArguments() != null) {
            tagName = getArguments().getString("tag_name");
            tagId = getArguments().getInt("tag_id");
            newHot = getArguments().getInt("new_hot");
            String page = getArguments().getString("mFromPage");
            if (!StringUtils.isEmpty(page)) {
                pageName = page;
            }
            showOnlineUserList = getArguments().getInt("isShowOnlineUserList");
        }
    }

    private void setupLoadingListener() {
        // The listener's a callback starts w_ and its b callback starts y_.
        recyclerView.setLoadingListener(new XRecyclerView.c_2() {
            @Override
            public void a() {
                w_();
            }

            @Override
            public void b() {
                y_();
            }
        });
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.swipe_target);
        // Two spans in vertical orientation, since 1 is StaggeredGridLayoutManager.VERTICAL.
        layoutManager = new StaggeredGridLayoutManager(2, 1);
        layoutManager.f(0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(pullRefreshEnabled);
        emptyView = view.findViewById(R.id.empty_view);
        // getCurrentPageId is a virtual call here, so a subclass's page id reaches the adapter
        // during view creation.
        adapter = new VideoListAdapter(getContext(), this, getCurrentPageId());
        adapter.setBackgroundRes(backgroundColor);
        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshHeader(new ArrowRefreshHeader(getContext()));
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            // Fallback used when setItemDecoration was not called before view creation.
            DefaultItemDecoration mRecyclerViewItemDecoration = new DefaultItemDecoration(getContext(), 12, 20);
            recyclerView.addItemDecoration(mRecyclerViewItemDecoration);
        }

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With showOnlineUserList set to 1, adapter position 3 maps to data index 1;
                // otherwise the same position maps to index 2.
                if(showOnlineUserList == 1){
                    trackItemClick(position - 2);
                    ((VideoListPresenter) getPresenter()).openVideo(position - 2, tagId, newHot);
                }else {
                    trackItemClick(position - 1);
                    ((VideoListPresenter) getPresenter()).openVideo(position - 1, tagId, newHot);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        bindExposureTarget(recyclerView, adapter);

        if (backgroundColor > 0) {
            recyclerView.setBackgroundColor(getActivity().getResources().getColor(backgroundColor));
        }

        // Posted to the view's queue so the scroll runs after this setup method has returned.
        if (scrollToTop) {
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                            recyclerView.b();
                        }
                    }
                });
            }
        }
    }

    /**
     * Takes a data index and ignores any index outside the list. The source page id comes from the
     * host when it is a PageIdProvider, and from AnalyticsHelper otherwise.
     */
    private void trackItemClick(int position) {
        if (adapter != null) {
            List<TimelineItemResp> list = adapter.getData();
            if (list != null && list.size() > 0) {
                if (position >= 0 && position < list.size()) {
                    TimelineItemResp t = list.get(position);
                    if (t != null) {
                        if (getContext() instanceof PageIdProvider){
                            GroupReporter.reportContentClick(GroupReporter.getEventSource(getContext()), t.getContentId(),
                                    AnalyticsHelper.getPageId(getContext()),
                                    ((PageIdProvider) getContext()).getSourcePageId());
                        }else {
                            GroupReporter.reportContentClick(GroupReporter.getEventSource(getContext()), t.getContentId(),
                                    AnalyticsHelper.getPageId(getContext()),
                                    AnalyticsHelper.getSourcePageId(getContext()));
                        }

                    }
                }
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        // The first visible load uses the same guarded refresh path as pull-to-refresh.
        w_();
    }

    @Override
    public String getPageName() {
        // Falls back to the static fromPage when no mFromPage argument set pageName.
        return pageName != null ? pageName : fromPage;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    protected VideoListPresenter newPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public void y_() {
        ((VideoListPresenter) getPresenter()).loadMore(tagId, newHot);
        loadingMore = true;
    }

    /**
     * Returns early while no presenter exists. refreshing is set whether or not refresh was
     * called, so two pulls before finishLoading produce a single refresh request.
     */
    @Override
    public void w_() {
        if (getPresenter() == null) {
            return;
        }
        if (!refreshing) {
            ((VideoListPresenter) getPresenter()).refresh(tagId, newHot, showOnlineUserList);
        }
        refreshing = true;
    }

    /**
     * A chainable setter. The views are only held here and are filled later by setParticipantInfo.
     */
    public StaggeredVideoListFragment setParticipantViews(TextView participantCountView, View headerView, TextView subtitleView) {
        this.participantCountView = participantCountView;
        this.headerView = headerView;
        this.subtitleView = subtitleView;
        return this;
    }

    /**
     * Also sets backgroundColor, which only takes effect if this is called before the view is
     * created.
     */
    public StaggeredVideoListFragment setParticipantViewsWithBackground(TextView participantCountView,
                                                                        View headerView, TextView subtitleView,
                                                                        int backgroundColor) {
        this.participantCountView = participantCountView;
        this.headerView = headerView;
        this.subtitleView = subtitleView;
        this.backgroundColor = backgroundColor;
        return this;
    }


    /**
     * Ends whichever of the refresh and load-more states is active on recyclerView and clears its
     * flag, so the next w_ can refresh again. A GroupDetailsActivity host is also told to finish
     * its own refresh.
     */
    @Override
    public void finishLoading() {
        if (recyclerView != null) {
            if (refreshing) {
                recyclerView.d();
                refreshing = false;
            }
            if (loadingMore) {
                recyclerView.a();
                loadingMore = false;
            }
        }
        if (getActivity() instanceof GroupDetailsActivity) {
            GroupDetailsActivity attentListActivity = (GroupDetailsActivity) getActivity();
            if (attentListActivity != null) {
                attentListActivity.finishRefresh();
            }
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabledForBugfix(enabled);
        }
    }

    @Override
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
        if (recyclerView != null) {
            recyclerView.setPullRefreshEnabled(pullRefreshEnabled);
        }
    }

    @Override
    public void setData(List<TimelineItemResp> list, boolean isFresh) {
        // With isFresh, existing items are cleared first, so a refresh replaces the data while a
        // load-more appends to it.
        if (adapter != null && isFresh) {
            adapter.clearData();
        }
        if (adapter != null) {
            adapter.addData(list);
        }

        if (layoutManager != null && adapter != null) {
            // doExtraExposure receives whether the presenter is on its first page.
            boolean firstPage = ((VideoListPresenter) getPresenter()).isFirstPage();
            doExtraExposure(firstPage);
        }
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        if (emptyView == null) {
            return;
        }
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getNewHot() {
        return newHot;
    }

    @Override
    public void updateEmptyView() {
        // A null adapter, null data or an empty list all count as empty.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
    }

    @Override
    public VideoListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setParticipantInfo(long participantCount, String subtitle) {
        // Skipped while the fragment is detached, since getString needs an attached context. The
        // count is formatted by NumberUtil.formatCount into the participation string.
        if (!isAdded()) {
            return;
        }

        if (participantCountView != null) {
            participantCountView.setVisibility(View.VISIBLE);
            participantCountView.setText(String.format(getString(R.string.group_how_many_num_participate), NumberUtil.formatCount
                    (participantCount)));
        }

        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    @Override
    public void setOnlineUserList(DataOnlineUserListResp data) {
        // The online-user data is dropped when no listener has been set.
        if(onlineUserListener != null){
            onlineUserListener.onUserListLoaded(data);
        }
    }


    /**
     * Only later presenter calls use the new value; items already loaded stay until the next
     * refresh.
     */
    public void setNewHot(int newHot) {
        this.newHot = newHot;
    }

    public void setItemDecoration(GridSpacingDecoration decoration) {
        itemDecoration = decoration;
    }

    /**
     * Clears the items without touching the refresh flags or the empty view.
     */
    public void resetAdapter() {
        if (getAdapter() != null) {
            getAdapter().clearData();
        }
    }

    public void setOnlineUserListener(OnlineUserListener onlineUserListener) {
        this.onlineUserListener = onlineUserListener;
    }

    /**
     * Returns null until the view has been created.
     */
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }


}
