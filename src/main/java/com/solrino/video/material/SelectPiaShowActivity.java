/*
 * Lists pia entries in an XRecyclerView that supports pull-to-refresh and load-more. On creation
 * it builds the views, routes the list's loading callbacks to this activity, asks the presenter to
 * refresh, shows a warning dialog and reports a page-show event. onRefresh and onLoadMore record
 * which kind of load is running, so that overRefreshAndLoadMore, called by the presenter, stops
 * only the indicator that is active. Data and the empty view are updated through the PiaShowView
 * callbacks.
 */
package com.solrino.video.material;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.common.analytics.Analytics;
import xrecyclerview.ArrowRefreshHeader;
import xrecyclerview.XRecyclerView;
import com.solrino.video.R;
import com.solrino.video.network.data.DataSelectPia;
import com.solrino.video.material.topic.SelectPiaAdapter;

import java.util.List;

import interceptor.ClickInterceptor;

@Deprecated
public class SelectPiaShowActivity
        extends BaseMVPActivity<SelectPiaShowPresenter>
        implements PiaShowView, SwipeRefreshListener, OnLoadMoreListener {
    public static final String TAG = "Android_SelectPiaShowActivity";
    private XRecyclerView recyclerView;
    private View emptyView;
    private LinearLayoutManager layoutManager;
    private SelectPiaAdapter adapter;
    /**
     * Set when a refresh or page load is requested, and read and cleared in
     * overRefreshAndLoadMore.
     */
    private boolean refreshing;
    private boolean loadingMore;

    private void initData() {
        getPresenter().refresh();
    }

    private void initView() {
        recyclerView = (XRecyclerView) findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectPiaAdapter(this, this);
        recyclerView.setRefreshHeader(new ArrowRefreshHeader(this));
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_view);
        // Fills in the shared empty-view layout with this screen's text and icon.
        TextView view = emptyView.findViewById(R.id.empty_tv);
        view.setText(R.string.video_common_empty_no_data);
        ImageView icon = emptyView.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.icon_no_content);
        findViewById(R.id.iv_close_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initLoadingListener(){
        if(recyclerView != null){
            // Forwards to the activity's own handlers, so loads started by the list set the same
            // flags as any other caller.
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onLoadMore() {
                    SelectPiaShowActivity.this.onLoadMore();
                }

                @Override
                public void onRefresh() {
                    SelectPiaShowActivity.this.onRefresh();
                }
            });
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SelectPiaShowActivity.class);
        // The launching context is recorded in the intent as the source page before the activity
        // starts.
        BaseActivity.putSourcePageWhenLaunch(context, intent);
        context.startActivity(intent);
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
        if (recyclerView != null) {
            recyclerView.setPullRefreshEnabled(enabled);
        }
    }


    @Override
    protected SelectPiaShowPresenter createPresenter() {
        return new SelectPiaShowPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.video_activity_select_pia_show);
        initView();
        // Must follow initView: before that recyclerView is null and the listener would be
        // skipped.
        initLoadingListener();
        initData();
        showWarnDialog();
        reportShow();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadPage();
        loadingMore = true;
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
        refreshing = true;
    }

    @Override
    public void overRefreshAndLoadMore() {
        if (recyclerView == null) {
            return;
        }
        // Stops only the indicators whose loads were started, so a finished refresh does not also
        // end a load-more.
        if (refreshing) {
            recyclerView.refreshComplete();
            refreshing = false;
        }
        if (loadingMore) {
            recyclerView.loadMoreComplete();
            loadingMore = false;
        }
        // This only shows the empty view when the adapter has no items; hiding it is left to
        // updateData or showOrHideEmptyView.
        if (adapter == null || adapter.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Pull-to-refresh is switched off after every completed load and stays off until
        // setPullRefreshEnabled(true) is called.
        setPullRefreshEnabled(false);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabledForBugfix(enable);
        }
    }

    @Override
    public void showOrHideEmptyView(boolean showEmptyView) {
        if (showEmptyView) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateData(List<DataSelectPia> data) {
        if (adapter != null) {
            // The empty view below depends on the incoming list, not on the adapter's item count.
            adapter.setData(data);
        }
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    private void showWarnDialog() {
        // Passes ClickInterceptor a confirm listener, and confirming closes this screen.
        ClickInterceptor.intercept(this, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getCurrentPageId() {
        return "pia_themes";
    }

    private void reportShow() {
        // Sends a page event under "piashow" and "piaTheme_show" with type "7".
        Analytics.getInstance().createEventBuilderForPage(this, "piashow", "piaTheme_show")
                .setType("7").commit();
    }
}
