/*
 * Shows the official messages from one sender, chosen by the sendId extra, in a pull-to-refresh
 * list, and reports page, exposure and link-click analytics. onCreateExecute reads the sender id,
 * builds the views, wires the swipe listeners and then starts the first load through the
 * presenter. The presenter answers through the MessageListView callbacks such as showMessages and
 * finishLoading. The adapter renders each row and sends taps on embedded links back to
 * onLinkClick. A ScrollExposureTracker attached to the list reports the visible messages, and
 * showMessages also asks it to report after every data load.
 */
package com.solrino.im.message.official;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import uxa.UxaPageProvider;
import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SystemUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.im.DataOfficalMessageDetail;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.utils.UserTypeChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 官方消息 点进详情
 */
public class MessageListActivity extends BaseMVPActivity<MessageListPresenter> implements MessageListView,
        OnLoadMoreListener, SwipeRefreshListener, MessageListAdapter.OnLinkClickListener {
    /**
     * Page tag that the presenter passes with every message request.
     */
    public static final String REQUEST_PAGE = "Android_MessageListActivity";
    /**
     * Bundle key for the sender id: startWithEvent writes it and onCreateExecute reads it, and
     * sendId stays 0 when the bundle or key is missing.
     */
    public static final String KEY_SEND_ID = "sendId";

    private SwipeToLoadLayout swipeToLoadLayout;
    private TitleBar titleBar;
    private View mEmptyView;
    private RecyclerView mRecyclerView;

    private MessageListAdapter adapter;
    /**
     * Sender whose messages are shown: every load passes it to the presenter, and updateTitle
     * compares it with fixed ids.
     */
    private long sendId;
    
    // 曝光追踪器
    private ScrollExposureTracker mExposureTracker;

    /**
     * 初始化曝光追踪器
     */
    private void initExposureTracker() {
        // This must run after initView because it attaches to mRecyclerView. The listener reads
        // the adapter's data at report time, so it always sees the latest list that showMessages
        // set.
        mExposureTracker = new ScrollExposureTracker();
        mExposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
                if (adapter == null) {
                    return;
                }
                List<DataOfficalMessageDetail> msgList = adapter.getData();
                if (msgList == null || msgList.size() == 0) {
                    return;
                }
                int size = msgList.size();
                int index = firstVisible;
                // Walks the visible range clamped to the list size, so firstVisible 3 and
                // lastVisible 6 over 5 items report only indices 3 and 4. Null entries are skipped
                // but still advance the index.
                while (index <= lastVisible && size > index) {
                    DataOfficalMessageDetail officialMessage = msgList.get(index);
                    if (officialMessage != null) {
                        // Each visible message yields one event of type 3, carrying its content
                        // URL under the key link.
                        HashMap<String, String> map = new HashMap<>(2);
                        String link = officialMessage.getContentUrl();
                        map.put("link", link);
                        AnalyticsManager.getInstance()
                                .createEventBuilderForPage(MessageListActivity.this, "relation", "official_notice_news_show")
                                .setType("3")
                                .setExtras(map)
                                .report();
                    }
                    index++;
                }
            }
        });
        mExposureTracker.attachRecyclerView(mRecyclerView);
    }

    private void updateTitle() {
        // Only four fixed sender ids change the title, split into two pairs that get different
        // strings. Any other id leaves the title bar's text as it was.
        if (sendId == 1808185098249L || sendId == 3971494478800L) {
            titleBar.setTiteTextView(getString(com.solrino.im.R.string.im_message_notice));
        }
        if (sendId == 2004228788275L
            || sendId == 2060148453379L) {
            titleBar.setTiteTextView(getString(com.solrino.im.R.string.im_message_list_title_readbean_reader));
        }
    }

    /**
     * 消息菜单：复制 / 删除
     *
     * @param position 位置
     */
    private void showItemMenu(final boolean canCancel, final long msgID, final int position) {
        // Builds a bottom-sheet menu with a copy option and a delete option for the row at
        // position. The option whose view id is 0 copies that row's content to the clipboard and
        // shows a toast, and pressing any option dismisses the menu.
        final CommonDialog menu = new CommonDialog(this);
        menu.addOptions(new String[]{getString(com.solrino.im.R.string.im_message_list_copy_txt), getString(com.solrino.im.R.string.im_message_list_delete_single)}, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case 0:
                        SystemUtils.copyToClipboard(
                                AppResources.getInstance()
                                        .getContext(),
                                adapter.getItem(position).getContent());
                        ToastUtils.show4(
                                MessageListActivity.this
                                        .getString(com.solrino.im.R.string.copy_uid_to_cliboad));
                        break;
                }
                menu.dismiss();
            }
        });
        menu.setCancelButton(ResourceUtils.getString(com.solrino.im.R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menu != null) {
                    menu.dismiss();
                }
            }
        });
        AnimationHelper.setupBottomSheetWindow(menu);

        menu.showDialog(true);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(com.solrino.im.R.layout.im_activity_message_list);
        if (null != mBundle) {
            sendId = mBundle.getLong(KEY_SEND_ID);
        }
        // The order matters: initView creates the views that setListener and initData use, and
        // initData's first load, title update and exposure tracker need the adapter, title bar and
        // list already in place.
        initView();
        setListener();
        initData();
    }

    private void initData() {
        updateTitle();
        // Starts the first load through onRefresh, so the initial load and each later
        // pull-to-refresh take the same presenter path.
        onRefresh();
        // 初始化曝光追踪器
        initExposureTracker();
        // 页面曝光日志：官方通知消息页
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "relation", "official_notice_show")
                .setType("7")
                .report();
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(com.solrino.im.R.id.swipe_to_load_layout);
        titleBar = (TitleBar) findViewById(com.solrino.im.R.id.activity_message_list_titlebar);
        mEmptyView = findViewById(com.solrino.im.R.id.empty_view);
        mRecyclerView = (RecyclerView) findViewById(com.solrino.im.R.id.swipe_target);

        // A LinearLayoutManager is needed here because refreshVisibleItems returns early for any
        // other manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; showMessages later replaces it with the presenter's
        // accumulated list.
        adapter = new MessageListAdapter(this, com.solrino.im.R.layout.im_item_message_detail, new ArrayList<DataOfficalMessageDetail>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLinkClickListener(this);
        refreshVisibleItems();
    }

    /**
     * Packs sendId into the extras and adds the caller's page id when the context provides one. It
     * then starts the screen and logs a page-start event only when from is non-empty.
     */
    public static void startWithEvent(Context context, long sendId, String from) {
        Intent intent = new Intent(context, MessageListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SEND_ID, sendId);
        intent.putExtras(bundle);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
        if (!TextUtils.isEmpty(from)) {
            AnalyticsUtil.logPageStart(context, from);
        }
    }

    public static void start(Context context, long sendId) {
        // Passes an empty source, so no page-start event is logged.
        startWithEvent(context, sendId, "");
    }

     /**
      * Rebinds only the rows on screen. For example, first 2 and last 5 notify 4 rows starting at
      * 2, so the adapter recomputes values such as image sizes taken from the screen width.
      */
     private void refreshVisibleItems() {
         if (mRecyclerView == null) {
             return;
         }
         RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
         if (!(layoutManager instanceof LinearLayoutManager)) {
             return;
         }
         LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
         int firstVisible = manager.findFirstVisibleItemPosition();
         int lastVisible = manager.findLastVisibleItemPosition();
         if (adapter != null) {
             adapter.notifyItemRangeChanged(firstVisible, lastVisible - firstVisible + 1);
         }
     }

     @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can change the screen width that the adapter's image sizing
        // reads, so the visible rows are rebound.
        refreshVisibleItems();
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().j(swipeToLoadLayout)
                .i(com.solrino.im.R.layout.im_skeleton_layout_message_list)
                .d();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    private void setListener() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Load-more starts disabled and refresh enabled. Each refresh requests a page using the
        // first loaded message's send time as reference, and the presenter prepends the result.
        setLoadMoreEnable(false);
        setRefreshEnabled(true);
    }

    @Override
    public void onRefresh() {
        getPresenter().loadFirstPage(sendId);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage(sendId);
    }

    @Override
    public void finishLoading() {
        // Stops whichever indicator is running; the presenter calls this on both success and
        // failure.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshEnabled(enabled);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setLoadMoreEnabled(enable);
        }
    }

    @Override
    public void showOrHideEmptyView(boolean isShow) {
        if (null != mEmptyView) {
            mEmptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessages(DataLogin login, List<DataOfficalMessageDetail> messageDetails, int addedCount) {
        if (adapter != null && messageDetails != null) {
            // The login must be set before the data, because the adapter's bind stops early for
            // every row while its login is null.
            adapter.setLogin(login);
            adapter.setData(messageDetails);
            // With up to 20 items the list jumps to the last row, so 20 items scroll to position
            // 19. Otherwise the new page was prepended: adding 20 to 20 existing items scrolls to
            // 22, two rows past index 20, where the previously first message now sits.
            if (adapter.getItemCount() <= 20) {
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            } else {
                //保持滑动位置不变
                mRecyclerView.scrollToPosition(addedCount + 2);
            }
            // 加载完成后上报曝光
            if (mExposureTracker != null) {
                // Asks the tracker to report the rows visible after the new data lands, not only
                // after user scrolling.
                mExposureTracker.scheduleReport();
            }
        }
    }

    @Override
    public void onLinkClick(String url) {
        // Empty URLs are ignored. Otherwise the link is routed and reported as a click event of
        // type 1, the same event the adapter sends when a row is opened.
        if (!TextUtils.isEmpty(url)) {
            RouteUtils.open(this, url);
            // 由 Activity 上报：点击官方通知消息里的链接
            HashMap<String, String> map = new HashMap<>(2);
            map.put("link", url);
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(this, "relation", "click_official_notice_news")
                    .setType("1")
                    .setExtras(map)
                    .report();
        }
    }

    @Override
    public void removeItem(int position) {
        if (adapter != null) {
            // The empty view is shown once the last row is removed.
            adapter.removeItem(position);
            if (adapter.getItemCount() == 0) {
                showOrHideEmptyView(true);
            }
        }
    }

    @Override
    public void notifyDataChanged() {
        if (null != adapter) {
            adapter.refresh();
        }
    }

    @Override
    public String getCurrentPageId() {
        return "official_notice";
    }

    @Override
    public boolean canShowMini() {
        return UserTypeChecker.getInstance().isCurrentCode14();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        backToHome();
    }
}
