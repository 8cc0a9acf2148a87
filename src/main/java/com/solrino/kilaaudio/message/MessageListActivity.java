/*
 * Shows the official messages of one sender as a pull-to-refresh list with paging; the sender id
 * arrives in the launch extras. Refresh and load-more gestures call the presenter with sendId. The
 * presenter answers through the view methods here: showMessages appends rows, clearMessages and
 * removeMessage change them, and setEmptyViewVisible, setLoadMoreEnable and stopRefreshAndLoading
 * drive the widgets. MessageListAdapter renders the rows and sends link taps back through
 * onLinkClick. An ExposureTracker attached to the RecyclerView reports each visible message's link
 * as an exposure event.
 */
package com.solrino.kilaaudio.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.SystemUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.utils.LinkUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.im.DataOfficalMessageDetail;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.base.utils.AnalyticsUtils;
import pagehost.UxaPageHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 官方消息列表页
 */
public class MessageListActivity extends BaseMVPActivity<MessageListPresenter> implements MessageListView, OnLoadMoreListener, SwipeRefreshListener, MessageListAdapter.OnLinkClickListener {
    public static final String TAG = "Android_MessageListActivity";
    /**
     * Extras key written by start and read in onCreateExecute.
     */
    public static final String KEY_SEND_ID = "sendId";

    private SwipeToLoadLayout swipeToLoadLayout;
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private View emptyView;
    private MessageListAdapter messageAdapter;
    /**
     * Stays 0 when the activity starts without a bundle; every page request sends this value.
     */
    private long sendId;
    private ExposureTracker exposureTracker;

    @Override
    public String getCurrentPageId() {
        return "official_notice";
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // Passes swipeToLoadLayout and the skeleton row layout to the builder.
        return new SkeletonParams.a_2()
                .j(swipeToLoadLayout)
                .i(R.layout.skeleton_layout_message_list)
                .d();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The layout has to be set before initView looks up views. initView must run before
        // initRefreshLayout and initData, because both use the widgets it assigns.
        setContentView(R.layout.activity_message_list);
        if (null != mBundle) {
            sendId = mBundle.getLong(KEY_SEND_ID);
        }

        initView();
        initRefreshLayout();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        backToHome();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Also called directly by initData for the first load.
        getPresenter().loadFirstPage(sendId);
    }

    @Override
    public void loadMore() {
        getPresenter().loadNextPage(sendId);
    }

    /**
     * 刷新窗口各可视区域Item
     */
    private void refreshVisibleItems() {
        // Rebinds only the rows on screen. With first and last visible positions 3 and 7, it
        // notifies a range of 7 - 3 + 1 = 5 items starting at 3. It does nothing unless the layout
        // manager is a LinearLayoutManager, which initView installs.
        if (this.recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (messageAdapter != null) {
            messageAdapter.notifyItemRangeChanged(firstPosition, lastPosition - firstPosition + 1);
        }
    }


    /**初始化曝光监听*/
    private void initExposureTracking() {
        // Must run after initView, since it attaches to recyclerView.
        exposureTracker = new ExposureTracker();

        exposureTracker.setExposureListener(new ExposureTracker.OnExposureListener() {
            @Override
            public void onExposed(int firstVisibleItemPosition, int lastVisibleItemPosition) {
                if (messageAdapter == null) {
                    return;
                }
                List<DataOfficalMessageDetail> data = messageAdapter.getDatas();
                if (data == null || data.size() == 0) {
                    return;
                }
                int size = data.size();
                int index = firstVisibleItemPosition;
                // Reports one event per visible position from first to last inclusive, stopping at
                // the end of the data. With positions 2 to 5 and four messages, indexes 2 and 3
                // are reported and the loop ends. Null entries are skipped but still counted.
                while (index <= lastVisibleItemPosition && size > index) {
                    DataOfficalMessageDetail detail = data.get(index);
                    if (null != detail) {
                        HashMap<String, String> params = new HashMap<>(2);
                        params.put("link", detail.getContentUrl());
                        AnalyticsManager.getInstance().event(MessageListActivity.this, "relation", "official_notice_news_show").type("3").params(params).report();
                    }
                    index++;
                }
            }
        });
        exposureTracker.attach(recyclerView);
    }

    public static void start(Context context, long sendId) {
        // Convenience overload with no tracking key, so no extra event is sent.
        start(context, sendId, "");
    }

    public static void start(Context context, long sendId, String fromUxaEventKey) {
        Intent intent = new Intent(context, MessageListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SEND_ID, sendId);
        intent.putExtras(bundle);

        // When the caller is a UxaPageHost, its page id is passed as the source page for the new
        // screen.
        if (context instanceof UxaPageHost) {
            intent.putExtra("key_source_page",
                    ((UxaPageHost) context).getUxaPageId());
        }
        context.startActivity(intent);
        // The caller's event is tracked only after startActivity has been called, and only when a
        // key was given.
        if (!TextUtils.isEmpty(fromUxaEventKey)) {
            AnalyticsUtils.trackEvent(context, fromUxaEventKey);
        }
    }

    private void initData() {
        updateTitle();
        // The first-page request is issued before the exposure tracker exists, and showMessages
        // checks exposureTracker for null.
        onRefresh();
        initExposureTracking();
        AnalyticsManager.getInstance().event(this, "relation", "official_notice_show").type("7").report();
    }

    private void initView() {
        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout);
        titleBar = findViewById(R.id.activity_message_list_titlebar);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageListAdapter(this, R.layout.item_message_detail, new ArrayList<>());
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnLinkClickListener(this);
    }

    private void updateTitle() {
        // 聊一聊官方消息列表
        if (sendId == 1808185098249L) {
            titleBar.setTiteTextView(getString(R.string.chat_message_notice));
        }
        if (sendId == 2004228788275L ||
                sendId == 2060148453379L) {
            titleBar.setTiteTextView(getString(R.string.message_list_title_readbean_reader));
        }
    }

    private void initRefreshLayout() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Load-more starts disabled and can be switched only through setLoadMoreEnable, which is
        // part of the view interface the presenter talks to.
        setLoadMoreEnable(false);
        setRefreshEnabled(true);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshEnabled(enabled);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enabled) {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setLoadMoreEnabled(enabled);
        }
    }

    /**
     * Builds a copy action sheet for the message at position. The item is looked up when the
     * option is tapped, so it reads whatever the adapter holds at that position at that moment.
     */
    private void showItemMenu(boolean delIsOfficalUser, long fromUid, int position) {
        final CommonDialog actionSheet = new CommonDialog(this);
        String[] actionTxt = new String[]{getString(R.string.message_list_copy_txt), getString(R.string.message_list_delete_single)};
        actionSheet.addOptions(actionTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only option 0, copy, has an action; any other id just dismisses the sheet.
                switch (v.getId()) {
                    case 0:
                        //复制到剪切板
                        SystemUtils.copyToClipboard(AppInitializer.getInstance().getContext(), messageAdapter.getItem(position).getContent());
                        ToastUtils.showShort(MessageListActivity.this.getString(R.string.copy_uid_to_cliboad));
                        break;
                    default:
                        break;
                }
                actionSheet.dismiss();
            }
        });
        actionSheet.setCancelButton(AppInitializer.getInstance().getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionSheet != null) {
                    actionSheet.dismiss();
                }
            }
        });
        DialogUtils.adjustWindow(actionSheet);
        actionSheet.showDialog(true);
    }


    @Override
    public void showMessages(DataLogin loginInfo, List<DataOfficalMessageDetail> detail, int value) {
        // Nothing happens when detail is null. loginInfo is handed to the adapter before the rows
        // are added, because the adapter binds no row content without it.
        if (messageAdapter == null || detail == null) {
            return;
        }
        messageAdapter.setLoginInfo(loginInfo);
        messageAdapter.addData(detail);

        // Up to 20 rows, the list jumps to the last row: after a first page of 15 it scrolls to
        // 14. Beyond 20 rows it scrolls to value + 2, so with 40 rows and value 18 it goes to
        // position 20.
        if (messageAdapter.getItemCount() <= 20) {
            recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        } else {
            recyclerView.scrollToPosition(value + 2);
        }

        if (exposureTracker != null) {
            // Refreshing lets the tracker report rows that became visible after the new data and
            // scroll.
            exposureTracker.refresh();
        }

    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (null != emptyView) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void stopRefreshAndLoading() {
        // Ends only the indicators that are active, so one call serves both refresh and load-more
        // completion.
        if (null != swipeToLoadLayout) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void clearMessages() {
        if (messageAdapter != null) {
            messageAdapter.clearData();
        }
    }

    @Override
    public void removeMessage(int position) {
        if (messageAdapter != null) {
            messageAdapter.removeItem(position);
            // The empty view is shown when the last row is removed; this method never hides it
            // again.
            if (messageAdapter.getItemCount() == 0) {
                setEmptyViewVisible(true);
            }
        }
    }

    @Override
    public void onLinkClick(String url) {
        // Empty urls are ignored; otherwise the link opens and a click event carrying the url is
        // reported.
        if (!TextUtils.isEmpty(url)) {
            LinkUtils.openLink(this, url);
            HashMap<String, String> params = new HashMap<>(2);
            params.put("link", url);
            AnalyticsManager.getInstance().event(this, "relation", "click_official_notice_news").type("1").params(params).report();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Visible rows are rebound after a configuration change, for example so loadPicture in the
        // adapter recomputes image sizes from the new screen width.
        refreshVisibleItems();
    }

}
