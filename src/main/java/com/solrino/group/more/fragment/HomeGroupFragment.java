/*
 * Runs the group discovery page: an XRecyclerView with a header (search box, banner and empty
 * view) above a HomeGroupAdapter of classification rows. The presenter is asked for home groups
 * once while the view is created and again on each pull-to-refresh. It answers through
 * showClassifications, showLoadFailed, showAdvAndSearch and hideLoading. isLightSkin decides both
 * the empty view background and whether the adapter rounds its first row. setRefreshCallback must
 * be called before the view is created, because the refresh header reads the callback then.
 */
package com.solrino.group.more.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.CommonSearchView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.adv.DataAdv;
import com.solrino.group.R;
import com.solrino.group.groupdetail.introduce.FullScreenBannerAdapter;
import com.solrino.group.network.data.DataHomeGroupList;
import com.solrino.ui.banner.BannerView;
import xrecyclerview.XRecyclerView;
import com.solrino.ui.refresh.HomeRefreshHeader;
import com.solrino.ui.refresh.RefreshCallback;

import app.log.AppLogger;
import analytics3.AnalyticsUtil;

import java.util.List;

/**
 * 群组发现页 fragment。
 */
public class HomeGroupFragment extends BaseMVPFragment<GroupStreamPresenter>
        implements GroupStreamView, XRecyclerView.LoadingListener {

    private static final String TAG = "HomeGroupFragment";

    private XRecyclerView recyclerView;

    public static final String ANALYTICS_SOURCE = "Android_HomeGroupFragment";
    private HomeGroupAdapter adapter;
    private RefreshCallback refreshCallback;
    private CommonSearchView searchView;
    private boolean isLightSkin;
    private BannerView<DataAdv> bannerView;
    private View emptyView;

    @Override
    protected BaseView getUI() {
        return this;
    }

    private View createHeaderView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout supplies no params and match-parent width with
        // wrap-content height are set explicitly.
        View headerView = inflater.inflate(R.layout.header_home_group, null, false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        searchView = headerView.findViewById(R.id.searchView);
        if (searchView != null) {
            searchView.setNowPageId(getCurrentPageId());
            searchView.setSolidTheme();
        }

        bannerView = headerView.findViewById(R.id.banner_view);
        // The 19dp page margin is converted with the host Activity's density.
        int dp19 = DensityUtils.dpToPx(getActivity(), 19.0F);
        bannerView.setPageMargin(dp19);
        bannerView.setAdapter(new FullScreenBannerAdapter(getContext(), getPageName()));
        emptyView = headerView.findViewById(R.id.empty_view);
        return headerView;
    }

    @Override
    public void onRefresh() {
        // With no presenter only a log line is written, and no request starts.
        if (getPresenter() != null) {
            getPresenter().requestHomeGroups();
        } else {
            AppLogger.common(TAG, "HomeGroupFragment Presenter is null");
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(recyclerView)
                .i(R.layout.group_skeleton_group_more)
                .d();
    }

    @Override
    public void autoRefresh() {
        // Runs 200ms later and checks recyclerView again, because the view may have been torn down
        // in the meantime.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    recyclerView.refresh();
                }
            }
        }, 200);
    }

    @Override
    public void hideLoading() {
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void showLoadFailed() {
        // Clearing the adapter as well keeps rows from an earlier successful load from staying
        // under the empty view.
        emptyView.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.clearItems();
        }
    }

    @Override
    public void showClassifications(List<DataHomeGroupList> groupGroupLists) {
        // Null and empty lists are handled alike: the empty view is shown with a background
        // matching the adapter's first-row style, and the adapter is cleared.
        if (groupGroupLists != null && groupGroupLists.size() > 0) {
            emptyView.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setItems(groupGroupLists);
            }
        } else {
            if (isLightSkin) {
                emptyView.setBackgroundResource(R.drawable.rect_skin_ffffff_c6);
            } else {
                emptyView.setBackgroundResource(R.color.color_background);
            }
            emptyView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.clearItems();
            }
        }
    }

    @Override
    public String getCurrentPageId() {
        return "group_discovery";
    }

    @Override
    protected GroupStreamPresenter createPresenter() {
        return new GroupStreamPresenter();
    }

    @Override
    public void showAdvAndSearch(List<DataAdv> lists, List<String> ads) {
        // Skips updates once the fragment is detached, because the header views would no longer be
        // shown.
        if (!isAdded()) {
            return;
        }
        searchView.setSearchContent(ads);
        // Only affects rows bound after this call, because bound rows are skipped until their item
        // instance changes.
        adapter.setFirstItemRounded(isLightSkin);
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both analytics calls run every time the page becomes visible, not only the first time.
        if (isVisibleToUser) {
            AnalyticsManager.getInstance().createEvent("default",
                    "group_discovery_load").pageId(getCurrentPageId()).eventType("7").report();
            AnalyticsUtil.logEventSimple(getContext(), "group_discovery_load");
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.group_fragment_home, container, false);
        recyclerView = inflate.findViewById(R.id.rev);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh is on but loading more is off, which is why onLoadMore is empty.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setFocusable(false);
        recyclerView.setLoadingMoreEnabled(false);
        View headerView = createHeaderView(inflater);
        recyclerView.addHeaderView(headerView);
        HomeRefreshHeader homeRefreshHeader = new HomeRefreshHeader(getContext());
        homeRefreshHeader.setLoadingImageRes(R.drawable.frame_home_refresh_black);
        // Captures the callback as it is now; a later setRefreshCallback does not reach this
        // header.
        homeRefreshHeader.setCallback(refreshCallback);
        recyclerView.setRefreshHeader(homeRefreshHeader);
        recyclerView.setLoadingListener(this);
        adapter = new HomeGroupAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setLoadingFooter(isMiniShowing());
        // With hasMore false the adapter does not ask for further pages.
        adapter.setHasMore(false);
        // The first load starts here, so data arrives without waiting for a pull or autoRefresh.
        getPresenter().requestHomeGroups();
        return inflate;
    }
}
