/*
 * Shows a list of DataBlackListBean entries in a pull-to-refresh, load-more list, and opens a
 * user's profile when a row is tapped. The pull and load-more gestures reach the presenter through
 * G_ and J_, which call BlackListPresenter's refresh and loadMore. The BlackListView methods
 * update the screen: showBlackList fills the adapter, finishLoading stops the spinners, and the
 * enable methods turn the gestures on or off. The adapter is created by the first showBlackList
 * call, so updateEmptyView and onItemClick do nothing until a list has arrived.
 */
package com.solrino.kilaaudio.user.other.black;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrino.base.bean.data.DataBlackListBean;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.kilaaudio.R;
import com.solrino.person.page.UserOtherProfileActivity;

import java.util.List;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;

public class BlackListActivity extends BaseMVPActivity
        implements AdapterView.OnItemClickListener, BlackListView, SwipeRefreshListener, OnLoadMoreListener {

    public static final String TAG = "Android_BlackListActivity";
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;
    private BlackListAdapter adapter;
    private View emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * This is kept apart from createPresenter so that the view callbacks can cast getPresenter()
     * to BlackListPresenter. A subclass that overrides it must still return that type, or the
     * casts in G_ and J_ fail.
     */
    protected BlackListPresenter newPresenter() {
        return new BlackListPresenter();
    }


    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_black_list);
        initView();
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        emptyView = findViewById(R.id.empty_view);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // The call is posted rather than made directly, so the refreshing state is set from the
        // message queue after onCreate has returned.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }


    @Override
    protected boolean canShowMini() {
        return true;
    }

    @Override
    public void showBlackList(List<DataBlackListBean> list) {
        // The adapter is built on the first delivery, with load-more enabled, and every later list
        // reuses it.
        if (adapter == null) {
            adapter = new BlackListAdapter(this);
            adapter.enableLoadMore(true);
            listView.setAdapter(adapter);
        }
        adapter.showBlackList(list);
        // For an empty result the list hides at once, but the empty view appears only after 200
        // ms. A non-empty result switches both views immediately.
        if (list.size() == 0) {
            emptyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }, 200);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void finishLoading() {
        // This may be called before initView has run, and the null check covers that case. Each
        // indicator is cleared only if it is active, so one call ends either a refresh or a
        // load-more.
        if (swipeToLoadLayout == null) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void enableLoadMore(boolean enableLoadMore) {
        swipeToLoadLayout.setLoadMoreEnabled(enableLoadMore);
    }

    @Override
    public void enableRefresh(boolean enableRefresh) {
        swipeToLoadLayout.setRefreshEnabled(enableRefresh);
    }

    @Override
    public void updateEmptyView() {
        // Unlike showBlackList, this toggles the empty view with no delay, based on the adapter's
        // current count. It does nothing until the first list has created the adapter.
        if (adapter != null) {
            if (adapter.getCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Both gesture callbacks cast the presenter and rely on newPresenter returning a
     * BlackListPresenter. This one calls refresh, and the next one calls loadMore.
     */
    @Override
    public void G_() {
        ((BlackListPresenter) getPresenter()).refresh();
    }

    @Override
    public void J_() {
        ((BlackListPresenter) getPresenter()).loadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions at or past the adapter count are ignored, and so are null items. Otherwise the
        // entry's id opens the other user's profile.
        if (adapter != null && i < adapter.getCount()) {
            DataBlackListBean bean = adapter.getItem(i);
            if (bean != null) {
                UserOtherProfileActivity.launch(view.getContext(), bean.getId());
            }
        }
    }
}
