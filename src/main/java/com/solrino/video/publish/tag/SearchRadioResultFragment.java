/*
 * Shows radio drama search results for the keyword the host activity passes in, with
 * pull-to-refresh and load-more. searchKeyword stores the keyword and refreshes. Refresh calls the
 * presenter's search and load-more calls requestSearch with the same keyword. Results arrive
 * through showRadioDramas, which replaces items, and appendRadioDramas, which adds them. The host
 * calls resetView when its search text is cleared, and picking a drama sets RESULT_OK with the
 * host's extra keys on the host, then finishes it.
 */
package com.solrino.video.publish.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.video.R;

import java.util.List;

/**
 * 搜索结果界面
 */
public class SearchRadioResultFragment extends BaseMVPFragment<RadioSearchPresenter> implements RadioSearchView,
        SwipeRefreshListener, OnLoadMoreListener {

    private SwipeToLoadLayout refreshLayout;
    private RecyclerView recyclerView;
    private RadioSearchAdapter adapter;
    private ViewStub emptyViewStub;
    private View emptyView;
    private View rootView;

    /**
     * Kept so load-more and pull-to-refresh reuse the last keyword; it stays empty until
     * searchKeyword is first called.
     */
    private String keyword = "";

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.video_fragment_radio_production, parentView, false);
        initView(rootView);
        setListeners();
        return rootView;
    }

    private void initView(View view) {
        emptyViewStub = view.findViewById(R.id.empty_view_stub);
        refreshLayout = view.findViewById(R.id.swipe_to_load_layout);
        recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built once per fragment instance, so a recreated view reuses the same adapter and items.
        if (adapter == null) {
            adapter = new RadioSearchAdapter(getContext());
            adapter.setFooterListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
                    // Reads from the fragment's adapter field, not the callback parameter, and
                    // ignores null items.
                    DataRadioDrama item = SearchRadioResultFragment.this.adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra(PublishRadioTagSelectActivity.EXTRA_RADIO_ID, item.getRadioDramaId());
                    intent.putExtra(PublishRadioTagSelectActivity.EXTRA_RADIO_TITLE, item.getTitle());
                    intent.putExtra(PublishRadioTagSelectActivity.EXTRA_RADIO_COVER, item.getCoverPic());
                    intent.putExtra(PublishRadioTagSelectActivity.EXTRA_RADIO_BIZ_TYPE, item.getBizType());
                    // A detached fragment has no activity, so a pick made then is dropped.
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showRadioDramas(List<DataRadioDrama> list) {
        if (adapter != null) {
            // Null or empty results leave the current list untouched; showOrHideEmptyView and
            // resetView handle emptying it.
            if (list != null && list.size() > 0) {
                adapter.setItems(list);
            }
        }
    }

    @Override
    public void appendRadioDramas(List<DataRadioDrama> list) {
        if (adapter != null) {
            // Only non-empty pages are appended after the existing items.
            if (list != null && list.size() > 0) {
                adapter.addAllItems(list);
            }
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected RadioSearchPresenter createPresenter() {
        return new RadioSearchPresenter();
    }

    public void searchKeyword(String searchKeyword) {
        this.keyword = searchKeyword;
        // The keyword is stored before the refresh because onRefresh reads it from the field.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        getPresenter().requestSearch(keyword);
    }

    @Override
    public void onRefresh() {
        getPresenter().search(keyword);
    }

    @Override
    public void overRefreshAndLoadMore() {
        if (refreshLayout == null) {
            return;
        }

        // The refresh indicator is also reset when refresh is disabled, and load-more is stopped
        // separately, so one call ends whichever operation ran.
        if (refreshLayout.isRefreshing() || (!refreshLayout.isRefreshEnabled())) {
            refreshLayout.setRefreshing(false);
        }

        if (refreshLayout.isLoadingMore()) {
            refreshLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean loadEnable) {
        if (refreshLayout != null) {
            // Switches load-more on or off; before the views exist the call is dropped.
            refreshLayout.setLoadMoreEnabled(loadEnable);
        }
    }

    @Override
    public void showOrHideEmptyView(boolean show) {
        if (show) {
            // The stub is inflated at most once, after which its reference is cleared. Showing the
            // empty view also clears any old results so they do not remain behind it.
            if (emptyViewStub != null && emptyView == null) {
                emptyView = emptyViewStub.inflate();
                emptyViewStub = null;
            }

            if (null != adapter && adapter.getItemCount() > 0) {
                adapter.clearItems();
            }
        }

        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called by the host activity when its search text becomes empty. It clears the results and
     * hides the empty view if it was inflated and visible.
     */
    public void resetView() {
        if (null != adapter) {
            adapter.clearItems();
        }
        if (null != emptyView && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
