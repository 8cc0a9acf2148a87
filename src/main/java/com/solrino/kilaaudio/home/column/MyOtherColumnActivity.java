/*
 * Lists the columns owned by one user, titled "my columns" or "other's columns" depending on
 * whether that user is the viewer. The uid and self flag come from the launch bundle and are also
 * handed to the presenter before the views are built. The list supports pull to refresh and load
 * more through SwipeToLoadLayout. Results arrive in showColumns, and hideLoading ends whichever
 * indicator is active. Tapping a column opens its detail screen.
 */
package com.solrino.kilaaudio.home.column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.kilaaudio.R;
import com.solrino.ui.baseadapter.recyclerview.wrapper.HeaderWrapperAdapter;

import analytics3.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的专栏和他人的专栏专辑列表页
 */

public class MyOtherColumnActivity extends BaseMVPActivity<MyOtherColumnPresenter>
        implements ColumnInfoListView, OnLoadMoreListener,SwipeRefreshListener,
        ColumnListAdapter.OnColumnClickListener {

    public static final String PAGE_NAME = "Android_" + MyOtherColumnActivity.class.getSimpleName();
    /**
     * Keys for the uid and self-flag extras that launch writes and readArguments reads.
     */
    public static final String EXTRA_UID = "intent_uid";
    public static final String EXTRA_IS_MYSELF = "isMySelf";
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout refreshLayout;
    private View emptyView;
    private List<String> categories = new ArrayList<>();
    private ColumnListAdapter columnAdapter;
    private HeaderWrapperAdapter headerWrapperAdapter;
    private long uid;
    private boolean isMySelf;

    /**
     * Reads from mBundle, provided by the base class. Without a bundle it finishes the activity
     * and leaves uid and isMySelf at their defaults.
     */
    private void readArguments() {
        if (null == mBundle) {
            finish();
            return;
        }
        uid = mBundle.getLong(EXTRA_UID);
        isMySelf = mBundle.getBoolean(EXTRA_IS_MYSELF);
    }

    private void initViews(ViewGroup viewGroup) {
        titleBar = viewGroup.findViewById(R.id.tb_my_column_bar);
        titleBar.setBackgroundResource(R.color.color_FFFFFF);
        // The title depends on isMySelf, so readArguments must run before this method.
        if (isMySelf){
            titleBar.setTiteTextView(getString(R.string.my_column));
        } else{
            titleBar.setTiteTextView(getString(R.string.other_column));
        }
        refreshLayout = viewGroup.findViewById(R.id.swipeToLoadLayout);
        emptyView = viewGroup.findViewById(R.id.empty_view);
        recyclerView = viewGroup.findViewById(R.id.swipe_target);
        // This activity receives both the refresh and the load-more callbacks, and both gestures
        // start enabled.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setLoadMoreEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        columnAdapter = new ColumnListAdapter(this, R.layout.item_my_column,
                new ArrayList<>());
        recyclerView.setAdapter(columnAdapter);
        columnAdapter.setOnItemClickListener(this);

        // Queued to run after onCreate returns, so the layout is in place before the refresh
        // indicator is turned on.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * isMySelf is a Boolean unboxed into the bundle, so it must not be null.
     */
    public static void launch(Context context, long uid, Boolean isMySelf) {
        Intent intent = new Intent(context, MyOtherColumnActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_UID, uid);
        bundle.putBoolean(EXTRA_IS_MYSELF, isMySelf);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void initListeners() {
    }

    /**
     * ***************************Presenter******************************
     */

    @Override
    protected MyOtherColumnPresenter createPresenter() {
        return new MyOtherColumnPresenter();
    }

    /**
     * ****************************getUI*********************************
     */

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.activity_my_other_column,
                null);
        setContentView(viewGroup);

        // Arguments are read first, then the presenter gets the same bundle, and only then are the
        // views built, because the title depends on the arguments.
        readArguments();
        loadData();
        initViews(viewGroup);
        initListeners();
    }

    @Override
    public void onColumnClick(View view, RecyclerView.ViewHolder viewHolder,
                              DataColumnInfo data, int position) {
        // Opens the detail screen for the tapped column's category id with 0 as the second
        // argument, then logs "click_me_column_sub".
        ColumnDetailActivity.start(this, data.getCategoryId(), 0);
        AnalyticsUtil.logPageStart(MyOtherColumnActivity.this, "click_me_column_sub");
    }

    @Override
    public boolean onColumnLongClick(View view, RecyclerView.ViewHolder viewHolder,
                                     DataColumnInfo data, int position) {
        return false;
    }

    /**
     * recycleview refresh.
     */
    @Override
    public void onRefresh() {
        // Restarts the list from its first page through the presenter.
        getPresenter().refresh();
    }

    /**
     * recycleview load more.
     */
    @Override
    public void onLoadMore() {
        getPresenter().loadColumns();
    }

    /**
     * Stops each indicator only if it is running, so one call ends a refresh, a load more, or
     * both.
     */
    @Override
    public void hideLoading() {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (refreshLayout.isLoadingMore()) {
            refreshLayout.setLoadingMore(false);
        }

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setLoadMoreEnabled(enabled);
    }

    /**
     * A null or empty result shows the empty view in place of the list; otherwise all rows are
     * replaced.
     */
    @Override
    public void showColumns(ArrayList<DataColumnInfo> columns) {
        if (columns != null && columns.size() > 0) {
            columnAdapter.replaceData(columns);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        getPresenter().readArguments(mBundle);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * Wraps the column adapter in a HeaderWrapperAdapter and adds two plain text headers, "Header
     * 1" and "Header 2", in that order.
     */
    private void addHeaders() {
        headerWrapperAdapter = new HeaderWrapperAdapter(columnAdapter);
        TextView header = new TextView(this);
        header.setText("Header 1");

        TextView header2 = new TextView(this);
        header2.setText("Header 2");

        headerWrapperAdapter.addHeaderView(header);
        headerWrapperAdapter.addHeaderView(header2);
    }
}
