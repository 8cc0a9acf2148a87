/*
 * The visitor version of the group discovery list: an XRecyclerView with a header (a banner plus a
 * horizontal list) that requests its first page as soon as the view is built. GroupFindPresenter
 * answers through GroupFindUI. setGroupList replaces the items, addGroupList appends to them, and
 * setNoMore and finishLoading end the list's loading states. The refreshing and loadingMore flags
 * tie each request started in a() or L_() to its matching stop call in finishLoading. Any item tap
 * opens the login dialog, and vertical scrolling shows or hides the floating view of a hosting
 * MainActivity.
 */
package com.solrino.kilaaudio.visitor.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.banner.BannerView;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.data.adv.DataAdv;
import com.solrino.base.log.AppLog;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.view.CommonSearchView;
import com.solrino.base.view.HomeRefreshHeader;
import com.solrino.group.main.GroupFindPresenter;
import com.solrino.group.main.GroupFindUI;
import com.solrino.group.network.data.DataGroupFind;
import com.solrino.group.network.data.DataGroupRecommendation;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.user.login.LoginDialogActivity;

import java.util.ArrayList;
import java.util.List;

import xrecyclerview.XRecyclerView;

public class VisitorGroupFindFragment extends BaseMVPFragment
        implements GroupFindUI, XRecyclerView.c_2 {

    public static final String ANALYTICS_PAGE_NAME = "Android_VisitorHomeGroupFragment";
    private static final String TAG = "VisitorGroupFindFragment";
    /**
     * Milliseconds to wait between scrolling to the top and calling recyclerView.b() in
     * autoRefresh.
     */
    private static final long AUTO_REFRESH_DELAY = 200L;
    private XRecyclerView recyclerView;
    private CommonSearchView searchView;
    private com.solrino.group.main.GroupFindAdapter adapter;
    private RecyclerView headRecyclerView;
    private BannerView<DataAdv> bannerView;
    private com.solrino.group.main.GroupHeadAdapter headAdapter;

    /**
     * Each flag is set when a request starts and cleared in finishLoading, so each stop call runs
     * once per request.
     */
    private boolean refreshing;
    private boolean loadingMore;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseUI getUI() {
        return newUi();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params declared on the XML root are not applied.
        View rootView = inflater.inflate(R.layout.group_fragment_home, null);
        recyclerView = rootView.findViewById(R.id.rev);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setFocusable(false);
        HomeRefreshHeader homeRefreshHeader = new HomeRefreshHeader(getContext());
        homeRefreshHeader.setLoadingImageRes(R.drawable.frame_home_refresh_black);
        recyclerView.setRefreshHeader(homeRefreshHeader);
        recyclerView.setLoadingListener(this);
        adapter = new com.solrino.group.main.GroupFindAdapter(getPageName());
        recyclerView.setAdapter(adapter);
        recyclerView.a(createHeaderView());
        // Every item tap opens the login dialog, whatever its position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                (view, position) -> VisitorGroupFindFragment.this.onListItemClick(view, position)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onListScrolled(dx, dy);
            }
        });
        ((GroupFindPresenter) getPresenter()).refreshData();
        return rootView;
    }

    private void onListItemClick(View view, int position) {
        LoginDialogActivity.launch(getActivity(), true);
    }

    /**
     * Acts only when the host is MainActivity and this fragment is visible to the user.
     */
    protected void onListScrolled(int dx, int dy) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof MainActivity)) {
            return;
        }
        if (!isVisibleToUser()) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Once the first visible position is past the header count, a 30 px dead zone applies: dy
        // 40 hides the floating view, dy -40 shows it, and dy 10 leaves it unchanged. Before that
        // point the view is always hidden.
        if (layoutManager.findFirstVisibleItemPosition() - recyclerView.getAllHeaderCount() > 0) {
            if (dy > 30) {
                mainActivity.hideFloatingView();
            } else if (dy < -30) {
                mainActivity.showFloatingView();
            }
        } else {
            mainActivity.hideFloatingView();
        }
    }

    /**
     * Builds the list header: the search view is hidden, the banner gets an AdvBannerAdapter, and
     * the horizontal list gets a GroupHeadAdapter.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.group_header_new_home, null, false);
        // -1 and -2 are the Android MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        searchView = view.findViewById(R.id.group_searchView);
        searchView.setVisibility(View.GONE);
        bannerView = view.findViewById(R.id.banner_view);
        bannerView.setAdapter(new com.solrino.base.banner.AdvBannerAdapter(getContext(), getPageName()));
        headRecyclerView = view.findViewById(R.id.group_head_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecyclerView.setLayoutManager(linearLayoutManager);
        headRecyclerView.setFocusable(false);
        headAdapter = new com.solrino.group.main.GroupHeadAdapter(getContext(), true);
        headRecyclerView.setAdapter(headAdapter);
        return view;
    }

    /**
     * Requests fresh data and sets refreshing, so the next finishLoading calls recyclerView.d();
     * it also reports groupdiscover_dropdown_refresh. With no presenter it only logs.
     */
    @Override
    public void a() {
        if (getPresenter() != null) {
            ((GroupFindPresenter) getPresenter()).refreshData();
            refreshing = true;
            ((GroupFindPresenter) getPresenter()).reportEvent(getContext(), "groupdiscover_dropdown_refresh", null);
        } else {
            AppLog.log(TAG, "VisitorGroupFindFragment Presenter is null");
        }
    }

    /**
     * Mirrors a() for the next page: it calls loadMoreData and sets loadingMore (ended by
     * recyclerView.a() in finishLoading), then reports groupdiscover_pullup_refresh.
     */
    @Override
    public void L_() {
        if (getPresenter() != null) {
            ((GroupFindPresenter) getPresenter()).loadMoreData();
            loadingMore = true;
            ((GroupFindPresenter) getPresenter()).reportEvent(getContext(), "groupdiscover_pullup_refresh", null);
        } else {
            AppLog.log(TAG, "VisitorGroupFindFragment Presenter is null");
        }
    }

    @Override
    public void finishLoading() {
        // Both flags may be set at once and each is handled. A repeat call does nothing, and if
        // recyclerView is null the flags stay set.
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
    }

    /**
     * Replaces all items; addGroupList below appends instead.
     */
    @Override
    public void setGroupList(List<DataGroupFind> list) {
        adapter.replaceData(list);
    }

    @Override
    public void addGroupList(List<DataGroupFind> list) {
        adapter.appendData(list);
    }

    @Override
    public void setNoMore(boolean noMore) {
        if (recyclerView != null) {
            recyclerView.setNoMore(noMore);
        }
    }

    @Override
    public void setHeaderData(List<DataAdv> bannerResp, List<String> keywordResp, ArrayList<DataGroupRecommendation> devResp, ArrayList<DataGroupRecommendation> fhotResp) {

    }

    protected GroupFindPresenter newPresenter() {
        return new GroupFindPresenter(true);
    }

    protected GroupFindUI newUi() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list on resume, but only if the fragment is currently visible.
        if (isVisible() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getCurrentPageId() {
        return "group_discovery_visitor";
    }

    /**
     * Scrolls to the top first, then calls recyclerView.b() after AUTO_REFRESH_DELAY. The runnable
     * rechecks the field because it runs later.
     */
    @Override
    public void autoRefresh() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(0);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.b();
                }
            }
        }, AUTO_REFRESH_DELAY);
    }

}
